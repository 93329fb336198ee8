// Stand-in of Minecraft's DimensionType: plain, for running the mod without the game.
package net.minecraft.world.dimension;

public class DimensionType
{
    // OVERWORLD
    public static final DimensionType field_223227_a_ = new DimensionType();
}
