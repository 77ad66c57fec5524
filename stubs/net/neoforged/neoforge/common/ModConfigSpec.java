// Stand-in for NeoForge's ModConfigSpec: the same values and TOML loading as the ForgeConfigSpec
// stand-in, under NeoForge's names.
package net.neoforged.neoforge.common;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfigSpec extends ForgeConfigSpec {
    private ModConfigSpec(List<ForgeConfigSpec.IntValue> values) {
        super(values);
    }

    public static class Builder extends ForgeConfigSpec.Builder {
        /**
         * This stub drops the comment, while NeoForge's builder keeps it and writes it to the
         * config file.
         */
        @Override
        public Builder comment(String comment) {
            return this;
        }

        @Override
        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            IntValue value = new IntValue(key, defaultValue, min, max);
            values.add(value);
            return value;
        }

        @Override
        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class IntValue extends ForgeConfigSpec.IntValue {
        private IntValue(String key, int defaultValue, int min, int max) {
            super(key, defaultValue, min, max);
        }
    }
}
