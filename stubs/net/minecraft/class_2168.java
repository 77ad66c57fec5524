// Stand-in for Minecraft's ServerCommandSource under its intermediary names, on the Mojang-named
// CommandSourceStack stand-in.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class class_2168 extends CommandSourceStack {
    public class_2168(String name, ServerPlayer entity, int permissionLevel, MinecraftServer server) {
        super(name, entity, permissionLevel, server);
    }

    public String method_9214() {
        return getTextName();
    }

    public ServerPlayer method_9228() {
        return getEntity();
    }

    public boolean method_9259(int level) {
        return hasPermission(level);
    }

    /**
     * The broadcastToOps flag is ignored and the reply is only stored, while Minecraft also relays
     * it to online ops.
     */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        sendSuccess(message::get, broadcastToOps);
    }

    public MinecraftServer method_9211() {
        return getServer();
    }
}
