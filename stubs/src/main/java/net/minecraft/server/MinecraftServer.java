// Stand-in of Minecraft's server: one overworld in a world folder, the mod loaded as Forge loads
// it; plain, for running the mod without the game. The example and the tests start it.
package net.minecraft.server;

import java.io.File;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.command.CommandSource;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.server.FMLServerStartedEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppedEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class MinecraftServer
{
    private final File worldFolder;
    private final ServerWorld overworld;
    private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(File worldFolder, Class<?> modClass)
    {
        ModLoader.load(modClass);
        this.worldFolder = worldFolder;
        this.overworld = new ServerWorld(worldFolder);
    }

    public void start()
    {
        loadConfigs(false);
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(this));
        MinecraftForge.EVENT_BUS.post(new FMLServerStartedEvent(this));
    }

    /**
     * Reads each server config from <world>/serverconfig (the defaults where the file is absent)
     * and posts the loading or reloading event on the mod bus.
     */
    public void loadConfigs(boolean reload)
    {
        for (ModConfig config : ModLoadingContext.get().getConfigs())
        {
            if (config.getType() != ModConfig.Type.SERVER)
            {
                continue;
            }
            File file = new File(worldFolder, "serverconfig/" + config.getFileName());
            config.getSpec().setConfig(file.exists() ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : null);
            FMLJavaModLoadingContext.get().getModEventBus().post(reload ? new ModConfig.Reloading(config) : new ModConfig.Loading(config));
        }
    }

    public void stop()
    {
        overworld.save();
        MinecraftForge.EVENT_BUS.post(new FMLServerStoppedEvent(this));
    }

    // getWorld
    public ServerWorld func_71218_a(DimensionType type)
    {
        return overworld;
    }

    public CommandDispatcher<CommandSource> getCommandDispatcher()
    {
        return dispatcher;
    }
}
