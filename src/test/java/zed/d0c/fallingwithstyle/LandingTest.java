/*
 * Checks what a hard landing does to the block it hits, in four cases: the default config, a
 * config file with a break threshold and one rule, a reload that empties the rules, and the rule
 * language's regexes, properties and item drops. Each config is written before start, or is
 * followed by server.loadConfigs(true) to take effect mid-test. world.settle then lets every drop
 * land before blocks and dropped items are checked.
 */
package zed.d0c.fallingwithstyle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.SlabType;

/**
 * Players land on columns standing on the floor at y = 1; each drop is 20 blocks.
 */
class LandingTest extends ServerFixture
{
    PlayerEntity dropOnto(int x)
    {
        return add(new PlayerEntity(world, x + 0.5D, 22.0D, 0.5D));
    }

    @Test
    void defaultConfigBreaksGlassAndTurnsPlanksIntoASlab()
    {
        start();
        set(0, 0, 0, state("dirt"));
        set(0, 1, 0, state("glass"));
        set(6, 1, 0, state("oak_planks"));
        PlayerEntity onGlass = dropOnto(0);
        dropOnto(6);
        world.settle();

        assertEquals(state("air"), at(0, 1, 0));
        assertEquals(state("dirt"), at(0, 0, 0));
        // The player ends on the dirt top, so the glass broke beneath it and the fall went on.
        assertEquals(1.0D, onGlass.func_226278_cu_());
        assertEquals(state("oak_slab").func_206870_a(BlockStateProperties.SLAB_TYPE, SlabType.BOTTOM), at(6, 1, 0));
        assertEquals(1, items("oak_slab").size());
    }

    @Test
    void configFileSetsThresholdAndRulesAndAReloadDropsARule() throws IOException
    {
        // Expected below: the rule turns glass into cobblestone, dirt breaks to air, and planks
        // stay whole.
        writeConfig("[break]\nthreshold = 0.55\n[transformations]\nraw_transformations = [\"glass->cobblestone\"]\n");
        start();
        set(0, 1, 0, state("glass"));
        set(4, 1, 0, state("dirt"));
        set(8, 1, 0, state("oak_planks"));
        dropOnto(0);
        dropOnto(4);
        dropOnto(8);
        world.settle();
        assertEquals(state("cobblestone"), at(0, 1, 0));
        assertEquals(state("air"), at(4, 1, 0));
        assertEquals(state("oak_planks"), at(8, 1, 0));

        // After the reload, a threshold of 0.0 and no rules leave the glass at x = 12 intact.
        writeConfig("[break]\nthreshold = 0.0\n[transformations]\nraw_transformations = []\n");
        server.loadConfigs(true);
        set(12, 1, 0, state("glass"));
        dropOnto(12);
        world.settle();
        assertEquals(state("glass"), at(12, 1, 0));
    }

    @Test
    void ruleLanguageAsConfigBakesIt() throws IOException
    {
        // $1 carries the wood name from the regex into both the placed slab and the dropped one,
        // and [2] is the dropped count. type=SAME keeps the double slab double. colour=red is no
        // slab property and leaves no trace in the result.
        writeConfig("[transformations]\nraw_transformations = [\n"
                + "\"/minecraft:(.*)_planks/->minecraft:$1_slab[type=top]+minecraft:$1_slab[2]\",\n"
                + "\"oak_slab[type=double]->spruce_slab[type=SAME]'\\nnetherrack->cobblestone_slab[type=top;colour=red]\",\"glass->flint\"]\n");
        start();
        set(0, 1, 0, state("birch_planks"));
        set(4, 1, 0, state("oak_slab").func_206870_a(BlockStateProperties.SLAB_TYPE, SlabType.DOUBLE));
        set(8, 1, 0, state("netherrack"));
        set(12, 1, 0, state("glass"));
        for (int x = 0; x <= 12; x += 4)
        {
            dropOnto(x);
        }
        world.settle();

        assertEquals(state("birch_slab").func_206870_a(BlockStateProperties.SLAB_TYPE, SlabType.TOP), at(0, 1, 0));
        assertEquals(2, items("birch_slab").get(0).getItem().getCount());
        assertEquals(state("spruce_slab").func_206870_a(BlockStateProperties.SLAB_TYPE, SlabType.DOUBLE), at(4, 1, 0));
        assertEquals(state("cobblestone_slab").func_206870_a(BlockStateProperties.SLAB_TYPE, SlabType.TOP), at(8, 1, 0));
        assertFalse(items("flint").isEmpty());
    }
}
