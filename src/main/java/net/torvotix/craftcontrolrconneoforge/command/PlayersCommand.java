/*
 * Answers RCON with a JSON object holding the maximum player count, the current player count and a
 * "players" array. Each entry gives a player's display name, health, IP address, experience level,
 * UUID, operator status and a game mode string.
 */
package net.torvotix.craftcontrolrconneoforge.command;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.torvotix.craftcontrolrconfabric.object.SimplePlayer;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayersCommand
{
    static ArgumentBuilder<CommandSourceStack, ?> register()
    {
        // Permission level 4 is required here, and execute also rejects any source that is not an
        // entity-less Rcon source.
        return Commands.literal("players")
                .requires(cs -> cs.hasPermission(4))
                .executes(ctx -> execute(ctx.getSource()));
    }

    private static int execute(CommandSourceStack sender) throws CommandSyntaxException {
        if (!sender.getTextName().equals("Rcon") || sender.getEntity() != null){
            Component text = Component.translatable("This command is only available via RCON")
                    .withStyle(ChatFormatting.RED);
            sender.sendSuccess(() -> text, false);
            return 0;
        }

        List<ServerPlayer> playerList = sender.getServer().getPlayerList().getPlayers();
        ArrayList<SimplePlayer> players = new ArrayList<>();

        for (ServerPlayer player :
                playerList) {
            SimplePlayer simplePlayer = new SimplePlayer();
            simplePlayer.name = player.getDisplayName().getString();
            simplePlayer.health = player.getHealth();
            simplePlayer.address = player.getIpAddress();
            simplePlayer.level = player.experienceLevel;
            simplePlayer.uuid = player.getUUID();
            // Operator status here means holding permission level 4; players with lower op levels
            // report false.
            simplePlayer.isOp = player.hasPermissions(4);

            // Creative and spectator are checked first. Any other player who may not build is
            // reported as adventure, and everyone else as survival.
            if (player.isCreative()) {
                simplePlayer.gameMode = "creative";
            } else if (player.isSpectator()) {
                simplePlayer.gameMode = "spectator";
            } else if (!player.mayBuild()) {
                simplePlayer.gameMode = "adventure";
            } else {
                simplePlayer.gameMode = "survival";
            }

            players.add(simplePlayer);
        }

        JsonObject response = new JsonObject();
        response.addProperty("max", sender.getServer().getMaxPlayers());
        response.addProperty("current", sender.getServer().getPlayerCount());
        // Gson turns the list into a JSON array placed beside the two counts, giving for example
        // {"max":20,"current":1,"players":[...]}.
        response.add("players", new Gson().toJsonTree(players));

        // The JSON text is sent as the message key of a translatable component, so the RCON client
        // receives the raw JSON string.
        sender.sendSuccess(() -> Component.translatable(response.toString()), false);

        return 0;
    }
}
