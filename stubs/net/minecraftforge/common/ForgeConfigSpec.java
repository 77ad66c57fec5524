// Stand-in for Forge's ForgeConfigSpec: integer values with a default and a range, filled from a
// TOML file (night-config) as the loader does: a value in range replaces the default.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private final List<IntValue> values;

    protected ForgeConfigSpec(List<IntValue> values) {
        this.values = values;
    }

    /** Sets every value from the file, or to its default where the file lacks a valid one. */
    public void load(Path file) {
        CommentedConfig config = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.READ_NOTHING);
        for (IntValue value : values) {
            Object read = config.get(value.key);
            value.value = read instanceof Integer i && i >= value.min && i <= value.max ? i : value.defaultValue;
        }
    }

    public static class Builder {
        protected final List<IntValue> values = new ArrayList<>();

        public Builder comment(String comment) {
            return this;
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            IntValue value = new IntValue(key, defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class IntValue {
        private final String key;
        private final int defaultValue;
        private final int min;
        private final int max;
        private int value;

        protected IntValue(String key, int defaultValue, int min, int max) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.value = defaultValue;
        }

        public Integer get() {
            return value;
        }
    }
}
