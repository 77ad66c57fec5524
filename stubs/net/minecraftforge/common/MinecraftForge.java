// Stand-in for Forge's MinecraftForge: EVENT_BUS is a real net.neoforged bus, set by the host.
package net.minecraftforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class MinecraftForge {
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();
}
