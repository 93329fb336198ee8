package zed.d0c.fallingwithstyle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;

class FallingDataTest extends ServerFixture
{
    @Test
    void fallRecordsSurviveARestart()
    {
        start();
        // A first save, as the world makes; what changes later must be written again.
        world.save();
        // A record as a fall leaves it while the mob is still sliding.
        LivingEntity mob = new LivingEntity(world, 0.5D, 14.0D, 0.5D);
        BreakFall.FallStats before = BreakFall.FallStats.getOrCreate(mob, 10.0F);
        before.momentum = 2;
        stop();

        assertTrue(folder.resolve("data/FALLING_DATA.dat").toFile().exists());
        assertTrue(BreakFall.FallStats.getStats().isEmpty());
        start();
        BreakFall.FallStats after = BreakFall.FallStats.getStats().get(mob.func_110124_au());
        assertEquals(before.momentum, after.momentum);
        assertEquals(before.effectiveDistance, after.effectiveDistance);
        assertEquals(before.damageMulti, after.damageMulti);
    }

    @Test
    void oldMobRecordsArePurgedOnceAHundredAreHeld()
    {
        start();
        // Records of falls still going on: a player's and 99 mobs'.
        PlayerEntity player = new PlayerEntity(world, 0.5D, 1.0D, 0.5D);
        BreakFall.FallStats.getOrCreate(player, 10.0F);
        for (int i = 0; i < 99; i++)
        {
            BreakFall.FallStats.getOrCreate(new LivingEntity(world, 8.5D, 10.0D, 0.5D), 10.0F);
        }

        world.setGameTime(12100L);
        add(new LivingEntity(world, 12.5D, 1.5D, 0.5D));
        world.settle();
        assertEquals(1, BreakFall.FallStats.getStats().size());
        assertTrue(BreakFall.FallStats.getStats().containsKey(player.func_110124_au()));
    }
}
