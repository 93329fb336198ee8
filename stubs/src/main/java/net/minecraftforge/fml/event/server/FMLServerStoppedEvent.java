// Stand-in of Forge's FMLServerStoppedEvent: plain, for running the mod without the game.
package net.minecraftforge.fml.event.server;

import net.minecraft.server.MinecraftServer;

public class FMLServerStoppedEvent extends ServerLifecycleEvent
{
    public FMLServerStoppedEvent(MinecraftServer server)
    {
        super(server);
    }
}
