// Stand-in of Minecraft's block state property: plain, for running the mod without the game.
package net.minecraft.state;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class Property<T extends Comparable<T>> implements IProperty<T>
{
    private final String name;
    private final List<T> values;

    @SafeVarargs
    public Property(String name, T... values)
    {
        this.name = name;
        this.values = Collections.unmodifiableList(Arrays.asList(values));
    }

    // The name a value has in a state string: an enum's lower-case name, else its text.
    public static String valueName(Object value)
    {
        return value instanceof Enum ? ((Enum<?>) value).name().toLowerCase() : String.valueOf(value);
    }

    @Override
    public String func_177701_a()
    {
        return name;
    }

    @Override
    public Collection<T> func_177700_c()
    {
        return values;
    }

    @Override
    public Optional<T> func_185929_b(String value)
    {
        return values.stream().filter(v -> valueName(v).equals(value)).findFirst();
    }

    @Override
    public String toString()
    {
        return name;
    }
}
