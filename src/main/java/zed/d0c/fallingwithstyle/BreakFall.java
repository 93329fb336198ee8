/*
 * Replaces landing for living entities on the server by keeping a FallStats record per UUID whose
 * effective distance grows with each fall event and is then spent in one of three ways: sliding
 * down tagged sloped blocks, breaking blocks beneath a player, or turning into landing damage.
 * FallWithStyle drives the flow. It asks getSlope for a slide step, and for players it probes
 * layers below, passing the positions it hits to breakBlocks and breakBlock. applyFallDamage turns
 * the pending damageDistance into one hurt call, and PlayerFallDamage zeroes any fall damage a
 * player takes while no record exists. The static map of records is shared by every handler and is
 * saved and restored through serialize and deserialize. Records are removed on landing, and once
 * the map reaches 100 entries, stale non-player records are purged.
 */
package zed.d0c.fallingwithstyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.Half;
import net.minecraft.state.properties.RailShape;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import zed.d0c.fallingwithstyle.setup.Config;

/**
 * Holds only static handlers and helpers, so every event sees the same FallStats map.
 */
public class BreakFall {

    /**
     * Scatters particle velocities, picks the starting side of each probe, and decides which extra
     * cells get queued for breaking, so two identical falls can break different blocks.
     */
    private final static Random RANDOM = new Random();
    private final static Logger LOGGER = LogManager.getLogger();
    private final static boolean SPAM_CHAT = false;

    /**
     * Paths joined with the mod id to name the block tags that mark a block as sloping along, or
     * against, its directional property.
     */
    private static final String SLOPED_TAG = "sloped";
    private static final String SLOPED_BACK_TAG = "sloped_back";

    private static String whichSide(World worldIn) {
        return worldIn.field_72995_K ? "Client" : "Server";
    }

    // fall stats of each falling entity, keyed by UUID
    static class FallStatsByUUID extends HashMap<UUID, FallStats> {}

    /**
     * One fall in progress. Raw distances are stored multiplied by damageMulti, so
     * effectiveDistance starts at minus the scaled safe distance and passes zero only after the
     * entity has fallen farther than it can safely fall.
     */
    static class FallStats {
        /**
         * Records are created and stored only through getOrCreate and deserialize, and removed
         * only by clear and the purge.
         */
        private static final FallStatsByUUID fallStatsByUUID = new FallStatsByUUID();

        private final boolean isPlayer;
        private final long timeStamp;

        public static FallStatsByUUID getStats() {
            return fallStatsByUUID;
        }

        float sumHardness  = 0.0f; // cumulative hardness of broken blocks, raises later break damage
        /**
         * Fall budget in scaled units. Each event raises it, broken blocks spend it, slides turn
         * it into momentum and landings move it into damageDistance.
         */
        float effectiveDistance;
        /**
         * Damage waiting for the next applyFallDamage, which uses it as the hurt amount and then
         * sets it back to zero.
         */
        float damageDistance = 0.0f;

        /**
         * Fixed at 1.3 for new records, but loaded records take whatever value was saved.
         */
        final float damageMulti;
        private final int safeFallDistance;
        /**
         * Extra slide steps still owed. A positive value keeps the record alive in FallWithStyle
         * even when effectiveDistance is below 1.
         */
        public int momentum = 0;

        /**
         * Keys shared by serialize and the loading constructor, which must agree on every name,
         * including the two spelled with a different prefix.
         */
        private final static String FALL_DATA_KEY_UUID = "FDK_UUID";
        private final static String FALL_DATA_KEY_IS_PLAYER = "FDK_IS_PLAYER";
        private final static String FALL_DATA_KEY_TIME_STAMP = "FDK_TIME_STAMP";
        private final static String FALL_DATA_KEY_SUM_HARDNESS = "FDK_SUM_HARDNESS";
        private final static String FALL_DATA_KEY_EFFECTIVE_DISTANCE = "FDK_EFFECTIVE_DISTANCE";
        private final static String FALL_DATA_KEY_DAMAGE_DISTANCE = "FDK_DAMAGE_DISTANCE";
        private final static String FALL_DATA_KEY_DAMAGE_MULTI = "FDK_DAMAGE_MULTI";
        private final static String FALL_DATA_KEY_SAFE_FALL_DISTANCE = "FDM_SAFE_FALL_DISTANCE";
        private final static String FALL_DATA_KEY_MOMENTUM = "FDM_MOMENTUM";

