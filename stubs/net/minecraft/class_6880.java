// Stand-in for Minecraft's RegistryEntry under its intermediary name: method_40225 tells whether
// the entry has the given key.
package net.minecraft;

public record class_6880(class_5321 key) {
    public boolean method_40225(class_5321 other) {
        return key.equals(other);
    }
}
