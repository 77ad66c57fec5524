// Stand-in for Minecraft's MinecraftServer (Mojang, SRG and intermediary names): its players and
// the maximum.
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final int maxPlayers;

    /**
     * The maximum is fixed here, while Minecraft reads it from the player list.
     */
    public MinecraftServer(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public int getPlayerCount() {
        return playerList.getPlayers().size();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public int m_7418_() {
        return getMaxPlayers();
    }

    public int m_7416_() {
        return getPlayerCount();
    }

    public PlayerList method_3760() {
        return playerList;
    }

    public int method_3802() {
        return getMaxPlayers();
    }

    public int method_3788() {
        return getPlayerCount();
    }
}
