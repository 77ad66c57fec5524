/*
 * Runs the mod inside ExampleHost under each of the three loaders, feeding it lines a console
 * would type and checking the text or JSON it answers. Every test builds its own host, which
 * empties logs/latest.log and starts the mod afresh. The BeforeEach step first deletes the config
 * and logs folders, so a config written by one test never reaches the next. The chat and messages
 * helpers turn the chat command's JSON array into one string, so a whole buffer is compared in one
 * assertion.
 */
package example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.fml.IExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The mod's jobs, through the example host, on each loader. */
class JobsTest {
    /**
     * Expected reply when an operator runs a mod command in game; ExampleHost prints a styled
     * reply with its style name in brackets before the text.
     */
    static final String RCON_ONLY = "[RED] This command is only available via RCON";

    @BeforeEach
    void cleanWorkingFolder() throws IOException {
        for (Path folder : List.of(Path.of("config"), Path.of("logs"))) {
            if (Files.exists(folder)) {
                try (Stream<Path> files = Files.walk(folder)) {
                    // Reverse order puts each file before the folder holding it, since a folder
                    // that still has entries is not deleted.
                    files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
                }
            }
        }
    }

    /**
     * The argument text is appended right after "chat", so callers pass it with a leading space,
     * as in " 0", or pass "" for none.
     */
    static JsonArray chat(ExampleHost host, String command) {
        return JsonParser.parseString(host.handle("rcon craftcontrolrcon chat" + command)).getAsJsonArray();
    }

