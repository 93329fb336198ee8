// Stand-in of Minecraft's SoundEvents: plain, for running the mod without the game.
package net.minecraft.util;

public class SoundEvents
{
    // ENTITY_GENERIC_BIG_FALL
    public static final SoundEvent field_187655_bw = new SoundEvent(new ResourceLocation("entity.generic.big_fall"));
    // ENTITY_GENERIC_SMALL_FALL
    public static final SoundEvent field_187545_bE = new SoundEvent(new ResourceLocation("entity.generic.small_fall"));
}
