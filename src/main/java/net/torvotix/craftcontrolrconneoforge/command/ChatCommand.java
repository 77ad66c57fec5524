/*
 * Serves RCON a JSON array of buffered chat messages, either all of them or only those newer than
 * a given timestamp. The timestamp filter uses a binary search, which needs the buffer sorted by
 * ascending timestamp; entries are appended with the current time when they are captured.
 */
package net.torvotix.craftcontrolrconneoforge.command;

import com.google.gson.Gson;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.torvotix.craftcontrolrconneoforge.CraftControlRCON;
import net.torvotix.craftcontrolrconfabric.object.ChatMessage;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class ChatCommand
{
    static ArgumentBuilder<CommandSourceStack, ?> register()
    {
        return Commands.literal("chat")
                .requires(cs -> cs.hasPermission(4))
                .then(Commands.argument("timestamp", LongArgumentType.longArg(0))
                        .executes(ctx -> execute(ctx.getSource(), LongArgumentType.getLong(ctx, "timestamp"))))
                .executes(ctx -> execute(ctx.getSource(), -1));
    }

    private static int execute(CommandSourceStack sender, long timestamp) throws CommandSyntaxException {
        // Only a source named Rcon with no entity passes; players and the console get a red notice
        // instead, and the result is 0 either way.
        if (!sender.getTextName().equals("Rcon") || sender.getEntity() != null){
            Component text = Component.translatable("This command is only available via RCON")
                    .withStyle(ChatFormatting.RED);
            sender.sendSuccess(() -> text, false);
            return 0;
        }

        ArrayList<ChatMessage> lastChatMessages = CraftControlRCON.lastChatMessages;

        if (timestamp == -1){
            sender.sendSuccess(() -> Component.translatable(new Gson().toJson(lastChatMessages.toArray())), false);
        }else{
            try {
                ChatMessage reference = new ChatMessage();
                reference.timestamp = timestamp;
                // Messages are compared by timestamp alone; the reference message carries only the
                // timestamp being searched for.
                int index = Collections.binarySearch(lastChatMessages, reference, new Comparator<>() {
                    @Override
                    public int compare(ChatMessage o1, ChatMessage o2) {
                        return Long.compare(o1.timestamp, o2.timestamp);
                    }
                });
                // Not found: convert to insertion point; found: start after the matching message
                if (index < 0) {
                    // A miss returns -(insertionPoint) - 1, so negating and subtracting one gives
                    // the first newer message. With timestamps [100, 200, 300], a search for 250
                    // returns -3, which becomes 2 and yields [300]; a search for 50 becomes 0 and
                    // yields all three.
                    index *= -1;
                    index--;
                }else{
                    // A hit on 200 at index 1 becomes 2, so the matching message itself is left
                    // out and only [300] is sent.
                    index++;
                }
                int finalIndex = index;
                sender.sendSuccess(() -> Component.translatable(new Gson().toJson(lastChatMessages.subList(finalIndex, lastChatMessages.size()).toArray())), false);
            } catch (NumberFormatException exception) {
                return 0;
            }
        }

        return 0;
    }
}
