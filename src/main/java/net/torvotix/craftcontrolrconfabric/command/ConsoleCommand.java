/*
 * Sends lines of logs/latest.log to an RCON caller as JSON. The reply holds the file's current
 * line count and a slice of lines. A negative argument asks for that many trailing lines; zero or
 * a positive value asks for lines from that line onward. LogFileUtil does the reading, and both
 * read paths get the same line count.
 */
package net.torvotix.craftcontrolrconfabric.command;

import com.google.gson.Gson;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;

import net.torvotix.craftcontrolrconfabric.object.ConsoleResponse;
import net.torvotix.craftcontrolrconfabric.util.LogFileUtil;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class ConsoleCommand {
    static ArgumentBuilder<class_2168, ?> register() {
        // The argument is bounded to -10000..10000, so at most 10000 trailing lines can be
        // requested.
        return class_2170.method_9247("console").requires(cs -> cs.method_9259(4))
                .then(class_2170.method_9244("lineNumber", IntegerArgumentType.integer(-10000, 10000))
                        .executes(ctx -> execute(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "lineNumber"))));
    }

    private static int execute(class_2168 sender, int lineNumber) throws CommandSyntaxException {
        if (!sender.method_9214().equals("Rcon") || sender.method_9228() != null) {
            class_2561 message = class_2561.method_43471("This command is only available via RCON").method_27692(class_124.field_1061);
            sender.method_9226(() -> message, false);
            return 0;
        }

        LogFileUtil logFileUtil = new LogFileUtil("logs/latest.log");

        try {
            ConsoleResponse response = new ConsoleResponse();
            // The count is read first so it can go into the reply and be passed to either read.
            response.lineNumber = logFileUtil.numberOfLines();

            if (lineNumber < 0) {
                // Example: -50 reads the last 50 lines, given the count just taken.
                response.messages = logFileUtil.readLastLines(Math.abs(lineNumber), response.lineNumber);
            } else {
                response.messages = logFileUtil.readFromLine(lineNumber, response.lineNumber);
            }

            sender.method_9226(() -> class_2561.method_43471(new Gson().toJson(response)), false);
        } catch (IOException e) {
            // On an IOException, the stack trace is printed and the caller still gets a fixed JSON
            // error reply.
            e.printStackTrace();

            sender.method_9226(() -> class_2561.method_43471(
                    "{\"lineNumber\": 0, \"lines\": [\"Error while fetching console lines\"]}"), false);
            return 0;
        }

        return 0;
    }
}
