// Stand-in of Forge's ForgeConfigSpec: plain, for running the mod without the game.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.Config;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec
{
    // The loaded file, or null while none is: every value is then its default.
    private Config config;

    public void setConfig(Config config)
    {
        this.config = config;
    }

    public static class Builder
    {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();

        /**
         * The comment is dropped; Forge stores it and writes it above the value in the config
         * file.
         */
        public Builder comment(String... comment)
        {
            return this;
        }

        /**
         * The key is dropped; Forge keeps it for the config screen.
         */
        public Builder translation(String key)
        {
            return this;
        }

        public Builder push(String name)
        {
            path.add(name);
            return this;
        }

        public Builder pop()
        {
            path.remove(path.size() - 1);
            return this;
        }

        private List<String> pathTo(String name)
        {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue)
        {
            // No type check: Forge's define corrects a stored value whose class isn't the
            // default's to the default, while here it is returned as read.
            return new ConfigValue<>(spec, pathTo(name), defaultValue);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max)
        {
            return new DoubleValue(spec, pathTo(name), defaultValue, min, max);
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer)
        {
            T values = consumer.apply(this);
            return Pair.of(values, spec);
        }
    }

    public static class ConfigValue<T> implements Supplier<T>
    {
        private final ForgeConfigSpec spec;
        private final List<String> path;
        protected final T defaultValue;

        ConfigValue(ForgeConfigSpec spec, List<String> path, T defaultValue)
        {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
        }

        protected Object raw()
        {
            return spec.config == null ? null : spec.config.get(path);
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get()
        {
            Object value = raw();
            if (value == null)
            {
                return defaultValue;
            }
            // A list comes back as the ArrayList that the mod's default is.
            return (T) (value instanceof List ? new ArrayList<>((List<?>) value) : value);
        }
    }

    public static class DoubleValue extends ConfigValue<Double>
    {
        private final double min;
        private final double max;

        DoubleValue(ForgeConfigSpec spec, List<String> path, double defaultValue, double min, double max)
        {
            super(spec, path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        public Double get()
        {
            Object value = raw();
            // A value out of range is corrected to the default.
            if (!(value instanceof Number) || ((Number) value).doubleValue() < min || ((Number) value).doubleValue() > max)
            {
                return defaultValue;
            }
            return ((Number) value).doubleValue();
        }
    }
}
