// Stand-in for Minecraft's ChatFormatting (Mojang names), the one colour the mod uses.
package net.minecraft;

public enum ChatFormatting {
    RED
}
