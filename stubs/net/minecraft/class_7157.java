// Stand-in for Minecraft's CommandRegistryAccess under its intermediary name; the mod does not use it.
package net.minecraft;

public class class_7157 {
}
