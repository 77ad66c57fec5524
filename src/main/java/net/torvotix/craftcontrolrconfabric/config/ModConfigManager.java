/*
 * Holds one ModConfig in a static field: initializeConfig parses the file with the mod's shared
 * Gson and must run before getConfig, which returns null until then. An IOException while writing
 * the defaults or reading is printed and replaced by a fresh default ModConfig, so loading goes on
 * without the file.
 */
package net.torvotix.craftcontrolrconfabric.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.torvotix.craftcontrolrconfabric.CraftControlRCON;

/**
 * Reads config/craftcontrolrcon.json, relative to the server's working directory, writing the
 * defaults there first when the file is missing.
 */
public class ModConfigManager {
    private static final Path CONFIG_FILE = Path.of("config", CraftControlRCON.MOD_ID + ".json");

    private static ModConfig config;

    public static void initializeConfig() {
        try {
            if (Files.notExists(CONFIG_FILE)) {
                Files.createDirectories(CONFIG_FILE.getParent());
                Files.writeString(CONFIG_FILE, CraftControlRCON.GSON.toJson(new ModConfig()));
            }
            config = CraftControlRCON.GSON.fromJson(Files.readString(CONFIG_FILE), ModConfig.class);
        } catch (IOException e) {
            e.printStackTrace();
            config = new ModConfig();
        }
    }

    public static ModConfig getConfig() {
        return config;
    }
}
