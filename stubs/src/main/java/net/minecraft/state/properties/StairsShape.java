// Stand-in of Minecraft's StairsShape: plain, for running the mod without the game.
package net.minecraft.state.properties;

public enum StairsShape
{
    STRAIGHT, INNER_LEFT, INNER_RIGHT, OUTER_LEFT, OUTER_RIGHT
}
