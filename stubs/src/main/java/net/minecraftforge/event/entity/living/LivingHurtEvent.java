// Stand-in of Forge's LivingHurtEvent: plain, for running the mod without the game.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.EntityEvent;

/**
 * Carries the damage source and a settable amount; unlike Forge, it extends EntityEvent rather
 * than LivingEvent, so it has no getEntityLiving.
 */
public class LivingHurtEvent extends EntityEvent
{
    private final DamageSource source;
    private float amount;

    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount)
    {
        super(entity);
        this.source = source;
        this.amount = amount;
    }

    public DamageSource getSource()
    {
        return source;
    }

    public float getAmount()
    {
        return amount;
    }

    public void setAmount(float amount)
    {
        this.amount = amount;
    }
}
