// Stand-in for NeoForge's ServerChatEvent: posted when a player chats; the same as the Forge
// stand-in's.
package net.neoforged.neoforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ServerChatEvent extends net.minecraftforge.event.ServerChatEvent {
    public ServerChatEvent(ServerPlayer player, Component message) {
        super(player, message);
    }
}
