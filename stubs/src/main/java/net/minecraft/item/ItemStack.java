// Stand-in of Minecraft's ItemStack: plain, for running the mod without the game.
package net.minecraft.item;

public class ItemStack
{
    private final Item item;
    private final int count;

    public ItemStack(Item item, int count)
    {
        this.item = item;
        this.count = count;
    }

    // copy
    public ItemStack func_77946_l()
    {
        return new ItemStack(item, count);
    }

    public Item getItem()
    {
        return item;
    }

    public int getCount()
    {
        return count;
    }

    @Override
    public String toString()
    {
        return count + " " + item;
    }
}
