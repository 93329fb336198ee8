// Stand-in of Minecraft's Effects: plain, for running the mod without the game.
package net.minecraft.potion;

public class Effects
{
    // JUMP_BOOST
    public static final Effect field_76430_j = new Effect();
}
