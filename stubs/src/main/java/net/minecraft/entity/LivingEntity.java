// Stand-in of Minecraft's LivingEntity, with vanilla's gravity and fall damage: plain, for running
// the mod without the game.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Gives every entity 20 health and a 0.6 by 1.8 box, and replaces vanilla motion with fallStep,
 * which drops at most a block per call and passes the summed distance to onLivingFall.
 */
public class LivingEntity extends Entity
{
    public int field_70737_aN; // hurtTime
    public int field_70172_ad; // hurtResistantTime
    private final Map<Effect, EffectInstance> effects = new HashMap<>();
    private float health = 20.0F;
    private float fallDistance;

    public LivingEntity(World world, double x, double y, double z)
    {
        super(world, 0.6D, 1.8D);
        func_70634_a(x, y, z);
    }

    public float getHealth()
    {
        return health;
    }

    public void addPotionEffect(EffectInstance effect)
    {
        effects.put(effect.getPotion(), effect);
    }

    // getActivePotionEffect: null when none
    public EffectInstance func_70660_b(Effect effect)
    {
        return effects.get(effect);
    }

    // attackEntityFrom: the amount that LivingHurtEvent comes back with is taken off the health
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Any hit within ten ticks of the last is refused outright; vanilla instead lets through
        // the part that exceeds the last damage.
        if (field_70172_ad > 10)
        {
            return false;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event))
        {
            return false;
        }
        field_70172_ad = 20;
        field_70737_aN = 10;
        // No armor, LivingAttackEvent or LivingDamageEvent applies here, health is not clamped at
        // zero, and the entity never dies.
        health -= event.getAmount();
        field_70170_p.log.accept(String.format("%s hurt by %s: %.2f, health %.2f", this, source, event.getAmount(), health));
        return true;
    }

    /**
     * One step of gravity: moves down at most a block until a collision box holds the entity, then
     * lands. Returns whether it moved or landed.
     */
    public boolean fallStep()
    {
        field_70737_aN = Math.max(0, field_70737_aN - 1);
        field_70172_ad = Math.max(0, field_70172_ad - 1);
        AxisAlignedBB box = func_174813_aQ();
        AxisAlignedBB reach = new AxisAlignedBB(box.field_72340_a, posY - 1.0D, box.field_72339_c, box.field_72336_d, posY, box.field_72334_f);
        double top = posY - 1.0D;
        for (int x = MathHelper.func_76128_c(box.field_72340_a); x <= MathHelper.func_76128_c(box.field_72336_d); x++)
        {
            for (int z = MathHelper.func_76128_c(box.field_72339_c); z <= MathHelper.func_76128_c(box.field_72334_f); z++)
            {
                for (int y = MathHelper.func_76128_c(posY) - 1; y <= MathHelper.func_76128_c(posY); y++)
                {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = field_70170_p.func_180495_p(pos);
                    VoxelShape shape = state.func_196952_d(field_70170_p, pos);
                    if (shape.func_197766_b())
                    {
                        continue;
                    }
                    AxisAlignedBB block = shape.func_197752_a().func_186670_a(pos);
                    if (block.func_72326_a(reach) && block.maxY <= posY + 1.0E-7D)
                    {
                        top = Math.max(top, block.maxY);
                    }
                }
            }
        }
        if (posY - top > 1.0E-7D && posY > -64.0D)
        {
            fallDistance += (float) (posY - top);
            posY = top;
            return true;
        }
        if (fallDistance > 0.0F)
        {
            float distance = fallDistance;
            fallDistance = 0.0F;
            onLivingFall(distance, 1.0F);
            return true;
        }
        return false;
    }

    public void onLivingFall(float distance, float damageMultiplier)
    {
        LivingFallEvent event = new LivingFallEvent(this, distance, damageMultiplier);
        if (MinecraftForge.EVENT_BUS.post(event))
        {
            return;
        }
        EffectInstance jump = func_70660_b(Effects.field_76430_j);
        float jumpLevel = jump == null ? 0.0F : jump.func_76458_c() + 1;
        int damage = (int) Math.ceil((event.getDistance() - 3.0F - jumpLevel) * event.getDamageMultiplier());
        if (damage > 0)
        {
            func_70097_a(DamageSource.field_76379_h, damage);
        }
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + String.format("[%.2f, %.2f, %.2f]", posX, posY, posZ);
    }
}
