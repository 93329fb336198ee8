// Stand-in of Minecraft's DamageSource: plain, for running the mod without the game.
package net.minecraft.util;

public class DamageSource
{
    // FALL
    public static final DamageSource field_76379_h = new DamageSource("fall");

    private final String type;

    public DamageSource(String type)
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        return type;
    }
}
