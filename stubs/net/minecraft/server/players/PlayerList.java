// Stand-in for Minecraft's PlayerList (Mojang, SRG and intermediary names): the online players.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_3222;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public List<ServerPlayer> getPlayers() {
        return Collections.unmodifiableList(players);
    }

    public List<ServerPlayer> m_11314_() {
        return getPlayers();
    }
}
