/*
 * Holds the mod's deferred sound-event register, keyed by the mod id, and attaches it to the mod
 * event bus when init is called.
 */
package zed.d0c.fallingwithstyle.setup;

import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import zed.d0c.fallingwithstyle.FallingWithStyle;

public class Registration
{
    private static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, FallingWithStyle.MODID);

    /**
     * Must run while the mod's loading context is available, so the register is on the bus before
     * Forge fires registry events.
     */
    public static void init()
    {
        SOUNDS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
