/*
 * Adds the "console" subcommand. For RCON sources it reads logs/latest.log through LogFileUtil and
 * replies with a JSON ConsoleResponse holding the file's current line count and a slice of lines.
 * A negative argument asks for that many lines from the end. A non-negative one asks for lines
 * starting at that line.
 */
package net.torvotix.craftcontrolrconforge.command;

import com.google.gson.Gson;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;

import net.torvotix.craftcontrolrconfabric.object.ConsoleResponse;
import net.torvotix.craftcontrolrconfabric.util.LogFileUtil;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class ConsoleCommand {

	static ArgumentBuilder<CommandSourceStack, ?> register() {

		// The argument is required and limited to -10000..10000. The subcommand has no bare form.
		return Commands.m_82127_("console").requires(cs -> cs.m_6761_(4))
				.then(Commands.m_82129_("lineNumber", IntegerArgumentType.integer(-10000, 10000))
				.executes((CommandContext<CommandSourceStack> ctx) ->
						execute(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "lineNumber"))
		));

	}

	private static int execute(CommandSourceStack sender, int lineNumber) throws CommandSyntaxException {

		if (!sender.m_81368_().equals("Rcon") || sender.m_81373_() != null) {
			Component text = Component.m_237115_("This command is only available via RCON").m_130940_(ChatFormatting.RED);
			sender.m_288197_(() -> text, false);
			return 0;
		}

		// The relative path is resolved against the server's working directory.
		LogFileUtil logFileUtil = new LogFileUtil("logs/latest.log");

		try {
			ConsoleResponse consoleResponse = new ConsoleResponse();
			// The line count is computed once and passed to both reads, so the reported count and
			// the slice come from the same pass.
			consoleResponse.lineNumber = logFileUtil.numberOfLines();
			if (lineNumber < 0) {
				// Example: an argument of -50 requests the last 50 lines.
				consoleResponse.messages = logFileUtil.readLastLines(Math.abs(lineNumber), consoleResponse.lineNumber);
			} else {
				consoleResponse.messages = logFileUtil.readFromLine(lineNumber, consoleResponse.lineNumber);
			}

			sender.m_288197_(() ->
					Component.m_237115_(new Gson().toJson(consoleResponse)), false);
		} catch (IOException e) {
			e.printStackTrace();
			// On a read failure the client still receives JSON: a fixed object with lineNumber 0
			// and a single error line.
			sender.m_288197_(() ->
					Component.m_237115_("{\"lineNumber\": 0, \"lines\": [\"Error while fetching console lines\"]}"), false);
		}

		return 0;

	}

}
