/*
 * Parses text rules that turn a block state into another state and optionally drop items, and
 * applies them when a fall reaches a matching block. init splits each rule at "->", builds input
 * keys from the left side, and builds a list of output alternatives from the right, substituting
 * regex capture groups from an input's block name into its output text. transformBlock finds a key
 * that matches the hit state, picks a random alternative, places its state, drops its items and
 * moves distance between the fall stats. Qualifications hold per-property requirements or
 * templates, QualifiedBlock pairs a block with them, and QuantifiedItem holds an item and count.
 */
package zed.d0c.fallingwithstyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Optional;
import java.util.Random;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.state.IProperty;
import net.minecraft.state.Property;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Transformations extends HashMap<Transformations.QBlockQItemsStuff, Transformations.ListOfQBlockQItemsCollections>
{
    private static final Logger LOGGER = LogManager.getLogger();

    protected static final Random RANDOM = new Random();

    /**
     * Rule syntax built from these: input -> output, output, where each entry is
     * block[qualifications]+item[count]+..., qualifications read prop=value;prop=value, and SAME
     * copies from the input; e.g. minecraft:stone -> minecraft:gravel+minecraft:flint[2],
     * minecraft:cobblestone gives two equally likely outcomes.
     */
    public static final String TRANS_KEY_VALUE_SEPARATOR = "->";
    public static final String TRANS_VALUE_VALUE_SEPARATOR = ",";
    public static final String TRANS_VALUE_VALUE_JOINER = "+";
    public static final String TRANS_QUALIFICATION_OPEN = "[";
    public static final String TRANS_QUALIFICATION_CLOSE = "]";
    public static final String TRANS_QUALIFICATION_SEPARATOR = ";";
    public static final String TRANS_QUALIFICATION_ASSIGNMENT = "=";
    public static final String TRANS_QUALIFICATION_COPY_VALUE = "SAME";

    /**
     * Splits on the literal splitter, quoted so that "+" and "[" are not read as regex
     * metacharacters, and trims each part. The limit follows String.split: 2 keeps the remainder
     * whole, so "a -> b -> c" gives ["a", "b -> c"], while 0 drops trailing empty parts.
     */
    public static String[] FancySplit(String input, String splitter, int limit)
    {
        return Arrays.stream(input.split(Pattern.quote(splitter), limit)).map(String::trim).toArray(String[]::new);
    }

    public static String[] FancySplit(String input, String splitter)
    {
        return FancySplit(input, splitter, 0);
    }

    /**
     * A rule runs only while effective distance exceeds breakTotal * distributeForce; e.g. 10
     * against 3 * 2 = 6 passes and leaves 7 afterwards. findAny takes any key whose block and
     * qualifications fit, so when several fit, which one wins is not fixed. It returns true once a
     * rule ran, even if the block could not be set and so no items dropped.
     */
    public boolean transformBlock(World world, BlockPos pos, BlockState state, BreakFall.FallStats fallStats, float breakDamage, float breakTotal, int distributeForce)
    {
        if(fallStats.effectiveDistance > breakTotal * distributeForce)
        {
            Optional<QBlockQItemsStuff> qStuff = keySet().stream().filter(q -> q.hasBlock() && q.qualifiedBlock.matches(state)).findAny();
            if(qStuff.isPresent())
            {
                get(qStuff.get()).transform(world, pos);
                fallStats.damageDistance += breakDamage;
                fallStats.effectiveDistance -= breakTotal;
                return true;
            }
        }
        return false;
    }

    /**
     * Per-property requirements for one block, mapping each property to its configured value text.
     * On an input they decide which states match; on an output they build the state to place.
     * isSame keeps the old state whole, sameAsSource lists properties copied from the old state,
     * and preBuilt is either the exact state to match or the template to place.
     */
    protected static class Qualifications extends HashMap<Property<?>,String>
    {
        boolean isSame = false;
        HashSet<IProperty<?>> sameAsSource = new HashSet<>();
        BlockState preBuilt = null;

        /**
         * Builds the allowable BlockStates of a block from a qualification string.
         * @param block The Block to build requirements for.
         * @param qualificationString The description for allowable BlockStates for the Qualifications being built.
         * @param fromQBlock The input block when qualifying an output, or null when qualifying an input.
         */
        public Qualifications(Block block, String qualificationString, QualifiedBlock fromQBlock)
        {
            // A bare SAME is accepted only on outputs; on an input it falls through to normal
            // parsing and is rejected there for lacking "=".
            if(fromQBlock != null && qualificationString.trim().equals(TRANS_QUALIFICATION_COPY_VALUE))
            {
                this.isSame = true;
                return;
            }
            else
            {
                String[] entryList = FancySplit(qualificationString, TRANS_QUALIFICATION_SEPARATOR);
                for(String entry : entryList)
                {
                    // Limit 2 keeps any further "=" inside the value.
                    String[] data = FancySplit(entry, TRANS_QUALIFICATION_ASSIGNMENT, 2);
                    if(data.length == 2)
                    {
                        IProperty<?> ip = block.func_176194_O().func_185920_a(data[0]);
                        if (ip != null)
                        {
                            // A literal value is tried first, so SAME is taken as a copy request
                            // only when the property cannot parse it as an actual value.
                            if(ip.func_185929_b(data[1]).isPresent())
                            {
                                //noinspection unchecked
                                this.put((Property<?>) ip, data[1]);
                            }
                            else if(data[1].equals(TRANS_QUALIFICATION_COPY_VALUE))
                            {
                                // Copying needs the input block to have this property, because the
                                // old state's value for it is read when the output is placed.
                                if(fromQBlock != null)
                                {
                                    if(fromQBlock.getBlock().func_176194_O().func_177623_d().contains(ip))
                                    {
                                        sameAsSource.add(ip);
                                    }
                                    else
                                    {
                                        LOGGER.warn("Illegal transformation qualification for [{}]", block.getRegistryName());
                                        LOGGER.warn("* Attempted to parse: [{}]", entry);
                                        LOGGER.warn("* Illegal attempt to copy value on input block.");
                                        LOGGER.warn("* Block {} doesn't have property {}.", fromQBlock.getBlock().getRegistryName(), ip.func_177701_a());
                                    }
                                }
                                else
                                {
                                    LOGGER.warn("Illegal transformation qualification for [{}]", block.getRegistryName());
                                    LOGGER.warn("* Attempted to parse: [{}]", entry);
                                    LOGGER.warn("* Illegal attempt to copy value on input block.");
                                    LOGGER.warn("* Can't use {} on input of transformation.", TRANS_QUALIFICATION_COPY_VALUE);
                                }
                            }
                            else
                            {
                                LOGGER.warn("Illegal transformation qualification for [{}]", block.getRegistryName());
                                LOGGER.warn("* Attempted to parse: [{}]", entry);
                                LOGGER.warn("* Illegal value: [{}]", data[1]);
                                LOGGER.warn("* Attempting to stringify allowed values....: [{}]", ip.func_177700_c().toString());
                            }
                        }
                        else
                        {
                            LOGGER.warn("Illegal transformation qualification for [{}]", block.getRegistryName());
                            LOGGER.warn("* Attempted to parse: [{}]", entry);
                            LOGGER.warn("* Illegal property: [{}]", data[0]);
                            LOGGER.warn("* Allowed properties: [{}]", block.func_176194_O().func_177623_d().stream().map(IProperty::func_177701_a).collect(Collectors.joining("],[")));
                            // An unknown property, or an entry without "=", stops parsing of the
                            // remaining entries, while a bad value or a misplaced SAME only skips
                            // its own entry.
                            break;
                        }
                    }
                    else
                    {
                        LOGGER.warn("Illegal transformation qualification for [{}]", block.getRegistryName());
                        LOGGER.warn("* Attempted to parse: [{}]", entry);
                        LOGGER.warn("* Expected to find property{}value, {} not found.", TRANS_QUALIFICATION_ASSIGNMENT, Pattern.quote(TRANS_QUALIFICATION_ASSIGNMENT));
                        break;
                    }
                }
            }

            // Outputs always get a template, with unlisted properties at their defaults. An input
            // gets one only when every property of the block is listed, and then matches by exact
            // equality; a partly listed input keeps preBuilt null, so for a block with properties
            // a and b, a=x alone matches every value of b.
            if(fromQBlock != null || this.size() == block.func_176194_O().func_177623_d().size())
            {
                preBuilt = this.applyQualificationProperties(block);
            }
        }

        /**
         * Used when the name had no brackets. An output places the block's default state. An input
         * keeps an empty map and a null preBuilt, so matches accepts every state of the block, and
         * isSame has no effect on matching.
         */
        public Qualifications(Block block, boolean isOutput)
        {
            if (isOutput)
            {
                preBuilt = block.func_176223_P();
            }
            else
            {
                isSame = true;
            }
        }

        /**
         * Parses the text stored for this property; rawValue appears only in the error message.
         * The constructor stores only values that parse, so maps it built take the first branch.
         */
        private <T extends Property<P>,P extends Comparable<P>> BlockState applyProperty(Block block, BlockState state, T property, String rawValue)
        {
            Optional<P> value = property.func_185929_b(this.get(property));
            if(value.isPresent())
            {
                return state.func_206870_a(property, value.get());
            }
            else
            {
                throw new IllegalArgumentException(String.format("Unexpected property value: [%s]. Valid values are: [%s]", rawValue, String.join("],[", Arrays.toString(property.func_177700_c().toArray()))));
            }
        }

        /**
         * Starts from the block's default state and sets each listed property, so unlisted
         * properties keep their default values.
         */
        public BlockState applyQualificationProperties(Block block)
        {
            BlockState state = block.func_176223_P();
            for(Property<?> property : this.keySet()) state = applyProperty(block, state, property, this.get(property));
            return state;
        }

        /**
         * Reads the state currently at pos, so it has to run before the block is replaced. With
         * isSame the old state is returned as is; otherwise each sameAsSource property is copied
         * onto the template, e.g. facing=SAME takes the old facing.
         */
        public  BlockState getOutputBlockState(World world, BlockPos pos)
        {
            BlockState oldBS = world.func_180495_p(pos);
            if(isSame)
            {
                return oldBS;
            }
            else
            {
                BlockState newBS = preBuilt;
                for (IProperty<?> property : this.sameAsSource)
                {
                    //noinspection unchecked
                    newBS = (BlockState) newBS.func_206870_a((Property) property, oldBS.func_177229_b(property));
                }
                return newBS;
            }
        }

        public boolean matches(BlockState state)
        {
            if(preBuilt != null)
            {
                return preBuilt.equals(state);
            }
            else
            {
                // Checks only the listed properties; the get on the parsed value holds for
                // constructor-built maps, since only parsable values were stored.
                for(Property<?> property : this.keySet())
                {
                    if(!state.func_177229_b(property).equals(property.func_185929_b(this.get(property)).get())) return false;
                }
                return true;
            }
        }
    }

    /**
     * Pairs a block with its qualifications; matchResults holds regex captures from its registry
     * name until init has used them.
     */
    protected static class QualifiedBlock
    {
        protected Block block;
        protected Qualifications qualifications;
        protected MatchResult matchResults;

        public QualifiedBlock(Block block, MatchResult result)
        {
            this.block = block;
            this.qualifications = null;
            this.matchResults = result;
        }

        /**
         * Reads one block token such as name[qualifications] or /regex/[qualifications]. Text
         * after the first "]" is ignored, and a missing "]" gives index -1 and throws. It returns
         * an empty list when the name is neither a regex nor a registered block, which parseRaw
         * takes to mean the token is an item.
         */
        protected static ArrayList<QualifiedBlock> tryForBlocks(String datum, boolean isOutput, QualifiedBlock fromQBlock)
        {
            // Split off an optional [qualification] suffix
            String rawRL;
            String qualifiedDatum = null;
            if (datum.contains(TRANS_QUALIFICATION_OPEN))
            {
                int openIndex = datum.indexOf(TRANS_QUALIFICATION_OPEN);
                int closeIndex = datum.indexOf(TRANS_QUALIFICATION_CLOSE);
                if (closeIndex >= openIndex)
                {
                    rawRL = datum.substring(0, openIndex).trim();
                    qualifiedDatum = datum.substring(openIndex + 1, closeIndex).trim();
                }
                else
                {
                    throw new IllegalArgumentException("Error parsing qualification enclosures []: " + datum.trim());
                }
            }
            else
            {
                rawRL = datum.trim();
            }

            ArrayList<QualifiedBlock> qBlocks = new ArrayList<>();
            // A name enclosed in slashes is a regex over all registered block names
            if(rawRL.indexOf("/") == 0 && rawRL.lastIndexOf("/") == rawRL.length() - 1)
            {
                String regex = rawRL.substring(1, rawRL.length() - 1);
                Pattern pattern = Pattern.compile(regex);
                LOGGER.warn("Found regex: [{}]", regex);
                // String.matches requires the regex to match the whole registry name; each
                // matching block gets its own entry, with capture groups taken from find on that
                // name.
                qBlocks.addAll(ForgeRegistries.BLOCKS.getKeys().stream().filter(k -> k.toString().matches(regex)).map( k ->
                {
                    Matcher matcher = pattern.matcher(k.toString());
                    matcher.find();
                    return new QualifiedBlock(ForgeRegistries.BLOCKS.getValue(k), matcher.toMatchResult());
                }).collect(Collectors.toList()));
            }
            else if(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation(rawRL)))
            {
                qBlocks.add(new QualifiedBlock(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(rawRL)), null));
            }

            // Every expanded block parses the same qualification text against its own properties.
            for(QualifiedBlock entry : qBlocks)
            {
                if (qualifiedDatum != null)
                {
                    entry.qualifications = new Qualifications(entry.block, qualifiedDatum, fromQBlock);
                }
                else
                {
                    entry.qualifications = new Qualifications(entry.block, isOutput);
                }
            }

            return qBlocks;
        }

        protected boolean hasBlock()
        {
            return this.block != null;
        }

        public Block getBlock()
        {
            return this.block;
        }

        /**
         * A null block means nothing needs placing, so it reports success and items still drop.
         * Otherwise the new state is set and read back, and false means the world did not end up
         * with exactly that state, in which case the caller skips drops.
         */
        public boolean transformBlock(World world, BlockPos pos)
        {
            if(this.block == null)
            {
                return true;
            }
            else
            {
                BlockState bs = qualifications.getOutputBlockState(world, pos);
                world.func_180501_a(pos, bs, 3);
                return world.func_180495_p(pos).equals(bs);
            }
        }

        public boolean matches(BlockState state)
        {
            // Block identity is compared first, so qualifications are checked only against states
            // of this block.
            return this.block == state.func_177230_c() && qualifications.matches(state);
        }
    }

    /**
     * An item with an optional count in brackets, e.g. minecraft:flint[3]; without brackets the
     * count is 1. A non-numeric count makes Integer.parseInt throw NumberFormatException. The
     * stack is built once, in the constructor.
     */
    protected static class QuantifiedItem
    {
        protected Item item;
        protected int quantity = 1;
        private final ItemStack stack;

        protected QuantifiedItem(String datum)
        {
            LOGGER.warn("New QuantifiedItem: {}", datum);
            if (datum.contains(TRANS_QUALIFICATION_OPEN))
            {
                int openIndex = datum.indexOf(TRANS_QUALIFICATION_OPEN);
                int closeIndex = datum.indexOf(TRANS_QUALIFICATION_CLOSE);
                if (closeIndex >= openIndex)
                {
                    this.item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(datum.substring(0, openIndex).trim()));
                    this.quantity = Integer.parseInt(datum.substring(openIndex + 1, closeIndex).trim());
                }
                else
                {
                    throw new IllegalArgumentException("Error parsing qualification enclosures []: " + datum.trim());
                }
            }
            else
            {
                this.item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(datum.trim()));
            }

            stack = new ItemStack(this.item, quantity);
        }

        /**
         * Drops nothing when item is null. The spawn point is offset at random: for pos (10, 64,
         * -3), x lies in [9.5, 10.5), y in [64, 64.5) and z in [-3.5, -2.5).
         */
        public void createDrop(World world, BlockPos pos)
        {
            if(item != null)
            {
                ItemEntity itemEntity = new ItemEntity(world,
                        pos.func_177958_n() + RANDOM.nextDouble() - 0.5D,
                        pos.func_177956_o() + RANDOM.nextDouble() * 0.5D,
                        pos.func_177952_p() + RANDOM.nextDouble() - 0.5D,
                        stack.func_77946_l());
                itemEntity.func_174869_p();
                world.func_217376_c(itemEntity);
            }
        }
    }

    /**
     * One side entry: an optional qualified block plus the items it drops. Instances serve as map
     * keys on the input side and as alternatives on the output side.
     */
    public static class QBlockQItemsStuff extends ArrayList<QuantifiedItem>
    {
        protected QualifiedBlock qualifiedBlock;

        public QBlockQItemsStuff(QualifiedBlock qBlock, ArrayList<QuantifiedItem> qItems)
        {
            LOGGER.warn("New QBlockQItemsStuff: {}", String.format("qBlock.getBlock():[%s], data:[see raw value above]", qBlock.getBlock().toString()));
            this.qualifiedBlock = qBlock;
            addAll(qItems);
        }

        /**
         * Used when the first token named no block, so every token, the first included, is read as
         * an item and qualifiedBlock stays null.
         */
        public QBlockQItemsStuff(String[] data)
        {
            LOGGER.warn("New QBlockQItemsStuff: {}", String.format("data:[%s]", String.join("],[", data)));
            for(String datum : data)
            {
                add(new QuantifiedItem(datum));
            }
        }

        // Each instance is a distinct map key, independent of its item list
        @Override
        public boolean equals(Object other)
        {
            return this == other;
        }

        /**
         * Kept consistent with equals; ArrayList's content hash would also change if items were
         * added after the key went into the map.
         */
        @Override
        public int hashCode()
        {
            return System.identityHashCode(this);
        }

        /**
         * Splits on "+", reads the first token as a block and the rest as items. A regex block
         * yields one entry per matching block, all sharing the same item objects. For example,
         * minecraft:stone+minecraft:flint[2] gives one entry that places stone and drops two
         * flint.
         */
        public static ArrayList<QBlockQItemsStuff> parseRaw(String datum, boolean isOutput, QualifiedBlock fromQBlock)
        {
            LOGGER.warn("Parsing raw QBlockQItemsStuff: {}", datum);
            String[] data = FancySplit(datum, TRANS_VALUE_VALUE_JOINER);

            ArrayList<QualifiedBlock> qBlocks = QualifiedBlock.tryForBlocks(data[0], isOutput, fromQBlock);
            ArrayList<QBlockQItemsStuff> arrayOfStuff = new ArrayList<>();
            if(qBlocks.size() > 0)
            {
                ArrayList<QuantifiedItem> qItems = new ArrayList<>();
                for (int index = 1; index < data.length; ++index) qItems.add(new QuantifiedItem(data[index]));
                for (QualifiedBlock entry : qBlocks) arrayOfStuff.add(new QBlockQItemsStuff(entry, qItems));
            }
            else
            {
                arrayOfStuff.add(new QBlockQItemsStuff(data));
            }
            return arrayOfStuff;
        }

        private void createDrops(World world, BlockPos pos)
        {
            forEach(quantifiedItem -> {
                quantifiedItem.createDrop(world, pos);
            });
        }

        /**
         * Items drop when there is no block to place or when the placement took effect.
         */
        public void transform(World world, BlockPos pos)
        {
            if (this.qualifiedBlock == null || this.qualifiedBlock.transformBlock(world, pos))
            {
                createDrops(world, pos);
            }
        }

        /**
         * False for item-only entries, which init therefore never stores as keys.
         */
        public boolean hasBlock()
        {
            return this.qualifiedBlock != null && this.qualifiedBlock.hasBlock();
        }

        public Block getBlock()
        {
            return qualifiedBlock != null ? qualifiedBlock.getBlock() : null;
        }
    }

    /**
     * The comma-separated alternatives of one side. Each entry counts once in the random choice,
     * so a regex alternative that matches five blocks is five times as likely as a plain one.
     */
    public static class ListOfQBlockQItemsCollections extends ArrayList<QBlockQItemsStuff>
    {
        public ListOfQBlockQItemsCollections(String datum, boolean isOutput, QualifiedBlock fromQBlock)
        {
            LOGGER.warn("New ListOfQBlockQItemsCollections: {}", datum);
            for(String entry : FancySplit(datum, TRANS_VALUE_VALUE_SEPARATOR)) addAll(QBlockQItemsStuff.parseRaw(entry, isOutput, fromQBlock));
        }

        /**
         * Random.nextInt needs a positive bound, so this throws on an empty list.
         */
        public QBlockQItemsStuff getSet()
        {
            return this.get(RANDOM.nextInt(this.size()));
        }

        public void transform(World world, BlockPos pos)
        {
            getSet().transform(world, pos);
        }
    }

    /**
     * Rebuilds every rule from config strings, discarding the ones from any earlier call.
     */
    public void init(ArrayList<String> stringList)
    {
        // Each string is split again wherever an apostrophe is directly followed by a line break,
        // so one string can hold several rules.
        final String LINEBREAK_MATCHER = "'\\R";
        LOGGER.warn("init: {} entries", stringList.size());
        clear();
        for (int i = 0; i < stringList.size(); ++i) LOGGER.warn("[{}]: {}", i, stringList.get(i));
        for(String fullEntry : stringList)
        {
            for(String singleEntry : fullEntry.split(LINEBREAK_MATCHER))
            {
                // Limit 2 keeps everything after the first "->" as output text.
                String[] data = FancySplit(singleEntry, TRANS_KEY_VALUE_SEPARATOR, 2);
                for(QBlockQItemsStuff key : new ListOfQBlockQItemsCollections(data[0], false, null))
                {
                    // Only entries that name a block become keys.
                    if (key.hasBlock())
                    {
                        String rawOutput = data[1];
                        // Capture groups from the input's regex fill $1, $2, ... in the output
                        // text; with /minecraft:(.*)_log/ -> minecraft:stripped_$1_log, the
                        // oak_log key gets minecraft:stripped_oak_log.
                        if (key.qualifiedBlock.matchResults != null)
                        {
                            LOGGER.warn(String.format("Found match results: groupCount: [%d]", key.qualifiedBlock.matchResults.groupCount()));
                            for (int groupIndex = 1; groupIndex <= key.qualifiedBlock.matchResults.groupCount(); groupIndex++)
                            {
                                LOGGER.warn(String.format("Attempting replacement for index: [%d]", groupIndex));
                                LOGGER.warn(String.format("Attempting replacement with value: [%s]", key.qualifiedBlock.matchResults.group(groupIndex)));
                                LOGGER.warn(String.format("Attempting replacement of [%s]", String.format("$%d", groupIndex)));
                                rawOutput = rawOutput.replaceAll(String.format("\\$%d", groupIndex), key.qualifiedBlock.matchResults.group(groupIndex));
                            }
                        }
                        // The captures are read only in this loop, so they are dropped before the
                        // key is stored.
                        key.qualifiedBlock.matchResults = null;
                        // Outputs are parsed separately for each key, with its block as the
                        // source, so SAME refers to that block's properties.
                        put(key, new ListOfQBlockQItemsCollections(rawOutput, true, key.qualifiedBlock));
                    }
                }
            }
        }
    }
}
