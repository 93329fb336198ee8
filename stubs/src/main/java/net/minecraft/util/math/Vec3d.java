// Stand-in of Minecraft's Vec3d: plain, for running the mod without the game.
package net.minecraft.util.math;

public class Vec3d
{
    private final double x;
    private final double y;
    private final double z;

    public Vec3d(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3d(Vec3i vec)
    {
        this(vec.func_177958_n(), vec.func_177956_o(), vec.func_177952_p());
    }

    // getX
    public double func_82615_a()
    {
        return x;
    }

    // getZ
    public double func_82616_c()
    {
        return z;
    }

    // add
    public Vec3d func_178787_e(Vec3d vec)
    {
        return new Vec3d(x + vec.x, y + vec.y, z + vec.z);
    }

    // scale
    public Vec3d func_186678_a(double factor)
    {
        return func_216372_d(factor, factor, factor);
    }

    // mul
    public Vec3d func_216372_d(double fx, double fy, double fz)
    {
        return new Vec3d(x * fx, y * fy, z * fz);
    }

    // lengthSquared
    public double func_189985_c()
    {
        return x * x + y * y + z * z;
    }

    // rotateYaw
    public Vec3d func_178785_b(float yaw)
    {
        // Exact Math.cos and Math.sin here, where Minecraft uses MathHelper's float sine table, so
        // results differ slightly.
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);
        return new Vec3d(x * cos + z * sin, y, z * cos - x * sin);
    }
}
