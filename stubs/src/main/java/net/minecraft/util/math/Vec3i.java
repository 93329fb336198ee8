// Stand-in of Minecraft's Vec3i: plain, for running the mod without the game.
package net.minecraft.util.math;

public class Vec3i
{
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // getX
    public int func_177958_n()
    {
        return x;
    }

    // getY
    public int func_177956_o()
    {
        return y;
    }

    // getZ
    public int func_177952_p()
    {
        return z;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof Vec3i))
        {
            return false;
        }
        Vec3i vec = (Vec3i) other;
        return x == vec.x && y == vec.y && z == vec.z;
    }

    @Override
    public int hashCode()
    {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString()
    {
        // Prints [1, 2, 3], where Minecraft prints BlockPos{x=1, y=2, z=3} style text.
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
