// Stand-in for Minecraft's MessageType under its intermediary names: field_39228 is the key of the
// say command's type, class_7602 the parameters a message is sent with (comp_919: its type).
package net.minecraft;

public class class_2556 {
    public static final class_5321 field_39228 = new class_5321("say_command");

    public record class_7602(class_6880 comp_919) {
    }
}
