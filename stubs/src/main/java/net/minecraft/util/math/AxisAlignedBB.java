// Stand-in of Minecraft's AxisAlignedBB: plain, for running the mod without the game.
package net.minecraft.util.math;

public class AxisAlignedBB
{
    public final double field_72340_a; // minX
    public final double field_72338_b; // minY
    public final double field_72339_c; // minZ
    public final double field_72336_d; // maxX
    /**
     * Named maxY here, where Minecraft's field is field_72337_e.
     */
    public final double maxY;
    public final double field_72334_f; // maxZ

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        field_72340_a = Math.min(x1, x2);
        field_72338_b = Math.min(y1, y2);
        field_72339_c = Math.min(z1, z2);
        field_72336_d = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        field_72334_f = Math.max(z1, z2);
    }

    // grow
    public AxisAlignedBB func_72314_b(double x, double y, double z)
    {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, maxY + y, field_72334_f + z);
    }

    // offset
    public AxisAlignedBB func_72317_d(double x, double y, double z)
    {
        return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, maxY + y, field_72334_f + z);
    }

    // offset
    public AxisAlignedBB func_186670_a(BlockPos pos)
    {
        return func_72317_d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    // intersects: strict on every axis
    public boolean func_72326_a(AxisAlignedBB other)
    {
        return field_72340_a < other.field_72336_d && field_72336_d > other.field_72340_a
                && field_72338_b < other.maxY && maxY > other.field_72338_b
                && field_72339_c < other.field_72334_f && field_72334_f > other.field_72339_c;
    }
}
