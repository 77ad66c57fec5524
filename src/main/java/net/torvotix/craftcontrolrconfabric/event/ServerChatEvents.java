/*
 * Appends each chat message to the shared buffer as a ChatMessage. It stores the sender's
 * method_5476 string, the message's method_44862 value and System.currentTimeMillis.
 */
package net.torvotix.craftcontrolrconfabric.event;

import net.torvotix.craftcontrolrconfabric.CraftControlRCON;
import net.torvotix.craftcontrolrconfabric.object.ChatMessage;
import net.minecraft.class_2556;
import net.minecraft.class_3222;
import net.minecraft.class_7471;

public class ServerChatEvents {
    public static void onServerChatMessage(class_7471 message, class_3222 sender, class_2556.class_7602 params) {
        // Messages with no sender are skipped.
        if (sender == null) return;

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.player = sender.method_5476().getString();
        chatMessage.message = message.method_44862();
        chatMessage.timestamp = System.currentTimeMillis();

        CraftControlRCON.lastChatMessages.add(chatMessage);
    }
}
