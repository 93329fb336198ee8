// Stand-in of Minecraft's World: blocks by position and entities; plain, for running the mod
// without the game.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.util.math.BlockPos;

public class World
{
    // isRemote: false on a server world
    public final boolean field_72995_K = false;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    // Where the world tells what happens in it (blocks, drops, sounds, particles, damage); the
    // example prints it, no renderer shows it.
    public Consumer<String> log = message -> { };

    // getGameTime
    public long func_82737_E()
    {
        return gameTime;
    }

    public void setGameTime(long time)
    {
        gameTime = time;
    }

    // getBlockState: air where nothing is set
    public BlockState func_180495_p(BlockPos pos)
    {
        return blocks.getOrDefault(pos, Blocks.AIR.func_176223_P());
    }

    // setBlockState
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags)
    {
        BlockState old = blocks.put(pos, state);
        log.accept("block " + pos + ": " + (old == null ? "minecraft:air" : old) + " -> " + state);
        return true;
    }

    // destroyBlock
    public boolean func_225521_a_(BlockPos pos, boolean dropBlock, Entity entity)
    {
        BlockState state = func_180495_p(pos);
        if (state.isAir(this, pos))
        {
            return false;
        }
        func_180501_a(pos, Blocks.AIR.func_176223_P(), 3);
        if (dropBlock)
        {
            func_217376_c(new ItemEntity(this, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D,
                    new ItemStack(ForgeRegistries.ITEMS.getValue(state.func_177230_c().getRegistryName()), 1)));
        }
        return true;
    }

    // addEntity
    public boolean func_217376_c(Entity entity)
    {
        entities.add(entity);
        if (entity instanceof ItemEntity)
        {
            log.accept("item dropped: " + ((ItemEntity) entity).getItem());
        }
        return true;
    }

    public List<Entity> getEntities()
    {
        return entities;
    }
}
