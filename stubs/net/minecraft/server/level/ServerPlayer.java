// Stand-in for Minecraft's ServerPlayer (Mojang and SRG names): a player's name, health, address,
// experience level, UUID, op flag and game mode; the creative, spectator and may-build checks
// follow the game mode.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public class ServerPlayer {
    public final int experienceLevel;
    public final int f_36078_;
    private final String name;
    private final float health;
    private final String ipAddress;
    private final UUID uuid;
    private final boolean op;
    private final String gameMode;

    public ServerPlayer(String name, float health, String ipAddress, int experienceLevel, UUID uuid, boolean op, String gameMode) {
        this.name = name;
        this.health = health;
        this.ipAddress = ipAddress;
        this.experienceLevel = experienceLevel;
        this.f_36078_ = experienceLevel;
        this.uuid = uuid;
        this.op = op;
        this.gameMode = gameMode;
    }

    public String getName() {
        return name;
    }

    public Component getDisplayName() {
        // This is the plain name only, while Minecraft adds team prefix, colour and a hover event.
        return Component.literal(name);
    }

    public float getHealth() {
        return health;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public UUID getUUID() {
        return uuid;
    }

    /** Ops have permission level 4, other players 0. */
    public boolean hasPermissions(int level) {
        // Minecraft gives an op the level from their ops entry, which may be 1 to 4.
        return (op ? 4 : 0) >= level;
    }

    public boolean isCreative() {
        return gameMode.equals("creative");
    }

    public boolean isSpectator() {
        return gameMode.equals("spectator");
    }

    public boolean mayBuild() {
        return !gameMode.equals("adventure") && !isSpectator();
    }

    public Component m_5446_() {
        return getDisplayName();
    }

    public float m_21223_() {
        return getHealth();
    }

    public String m_9239_() {
        return getIpAddress();
    }

    public UUID m_20148_() {
        return getUUID();
    }

    public boolean m_20310_(int level) {
        return hasPermissions(level);
    }

    public boolean m_7500_() {
        return isCreative();
    }

    public boolean m_5833_() {
        return isSpectator();
    }

    public boolean m_36326_() {
        return mayBuild();
    }
}
