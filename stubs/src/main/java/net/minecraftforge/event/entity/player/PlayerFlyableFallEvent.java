// Stand-in of Forge's PlayerFlyableFallEvent: plain, for running the mod without the game.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.entity.EntityEvent;

public class PlayerFlyableFallEvent extends EntityEvent
{
    private final float distance;

    public PlayerFlyableFallEvent(PlayerEntity player, float distance, float multiplier)
    {
        super(player);
        this.distance = distance;
    }

    public float getDistance()
    {
        return distance;
    }
}
