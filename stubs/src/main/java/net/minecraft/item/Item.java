// Stand-in of Minecraft's Item: plain, for running the mod without the game.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;

public class Item
{
    private final ResourceLocation registryName;

    public Item(ResourceLocation registryName)
    {
        this.registryName = registryName;
    }

    @Override
    public String toString()
    {
        return registryName.toString();
    }
}
