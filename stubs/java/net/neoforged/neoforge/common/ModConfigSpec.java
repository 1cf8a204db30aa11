package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

/** Stand-in for NeoForge's config spec: a value missing from the file, or invalid there, reads as its default. */
public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private UnmodifiableConfig config = Config.inMemory();

    @Override
    public void acceptConfig(UnmodifiableConfig config) {
        this.config = config;
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(spec, key(name), defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(spec, key(name), defaultValue, min, max));
        }

        public ModConfigSpec build() {
            return spec;
        }

        private List<String> key(String name) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            return key;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            spec.values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final ModConfigSpec spec;
        private final List<String> path;
        private final Function<Object, T> reader;

        ConfigValue(ModConfigSpec spec, List<String> path, Function<Object, T> reader) {
            this.spec = spec;
            this.path = path;
            this.reader = reader;
        }

        @Override
        public T get() {
            return reader.apply(spec.config.get(path));
        }

        @Override
        public String toString() {
            return String.join(".", path) + " = " + get();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ModConfigSpec spec, List<String> path, boolean defaultValue) {
            super(spec, path, value -> value instanceof Boolean read ? read : defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ModConfigSpec spec, List<String> path, double defaultValue, double min, double max) {
            super(spec, path, value -> value instanceof Number read && read.doubleValue() >= min && read.doubleValue() <= max ? read.doubleValue() : defaultValue);
        }
    }
}