        /**
         * The time stamp is set once here and never refreshed, so the purge measures age from the
         * first fall event, not the latest.
         */
        private FallStats(LivingEntity livingEntity) {
            this.isPlayer = livingEntity instanceof PlayerEntity;
            this.timeStamp = livingEntity.func_130014_f_().func_82737_E();

            safeFallDistance = getSafeFallDistance(livingEntity);
            damageMulti = 1.3f;
            // With no effect, safeFallDistance is 3, so the budget starts at -3 × 1.3 = -3.9.
            effectiveDistance = -safeFallDistance * damageMulti;
        }

        /**
         * Adds damageMulti times the event distance on every call, the first one included, and
         * marks the saved data dirty. For example, a fresh record with distance 5 ends at -3.9 +
         * 6.5 = 2.6.
         */
        public static FallStats getOrCreate(LivingEntity livingEntity, float distance) {
            FallStats stats;
            UUID id = livingEntity.func_110124_au();
            if(fallStatsByUUID.containsKey(id)) stats = fallStatsByUUID.get(id);
            else {
                stats = new FallStats(livingEntity);
                fallStatsByUUID.put(id, stats);
            }
            stats.effectiveDistance += stats.damageMulti * distance;
            FallingData.setDirty();
            return stats;
        }

        /**
         * Without the effect the result is 3; with it, the result is its level value plus 4, so 0
         * gives 4 and 1 gives 5.
         */
        public static int getSafeFallDistance(LivingEntity livingEntity) {
            EffectInstance effect = livingEntity.func_70660_b(Effects.field_76430_j);
            return effect == null ? 3 : effect.func_76458_c() + 4;
        }

        /**
         * Undoes the scaling and adds the safe distance back. For example, damageDistance 6.5
         * gives 6.5 / 1.3 + 3 = 8.
         */
        public float damageToDistance() {
            return damageDistance/damageMulti + safeFallDistance;
        }

        /**
         * Does nothing below 100 entries. Otherwise it collects expired keys first and removes
         * them afterwards, because removing during the keySet loop would throw
         * ConcurrentModificationException.
         */
        public static void checkFreshnessDating(long gameTime) {

            if(fallStatsByUUID.size() < 100) return;

            // purge stale entries from cache
            HashSet<UUID> expiredSet = new HashSet<>();
            // An entry expires when it was created more than 12000 game-time units before
            // gameTime.
            long expiredStamp = gameTime - 12000L;
            for(UUID entry : fallStatsByUUID.keySet()) {
                FallStats entryStats = fallStatsByUUID.get(entry);
                // never time out players
                if(entryStats.isPlayer) continue;
                if(entryStats.timeStamp < expiredStamp) expiredSet.add(entry);
            }
            for(UUID entry : expiredSet) {
                fallStatsByUUID.remove(entry);
            }
        }

        /**
         * Removes the record by the given entity's UUID, then runs the purge with that entity's
         * world time. A caller may keep using the removed object.
         */
        public void clear(Entity entity) {
            // removes entry from cache
            fallStatsByUUID.remove(entity.func_110124_au());

            checkFreshnessDating(entity.field_70170_p.func_82737_E());
        }

        // used when loading NBT data
        private FallStats(CompoundNBT entryNBT) {
            // Loaded records keep their saved time stamp, so their age keeps counting across a
            // save and load.
            isPlayer = entryNBT.func_74767_n(FALL_DATA_KEY_IS_PLAYER);
            timeStamp = entryNBT.func_74763_f(FALL_DATA_KEY_TIME_STAMP);

            sumHardness = entryNBT.func_74760_g(FALL_DATA_KEY_SUM_HARDNESS);
            effectiveDistance = entryNBT.func_74760_g(FALL_DATA_KEY_EFFECTIVE_DISTANCE);
            damageDistance = entryNBT.func_74760_g(FALL_DATA_KEY_DAMAGE_DISTANCE);
            damageMulti = entryNBT.func_74760_g(FALL_DATA_KEY_DAMAGE_MULTI);
            safeFallDistance = entryNBT.func_74762_e(FALL_DATA_KEY_SAFE_FALL_DISTANCE);

            momentum = entryNBT.func_74762_e(FALL_DATA_KEY_MOMENTUM);
        }

