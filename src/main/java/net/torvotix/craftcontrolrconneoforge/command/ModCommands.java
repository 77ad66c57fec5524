/*
 * Groups the chat, players and console subcommands under one craftcontrolrcon root literal. Each
 * subcommand applies its own permission-level-4 requirement, and the root adds none.
 */
package net.torvotix.craftcontrolrconneoforge.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;

public class ModCommands
{
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        dispatcher.register(
                LiteralArgumentBuilder.<CommandSourceStack>literal("craftcontrolrcon")
                        .then(ChatCommand.register())
                        .then(PlayersCommand.register())
                        .then(ConsoleCommand.register())
        );
    }
}
