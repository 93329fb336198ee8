// Stand-in of Forge's IForgeRegistry: plain, for running the mod without the game.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class IForgeRegistry<V>
{
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    /**
     * Forge's register takes only the value; here a name is passed.
     */
    public V register(ResourceLocation name, V value)
    {
        entries.put(name, value);
        return value;
    }

    public Set<ResourceLocation> getKeys()
    {
        return entries.keySet();
    }

    public V getValue(ResourceLocation key)
    {
        return entries.get(key);
    }

    public boolean containsKey(ResourceLocation key)
    {
        return entries.containsKey(key);
    }
}
