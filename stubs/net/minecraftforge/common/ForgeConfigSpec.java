// Stand-in for the loader's config spec; no config file.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class ConfigValue<T> {
    }

    public static class Builder {
        public Builder push(String path) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public Builder comment(String comment) {
            return this;
        }

        /**
         * Name, default and range are ignored and the value has no getter, unlike the loader's,
         * which is read from a config file.
         */
        public ConfigValue<Integer> defineInRange(String path, int defaultValue, int min, int max) {
            return new ConfigValue<>();
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }
}
