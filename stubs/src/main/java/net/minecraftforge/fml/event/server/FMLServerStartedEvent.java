// Stand-in of Forge's FMLServerStartedEvent: plain, for running the mod without the game.
package net.minecraftforge.fml.event.server;

import net.minecraft.server.MinecraftServer;

public class FMLServerStartedEvent extends ServerLifecycleEvent
{
    public FMLServerStartedEvent(MinecraftServer server)
    {
        super(server);
    }
}
