package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.*;

import java.util.*;
import java.util.function.Consumer;

import net.neoforged.fml.config.IConfigSpec;

/** Stand-in for NeoForge's config spec: night-config's sets a missing or invalid value to its default. */
public class ModConfigSpec implements IConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private Config config;

    public void acceptConfig(Config config) {
        spec.correct(config);
        this.config = config;
    }

    public String toString() { return config.valueMap().toString(); }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        /**
         * Comment dropped; NeoForge writes it into the file.
         */
        public Builder comment(String comment) { return this; }
        /**
         * Values read defaults at once; NeoForge's throw until a file config loads.
         */
        public ModConfigSpec build() { spec.acceptConfig(Config.inMemory()); return spec; }

        public BooleanValue define(String name, boolean defaultValue) {
            return value(new BooleanValue(), name, key -> spec.spec.define(key, defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return value(new DoubleValue(), name, key -> spec.spec.defineInRange(key, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V value(V value, String name, Consumer<List<String>> definition) {
            value.spec = spec;
            value.path = new ArrayList<>(path);
            value.path.add(name);
            definition.accept(value.path);
            return value;
        }
    }

    public static class ConfigValue<T> {
        ModConfigSpec spec;
        List<String> path;

        public T get() { return spec.config.get(path); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> { }

    public static class DoubleValue extends ConfigValue<Double> {
        public Double get() { return spec.config.<Number>get(path).doubleValue(); }
    }
}
