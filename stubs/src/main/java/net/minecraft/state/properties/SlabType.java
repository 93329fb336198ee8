// Stand-in of Minecraft's SlabType: plain, for running the mod without the game.
package net.minecraft.state.properties;

public enum SlabType
{
    TOP, BOTTOM, DOUBLE
}
