/*
 * Adds the "players" subcommand. For RCON sources it copies every online ServerPlayer into a
 * SimplePlayer and derives a game mode label for each. It then replies with one JSON object
 * holding the server's max and current counts and the players array.
 */
package net.torvotix.craftcontrolrconforge.command;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.torvotix.craftcontrolrconfabric.object.SimplePlayer;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayersCommand {

	static ArgumentBuilder<CommandSourceStack, ?> register() {

		return Commands.m_82127_("players").requires(cs -> cs.m_6761_(4))
				.executes((CommandContext<CommandSourceStack> ctx) ->
						execute(ctx.getSource())
		);

	}

	private static int execute(CommandSourceStack sender) throws CommandSyntaxException {

		// Rejects sources that are not RCON, with the same gate and red notice as the other
		// subcommands.
		if (!sender.m_81368_().equals("Rcon") || sender.m_81373_() != null) {
			Component text = Component.m_237115_("This command is only available via RCON").m_130940_(ChatFormatting.RED);
			sender.m_288197_(() -> text, false);
			return 0;
		}

		// Iterate over all the players
		List<ServerPlayer> playerList = sender.m_81377_().m_6846_().m_11314_();
		// With nobody online this stays empty, and the reply carries "players": [].
		ArrayList<SimplePlayer> players = new ArrayList<>();
		for (ServerPlayer player : playerList) {
			SimplePlayer simplePlayer = new SimplePlayer();
			simplePlayer.name = player.m_5446_().getString();
			simplePlayer.health = player.m_21223_();
			simplePlayer.address = player.m_9239_();
			simplePlayer.level = player.f_36078_;
			simplePlayer.uuid = player.m_20148_();
			// isOp is the result of m_20310_(4) for this player.
			simplePlayer.isOp = player.m_20310_(4);

			// The first check that passes picks the label. Only a player passing none of m_7500_,
			// m_5833_ or a failing m_36326_ is labelled "survival".
			if (player.m_7500_()) {
				simplePlayer.gameMode = "creative";
			} else if (player.m_5833_()) {
				simplePlayer.gameMode = "spectator";
			} else if (!player.m_36326_()) {
				simplePlayer.gameMode = "adventure";
			} else {
				simplePlayer.gameMode = "survival";
			}

			players.add(simplePlayer);
		}

		JsonObject response = new JsonObject();
		// max and current are read from m_7418_ and m_7416_ on the same server object whose player
		// list is iterated above.
		response.addProperty("max", sender.m_81377_().m_7418_());
		response.addProperty("current", sender.m_81377_().m_7416_());
		// toJsonTree embeds the list as a JSON array, so the whole reply is a single object
		// serialized by toString().
		response.add("players", new Gson().toJsonTree(players));

		sender.m_288197_(() ->
				Component.m_237115_(response.toString()), false);

		return 0;

	}

}
