/*
 * Registers the mod's commands with the server's command dispatcher each time a server starts,
 * through a subscriber on the Forge event bus.
 */
package zed.d0c.fallingwithstyle.setup;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;

import zed.d0c.fallingwithstyle.FallingWithStyle;
import zed.d0c.fallingwithstyle.commands.ModCommands;

@Mod.EventBusSubscriber(modid = FallingWithStyle.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModSetup
{
    /**
     * Runs on every server start, so each new server's dispatcher receives both the
     * fallingwithstyle and falling commands.
     */
    @SubscribeEvent
    public static void serverLoad(FMLServerStartingEvent event)
    {
        ModCommands.register(event.getCommandDispatcher());
    }

}
