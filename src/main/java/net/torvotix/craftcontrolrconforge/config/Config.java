/*
 * Declares a common Forge config with one integer, message_count, which defaults to 100 and may be
 * 0 or more.
 */
package net.torvotix.craftcontrolrconforge.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {

	private static final ForgeConfigSpec.Builder COMMON_BUILDER = new ForgeConfigSpec.Builder();

	public static ForgeConfigSpec COMMON_CONFIG;

	public static ForgeConfigSpec.IntValue messageCount = COMMON_BUILDER
			.comment("The maximum amount of chat messages it should keep in its buffer, default = 100, sensible values are between 50 and 500")
			.defineInRange("message_count", 100, 0, Integer.MAX_VALUE);

	static {
		// Static initializers run in textual order, so this build includes messageCount; building
		// any earlier would leave that value out of the spec.
		COMMON_CONFIG = COMMON_BUILDER.build();
	}

}
