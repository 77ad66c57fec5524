// Stand-in for Minecraft's SignedMessage under its intermediary name: method_44862 is its text.
package net.minecraft;

public record class_7471(String method_44862) {
}
