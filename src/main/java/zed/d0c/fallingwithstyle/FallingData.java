/*
 * Persists the fall statistics kept by BreakFall.FallStats as world saved data under the name
 * FALLING_DATA. One static instance is installed with setInstance and removed with clear; setDirty
 * acts only while an instance is installed, so it does nothing before setInstance or after clear.
 * Loading discards the in-memory stats and reads the list under the Registry key, and saving
 * writes the serialized stats back under that same key.
 */
package zed.d0c.fallingwithstyle;

import javax.annotation.Nonnull;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.world.storage.WorldSavedData;

public class FallingData extends WorldSavedData
{
    private static FallingData FALLING_DATA;
    private static final String FALLING_DATA_NAME = "FALLING_DATA";
    private static final String REGISTRY_NBT_KEY = "Registry";

    public FallingData()
    {
        super(FALLING_DATA_NAME);
    }

    public static String getDataName()
    {
        return FALLING_DATA_NAME;
    }

    public static void setInstance(FallingData fdInstance)
    {
        FALLING_DATA = fdInstance;
        FALLING_DATA.func_76185_a();
    }

    public static void setDirty()
    {
        if(FALLING_DATA != null)
        {
            FALLING_DATA.func_76185_a();
        }
    }

    public static void clear()
    {
        FALLING_DATA = null;
        // Clearing the stats as well stops entries from one server run from reaching the next.
        BreakFall.FallStats.getStats().clear();
    }

    @Override
    @ParametersAreNonnullByDefault
    public void func_76184_a(CompoundNBT nbt)
    {
        BreakFall.FallStatsByUUID statsByUUID = BreakFall.FallStats.getStats();
        statsByUUID.clear();

        // 10 is the NBT compound tag type, the type of the registry's elements
        ListNBT registryNBT = nbt.func_150295_c(REGISTRY_NBT_KEY, 10);
        BreakFall.FallStats.deserialize(registryNBT);
    }

    @Nonnull
    @ParametersAreNonnullByDefault
    @Override
    public CompoundNBT func_189551_b(CompoundNBT nbt)
    {
        nbt.func_218657_a(REGISTRY_NBT_KEY, BreakFall.FallStats.serialize());

        return nbt;
    }
}
