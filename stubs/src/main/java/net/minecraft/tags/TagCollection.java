// Stand-in of Minecraft's TagCollection: reads the tags from the class path as a datapack load
// would; plain, for running the mod without the game.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.ResourceLocation;

public class TagCollection<T>
{
    private final Map<ResourceLocation, Tag<T>> tags = new HashMap<>();
    private final Function<ResourceLocation, T> registry;
    private final String folder;

    public TagCollection(Function<ResourceLocation, T> registry, String folder)
    {
        this.registry = registry;
        this.folder = folder;
    }

    // getOrCreate: data/<ns>/tags/<folder>/<path>.json, empty when absent
    public Tag<T> func_199915_b(ResourceLocation id)
    {
        return tags.computeIfAbsent(id, this::load);
    }

    private Tag<T> load(ResourceLocation id)
    {
        Set<T> values = new HashSet<>();
        String path = "data/" + id.getNamespace() + "/tags/" + folder + "/" + id.getPath() + ".json";
        try (InputStream in = TagCollection.class.getClassLoader().getResourceAsStream(path))
        {
            if (in != null)
            {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement value : json.getAsJsonArray("values"))
                {
                    // Each value is taken as a plain id and dropped when the registry gives null;
                    // Minecraft also expands #-prefixed tag references, which this stub does not.
                    T entry = registry.apply(new ResourceLocation(value.getAsString()));
                    if (entry != null)
                    {
                        values.add(entry);
                    }
                }
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        return new Tag<>(values);
    }
}
