/*
 * Registers a craftcontrolrcon literal with chat, players and console subcommands. This happens
 * only when the registration callback runs with environment.field_25423 set. Each subcommand
 * builds its own node and requirement.
 */
package net.torvotix.craftcontrolrconfabric.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;

public class ModCommands {
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            if (environment.field_25423) {
                dispatcher.register(LiteralArgumentBuilder.<class_2168>literal("craftcontrolrcon")
                        .then(ChatCommand.register())
                        .then(PlayersCommand.register())
                        .then(ConsoleCommand.register()));
            }
        });
    }
}
