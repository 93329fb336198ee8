// Stand-in of Minecraft's Effect: plain, for running the mod without the game.
package net.minecraft.potion;

public class Effect
{
}
