/*
 * Declares the common config holding message_count, the chat buffer size read at server start.
 */
package net.torvotix.craftcontrolrconneoforge.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config
{
    private static final ModConfigSpec.Builder COMMON_BUILDER = new ModConfigSpec.Builder();

    public static ModConfigSpec COMMON_CONFIG;

    public static ModConfigSpec.IntValue messageCount = COMMON_BUILDER
            .comment("The maximum amount of chat messages it should keep in its buffer, default = 100, sensible values are between 50 and 500")
            .defineInRange("message_count", 100, 0, Integer.MAX_VALUE);

    static {
        // Static initializers run in textual order, so messageCount is defined on the builder
        // before build() freezes the spec.
        COMMON_CONFIG = COMMON_BUILDER.build();
    }
}