        // loads the cache from NBT data
        public static void deserialize(ListNBT registryNBT) {
            // Each element is cast to CompoundNBT. Entries already in the map are not cleared
            // first, and a UUID already present is overwritten.
            for(INBT inbt : registryNBT) {
                CompoundNBT entryNBT = (CompoundNBT)inbt;
                UUID uuid = entryNBT.func_186857_a(FALL_DATA_KEY_UUID);
                fallStatsByUUID.put(uuid, new FallStats(entryNBT));
            }
        }

        // for serialisation into NBT data
        public static ListNBT serialize() {
            // Writes one compound per record, storing the UUID under its own key next to the
            // fields.
            ListNBT list = new ListNBT();
            for(UUID id : fallStatsByUUID.keySet()) {
                FallStats fallStats = fallStatsByUUID.get(id);

                CompoundNBT entry = new CompoundNBT();
                entry.func_186854_a(FALL_DATA_KEY_UUID, id);

                entry.func_74757_a(FALL_DATA_KEY_IS_PLAYER, fallStats.isPlayer);
                entry.func_74772_a(FALL_DATA_KEY_TIME_STAMP, fallStats.timeStamp);

                entry.func_74776_a(FALL_DATA_KEY_SUM_HARDNESS, fallStats.sumHardness);
                entry.func_74776_a(FALL_DATA_KEY_EFFECTIVE_DISTANCE, fallStats.effectiveDistance);
                entry.func_74776_a(FALL_DATA_KEY_DAMAGE_DISTANCE, fallStats.damageDistance);
                entry.func_74776_a(FALL_DATA_KEY_DAMAGE_MULTI, fallStats.damageMulti);
                entry.func_74768_a(FALL_DATA_KEY_SAFE_FALL_DISTANCE, fallStats.safeFallDistance);

                entry.func_74768_a(FALL_DATA_KEY_MOMENTUM, fallStats.momentum);

                list.add(entry);
            }
            return list;
        }
    }

    /**
     * The mod's own hurt calls arrive while a record exists and keep their amount. Fall-source
     * hurts to a player with no record are zeroed, and hurts to other entities or from other
     * sources pass untouched.
     */
    @SubscribeEvent
    public static void PlayerFallDamage(LivingHurtEvent event) {

        if(!(event.getEntity() instanceof PlayerEntity)
                || event.getSource() != DamageSource.field_76379_h) return;

        PlayerEntity player = (PlayerEntity)event.getEntity();
        // The mod's own damage comes while the player's fall record exists; vanilla's, zeroed here,
        // comes when it is gone.
        if(FallStats.getStats().containsKey(player.func_110124_au())) return;
        event.setAmount(0.0f); // fall damage is now calculated incrementally and separately
    }

