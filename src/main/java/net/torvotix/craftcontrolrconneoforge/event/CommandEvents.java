/*
 * Copies say commands run over RCON into the shared chat buffer, tagged with player RCON and the
 * current time. The check matches the entity-less Rcon source that the commands accept, and adds
 * permission level 4.
 */
package net.torvotix.craftcontrolrconneoforge.event;

import net.torvotix.craftcontrolrconneoforge.CraftControlRCON;
import net.torvotix.craftcontrolrconfabric.object.ChatMessage;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.neoforge.event.CommandEvent;

public class CommandEvents {
    public static void onCommand(CommandEvent event)
    {
        CommandSourceStack sender = event.getParseResults().getContext().getSource();
        if(sender.getTextName().equals("Rcon") && sender.getEntity() == null && sender.hasPermission(4))
        {
            String command = event.getParseResults().getReader().getString();

            // Record "say" commands sent over RCON as chat messages
            if(command.startsWith("say") && command.length() > 4)
            {
                // Dropping four characters removes "say " and keeps the rest; for example, "say
                // hello" is stored as "hello".
                String message = command.substring(4);

                ChatMessage chatMessage = new ChatMessage();
                chatMessage.player = "RCON";
                chatMessage.message = message;
                chatMessage.timestamp = System.currentTimeMillis();

                CraftControlRCON.lastChatMessages.add(chatMessage);
            }
        }
    }
}
