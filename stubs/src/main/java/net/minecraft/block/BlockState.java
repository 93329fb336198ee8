// Stand-in of Minecraft's BlockState: plain, for running the mod without the game.
package net.minecraft.block;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.state.IProperty;
import net.minecraft.state.Property;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.Half;
import net.minecraft.state.properties.SlabType;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.World;

public class BlockState
{
    private static final VoxelShape FULL = new VoxelShape(new AxisAlignedBB(0, 0, 0, 1, 1, 1));

    private final Block block;
    private final Map<IProperty<?>, Comparable<?>> values;

    BlockState(Block block, Map<IProperty<?>, Comparable<?>> values)
    {
        this.block = block;
        this.values = values;
    }

    // getBlock
    public Block func_177230_c()
    {
        return block;
    }

    // get
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T func_177229_b(IProperty<T> property)
    {
        if (!values.containsKey(property))
        {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    // with
    public <T extends Comparable<T>, V extends T> BlockState func_206870_a(IProperty<T> property, V value)
    {
        if (!values.containsKey(property) || !property.func_177700_c().contains(value))
        {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<IProperty<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // This stub makes a new object on every call, while the game keeps one shared instance per
        // combination of values. States here therefore match only through equals, never by ==.
        return new BlockState(block, changed);
    }

    // has
    public boolean func_196959_b(IProperty<?> property)
    {
        return values.containsKey(property);
    }

    // isSolid
    public boolean func_200132_m()
    {
        return block.solid;
    }

    // getBlockHardness
    public float func_185887_b(World world, BlockPos pos)
    {
        return block.hardness;
    }

    // getCollisionShape
    public VoxelShape func_196952_d(World world, BlockPos pos)
    {
        if (block == Blocks.AIR || func_196959_b(BlockStateProperties.field_208165_R) || func_196959_b(BlockStateProperties.field_208166_S))
        {
            return VoxelShape.EMPTY;
        }
        if (func_196959_b(BlockStateProperties.SLAB_TYPE))
        {
            SlabType type = func_177229_b(BlockStateProperties.SLAB_TYPE);
            return type == SlabType.DOUBLE ? FULL : new VoxelShape(new AxisAlignedBB(0, type == SlabType.TOP ? 0.5 : 0, 0, 1, type == SlabType.TOP ? 1 : 0.5, 1));
        }
        if (func_196959_b(BlockStateProperties.OPEN))
        {
            boolean top = func_177229_b(BlockStateProperties.field_208164_Q) == Half.TOP;
            return func_177229_b(BlockStateProperties.OPEN) ? VoxelShape.EMPTY
                    : new VoxelShape(new AxisAlignedBB(0, top ? 13 / 16.0 : 0, 0, 1, top ? 1 : 3 / 16.0, 1));
        }
        // Every other block, stairs included, collides as a full cube here; in the game, stairs
        // have a stepped shape.
        return FULL;
    }

    public boolean isAir(World world, BlockPos pos)
    {
        return block == Blocks.AIR;
    }

    public SoundType getSoundType(World world, BlockPos pos, Entity entity)
    {
        return block.soundType;
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof BlockState && block == ((BlockState) other).block && values.equals(((BlockState) other).values);
    }

    @Override
    public int hashCode()
    {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString()
    {
        // The game prints the block as Block{name} before the brackets; this stub prints only the
        // registry name.
        return block.getRegistryName() + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey().func_177701_a() + "=" + Property.valueName(e.getValue())).collect(Collectors.joining(",", "[", "]")));
    }
}
