/*
 * Mutable snapshot of one player: name, UUID, address, operator flag, game mode, health and level.
 */
package net.torvotix.craftcontrolrconfabric.object;

import java.util.UUID;

public class SimplePlayer {

    public String name;
    public UUID uuid;
    public String address;
    public boolean isOp;
    public String gameMode;
    public double health;
    public int level;

}
