// Stand-in of Minecraft's PlayerAbilities: plain, for running the mod without the game.
package net.minecraft.entity.player;

public class PlayerAbilities
{
    public boolean field_75100_b; // isFlying
    public boolean field_75101_c; // allowFlying
}
