/*
 * Registers the server config and content, then hooks server start, server stop and the two
 * BreakFall fall handlers onto the Forge event bus. On start it gets the FallingData record from
 * the saved-data storage of the world for DimensionType.field_223227_a_, with FallingData::new
 * supplying a fresh one when none is saved under that name, and installs it as the shared
 * instance. On stop it clears that instance and the stats.
 */
package zed.d0c.fallingwithstyle;

import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.server.FMLServerStartedEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppedEvent;

import zed.d0c.fallingwithstyle.setup.Config;
import zed.d0c.fallingwithstyle.setup.Registration;

@Mod(FallingWithStyle.MODID)
public class FallingWithStyle 
{
	public static final String MODID = "fallingwithstyle";
	
	public FallingWithStyle()
	{
	    ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, Config.SERVER_SPEC);
	    Registration.init();

	    MinecraftForge.EVENT_BUS.addListener(this::serverStarted);
        MinecraftForge.EVENT_BUS.addListener(this::serverStopped);

		MinecraftForge.EVENT_BUS.addListener(BreakFall::FallWithStyle);
		MinecraftForge.EVENT_BUS.addListener(BreakFall::PlayerFallDamage);
	}

    public void serverStarted(FMLServerStartedEvent event)
    {
        ServerWorld world = event.getServer().func_71218_a(DimensionType.field_223227_a_);
        FallingData worldData = world.func_217481_x().func_215752_a(FallingData::new, FallingData.getDataName());
        FallingData.setInstance(worldData);
    }

    public void serverStopped(FMLServerStoppedEvent event)
    {
        FallingData.clear();
    }
}
