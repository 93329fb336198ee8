// Stand-in of Minecraft's DimensionSavedDataManager: plain, for running the mod without the game.
package net.minecraft.world.storage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;

public class DimensionSavedDataManager
{
    private final File dataFolder;
    private final Map<String, WorldSavedData> loaded = new LinkedHashMap<>();

    public DimensionSavedDataManager(File dataFolder)
    {
        this.dataFolder = dataFolder;
    }

    // getOrCreate
    @SuppressWarnings("unchecked")
    public <T extends WorldSavedData> T func_215752_a(Supplier<T> supplier, String name)
    {
        WorldSavedData existing = loaded.get(name);
        if (existing != null)
        {
            return (T) existing;
        }
        T data = supplier.get();
        File file = new File(dataFolder, name + ".dat");
        if (file.exists())
        {
            // Reads a raw compound with neither gzip nor the data wrapper that Minecraft's .dat
            // files have, so game saves don't load here.
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file))))
            {
                data.func_76184_a((CompoundNBT) INBT.read((byte) 10, in));
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
        loaded.put(name, data);
        return data;
    }

    public void save()
    {
        for (Map.Entry<String, WorldSavedData> entry : loaded.entrySet())
        {
            WorldSavedData data = entry.getValue();
            if (!data.isDirty())
            {
                continue;
            }
            dataFolder.mkdirs();
            File file = new File(dataFolder, entry.getKey() + ".dat");
            // Writes the compound as it is, without the gzip and the data and DataVersion entries
            // that Minecraft writes.
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file))))
            {
                data.func_189551_b(new CompoundNBT()).write(out);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        }
    }
}
