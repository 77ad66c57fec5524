// Stand-in for Minecraft's Formatting under its intermediary name: field_1061 is red.
package net.minecraft;

public final class class_124 {
    public static final ChatFormatting field_1061 = ChatFormatting.RED;
}
