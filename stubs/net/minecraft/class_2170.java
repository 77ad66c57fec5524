// Stand-in for Minecraft's CommandManager under its intermediary names: the node builders, and
// class_5364, the environment commands are registered in (field_25423: a dedicated server).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public class class_2170 {
    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public enum class_5364 {
        DEDICATED(true),
        INTEGRATED(false);

        public final boolean field_25423;

        class_5364(boolean dedicated) {
            this.field_25423 = dedicated;
        }
    }
}
