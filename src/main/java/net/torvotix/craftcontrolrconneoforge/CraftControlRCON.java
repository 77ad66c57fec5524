/*
 * Sets up the mod entry point: on a dedicated server it hooks server start, command registration,
 * player chat and command execution onto the game event bus, and registers the common config. The
 * shared chat buffer is created when the server starts and is then filled by the chat and command
 * listeners and read by the chat command.
 */
package net.torvotix.craftcontrolrconneoforge;

import net.torvotix.craftcontrolrconneoforge.command.ModCommands;
import net.torvotix.craftcontrolrconneoforge.config.Config;
import net.torvotix.craftcontrolrconneoforge.event.CommandEvents;
import net.torvotix.craftcontrolrconneoforge.event.ServerChatEvents;
import net.torvotix.craftcontrolrconfabric.object.ChatMessage;
import net.torvotix.craftcontrolrconfabric.object.EvictingArrayList;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

@Mod(CraftControlRCON.MODID)
public class CraftControlRCON
{
    // Define mod id in a common place for everything to reference
    public static final String MODID = "craftcontrolrcon";
    /**
     * Shared by both event listeners and the chat command; it stays null until onServerStart runs.
     */
    public static EvictingArrayList<ChatMessage> lastChatMessages;

    public CraftControlRCON(ModContainer container)
    {
        // On any other distribution nothing is registered, so the commands, chat capture and
        // config are all absent.
        if(FMLEnvironment.dist == Dist.DEDICATED_SERVER)
        {
            IEventBus eventBus = NeoForge.EVENT_BUS;

            eventBus.addListener(this::onServerStart);
            eventBus.addListener(this::onRegisterCommands);
            eventBus.addListener(ServerChatEvents::onServerChatMessage);
            eventBus.addListener(CommandEvents::onCommand);
            container.registerConfig(ModConfig.Type.COMMON, Config.COMMON_CONFIG);
        }
    }

    // Posted each time the server builds its commands, at start and on every reload
    public void onRegisterCommands(RegisterCommandsEvent event)
    {
        ModCommands.register(event.getDispatcher());
    }

    public void onServerStart(ServerStartingEvent event)
    {
        // Each server start replaces the buffer, so messages from an earlier run in the same
        // process are dropped; its size comes from the message_count setting.
        lastChatMessages = new EvictingArrayList<>(Config.messageCount.get());
    }
}
