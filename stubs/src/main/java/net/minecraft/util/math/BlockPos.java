// Stand-in of Minecraft's BlockPos: plain, for running the mod without the game.
package net.minecraft.util.math;

import net.minecraft.util.Direction;

public class BlockPos extends Vec3i
{
    public BlockPos(int x, int y, int z)
    {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z)
    {
        super(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z));
    }

    // down
    public BlockPos func_177977_b()
    {
        return func_177972_a(Direction.DOWN);
    }

    // offset
    public BlockPos func_177972_a(Direction facing)
    {
        return func_177967_a(facing, 1);
    }

    // offset by n
    public BlockPos func_177967_a(Direction facing, int n)
    {
        // For n of zero Minecraft returns this same object; this stub always builds a new one.
        Vec3i vec = facing.func_176730_m();
        return new BlockPos(func_177958_n() + vec.func_177958_n() * n, func_177956_o() + vec.func_177956_o() * n,
                func_177952_p() + vec.func_177952_p() * n);
    }
}