    /**
     * Looks at the layer containing the feet first, then the layer below. It returns the first
     * layer that holds any matching block, or an empty set if neither does.
     */
    private static HashSet <BlockPos> getBlocksBelowEntity(World world, LivingEntity livingEntity) {
        // shrink the bounding box slightly
        AxisAlignedBB aabb = livingEntity.func_174813_aQ().func_72314_b(-0.01D, -0.01D, -0.01D);
        HashSet <BlockPos> cornerBlocks = new HashSet<>();
        int minX = (int) Math.floor(aabb.field_72340_a);
        int maxX = (int) Math.floor(aabb.field_72336_d);
        int minZ = (int) Math.floor(aabb.field_72339_c);
        int maxZ = (int) Math.floor(aabb.field_72334_f);

        // Starting at the floor of the box bottom lets a sloped block the feet stand inside count
        // before the block beneath it.
        int maxY = (int) Math.floor(aabb.field_72338_b);
        int minY = maxY - 1;
        for(int y = maxY; y >= minY; y--) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos cornerPos = new BlockPos(x, y, z);

                    BlockState cornerState = world.func_180495_p(cornerPos);
                    Block cBlock = cornerState.func_177230_c();
                    // A cell is kept when it passes the state's own test or carries either slope
                    // tag.
                    if(cornerState.func_200132_m() || isSlopedForwards(cBlock) || isSlopedBackwards(cBlock)) {
                        cornerBlocks.add(cornerPos);
                    }
                }
            }
            // The lower layer is scanned only when the feet layer had nothing.
            if(cornerBlocks.size() > 0) return cornerBlocks;
        }
        return cornerBlocks;
    }

    private static boolean isSlopedForwards(Block block) {

        return BlockTags.func_199896_a().func_199915_b(
                new ResourceLocation(FallingWithStyle.MODID, SLOPED_TAG)).func_199685_a_(block);
    }

    private static boolean isSlopedBackwards(Block block) {

        return BlockTags.func_199896_a().func_199915_b(
                new ResourceLocation(FallingWithStyle.MODID, SLOPED_BACK_TAG)).func_199685_a_(block);
    }

    /**
     * Sums one horizontal push from every block found below, scales the sum so its larger axis is
     * 1, drops any axis blocked at feet or head height, and returns null when no slide step is
     * possible.
     */
    private static Vec3d getSlope(World world, LivingEntity livingEntity) {

        Vec3d downSlope = new Vec3d(0, 0, 0);
        HashSet <BlockPos> blocksUnderEntity = getBlocksBelowEntity(world, livingEntity);

        for(BlockPos cornerPos : blocksUnderEntity) {

            BlockState cornerState = world.func_180495_p(cornerPos);
            Block cornerBlock = cornerState.func_177230_c();
            boolean backSloped = isSlopedBackwards(cornerBlock);
            // This branch is taken by an untagged block, or by any block whose half property is
            // TOP.
            if((!backSloped && !isSlopedForwards(cornerBlock))
                    || (cornerState.func_196959_b(BlockStateProperties.field_208164_Q)
                    && cornerState.func_177229_b(BlockStateProperties.field_208164_Q) == Half.TOP)) {
                // unsloped or upside down blocks are only passed over when slippery
                if(cornerBlock.getSlipperiness(cornerState, world, cornerPos, livingEntity) > 0.799)
                    continue;
                // A single untagged or upside-down block that is not slippery enough stops the
                // whole slide, so the entity must stand entirely over slopes or slippery blocks.
                return null; // giving up on this one
            }

            // At most one of these three is set from the properties. The order of the checks
            // decides which property wins when a block has several.
            Direction downDirection = null;
            Vec3d downVec = null;
            RailShape railShape = null;
            // The first three properties give a Direction directly, the next two give a rail
            // shape, and the last gives a rotation value.
            if(cornerState.func_196959_b(BlockStateProperties.field_208157_J)) {
                downDirection = cornerState.func_177229_b(BlockStateProperties.field_208157_J);
            } else if(cornerState.func_196959_b(BlockStateProperties.field_208155_H)) {
                downDirection = cornerState.func_177229_b(BlockStateProperties.field_208155_H);
            } else if(cornerState.func_196959_b(BlockStateProperties.field_208156_I)) {
                downDirection = cornerState.func_177229_b(BlockStateProperties.field_208156_I);
            } else if(cornerState.func_196959_b(BlockStateProperties.field_208165_R)) {
                railShape = cornerState.func_177229_b(BlockStateProperties.field_208165_R);
            } else if(cornerState.func_196959_b(BlockStateProperties.field_208166_S)) {
                railShape = cornerState.func_177229_b(BlockStateProperties.field_208166_S);
            } else if(cornerState.func_196959_b(BlockStateProperties.field_208138_am)) {
                // rotation in sixteenths of a turn, e.g. banners
                downVec = new Vec3d(0, 0, -1)
                        .func_178785_b(-(float)Math.PI * cornerState.func_177229_b(BlockStateProperties.field_208138_am) / 8.0f);
            } else {
                // A block like this adds nothing, so it neither stops nor steers the slide.
                LOGGER.warn("Block {} tagged as {}, but has no recognised directional property",
                        cornerBlock.getRegistryName(), backSloped ? SLOPED_BACK_TAG : SLOPED_TAG);
            }
            if(railShape != null) {
                // ascending rails slope down away from the side they ascend to
                switch (railShape) {
                    case ASCENDING_EAST:
                        downDirection = Direction.WEST;
                        break;
                    case ASCENDING_NORTH:
                        downDirection = Direction.SOUTH;
                        break;
                    case ASCENDING_SOUTH:
                        downDirection = Direction.NORTH;
                        break;
                    case ASCENDING_WEST:
                        downDirection = Direction.EAST;
                        break;
                }
            }
            // Blocks with the backward tag get their direction turned the other way and their
            // vector rotated half a turn.
            if (backSloped) {
                downDirection = downDirection == null ? null : downDirection.func_176734_d();
                downVec = downVec == null ? null : downVec.func_178785_b((float)Math.PI);
            }
            if (downDirection != null) {
                downSlope = downSlope.func_178787_e(new Vec3d(downDirection.func_176730_m()));
                // For corner shapes, a sideways unit is added to the forward one, so the slide
                // goes diagonally, for example one forward plus one sideways.
                if (cornerState.func_196959_b(BlockStateProperties.field_208146_au)) {
                    switch (cornerState.func_177229_b(BlockStateProperties.field_208146_au)) {
                        case STRAIGHT:
                            break;
                        case INNER_LEFT:
                        case OUTER_LEFT:
                            downSlope = downSlope.func_178787_e(new Vec3d(
                                    downDirection.func_176735_f().func_176730_m()));
                            break;
                        case INNER_RIGHT:
                        case OUTER_RIGHT:
                            downSlope = downSlope.func_178787_e(new Vec3d(
                                    downDirection.func_176746_e().func_176730_m()));
                            break;
                        default:
                            throw new IllegalStateException("Unexpected value: " +
                                    cornerState.func_177229_b(BlockStateProperties.field_208146_au).toString());
                    }
                }
            }
            if (downVec != null) {
                downSlope = downSlope.func_178787_e(downVec);
            }
        }

        // Returns null when the pushes cancel out, for example two opposite slopes summing to
        // zero.
        if(downSlope.func_189985_c() < 0.1D) return null;

        // Divides by the larger horizontal component so neither axis moves more than one block.
        // For example, (2,0,1) becomes (1,0,0.5).
        downSlope = downSlope.func_186678_a(1D/Math.max(Math.abs(downSlope.func_82615_a()),
                Math.abs(downSlope.func_82616_c())));
        // see if clear path down slope
        double oldX = livingEntity.func_226277_ct_();
        double oldZ = livingEntity.func_226281_cx_();
        double oldY = livingEntity.func_226278_cu_();
        double newX = oldX + downSlope.func_82615_a();
        double newZ = oldZ + downSlope.func_82616_c();
        // Tests each axis on its own, at feet and head height. Zeroing a blocked axis turns a
        // diagonal slide against a wall into a straight one.
        if(world.func_180495_p(new BlockPos(oldX, oldY, newZ)).func_200132_m() ||
                world.func_180495_p(new BlockPos(oldX, oldY + 1D, newZ)).func_200132_m()) {
            downSlope = downSlope.func_216372_d(1D, 1D, 0D); // elide Z if blocked
        }
        if(world.func_180495_p(new BlockPos(newX, oldY, oldZ)).func_200132_m() ||
                world.func_180495_p(new BlockPos(newX, oldY + 1D, oldZ)).func_200132_m()) {
            downSlope = downSlope.func_216372_d(0D, 1D, 1D); // elide X if blocked
        }
        // the target is where the slide, less any blocked axis, ends
        newX = oldX + downSlope.func_82615_a();
        newZ = oldZ + downSlope.func_82616_c();
        BlockPos newPos = new BlockPos(newX, oldY, newZ);
        // Gives up when the step would stay in the current block cell, for example a 0.5 step, or
        // when the target cell is blocked at feet or head height.
        if(newPos.equals(livingEntity.func_180425_c()) || (world.func_180495_p(newPos).func_200132_m()
                || (world.func_180495_p(new BlockPos(newX, oldY + 1D, newZ)).func_200132_m()))) {
            return null; // giving up on this one
        }

        return downSlope;
    }

    /**
     * Server-side handler for every fall event. It decides between letting vanilla land, sliding,
     * breaking blocks and landing with the mod's own damage.
     */
    @SubscribeEvent
    public static void FallWithStyle(LivingFallEvent event) {

        // Anything other than a LivingEntity throws instead of being skipped.
        if(!(event.getEntity() instanceof LivingEntity)) {
            throw new IllegalStateException("Unexpected entity type: " + event.getEntity().toString());
        }

        LivingEntity livingEntity = (LivingEntity)event.getEntity();
        World world = livingEntity.field_70170_p;

        PlayerEntity player = livingEntity instanceof PlayerEntity ? (PlayerEntity)livingEntity : null;

        // Returns on the client (the flag whichSide reads as client) and for players passing
        // either player-state check, leaving those falls uncancelled.
        if(world.field_72995_K
                || (player != null &&
                (player.func_175149_v() || player.func_184812_l_() && player.field_71075_bZ.field_75100_b)))
            return;

        // Adds this event's distance to the record before any decision is made.
        FallStats fallStats = FallStats.getOrCreate(livingEntity, event.getDistance());

        // below this distance we should clear the fall stats
        if((fallStats.effectiveDistance < 1.0f && fallStats.momentum < 1)
                || livingEntity.func_213453_ef()) {
            fallStats.clear(livingEntity);
            return;
        }

        // Every path below cancels the vanilla landing, so all damage comes from applyFallDamage.
        event.setCanceled(true); // always the case at this point

        Vec3d slideSlope = getSlope(world, livingEntity);
        // A slide moves the entity one step sideways, keeps the record and takes damage for this
        // step.
        if(slideSlope != null) {

            ((ServerWorld)world).func_195598_a(ParticleTypes.field_197613_f,
                    livingEntity.func_226277_ct_(), livingEntity.func_226278_cu_() + 1f,
                    livingEntity.func_226281_cx_(), 1, RANDOM.nextGaussian(), 0, RANDOM.nextGaussian(), 0.15f);
            livingEntity.func_70634_a(
                    livingEntity.func_226277_ct_() + slideSlope.func_82615_a(),
                    livingEntity.func_226278_cu_(),
                    livingEntity.func_226281_cx_() + slideSlope.func_82616_c());

            // For example, a budget of 6 adds 4.242 damage and 3 momentum and sets the budget to
            // 0. The decrement below then leaves 2 momentum.
            if(fallStats.effectiveDistance > 2.0f) {
                fallStats.damageDistance += fallStats.effectiveDistance * 0.707f;
                // convert the fall into momentum for further sliding
                fallStats.momentum += Math.round(fallStats.effectiveDistance / 2.0F);
                fallStats.effectiveDistance = 0.0f;
            }

            // each slide step uses up some momentum
            if(fallStats.momentum > 0) fallStats.momentum--;
            // Damage is applied on every slide step, and damageDistance resets each time, so
            // nothing is charged twice.
            applyFallDamage(livingEntity, fallStats);
            return; // fall continues
        } else if(player == null) {
            // only players break blocks; others land here
            fallStats.damageDistance += fallStats.effectiveDistance;
            // Non-players spend their whole budget as damage and lose the record at once.
            applyFallDamage(livingEntity, fallStats);
            fallStats.clear(livingEntity);
            return;
        }

        // The cell under the entity's position. It stays the same for all four probe passes.
        BlockPos downPos = livingEntity.func_180425_c().func_177977_b();

        AxisAlignedBB bb = livingEntity.func_174813_aQ();
        // probe progressively lower by shifting the bounding box down
        for(int subDepth = 1; subDepth < 5; subDepth++) {

            // The shifts add up over the passes: 0.1, 0.2, 0.3 and 0.4 put the box 1.0 lower after
            // the fourth pass. Each pass tests the same cells with a lower box.
            bb = bb.func_72317_d(0.0D, -subDepth/10F, 0.0D);
            ArrayList<BlockPos> collisions = new ArrayList<>();
            ArrayList<BlockPos> perimeter = new ArrayList<>();
            BlockState state = world.func_180495_p(downPos);
            VoxelShape shape = state.func_196952_d(world, downPos);

            if(!shape.func_197766_b() && bb.func_72326_a(shape.func_197752_a().func_186670_a(downPos)))
                collisions.add(downPos);
            // A random starting side keeps the order of the cells, and so which block fails first,
            // from always favouring one direction.
            Direction facing = Direction.Plane.HORIZONTAL.func_179518_a(RANDOM);

            // Checks the four side neighbours, turning each time. Half of the time it also queues
            // the cell two steps out if the cell above that one is air. Queued perimeter cells are
            // never tested for collision.
            for (int i = 0; i < 4; i++) {
                BlockPos checkPos = downPos.func_177972_a(facing);
                state = world.func_180495_p(checkPos);
                shape = state.func_196952_d(world, checkPos);
                if (!shape.func_197766_b() && bb.func_72326_a(shape.func_197752_a().func_186670_a(checkPos)))
                    collisions.add(checkPos);
                if (RANDOM.nextBoolean()) {
                    BlockPos adjPos = checkPos.func_177972_a(facing);
                    BlockPos abovePos = adjPos.func_177972_a(Direction.UP);
                    if (world.func_180495_p(abovePos).isAir(world, abovePos)) perimeter.add(adjPos);
                }
                facing = facing.func_176746_e();
            }
            // now check the corner blocks
            BlockPos checkPos = downPos.func_177972_a(facing).func_177972_a(facing.func_176735_f());
            for (int i = 0; i < 4; i++) {
                state = world.func_180495_p(checkPos);
                shape = state.func_196952_d(world, checkPos);
                if (!shape.func_197766_b() && bb.func_72326_a(shape.func_197752_a().func_186670_a(checkPos))) {
                    collisions.add(checkPos);
                    if (RANDOM.nextBoolean()) {
                        if (RANDOM.nextBoolean()) {
                            BlockPos adjPos = checkPos.func_177972_a(facing.func_176734_d());
                            BlockPos abovePos = adjPos.func_177972_a(Direction.UP);
                            if (world.func_180495_p(abovePos).isAir(world, abovePos)) perimeter.add(adjPos);
                        }
                        if (RANDOM.nextBoolean()) {
                            BlockPos adjPos = checkPos.func_177972_a(facing.func_176735_f());
                            BlockPos abovePos = adjPos.func_177972_a(Direction.UP);
                            if (world.func_180495_p(abovePos).isAir(world, abovePos)) perimeter.add(adjPos);
                        }
                    }
                }
                facing = facing.func_176746_e();
                checkPos = checkPos.func_177967_a(facing, 2);
            }

            // stop at the first layer that can't be broken through
            if(!breakBlocks(player, world, fallStats, collisions, perimeter)) {
                // this reflects the distance the living entity fell before hitting an obstacle
                fallStats.damageDistance += fallStats.effectiveDistance;
                // The particle count scales with damage. For example, 10 gives round(2.5) = 3.
                if (fallStats.damageDistance > 4.0f) {
                    ((ServerWorld) world).func_195598_a(ParticleTypes.field_197627_t,
                            livingEntity.func_226277_ct_(), livingEntity.func_226278_cu_() + 1f,
                            livingEntity.func_226281_cx_(), Math.round(fallStats.damageDistance / 4.0f), RANDOM.nextGaussian(), 0,
                            RANDOM.nextGaussian(), 0.15f);
                    ((ServerWorld) world).func_195598_a(ParticleTypes.field_218419_B,
                            livingEntity.func_226277_ct_(), livingEntity.func_226278_cu_() + 1f,
                            livingEntity.func_226281_cx_(), 1, RANDOM.nextGaussian(), 0, RANDOM.nextGaussian(), 0.15f);
                }
                // Damage is applied before clear, while the record still exists, so
                // PlayerFallDamage keeps the amount.
                applyFallDamage(player, fallStats);
                fallStats.clear(player);
                return;
            }
        }
        // When all four layers broke, the damage so far is applied but the record stays, so the
        // next fall event continues the same fall.
        applyFallDamage(player, fallStats);
        return;
    }

    /**
     * sumHardness rises before the cost is worked out, so each block costs more than the one
     * before. For example, two blocks of hardness 0.5 cost 1.5 + 1.2 = 2.7 and then 1.5 + 2.4 =
     * 3.9. The hardness is added even when the block ends up not breaking.
     */
    private static boolean breakBlock(PlayerEntity player, World world, BlockPos pos, FallStats fallStats, int distributeForce) {
        BlockState state = world.func_180495_p(pos);
        float hardness = state.func_185887_b(world, pos);
        fallStats.sumHardness += hardness;
        float breakAbsorption = hardness > 2.0f ? 0.0f : 2.0f - hardness;
        float breakDamage = 3.0f * (hardness + 0.3f) * fallStats.sumHardness;
        float breakTotal = breakAbsorption +  breakDamage;

        // The configured transformation gets the first say. When it returns true the block counts
        // as handled, and none of the cost below is charged here.
        if(Config.fallingTransformations.transformBlock(world, pos, state,
                fallStats, breakDamage, breakTotal, distributeForce))
            return true;

        // The block only breaks if its hardness is at or below the break threshold and the remaining
        // effective distance exceeds its total cost times distributeForce; otherwise nothing is
        // charged and the caller treats this layer as a landing.
        if(hardness <= Config.breakThreshold && fallStats.effectiveDistance > breakTotal * distributeForce) {
            // every block damages falling entity just a little - harder blocks more than others
            fallStats.damageDistance += breakDamage;
            // The budget drops by breakTotal alone, not multiplied by distributeForce.
            fallStats.effectiveDistance -= breakTotal;
            // break the block and drop its loot
            world.func_225521_a_(pos, true, player);
            return true;
        } else return false;
    }

    /**
     * Appends the secondary list to the caller's primary list. Blocks are broken in list order,
     * and the first failure stops the layer.
     */
    private static boolean breakBlocks (PlayerEntity player, World world,
                                        FallStats fallStats, ArrayList<BlockPos> blockList,
                                        ArrayList<BlockPos> secondaryList) {

        blockList.addAll(secondaryList);

        // This is 1 whenever the loop runs, since an empty list skips the loop.
        int distribution = Math.min(1, blockList.size());

        // Repeats happen because neighbouring corners can queue the same perimeter cell.
        HashSet<BlockPos> brokeAlready = new HashSet<>();
        l1:
        for (BlockPos pos : blockList) {
            for (BlockPos brokePos : brokeAlready)
                // don't break same block twice
                if(brokePos.equals(pos)) continue l1;
            // Blocks broken earlier in the layer stay broken, and their cost stays charged, even
            // when a later one fails.
            if(!breakBlock(player, world, pos, fallStats, distribution)) return false;
            brokeAlready.add(pos);
        }
        // An empty list returns true, so a layer with nothing in it counts as passed through.
        return true;
    }

    /**
     * Players passing the ability check only get the Forge fall event and return early, with
     * damageDistance left as it was. Everyone else gets sounds and a hurt call.
     */
    private static void applyFallDamage(LivingEntity livingEntity, FallStats fallStats) {

        if(livingEntity instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) livingEntity;
            if (player.field_71075_bZ.field_75101_c) {
                ForgeEventFactory.onPlayerFall(player, fallStats.damageToDistance(), fallStats.damageMulti);
                return;
            }

            // The stat is in hundredths of a block. For example, a damageToDistance of 8 adds 800.
            player.func_195067_a(Stats.field_75943_n, Math.round(fallStats.damageToDistance() * 100));
        }
        // Pending damage above 4 picks the first sound; anything at or below 4 picks the second.
        livingEntity.func_184185_a(fallStats.damageDistance > 4.0f ?
                SoundEvents.field_187655_bw : SoundEvents.field_187545_bE, 1.0f, 1.0f);

        if(!livingEntity.func_174814_R()) {
            int x = MathHelper.func_76128_c(livingEntity.func_226277_ct_());
            // Takes the block 0.2 below the feet and plays its step sound at half volume and 0.75
            // pitch.
            int y = MathHelper.func_76128_c(livingEntity.func_226278_cu_() - 0.2F);
            int z = MathHelper.func_76128_c(livingEntity.func_226281_cx_());
            BlockPos pos = new BlockPos(x, y, z);
            BlockState blockstate = livingEntity.field_70170_p.func_180495_p(pos);
            if (!blockstate.isAir(livingEntity.field_70170_p, pos)) {
                SoundType soundtype = blockstate.getSoundType(livingEntity.field_70170_p, pos, livingEntity);
                livingEntity.func_184185_a(soundtype.func_185842_g(), soundtype.func_185843_a() * 0.5F, soundtype.func_185847_b() * 0.75F);
            }
        }

        // Slide steps call this on consecutive events, so both timers are cleared to let each call
        // register as a hit.
        livingEntity.field_70737_aN = 0;
        // force immediate hurt recognition
        livingEntity.field_70172_ad = 0;
        // Uses the fall damage source while the record still exists, so PlayerFallDamage leaves
        // the amount as it is.
        livingEntity.func_70097_a(DamageSource.field_76379_h, fallStats.damageDistance);
        // The reset makes the next call apply only damage gathered after this one.
        fallStats.damageDistance = 0.0f;
    }
}
