// Example host: stands in for a dedicated Minecraft server and the loader named by its first
// argument (fabric, forge or neoforge; a second argument "client" loads the mod as on a client).
// It loads the mod as that loader would, then reads lines from standard input and prints each reply:
//   join <name> <survival|creative|adventure|spectator> [op]   a player joins
//   chat <name> <message...>                                    that player chats
//   rcon <command...>                                           the command arrives over RCON
//   as <name> <command...>                                      that player runs the command
//   reload                                                      the server reloads, as /reload does
// Each event is logged to logs/latest.log in the working folder, as a server does.
package example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2556;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7157;
import net.minecraft.class_7471;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;

public class ExampleHost {
    static {
        // The mod's warnings reach the console through log4j's simple logger.
        System.setProperty("log4j.provider", "org.apache.logging.log4j.simple.internal.SimpleProvider");
        System.setProperty("log4j2.simplelogLevel", "WARN");
    }

    public static final Path LOG = Path.of("logs", "latest.log");
    public static final String MOD_ID = "craftcontrolrcon";

    public final String variant;
    public final MinecraftServer server = new MinecraftServer(20);
    private final boolean client;
    private CommandDispatcher<CommandSourceStack> dispatcher;

    public ExampleHost(String variant, boolean client) throws IOException {
        this.variant = variant;
        this.client = client;
        Files.createDirectories(LOG.getParent());
        // The log is emptied at every start, so it holds only this run; a real server first
        // archives the previous latest.log.
        Files.writeString(LOG, "");
        log("Starting minecraft server, loader " + variant + (client ? " on a client" : ""));
        switch (variant) {
            case "fabric" -> startFabric();
            case "forge" -> startForge();
            case "neoforge" -> startNeoForge();
            default -> throw new IllegalArgumentException("Unknown variant: " + variant);
        }
        log("Done");
    }

    private void startFabric() {
        CommandRegistrationCallback.EVENT.clear();
        ServerLifecycleEvents.SERVER_STARTED.clear();
        ServerMessageEvents.CHAT_MESSAGE.clear();
        ServerMessageEvents.COMMAND_MESSAGE.clear();
        new net.torvotix.craftcontrolrconfabric.CraftControlRCON().onInitialize();
        registerCommands();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    private void startForge() {
        net.minecraftforge.fml.loading.FMLEnvironment.dist = client
                ? net.minecraftforge.api.distmarker.Dist.CLIENT : net.minecraftforge.api.distmarker.Dist.DEDICATED_SERVER;
        MinecraftForge.EVENT_BUS = BusBuilder.builder().build();
        ModLoadingContext context = ModLoadingContext.current = new ModLoadingContext();
        new net.torvotix.craftcontrolrconforge.CraftControlRCON();
        loadConfigs(context.configs);
        registerCommands();
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.server.ServerStartingEvent(server));
    }

