// Stand-in of Forge's FMLServerStartingEvent: plain, for running the mod without the game.
package net.minecraftforge.fml.event.server;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.command.CommandSource;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent extends ServerLifecycleEvent
{
    public FMLServerStartingEvent(MinecraftServer server)
    {
        super(server);
    }

    public CommandDispatcher<CommandSource> getCommandDispatcher()
    {
        return getServer().getCommandDispatcher();
    }
}
