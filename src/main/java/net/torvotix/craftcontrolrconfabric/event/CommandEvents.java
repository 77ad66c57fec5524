/*
 * Records RCON command messages into the shared chat buffer under the player name "RCON", stamped
 * with the current time. The source must have method_9214 equal to "Rcon", a null method_9228 and
 * method_9259(4) true. The message type must also match class_2556.field_39228.
 */
package net.torvotix.craftcontrolrconfabric.event;

import net.torvotix.craftcontrolrconfabric.CraftControlRCON;
import net.torvotix.craftcontrolrconfabric.object.ChatMessage;
import net.minecraft.class_2168;
import net.minecraft.class_2556;
import net.minecraft.class_7471;

public class CommandEvents {
    public static void onServerCommandMessage(class_7471 message, class_2168 source, class_2556.class_7602 params) {
        if (!(source.method_9214().equals("Rcon") && source.method_9228() == null && source.method_9259(4))) {
            return;
        }

        if (params.comp_919().method_40225(class_2556.field_39228)) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.player = "RCON";
            chatMessage.message = message.method_44862();
            chatMessage.timestamp = System.currentTimeMillis();

            CraftControlRCON.lastChatMessages.add(chatMessage);
        }
    }
}