    /**
     * Two messages give "alice: two; alice: three; ", each pair ending in "; ", and an empty array
     * gives "".
     */
    static String messages(JsonArray chat) {
        StringBuilder text = new StringBuilder();
        chat.forEach(message -> text.append(message.getAsJsonObject().get("player").getAsString()).append(": ")
                .append(message.getAsJsonObject().get("message").getAsString()).append("; "));
        return text.toString();
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void startRegistersTheCommandsOnlyOnADedicatedServerAndAgainOnReload(String variant) throws IOException {
        ExampleHost host = new ExampleHost(variant, false);
        assertEquals("[]", host.handle("rcon craftcontrolrcon chat"));
        // Reload builds a new dispatcher and fires the loader's registration again, so the command
        // must be registered anew to still answer.
        host.handle("reload");
        assertEquals("[]", host.handle("rcon craftcontrolrcon chat"));
        assertTrue(new ExampleHost(variant, true).handle("rcon craftcontrolrcon chat").startsWith("Unknown command"));
    }

    @Test
    void fabricWritesTheDefaultConfigWhenItIsMissing() throws IOException {
        new ExampleHost("fabric", false);
        JsonObject config = JsonParser.parseString(Files.readString(Path.of("config", "craftcontrolrcon.json"))).getAsJsonObject();
        assertEquals(100, config.get("message_count").getAsInt());
    }

    @Test
    void forgeOnAClientRegistersOnlyItsDisplayTest() throws IOException {
        new ExampleHost("forge", true);
        ModLoadingContext context = ModLoadingContext.current;
        // On a client the Forge mod registers no config spec, yet still registers a DisplayTest
        // that accepts any version the server reports.
        assertTrue(context.configs.isEmpty());
        IExtensionPoint.DisplayTest displayTest = (IExtensionPoint.DisplayTest) context.extensionPoints.get(IExtensionPoint.DisplayTest.class);
        assertTrue(displayTest.remoteVersionTest().test("any version", true));
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void playerChatAndRconSayAreBufferedButPlayerSayIsNot(String variant) throws IOException {
        ExampleHost host = new ExampleHost(variant, false);
        host.handle("join alice survival op");
        long before = System.currentTimeMillis();
        host.handle("chat alice hello there");
        host.handle("rcon say from rcon");
        // With no message the say node has no command of its own, so the parse fails as incomplete
        // and nothing is said or buffered.
        host.handle("rcon say");
        host.handle("as alice say from alice");
        JsonArray chat = chat(host, "");
        // Only the player's chat and the RCON say are kept, the latter under the name RCON; the
        // player's own say is not.
        assertEquals("alice: hello there; RCON: from rcon; ", messages(chat));
        long timestamp = chat.get(0).getAsJsonObject().get("timestamp").getAsLong();
        assertTrue(timestamp >= before && timestamp <= System.currentTimeMillis());
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void chatWithATimestampGivesOnlyLaterMessages(String variant) throws Exception {
        ExampleHost host = new ExampleHost(variant, false);
        host.handle("join alice survival");
        for (String message : List.of("one", "two", "three")) {
            host.handle("chat alice " + message);
            // The 3 ms pause puts each timestamp at least 3 ms after the one before, so bounds
            // between them select exactly.
            Thread.sleep(3);
        }
        long first = chat(host, "").get(0).getAsJsonObject().get("timestamp").getAsLong();
        // The timestamp of "one" excludes "one" itself, so only strictly later messages come back;
        // first + 1 still falls before "two", which is at least 3 ms later.
        assertEquals("alice: two; alice: three; ", messages(chat(host, " " + first)));
        assertEquals("alice: two; alice: three; ", messages(chat(host, " " + (first + 1))));
        assertEquals("alice: one; alice: two; alice: three; ", messages(chat(host, " 0")));
        // A negative bound is refused by the argument's minimum of 0, with the long argument
        // type's message, before the mod runs.
        assertEquals("Long must not be less than 0, found -5", host.handle("rcon craftcontrolrcon chat -5"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void playersListsEachPlayerWithItsGameMode(String variant) throws IOException {
        ExampleHost host = new ExampleHost(variant, false);
        host.handle("join alice creative op");
        host.handle("join bob spectator");
        host.handle("join carol adventure");
        host.handle("join dave survival");
        JsonObject players = JsonParser.parseString(host.handle("rcon craftcontrolrcon players")).getAsJsonObject();
        // 20 is the maximum ExampleHost gives its MinecraftServer; health 20, the address and
        // level 0 are what its join step gives every player.
        assertEquals(20, players.get("max").getAsInt());
        assertEquals(4, players.get("current").getAsInt());
        JsonArray list = players.getAsJsonArray("players");
        JsonObject alice = list.get(0).getAsJsonObject();
        assertEquals("alice", alice.get("name").getAsString());
        assertEquals(20.0, alice.get("health").getAsDouble());
        assertEquals("127.0.0.1", alice.get("address").getAsString());
        assertEquals(0, alice.get("level").getAsInt());
        assertEquals(host.server.getPlayerList().getPlayers().get(0).getUUID().toString(), alice.get("uuid").getAsString());
        assertTrue(alice.get("isOp").getAsBoolean());
        assertEquals(false, list.get(1).getAsJsonObject().get("isOp").getAsBoolean());
        List<String> modes = List.of("creative", "spectator", "adventure", "survival");
        for (int i = 0; i < 4; i++) {
            assertEquals(modes.get(i), list.get(i).getAsJsonObject().get("gameMode").getAsString());
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void consoleGivesLinesOfTheLog(String variant) throws IOException {
        ExampleHost host = new ExampleHost(variant, false);
        host.handle("join alice survival");
        JsonObject last = JsonParser.parseString(host.handle("rcon craftcontrolrcon console -2")).getAsJsonObject();
        List<String> log = Files.readAllLines(ExampleHost.LOG);
        assertEquals(log.size(), last.get("lineNumber").getAsInt());
        assertEquals(log.subList(log.size() - 2, log.size()).toString(), last.getAsJsonArray("messages").asList().toString().replace("\"", ""));
        JsonObject after = JsonParser.parseString(host.handle("rcon craftcontrolrcon console 2")).getAsJsonObject();
        log = Files.readAllLines(ExampleHost.LOG);
        assertEquals(log.size() - 2, after.getAsJsonArray("messages").size());
        assertTrue(after.getAsJsonArray("messages").get(0).getAsString().endsWith("alice joined the game"));

        // Replacing the log file with a folder makes reading it fail, and the mod answers a fixed
        // error reply.
        Files.delete(ExampleHost.LOG);
        Files.createDirectory(ExampleHost.LOG);
        assertEquals("{\"lineNumber\": 0, \"lines\": [\"Error while fetching console lines\"]}",
                host.handle("rcon craftcontrolrcon console -2"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void playersGetNoDataAndNonOpsNoCommand(String variant) throws IOException {
        ExampleHost host = new ExampleHost(variant, false);
        host.handle("join alice survival op");
        host.handle("join bob survival");
        for (String command : List.of("chat", "players", "console -1")) {
            // Alice joined as an operator and reaches the command but is refused, since it runs
            // only over RCON; bob, not an operator, does not see the command at all.
            assertEquals(RCON_ONLY, host.handle("as alice craftcontrolrcon " + command));
            assertTrue(host.handle("as bob craftcontrolrcon " + command).startsWith("Unknown command"));
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void messageCountBoundsTheBuffer(String variant) throws IOException {
        Files.createDirectories(Path.of("config"));
        // The config is written before the host starts so the mod reads a two-message limit:
        // Fabric from its JSON file, Forge and NeoForge from the TOML file ExampleHost loads for
        // the config type named common.
        if (variant.equals("fabric")) {
            Files.writeString(Path.of("config", "craftcontrolrcon.json"), "{\"message_count\": 2}");
        } else {
            Files.writeString(Path.of("config", "craftcontrolrcon-common.toml"), "message_count = 2\n");
        }
        ExampleHost host = new ExampleHost(variant, false);
        host.handle("join alice survival");
        for (String message : List.of("one", "two", "three")) {
            host.handle("chat alice " + message);
        }
        assertEquals("alice: two; alice: three; ", messages(chat(host, "")));
    }
}
