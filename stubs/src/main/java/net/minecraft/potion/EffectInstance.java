// Stand-in of Minecraft's EffectInstance: plain, for running the mod without the game.
package net.minecraft.potion;

public class EffectInstance
{
    private final Effect potion;
    private final int amplifier;

    public EffectInstance(Effect potion, int amplifier)
    {
        this.potion = potion;
        this.amplifier = amplifier;
    }

    public Effect getPotion()
    {
        return potion;
    }

    // getAmplifier
    public int func_76458_c()
    {
        return amplifier;
    }
}
