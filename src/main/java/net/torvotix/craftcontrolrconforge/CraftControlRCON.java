/*
 * Wires up a server-side chat log for RCON clients when running on a dedicated server. Forge
 * events register the mod's commands, create a shared message buffer when the server starts, and
 * append each player chat line and each RCON "say" to that buffer. The buffer is the static
 * lastChatMessages, which ChatCommand reads. It stays null until serverStart runs, so chat or
 * command events must not arrive before the server starting event. A common config is registered
 * alongside the listeners and supplies the buffer size.
 */
package net.torvotix.craftcontrolrconforge;

import net.torvotix.craftcontrolrconforge.command.ModCommands;
import net.torvotix.craftcontrolrconforge.config.Config;
import net.torvotix.craftcontrolrconfabric.object.ChatMessage;
import net.torvotix.craftcontrolrconfabric.object.EvictingArrayList;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.IExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(CraftControlRCON.MOD_ID)
public class CraftControlRCON {

	public static final String MOD_ID = "craftcontrolrcon";
	public static final String MOD_NAME = "CraftControl RCON";

	/**
	 * Shared between the event handlers here and ChatCommand, and replaced on each server start.
	 */
	public static EvictingArrayList<ChatMessage> lastChatMessages;
	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * The DisplayTest registration sits outside both DistExecutor blocks, so it runs on every
	 * side, and its predicate returns true for any remote version.
	 */
	public CraftControlRCON() {

		// Register only server events when a dedicated server is started
		DistExecutor.unsafeRunWhenOn(Dist.DEDICATED_SERVER, () -> () -> {
			// Register server events
			MinecraftForge.EVENT_BUS.addListener(this::serverStart);
			MinecraftForge.EVENT_BUS.addListener(this::registerCommands);
			MinecraftForge.EVENT_BUS.addListener(this::onServerChatMessage);
			MinecraftForge.EVENT_BUS.addListener(this::onCommand);
			// Register the config
			ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_CONFIG);
		});

		// Run client-only code
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
				LOGGER.log(Level.WARN, "You are loading CraftControl RCON on a client. CraftControl RCON is a server only mod!")
		);

		// Tell FML to allow this mod on clients.
		// This is required as this is a server-only mod.
		ModLoadingContext.get().registerExtensionPoint(
				IExtensionPoint.DisplayTest.class, () -> new IExtensionPoint.DisplayTest(
						() -> "OHNOES\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31",
						(remoteVersion, isServer) -> true
				));

	}

	/**
	 * Posted each time the server builds its commands, at start and on every reload, so the
	 * commands are registered into each new dispatcher.
	 */
	public void registerCommands(RegisterCommandsEvent event) {
		// Register the commands
		ModCommands.register(event.getDispatcher());
	}

	public void serverStart(ServerStartingEvent event) {
		// Initialize chat messages storage
		lastChatMessages = new EvictingArrayList<>(Config.messageCount.get());
	}

	public void onServerChatMessage(ServerChatEvent event) {
		// Chat events without a player are ignored and never stored.
		if (event.getPlayer() == null) return;
		ChatMessage message = new ChatMessage();
		// Player and message are stored as plain strings via getString(), so the JSON reply
		// carries no formatting.
		message.player = event.getPlayer().m_5446_().getString();
		message.message = event.getMessage().getString();
		// Time is in epoch milliseconds, and entries are appended in arrival order. ChatCommand
		// binary-searches on this field, so it relies on that order.
		message.timestamp = System.currentTimeMillis();
		lastChatMessages.add(message);
	}

	public void onCommand(CommandEvent event) {

		CommandSourceStack sender = event.getParseResults().getContext().getSource();

		// Only sources named "Rcon" are handled, and only when m_81373_ is null and m_6761_(4)
		// passes. All other senders are left alone.
		if (!sender.m_81368_().equals("Rcon") || sender.m_81373_() != null || !sender.m_6761_(4))
			return;

		// Sender is RCON

		String command = event.getParseResults().getReader().getString();

		// Example: "say hi" has length 6 and passes, and substring(4) yields "hi". A bare "say"
		// (length 3) or "say " (length 4) is skipped, so empty messages are never stored.
		if (!command.startsWith("say") || command.length() <= 4)
			return;

		String message = command.substring(4);

		ChatMessage chatMessage = new ChatMessage();
		// RCON messages are stored under the fixed sender name "RCON".
		chatMessage.player = "RCON";
		chatMessage.message = message;
		chatMessage.timestamp = System.currentTimeMillis();
		lastChatMessages.add(chatMessage);

	}

}
