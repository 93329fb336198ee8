// Stand-in of Forge's LivingFallEvent: plain, for running the mod without the game.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingFallEvent extends EntityEvent
{
    /**
     * Final here; Forge's event has setters for distance and multiplier.
     */
    private final float distance;
    private final float damageMultiplier;

    public LivingFallEvent(LivingEntity entity, float distance, float damageMultiplier)
    {
        super(entity);
        this.distance = distance;
        this.damageMultiplier = damageMultiplier;
    }

    public float getDistance()
    {
        return distance;
    }

    public float getDamageMultiplier()
    {
        return damageMultiplier;
    }
}
