// Stand-in of Minecraft's MathHelper: plain, for running the mod without the game.
package net.minecraft.util.math;

public class MathHelper
{
    // floor
    public static int func_76128_c(double value)
    {
        return (int) Math.floor(value);
    }
}
