// Stand-in of Minecraft's BlockTags: plain, for running the mod without the game.
package net.minecraft.tags;

import net.minecraft.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockTags
{
    private static final TagCollection<Block> COLLECTION = new TagCollection<>(ForgeRegistries.BLOCKS::getValue, "blocks");

    // getCollection
    public static TagCollection<Block> func_199896_a()
    {
        return COLLECTION;
    }
}
