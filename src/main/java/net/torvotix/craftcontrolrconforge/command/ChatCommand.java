/*
 * Adds the "chat" subcommand, which replies to RCON sources with stored chat messages as a JSON
 * array. With no argument it returns the whole buffer. With a timestamp it returns only the
 * messages after that time, located by a binary search over CraftControlRCON.lastChatMessages.
 */
package net.torvotix.craftcontrolrconforge.command;

import com.google.gson.Gson;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.torvotix.craftcontrolrconforge.CraftControlRCON;
import net.torvotix.craftcontrolrconfabric.object.ChatMessage;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class ChatCommand {

	/**
	 * The argument is bounded to 0 or more, so the -1 passed by the bare form can only come from
	 * this branch and works as an "all messages" marker.
	 */
	static ArgumentBuilder<CommandSourceStack, ?> register() {

		return Commands.m_82127_("chat").requires(cs -> cs.m_6761_(4))
				.then(Commands.m_82129_("timestamp", LongArgumentType.longArg(0))
						.executes((CommandContext<CommandSourceStack> ctx) ->
								execute(ctx.getSource(), LongArgumentType.getLong(ctx, "timestamp"))
						))
				.executes((CommandContext<CommandSourceStack> ctx) ->
						execute(ctx.getSource(), -1));

	}

	private static int execute(CommandSourceStack sender, long timestamp) throws CommandSyntaxException {

		// Non-RCON sources get a red notice and result 0, and no data is sent.
		if (!sender.m_81368_().equals("Rcon") || sender.m_81373_() != null) {
			Component text = Component.m_237115_("This command is only available via RCON").m_130940_(ChatFormatting.RED);
			sender.m_288197_(() -> text, false);
			return 0;
		}

		ArrayList<ChatMessage> lastChatMessages = CraftControlRCON.lastChatMessages;

		if (timestamp == -1) {
			// Return all stored messages
			sender.m_288197_(() ->
					Component.m_237115_(new Gson().toJson(lastChatMessages.toArray())), false);
			return 0;
		}
		try {
			// Return all messages that happened after the timestamp
			// Find the index of the first message after the provided timestamp
			ChatMessage reference = new ChatMessage();
			reference.timestamp = timestamp;
			// A binary search is valid only because messages are appended in timestamp order.
			int index = Collections.binarySearch(lastChatMessages, reference, new Comparator<>() {
				@Override
				public int compare(ChatMessage o1, ChatMessage o2) {
					return Long.compare(o1.timestamp, o2.timestamp);
				}
			});

			// Example with stored timestamps [10, 20, 30]: searching 20 finds index 1, which
			// becomes 2, so only [30] is sent. Searching 25 returns -3, which becomes 2. Searching
			// 5 returns -1, which becomes 0, so everything is sent.
			if (index < 0)
				index = (index * -1) - 1;
			else
				index += 1;

			// The lambda below can only capture an effectively final variable, hence this copy.
			int finalIndex = index;
			sender.m_288197_(() ->
					Component.m_237115_(new Gson().toJson(lastChatMessages.subList(finalIndex, lastChatMessages.size()).toArray())), false);
			return 0;

		} catch (NumberFormatException e) {
			return 0;
		}

	}

}
