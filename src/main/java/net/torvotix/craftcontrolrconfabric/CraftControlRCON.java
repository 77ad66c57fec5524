/*
 * Sets up the mod when Fabric initializes it. It loads the config, registers the craftcontrolrcon
 * command tree and hooks the server events. After the server starts, a shared chat buffer exists.
 * The chat and command callbacks append ChatMessage entries to that buffer, and ChatCommand later
 * reads them.
 */
package net.torvotix.craftcontrolrconfabric;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.torvotix.craftcontrolrconfabric.command.ModCommands;
import net.torvotix.craftcontrolrconfabric.config.ModConfigManager;
import net.torvotix.craftcontrolrconfabric.event.CommandEvents;
import net.torvotix.craftcontrolrconfabric.event.ServerChatEvents;
import net.torvotix.craftcontrolrconfabric.object.ChatMessage;
import net.torvotix.craftcontrolrconfabric.object.EvictingArrayList;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;

public class CraftControlRCON implements ModInitializer {
    public static final String MOD_ID = "craftcontrolrcon";
    public static final String MOD_NAME = "CraftControl RCON";

    /**
     * Uses snake_case field names and pretty printing. The command classes here serialize with
     * their own new Gson() instead, so their JSON keeps the field names as declared.
     */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setPrettyPrinting()
            .create();

    /**
     * Assigned only in the SERVER_STARTED callback, so it is null before the server starts.
     */
    public static EvictingArrayList<ChatMessage> lastChatMessages;

    @Override
    public void onInitialize() {
        ModConfigManager.initializeConfig();
        ModCommands.register();
        registerEvents();
    }

    /**
     * Registers the server start, chat and command callbacks. It runs once during initialization.
     */
    public void registerEvents() {
        // Rebuilt on each server start, sized from getMessageCount, which ModConfig sets to 100 by
        // default.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> lastChatMessages =
                new EvictingArrayList<>(ModConfigManager.getConfig().getMessageCount()));
        ServerMessageEvents.CHAT_MESSAGE.register(ServerChatEvents::onServerChatMessage);
        ServerMessageEvents.COMMAND_MESSAGE.register(CommandEvents::onServerCommandMessage);
    }
}
