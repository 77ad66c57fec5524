// Stand-in for Minecraft's ServerPlayerEntity under its intermediary names, on the Mojang-named
// ServerPlayer stand-in.
package net.minecraft;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class class_3222 extends ServerPlayer {
    /**
     * This is final here, while Minecraft's experience level field changes as the player gains or
     * spends levels.
     */
    public final int field_7520;

    public class_3222(String name, float health, String ipAddress, int experienceLevel, UUID uuid, boolean op, String gameMode) {
        super(name, health, ipAddress, experienceLevel, uuid, op, gameMode);
        this.field_7520 = experienceLevel;
    }

    public Component method_5476() {
        return getDisplayName();
    }

    public float method_6032() {
        return getHealth();
    }

    public String method_14209() {
        return getIpAddress();
    }

    public UUID method_5667() {
        return getUUID();
    }

    public boolean method_64475(int level) {
        return hasPermissions(level);
    }

    public boolean method_68878() {
        return isCreative();
    }

    public boolean method_7325() {
        return isSpectator();
    }

    public boolean method_7294() {
        return mayBuild();
    }
}
