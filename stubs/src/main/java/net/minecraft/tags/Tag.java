// Stand-in of Minecraft's Tag: plain, for running the mod without the game.
package net.minecraft.tags;

import java.util.Set;

public class Tag<T>
{
    private final Set<T> values;

    public Tag(Set<T> values)
    {
        this.values = values;
    }

    // contains
    public boolean func_199685_a_(T value)
    {
        return values.contains(value);
    }
}
