// Stand-in of Minecraft's Stats: plain, for running the mod without the game.
package net.minecraft.stats;

import net.minecraft.util.ResourceLocation;

public class Stats
{
    // FALL_ONE_CM
    public static final ResourceLocation field_75943_n = new ResourceLocation("fall_one_cm");
}
