// Stand-in of Minecraft's WorldSavedData: plain, for running the mod without the game.
package net.minecraft.world.storage;

import net.minecraft.nbt.CompoundNBT;

public abstract class WorldSavedData
{
    private final String name;
    private boolean dirty;

    public WorldSavedData(String name)
    {
        this.name = name;
    }

    // markDirty
    public void func_76185_a()
    {
        setDirty(true);
    }

    // read
    public abstract void func_76184_a(CompoundNBT nbt);

    // write
    public abstract CompoundNBT func_189551_b(CompoundNBT nbt);

    public String getName()
    {
        return name;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }
}
