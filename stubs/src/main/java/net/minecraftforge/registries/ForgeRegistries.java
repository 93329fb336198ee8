// Stand-in of Forge's ForgeRegistries: plain, for running the mod without the game.
package net.minecraftforge.registries;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class ForgeRegistries
{
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>();
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>();

    static
    {
        // Fills BLOCKS and ITEMS with the vanilla blocks and their items.
        Blocks.bootstrap();
        // and one item that is no block
        ITEMS.register(new ResourceLocation("flint"), new Item(new ResourceLocation("flint")));
    }
}
