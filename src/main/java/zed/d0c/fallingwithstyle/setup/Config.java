/*
 * Declares the mod's server config and copies its loaded values into static fields that the rest
 * of the mod reads. The static block builds the spec once, running ServerConfig's constructor to
 * define every entry. When Forge fires a config event for that spec, bakeConfig narrows the
 * threshold to a float and hands the raw transformation strings to the shared Transformations
 * object. Until that first event, breakThreshold holds 0 and init has not been called on
 * fallingTransformations.
 */
package zed.d0c.fallingwithstyle.setup;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

import zed.d0c.fallingwithstyle.FallingWithStyle;
import zed.d0c.fallingwithstyle.Transformations;

@Mod.EventBusSubscriber(modid = FallingWithStyle.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
    public static final ServerConfig SERVER;
    public static final ForgeConfigSpec SERVER_SPEC;
    /**
     * Float copy of the configured threshold, refreshed by bakeConfig; readers see 0 before any
     * config event arrives.
     */
    public static float breakThreshold;

    /**
     * Created once and final, so later reloads go through init on this same instance rather than
     * replacing it.
     */
    public static final Transformations fallingTransformations;

    static
    {
        // configure calls ServerConfig::new with the builder, then builds the spec from everything
        // that was defined and returns both as a pair.
        final Pair<ServerConfig,ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(ServerConfig::new);
        SERVER_SPEC = specPair.getRight();
        SERVER = specPair.getLeft();

        fallingTransformations = new Transformations();
    }

    /**
     * Holds handles to the config entries; their get() calls only yield file values once the
     * config has loaded.
     */
    public static class ServerConfig
    {
        public final ForgeConfigSpec.DoubleValue breakThreshold;

        public final ForgeConfigSpec.ConfigValue<ArrayList<String>> rawFallingTransformations;

        public ServerConfig(ForgeConfigSpec.Builder builder)
        {
            // Per this text, "iron_ore->stone,stone+iron_ingot" turns iron_ore into either stone
            // or stone plus a dropped iron_ingot, chosen at random.
            builder.comment(String.join("\n",
                    "This config uses BlockProductStrings.  For example, \"iron_ore->stone,stone+iron_ingot\"",
                    "These are strings that take the format of a block, a separator (->) and one or more resources.",
                    "Resources can be separated by (,).  Such resources will be selected from at random.",
                    "Multiple resources can be joined with a (+) to include all resources.",
                    "Transformations require either a block, or a block joined with one or more items.  The items will be dropped during the transformations."));

            // Block breaking configs
            builder.comment("This section deals with blocks that can be broken on impact.").push("break");

            // Against the listed hardness table, the 0.39 default admits leaves (0.2) and glass
            // (0.3) but not netherrack (0.4); values outside 0 to 100 fail the range check.
            this.breakThreshold = builder.comment(
                    String.join("\n",
                            " Falling damage can only break blocks with a hardness at or below the break threshold.",
                            " Set to zero to disable block breaking.  The hardness of some common items are:",
                            "    0.2: leaves",
                            "    0.3: glass",
                            "    0.4: netherrack",
                            "    0.5: dirt",
                            "    1.5: stone",
                            "    2.0: cobblestone, logs, planks",
                            "   50.0: obsidian"))
                    .translation("fallingwithstyle.config.break.threshold")
                    .defineInRange("threshold", 0.39d, 0d, 100d);

            // pop closes the "break" section; without it, the transformation entries would nest
            // under break in the file.
            builder.pop();

            // Transformation configs
            builder.comment("Some blocks that are not broken may be transformed").push("transformations");

            // The targets of some default entries are the sources of others, such as
            // grass_block->grass_path with grass_path->dirt, and stone->cobblestone with
            // cobblestone->cobblestone_slab.
            this.rawFallingTransformations = builder
                    .comment("These are blocks that may break into lower blocks on impact and their drops.")
                    .translation("fallingwithstyle.config.transformations.raw_transformations")
                    .define("raw_transformations", new ArrayList<>(Arrays.asList(
                            "cobblestone->cobblestone_slab[type=bottom]+cobblestone_slab",
                            "oak_planks->oak_slab[type=bottom]+oak_slab",
                            "spruce_planks->spruce_slab[type=bottom]+spruce_slab",
                            "birch_planks->birch_slab[type=bottom]+birch_slab",
                            "jungle_planks->jungle_slab[type=bottom]+jungle_slab",
                            "acacia_planks->acacia_slab[type=bottom]+acacia_slab",
                            "dark_oak_planks->dark_oak_slab[type=bottom]+dark_oak_slab",
                            "prismarine->prismarine_slab[type=bottom]+prismarine_slab",
                            "prismarine_bricks->prismarine_brick_slab[type=bottom]+prismarine_brick_slab",
                            "dark_prismarine->dark_prismarine_slab[type=bottom]+dark_prismarine_slab",
                            "/(.*_trapdoor)/[half=top;open=false]->$1[half=top;open=true]",
                            "birch_trapdoor[half=top;open=false]->birch_trapdoor[half=top;open=true]",
                            "jungle_trapdoor[half=top;open=false]->jungle_trapdoor[half=top;open=true]",
                            "acacia_trapdoor[half=top;open=false]->acacia_trapdoor[half=top;open=true]",
                            "dark_oak_trapdoor[half=top;open=false]->dark_oak_trapdoor[half=top;open=true]",
                            "cobblestone_slab[type=top]->cobblestone_slab[type=bottom]",
                            "oak_slab[type=top]->oak_slab[type=bottom]",
                            "spruce_slab[type=top]->spruce_slab[type=bottom]",
                            "birch_slab[type=top]->birch_slab[type=bottom]",
                            "jungle_slab[type=top]->jungle_slab[type=bottom]",
                            "acacia_slab[type=top]->acacia_slab[type=bottom]",
                            "dark_oak_slab[type=top]->dark_oak_slab[type=bottom]",
                            "prismarine_slab[type=top]->prismarine_slab[type=bottom]",
                            "prismarine_brick_slab[type=top]->prismarine_brick_slab[type=bottom]",
                            "dark_prismarine_slab[type=top]->dark_prismarine_slab[type=bottom]",
                            "grass_block->grass_path",
                            "grass_path->dirt",
                            "stone->cobblestone"
                    )));

            // Closes the "transformations" section, returning the builder to top level before
            // configure builds the spec.
            builder.pop();
        }
    }


    @SubscribeEvent
    public static void onModConfigEvent(final ModConfig.ModConfigEvent configEvent)
    {
        // The identity comparison ignores events for any config other than this server spec.
        if (configEvent.getConfig().getSpec() == Config.SERVER_SPEC)
        {
            bakeConfig();
        }
    }

    public static void bakeConfig()
    {
        // get() returns a Double; floatValue narrows it, so 0.39 is stored as the nearest float.
        breakThreshold = SERVER.breakThreshold.get().floatValue();
        // Passes the current raw strings on each event, so a reload re-initialises the same
        // Transformations object.
        fallingTransformations.init(SERVER.rawFallingTransformations.get());
    }
}
