// Stand-in for Minecraft's Component (Mojang and SRG names): a text and its colour. A translatable
// text shows its key, as Minecraft shows a key it has no translation for.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private final ChatFormatting style;

    protected Component(String text, ChatFormatting style) {
        this.text = text;
        this.style = style;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key) {
        return new Component(key, null);
    }

    public static Component m_237115_(String key) {
        return translatable(key);
    }

    public Component withStyle(ChatFormatting style) {
        return new Component(text, style);
    }

    public Component m_130940_(ChatFormatting style) {
        return withStyle(style);
    }

    public String getString() {
        return text;
    }

    public ChatFormatting getStyle() {
        return style;
    }
}
