// Stand-in of Forge's ForgeEventFactory: plain, for running the mod without the game.
package net.minecraftforge.event;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerFlyableFallEvent;

public class ForgeEventFactory
{
    public static void onPlayerFall(PlayerEntity player, float distance, float multiplier)
    {
        MinecraftForge.EVENT_BUS.post(new PlayerFlyableFallEvent(player, distance, multiplier));
    }
}
