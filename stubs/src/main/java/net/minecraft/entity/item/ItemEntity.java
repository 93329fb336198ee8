// Stand-in of Minecraft's ItemEntity: plain, for running the mod without the game.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemEntity extends Entity
{
    private final ItemStack stack;
    private int pickupDelay;

    public ItemEntity(World world, double x, double y, double z, ItemStack stack)
    {
        super(world, 0.25D, 0.25D);
        func_70634_a(x, y, z);
        this.stack = stack;
    }

    // setDefaultPickupDelay
    public void func_174869_p()
    {
        pickupDelay = 10;
    }

    public ItemStack getItem()
    {
        return stack;
    }
}