    private void startNeoForge() {
        net.neoforged.fml.loading.FMLEnvironment.dist = client
                ? net.neoforged.api.distmarker.Dist.CLIENT : net.neoforged.api.distmarker.Dist.DEDICATED_SERVER;
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        ModContainer container = new ModContainer(MOD_ID);
        new net.torvotix.craftcontrolrconneoforge.CraftControlRCON(container);
        loadConfigs(container.configs);
        registerCommands();
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.server.ServerStartingEvent(server));
    }

    /** Builds the server's commands, as Minecraft does at start and on each reload: say, then the loader's registration event. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void registerCommands() {
        // Say is the only command this method adds before the loader's event; a real server's
        // command setup registers every vanilla command.
        dispatcher = new Commands().getDispatcher();
        dispatcher.register(LiteralArgumentBuilder.<CommandSourceStack>literal("say")
                .then(RequiredArgumentBuilder.<CommandSourceStack, String>argument("message", reader -> {
                    String text = reader.getRemaining();
                    reader.setCursor(reader.getString().length());
                    return text;
                }).executes(ctx -> say(ctx.getSource(), ctx.getArgument("message", String.class)))));
        switch (variant) {
            case "fabric" -> CommandRegistrationCallback.EVENT.invoker().register((CommandDispatcher) dispatcher, new class_7157(),
                    client ? class_2170.class_5364.INTEGRATED : class_2170.class_5364.DEDICATED);
            case "forge" -> MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.RegisterCommandsEvent(dispatcher));
            default -> NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.RegisterCommandsEvent(dispatcher));
        }
    }

    /** Fills each registered config from config/<mod id>-<type>.toml, as the Forge and NeoForge loaders do. */
    private static void loadConfigs(Map<? extends Enum<?>, ? extends ForgeConfigSpec> configs) {
        configs.forEach((type, spec) ->
                spec.load(Path.of("config", MOD_ID + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
    }

    /** Handles one input line and returns what the server answers. */
    public String handle(String line) {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "join" -> {
                String[] args = line.split(" ");
                if (!List.of("survival", "creative", "adventure", "spectator").contains(args[2])) {
                    return "Unknown game mode: " + args[2];
                }
                UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + args[1]).getBytes(StandardCharsets.UTF_8));
                server.getPlayerList().method_14571().add(new class_3222(args[1], 20.0f, "127.0.0.1", 0, uuid,
                        args.length > 3 && args[3].equals("op"), args[2]));
                log(args[1] + " joined the game");
                return "";
            }
            case "chat" -> {
                class_3222 player = player(words[1]);
                log("<" + words[1] + "> " + words[2]);
                switch (variant) {
                    case "fabric" -> ServerMessageEvents.CHAT_MESSAGE.invoker().onChatMessage(new class_7471(words[2]), player,
                            new class_2556.class_7602(new class_6880(new class_5321("chat"))));
                    case "forge" -> MinecraftForge.EVENT_BUS.post(
                            new net.minecraftforge.event.ServerChatEvent(player, Component.literal(words[2])));
                    default -> NeoForge.EVENT_BUS.post(
                            new net.neoforged.neoforge.event.ServerChatEvent(player, Component.literal(words[2])));
                }
                return "";
            }
            case "rcon" -> {
                return run(new class_2168("Rcon", null, 4, server), line.substring(5));
            }
            case "as" -> {
                class_3222 player = player(words[1]);
                // The source gets level 4 or 0 here; a real server gives operators the
                // op-permission-level from server.properties, 4 by default.
                return run(new class_2168(words[1], player, player.hasPermissions(4) ? 4 : 0, server), words[2]);
            }
            case "reload" -> {
                log("Reloading!");
                registerCommands();
                return "";
            }
            default -> {
                return "Unknown input: " + line;
            }
        }
    }

    private class_3222 player(String name) {
        return server.getPlayerList().method_14571().stream().filter(p -> p.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player named " + name));
    }

    /** Parses the command, posts the loader's CommandEvent, runs it and returns its replies or its error. */
    private String run(class_2168 source, String command) {
        log(source.getTextName() + " issued server command: /" + command);
        ParseResults<CommandSourceStack> parse = dispatcher.parse(command, source);
        switch (variant) {
            case "forge" -> MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.CommandEvent(parse));
            case "neoforge" -> NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.CommandEvent(parse));
        }
        try {
            dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            return e.getMessage();
        }
        return source.getReplies().stream()
                .map(reply -> reply.getStyle() == null ? reply.getString() : "[" + reply.getStyle() + "] " + reply.getString())
                .collect(Collectors.joining("\n"));
    }

    /** Minecraft's say: broadcasts the text; on Fabric, that broadcast fires COMMAND_MESSAGE with the say type. */
    private int say(CommandSourceStack source, String text) {
        log("[" + source.getTextName() + "] " + text);
        if (variant.equals("fabric")) {
            ServerMessageEvents.COMMAND_MESSAGE.invoker().onCommandMessage(new class_7471(text), (class_2168) source,
                    new class_2556.class_7602(new class_6880(class_2556.field_39228)));
        }
        return 1;
    }

    private static void log(String message) {
        // LocalTime prints a whole minute without seconds, so a line logged at 12:30:00 starts
        // with [12:30] rather than the [12:30:00] a real server writes.
        String line = "[" + LocalTime.now().truncatedTo(ChronoUnit.SECONDS) + "] [Server thread/INFO]: " + message;
        System.out.println(line);
        try {
            Files.writeString(LOG, line + System.lineSeparator(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println("Could not write " + LOG + ": " + e);
        }
    }

    public static void main(String[] args) throws IOException {
        ExampleHost host = new ExampleHost(args[0], args.length > 1 && args[1].equals("client"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                String reply = host.handle(line);
                if (!reply.isEmpty()) {
                    System.out.println(reply);
                }
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
    }
}
