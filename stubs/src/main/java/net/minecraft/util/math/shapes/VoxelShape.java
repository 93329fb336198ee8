// Stand-in of Minecraft's VoxelShape: plain, one box or none, for running the mod without the game.
package net.minecraft.util.math.shapes;

import net.minecraft.util.math.AxisAlignedBB;

public class VoxelShape
{
    public static final VoxelShape EMPTY = new VoxelShape(null);

    private final AxisAlignedBB box;

    public VoxelShape(AxisAlignedBB box)
    {
        this.box = box;
    }

    // isEmpty
    public boolean func_197766_b()
    {
        return box == null;
    }

    // getBoundingBox, in block coordinates
    public AxisAlignedBB func_197752_a()
    {
        if (box == null)
        {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        return box;
    }
}
