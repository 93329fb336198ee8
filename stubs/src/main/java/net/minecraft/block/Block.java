// Stand-in of Minecraft's Block: plain, for running the mod without the game.
package net.minecraft.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.state.IProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Block
{
    final float hardness;
    // Full opaque cubes, slabs and stairs.
    final boolean solid;
    final SoundType soundType;
    float slipperiness = 0.6F;
    private final StateContainer stateContainer;
    private final BlockState defaultState;
    private ResourceLocation registryName;

    public Block(float hardness, boolean solid, SoundType soundType, IProperty<?>... properties)
    {
        this.hardness = hardness;
        this.solid = solid;
        this.soundType = soundType;
        this.stateContainer = new StateContainer(properties);
        // Each property starts at "bottom" where it has one, else at its first value.
        Map<IProperty<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (IProperty<?> property : properties)
        {
            Comparable<?> first = property.func_177700_c().iterator().next();
            values.put(property, property.func_177700_c().stream().filter(v -> Property.valueName(v).equals("bottom"))
                    .findFirst().<Comparable<?>>map(v -> v).orElse(first));
        }
        this.defaultState = new BlockState(this, values);
    }

    // getStateContainer
    public StateContainer func_176194_O()
    {
        return stateContainer;
    }

    // getDefaultState
    public BlockState func_176223_P()
    {
        return defaultState;
    }

    public ResourceLocation getRegistryName()
    {
        return registryName;
    }

    /**
     * Forge's setRegistryName is public and throws IllegalStateException if a name is already set;
     * this stub's is package-private and overwrites silently.
     */
    void setRegistryName(ResourceLocation name)
    {
        registryName = name;
    }

    public float getSlipperiness(BlockState state, World world, BlockPos pos, Entity entity)
    {
        return slipperiness;
    }

    @Override
    public String toString()
    {
        return "Block{" + registryName + "}";
    }
}
