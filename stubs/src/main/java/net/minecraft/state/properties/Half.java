// Stand-in of Minecraft's Half: plain, for running the mod without the game.
package net.minecraft.state.properties;

public enum Half
{
    TOP, BOTTOM
}
