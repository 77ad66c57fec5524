/*
 * Hooks into class_2170's performCommand right after it calls executeCommandInContext, and turns
 * qualifying "say" commands into ChatMessage entries on the shared
 * CraftControlRCON.lastChatMessages list, with "RCON" as the sender.
 */
package net.torvotix.craftcontrolrconfabric.mixin;

import com.mojang.brigadier.ParseResults;

import net.torvotix.craftcontrolrconfabric.CraftControlRCON;
import net.torvotix.craftcontrolrconfabric.object.ChatMessage;
import net.minecraft.class_2168;
import net.minecraft.class_2170;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2170.class)
public class CommandMixin {

    // Records "say" commands sent through RCON as chat messages
    @Inject(
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/commands/Commands;executeCommandInContext(Lnet/minecraft/commands/CommandSourceStack;Ljava/util/function/Consumer;)V",
                    shift = At.Shift.AFTER
            ),
            method = "performCommand"
    )
    public void executeCommand(ParseResults<class_2168> parseResults, String command, CallbackInfo ci) {
        class_2168 commandSourceStack = parseResults.getContext().getSource();
        // All five checks must pass: the source's method_9214 value equals "Rcon", method_9228 is
        // null and method_9259(4) holds. The prefix test is case-sensitive, and length() > 4 keeps
        // substring(4) from returning an empty or failing result.
        if(
                commandSourceStack.method_9214().equals("Rcon") &&
                commandSourceStack.method_9228() == null &&
                commandSourceStack.method_9259(4) &&
                command.startsWith("say") &&
                command.length() > 4
        ) {
            // Drops the first four characters, so "say hello world" (length 15) gives "hello
            // world".
            String message = command.substring(4);
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.player = "RCON";
            chatMessage.message = message;
            // Epoch milliseconds, taken after the command has run.
            chatMessage.timestamp = System.currentTimeMillis();
            CraftControlRCON.lastChatMessages.add(chatMessage);
        }
    }

}
