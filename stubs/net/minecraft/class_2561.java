// Stand-in for Minecraft's Text under its intermediary name (method_43471 translatable,
// method_27692 formatted).
package net.minecraft;

import net.minecraft.network.chat.Component;

public class class_2561 extends Component {
    private class_2561(String text, ChatFormatting style) {
        super(text, style);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, null);
    }

    public class_2561 method_27692(ChatFormatting style) {
        return new class_2561(getString(), style);
    }
}
