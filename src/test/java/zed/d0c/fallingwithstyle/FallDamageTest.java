/*
 * Drops five players and one plain mob onto dirt and checks the mod's fall damage against
 * vanilla's. The cases are a ten-block fall, a short one, one under jump boost, one by a player
 * allowed to fly and one by a spectator. world.settle lets every fall finish before health, a
 * player stat, the flyable-fall events and BreakFall's records are checked.
 */
package zed.d0c.fallingwithstyle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.stats.Stats;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerFlyableFallEvent;

class FallDamageTest extends ServerFixture
{
    /**
     * The dirt replaces the stone at y = 0, so the player's feet start exactly height blocks above
     * its top at y = 1.
     */
    PlayerEntity dropOntoDirt(int x, double height)
    {
        set(x, 0, 0, state("dirt"));
        return add(new PlayerEntity(world, x + 0.5D, 1.0D + height, 0.5D));
    }

    @Test
    void theModsDamageReplacesVanillas()
    {
        List<PlayerFlyableFallEvent> flyableFalls = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener((PlayerFlyableFallEvent event) -> flyableFalls.add(event));
        start();
        PlayerEntity tenBlocks = dropOntoDirt(0, 10.0D);
        PlayerEntity shortFall = dropOntoDirt(3, 3.5D);
        PlayerEntity jumpBoost = dropOntoDirt(6, 10.0D);
        jumpBoost.addPotionEffect(new EffectInstance(Effects.field_76430_j, 1));
        PlayerEntity mayFly = dropOntoDirt(9, 10.0D);
        mayFly.field_71075_bZ.field_75101_c = true;
        PlayerEntity spectator = dropOntoDirt(12, 10.0D);
        spectator.spectator = true;
        LivingEntity mob = add(new LivingEntity(world, 15.5D, 11.0D, 0.5D));
        world.settle();

        // Ten blocks cost 9.1 here, where vanilla's distance minus three would cost 7.
        assertEquals(20.0F - 9.1F, tenBlocks.getHealth(), 0.01F);
        assertEquals(1000, tenBlocks.getStat(Stats.field_75943_n));
        assertEquals(20.0F, shortFall.getHealth());
        // The expected loss is (10 - 5) * 1.3 = 6.5, so jump boost takes five blocks off the
        // distance before a 1.3 multiplier applies.
        assertEquals(20.0F - (10.0F - 5.0F) * 1.3F, jumpBoost.getHealth(), 0.01F);
        assertEquals(20.0F, mayFly.getHealth());
        assertEquals(mayFly, flyableFalls.get(0).getEntity());
        assertEquals(10.0F, flyableFalls.get(0).getDistance(), 0.01F);
        assertFalse(BreakFall.FallStats.getStats().containsKey(spectator.func_110124_au()));
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingFallEvent(spectator, 10.0F, 1.0F)));
        assertEquals(20.0F - 9.1F, mob.getHealth(), 0.01F);
        assertFalse(BreakFall.FallStats.getStats().containsKey(mob.func_110124_au()));
    }
}
