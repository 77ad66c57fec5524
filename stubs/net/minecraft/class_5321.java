// Stand-in for Minecraft's RegistryKey under its intermediary name: the id of a registry entry.
package net.minecraft;

public record class_5321(String id) {
}
