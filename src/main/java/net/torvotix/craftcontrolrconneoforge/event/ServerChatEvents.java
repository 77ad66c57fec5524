/*
 * Adds each player chat message to the shared buffer with the player's display name, the plain
 * message text and the current time in milliseconds.
 */
package net.torvotix.craftcontrolrconneoforge.event;

import net.torvotix.craftcontrolrconneoforge.CraftControlRCON;
import net.torvotix.craftcontrolrconfabric.object.ChatMessage;
import net.neoforged.neoforge.event.ServerChatEvent;

public class ServerChatEvents {
    public static void onServerChatMessage(ServerChatEvent event)
    {
        // Only events that have a player are recorded; others are skipped.
        if(event.getPlayer() != null)
        {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.player = event.getPlayer().getDisplayName().getString();
            chatMessage.message = event.getMessage().getString();
            chatMessage.timestamp = System.currentTimeMillis();

            CraftControlRCON.lastChatMessages.add(chatMessage);
        }
    }
}
