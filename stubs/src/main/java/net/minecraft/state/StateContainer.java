// Stand-in of Minecraft's StateContainer: plain, for running the mod without the game.
package net.minecraft.state;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class StateContainer
{
    private final List<IProperty<?>> properties;

    public StateContainer(IProperty<?>... properties)
    {
        this.properties = Collections.unmodifiableList(Arrays.asList(properties));
    }

    // getProperty: null when none
    public IProperty<?> func_185920_a(String name)
    {
        return properties.stream().filter(p -> p.func_177701_a().equals(name)).findFirst().orElse(null);
    }

    // getProperties
    public Collection<IProperty<?>> func_177623_d()
    {
        return properties;
    }
}
