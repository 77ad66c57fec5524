/*
 * Replies to the players subcommand with a JSON object. It holds max and current counts plus one
 * SimplePlayer for each entry in the server's player list. Fields are copied from each server
 * player, and a chain of checks picks a game mode string.
 */
package net.torvotix.craftcontrolrconfabric.command;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.torvotix.craftcontrolrconfabric.object.SimplePlayer;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class PlayersCommand {
    static ArgumentBuilder<class_2168, ?> register() {
        return class_2170.method_9247("players").requires(cs -> cs.method_9259(4))
                .executes(ctx -> execute(ctx.getSource()));
    }

    private static int execute(class_2168 sender) throws CommandSyntaxException {
        if (!sender.method_9214().equals("Rcon") || sender.method_9228() != null) {
            class_2561 message = class_2561.method_43471("This command is only available via RCON").method_27692(class_124.field_1061);
            sender.method_9226(() -> message, false);
            return 0;
        }

        // Each entry becomes a new SimplePlayer, so the serialized output holds only the fields
        // set below.
        List<class_3222> playerList = sender.method_9211().method_3760().method_14571();
        ArrayList<SimplePlayer> players = new ArrayList<>();
        for (class_3222 player : playerList) {
            SimplePlayer simplePlayer = new SimplePlayer();
            simplePlayer.name = player.method_5476().getString();
            simplePlayer.health = player.method_6032();
            simplePlayer.address = player.method_14209();
            simplePlayer.level = player.field_7520;
            simplePlayer.uuid = player.method_5667();
            simplePlayer.isOp = player.method_64475(4);

            // The first true check wins. A player for whom both method_68878 and method_7325 are
            // true is reported as creative. Survival is the fallback when method_7294 is true.
            if (player.method_68878()) {
                simplePlayer.gameMode = "creative";
            } else if (player.method_7325()) {
                simplePlayer.gameMode = "spectator";
            } else if (!player.method_7294()) {
                simplePlayer.gameMode = "adventure";
            } else {
                simplePlayer.gameMode = "survival";
            }

            players.add(simplePlayer);
        }

        JsonObject response = new JsonObject();
        response.addProperty("max", sender.method_9211().method_3802());
        response.addProperty("current", sender.method_9211().method_3788());
        // toJsonTree nests the list as an array inside the object, so the reply is a single JSON
        // document.
        response.add("players", new Gson().toJsonTree(players));

        sender.method_9226(() -> class_2561.method_43471(response.toString()), false);
        return 0;
    }
}
