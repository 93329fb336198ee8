package zed.d0c.fallingwithstyle.setup;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;

/**
 * Uses the FORGE bus, because server starting is a game event, not a mod-loading one.
 */
@Mod.EventBusSubscriber(modid = "fallingwithstyle", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModSetup
{
    /**
     * The body is empty, so server start triggers nothing here.
     */
    @SubscribeEvent
    public static void serverLoad(FMLServerStartingEvent event)
    {

    }

}
