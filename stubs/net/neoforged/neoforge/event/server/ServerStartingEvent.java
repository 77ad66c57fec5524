// Stand-in for NeoForge's ServerStartingEvent: posted as the server starts; the same as the Forge
// stand-in's.
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent extends net.minecraftforge.event.server.ServerStartingEvent {
    public ServerStartingEvent(MinecraftServer server) {
        super(server);
    }
}
