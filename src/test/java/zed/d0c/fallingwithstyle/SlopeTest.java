/*
 * Drops three mobs onto slopes and checks where each comes to rest: one onto the four-step flight
 * at x = 0, one onto a single upside-down stair and one onto a rail ascending north.
 */
package zed.d0c.fallingwithstyle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.LivingEntity;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.Half;
import net.minecraft.state.properties.RailShape;

class SlopeTest extends ServerFixture
{
    @Test
    void mobsSlideDownStairsAndRailsButNotUpsideDownStairs()
    {
        start();
        flight(0);
        set(4, 1, 0, state("oak_stairs").func_206870_a(BlockStateProperties.field_208164_Q, Half.TOP));
        set(8, 1, 0, state("rail").func_206870_a(BlockStateProperties.field_208165_R, RailShape.ASCENDING_NORTH));
        LivingEntity onStairs = add(new LivingEntity(world, 0.5D, 14.0D, 0.5D));
        LivingEntity onUpsideDown = add(new LivingEntity(world, 4.5D, 12.0D, 0.5D));
        LivingEntity onRail = add(new LivingEntity(world, 8.5D, 12.0D, 0.5D));
        world.settle();

        // From z = 0.5 the mob slides south past the bottom step at z = 3 and stops on the floor
        // at z = 4.5, y = 1, and its fall record is gone.
        assertEquals(4.5D, onStairs.func_226281_cx_());
        assertEquals(1.0D, onStairs.func_226278_cu_());
        assertEquals(20.0F - 5.51F - 1.84F - 2.6F, onStairs.getHealth(), 0.01F);
        assertFalse(BreakFall.FallStats.getStats().containsKey(onStairs.func_110124_au()));
        assertEquals(0.5D, onUpsideDown.func_226281_cx_());
        assertEquals(4.5D, onUpsideDown.func_226277_ct_());
        // The rail moves the mob one block south, from z = 0.5 to 1.5, while the upside-down stair
        // leaves its x and z as they were.
        assertEquals(1.5D, onRail.func_226281_cx_());
        assertEquals(8.5D, onRail.func_226277_ct_());
    }
}
