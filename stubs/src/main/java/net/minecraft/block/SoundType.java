// Stand-in of Minecraft's SoundType: plain, for running the mod without the game.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/**
 * Each type carries only a fall sound, named block.<name>.fall, with volume and pitch fixed at
 * 1.0.
 */
public class SoundType
{
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GLASS = new SoundType("glass");
    public static final SoundType GROUND = new SoundType("gravel");
    public static final SoundType PLANT = new SoundType("grass");

    private final SoundEvent fallSound;

    public SoundType(String name)
    {
        this.fallSound = new SoundEvent(new ResourceLocation("block." + name + ".fall"));
    }

    // getFallSound
    public SoundEvent func_185842_g()
    {
        return fallSound;
    }

    // getVolume
    public float func_185843_a()
    {
        return 1.0F;
    }

    // getPitch
    public float func_185847_b()
    {
        return 1.0F;
    }
}
