/*
 * Serves RCON lines from logs/latest.log as JSON, together with the file's current line count, so
 * a caller can fetch either the tail or everything from a known line onward. Read failures are
 * logged and answered with a fixed JSON error message, not an exception.
 */
package net.torvotix.craftcontrolrconneoforge.command;

import com.google.gson.Gson;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;

import net.torvotix.craftcontrolrconfabric.object.ConsoleResponse;
import net.torvotix.craftcontrolrconfabric.util.LogFileUtil;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class ConsoleCommand
{
    static ArgumentBuilder<CommandSourceStack, ?> register()
    {
        return Commands.literal("console")
                .requires(cs -> cs.hasPermission(4))
                .then(Commands.argument("lineNumber", IntegerArgumentType.integer(-10000, 10000))
                        .executes(ctx -> execute(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "lineNumber"))));
    }

    private static int execute(CommandSourceStack sender, int lineNumber) throws CommandSyntaxException {
        if (!sender.getTextName().equals("Rcon") || sender.getEntity() != null){
            Component text = Component.translatable("This command is only available via RCON")
                    .withStyle(ChatFormatting.RED);
            sender.sendSuccess(() -> text, false);
            return 0;
        }

        LogFileUtil logFileUtil = new LogFileUtil("logs/latest.log");

        try {
            ConsoleResponse response = new ConsoleResponse();
            // The total is computed first and passed into both reads, and it is also returned so
            // the caller can ask for later lines next time.
            response.lineNumber = logFileUtil.numberOfLines();

            if (lineNumber < 0){
                // A value of -50 asks for the last 50 lines; 0 and positive values read from that
                // line onward.
                response.messages = logFileUtil.readLastLines(Math.abs(lineNumber), response.lineNumber);
            }else{
                response.messages = logFileUtil.readFromLine(lineNumber,  response.lineNumber);
            }

            sender.sendSuccess(() -> Component.translatable(new Gson().toJson(response)), false);
        } catch (IOException e) {
            e.printStackTrace();
            // The error reply is written by hand as JSON with lineNumber 0 and a single message
            // line.
            sender.sendSuccess(() -> Component.translatable("{\"lineNumber\": 0, \"lines\": [\"Error while fetching console lines\"]}"), false);
        }

        return 0;
    }
}
