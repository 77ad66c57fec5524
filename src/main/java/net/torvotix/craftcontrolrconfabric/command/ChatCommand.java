/*
 * Replies to the chat subcommand with buffered chat messages as a JSON array. With no timestamp it
 * returns all of them; otherwise it returns only those after the given timestamp. A binary search
 * on timestamp finds the start. This relies on the event handlers appending messages in arrival
 * order, stamped with System.currentTimeMillis.
 */
package net.torvotix.craftcontrolrconfabric.command;

import com.google.gson.Gson;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.torvotix.craftcontrolrconfabric.CraftControlRCON;
import net.torvotix.craftcontrolrconfabric.object.ChatMessage;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class ChatCommand {
    static ArgumentBuilder<class_2168, ?> register() {
        // With no argument, the executor passes -1. The longArg(0) bound keeps that value apart
        // from any typed timestamp.
        return class_2170.method_9247("chat").requires(cs -> cs.method_9259(4))
                .then(class_2170.method_9244("timestamp", LongArgumentType.longArg(0))
                        .executes(ctx -> execute(ctx.getSource(), LongArgumentType.getLong(ctx, "timestamp"))))
                .executes(ctx -> execute(ctx.getSource(), -1));
    }

    private static int execute(class_2168 sender, long timestamp) throws CommandSyntaxException {
        // Any source whose method_9214 is not "Rcon", or whose method_9228 is non-null, gets the
        // error text and a result of 0.
        if (!sender.method_9214().equals("Rcon") || sender.method_9228() != null) {
            class_2561 message = class_2561.method_43471("This command is only available via RCON").method_27692(class_124.field_1061);
            sender.method_9226(() -> message, false);
            return 0;
        }

        ArrayList<ChatMessage> lastChatMessages = CraftControlRCON.lastChatMessages;
        if (timestamp == -1) {
            sender.method_9226(() -> class_2561.method_43471(new Gson().toJson(lastChatMessages.toArray())), false);
            return 0;
        }

        try {
            // A probe that holds only the timestamp. The comparator reads nothing else, so the
            // other fields can stay unset.
            ChatMessage reference = new ChatMessage();
            reference.timestamp = timestamp;

            // If several messages share the searched timestamp, binarySearch may land on any one
            // of them. Output then starts after whichever one it found.
            int index = Collections.binarySearch(lastChatMessages, reference, new Comparator<>() {
                @Override
                public int compare(ChatMessage o1, ChatMessage o2) {
                    return Long.compare(o1.timestamp, o2.timestamp);
                }
            });

            // A negative result encodes the insertion point as -(insertionPoint) - 1;
            // an exact match starts right after the matching message.
            // Example: -3 means insertion point 2, so output starts at index 2. A match at 4
            // starts at 5. A start equal to size gives an empty list.
            if (index < 0) {
                index *= -1;
                index -= 1;
            } else {
                index += 1;
            }
            // Copied into an effectively final local so the lambda below can capture it.
            int finalIndex = index;

            sender.method_9226(() -> class_2561.method_43471(new Gson().toJson(
                            lastChatMessages.subList(finalIndex, lastChatMessages.size()).toArray())),
                    false);
        } catch (NumberFormatException exception) {
            return 0;
        }

        return 0;
    }
}
