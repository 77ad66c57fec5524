// Stand-in for Minecraft's CommandSourceStack (Mojang and SRG names): who runs a command, the
// player entity or none, the permission level, and the replies sent to it, which the host hands
// back, as the RCON source hands its output to the RCON client.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final String textName;
    private final ServerPlayer entity;
    private final int permissionLevel;
    private final MinecraftServer server;
    private final List<Component> replies = new ArrayList<>();

    public CommandSourceStack(String textName, ServerPlayer entity, int permissionLevel, MinecraftServer server) {
        this.textName = textName;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.server = server;
    }

    public String getTextName() {
        return textName;
    }

    public ServerPlayer getEntity() {
        return entity;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        replies.add(message.get());
    }

    public MinecraftServer getServer() {
        return server;
    }

    public List<Component> getReplies() {
        return replies;
    }

    public String m_81368_() {
        return getTextName();
    }

    public ServerPlayer m_81373_() {
        return getEntity();
    }

    public boolean m_6761_(int level) {
        return hasPermission(level);
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        sendSuccess(message, broadcastToOps);
    }

    public MinecraftServer m_81377_() {
        return getServer();
    }
}
