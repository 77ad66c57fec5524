/*
 * Registers one root literal, "craftcontrolrcon", with the chat, players and console subcommands
 * under it. CraftControlRCON calls this on each RegisterCommandsEvent.
 */
package net.torvotix.craftcontrolrconforge.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;

public class ModCommands {

	/**
	 * Each subcommand builder applies its own requires check. The root literal has no executes of
	 * its own.
	 */
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Register commands
		dispatcher.register(
				LiteralArgumentBuilder.<CommandSourceStack>literal("craftcontrolrcon")
						.then(ChatCommand.register())
						.then(PlayersCommand.register())
						.then(ConsoleCommand.register())
		);
	}

}
