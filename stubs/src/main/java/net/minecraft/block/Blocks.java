// Stand-in of Minecraft's Blocks: the vanilla blocks the mod's defaults, tags and example name,
// with their real hardness; plain, for running the mod without the game.
package net.minecraft.block;

import net.minecraft.item.Item;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers some vanilla blocks, each also as a same-named plain item; slabs, stairs and trapdoors
 * lack vanilla's waterlogged property, and trapdoors and powered_rail lack its powered one.
 */
public class Blocks
{
    public static final Block AIR = register("air", new Block(0.0F, false, SoundType.STONE));

    static
    {
        register("stone", new Block(1.5F, true, SoundType.STONE));
        register("cobblestone", new Block(2.0F, true, SoundType.STONE));
        register("dirt", new Block(0.5F, true, SoundType.GROUND));
        register("grass_block", new Block(0.6F, true, SoundType.PLANT));
        register("grass_path", new Block(0.65F, true, SoundType.PLANT));
        register("glass", new Block(0.3F, false, SoundType.GLASS));
        register("oak_leaves", new Block(0.2F, false, SoundType.PLANT));
        register("netherrack", new Block(0.4F, true, SoundType.STONE));
        register("obsidian", new Block(50.0F, true, SoundType.STONE));
        register("ice", new Block(0.5F, false, SoundType.GLASS)).slipperiness = 0.98F;
        register("cobblestone_slab", new Block(2.0F, true, SoundType.STONE, BlockStateProperties.SLAB_TYPE));
        for (String wood : new String[] {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak"})
        {
            register(wood + "_planks", new Block(2.0F, true, SoundType.WOOD));
            register(wood + "_slab", new Block(2.0F, true, SoundType.WOOD, BlockStateProperties.SLAB_TYPE));
            register(wood + "_trapdoor", new Block(3.0F, false, SoundType.WOOD,
                    BlockStateProperties.field_208157_J, BlockStateProperties.field_208164_Q, BlockStateProperties.OPEN));
        }
        // Stone sound here, as for the rails below, where vanilla gives both metal.
        register("iron_trapdoor", new Block(5.0F, false, SoundType.STONE,
                BlockStateProperties.field_208157_J, BlockStateProperties.field_208164_Q, BlockStateProperties.OPEN));
        for (String stone : new String[] {"prismarine", "prismarine_brick", "dark_prismarine"})
        {
            register(stone.equals("prismarine_brick") ? "prismarine_bricks" : stone, new Block(1.5F, true, SoundType.STONE));
            register(stone + "_slab", new Block(1.5F, true, SoundType.STONE, BlockStateProperties.SLAB_TYPE));
        }
        for (String stairs : new String[] {"oak_stairs", "cobblestone_stairs", "stone_brick_stairs"})
        {
            // cobblestone_stairs gets 1.5 here against vanilla's 2.0, and oak_stairs sounds as
            // stone rather than wood.
            register(stairs, new Block(stairs.startsWith("oak") ? 2.0F : 1.5F, true, SoundType.STONE,
                    BlockStateProperties.field_208157_J, BlockStateProperties.field_208164_Q, BlockStateProperties.field_208146_au));
        }
        register("rail", new Block(0.7F, false, SoundType.STONE, BlockStateProperties.field_208165_R));
        register("powered_rail", new Block(0.7F, false, SoundType.STONE, BlockStateProperties.field_208166_S));
    }

    // Runs the registrations above; the registries call it when they are first used.
    public static void bootstrap()
    {
    }

    private static Block register(String name, Block block)
    {
        ResourceLocation id = new ResourceLocation(name);
        block.setRegistryName(id);
        ForgeRegistries.BLOCKS.register(id, block);
        ForgeRegistries.ITEMS.register(id, new Item(id));
        return block;
    }

    public static Block get(String name)
    {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name));
    }
}
