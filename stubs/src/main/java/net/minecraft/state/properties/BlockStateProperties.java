// Stand-in of Minecraft's BlockStateProperties: plain, for running the mod without the game.
package net.minecraft.state.properties;

import java.util.Arrays;

import net.minecraft.state.Property;
import net.minecraft.util.Direction;

/**
 * Defines only a handful of vanilla's properties, each a generic Property holding its allowed
 * values in a fixed list that parsing matches by lower-case enum name.
 */
public class BlockStateProperties
{
    // HALF
    public static final Property<Half> field_208164_Q = new Property<>("half", Half.values());
    // HORIZONTAL_FACING
    public static final Property<Direction> field_208157_J = new Property<>("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    // FACING
    public static final Property<Direction> field_208155_H = new Property<>("facing", Direction.values());
    // FACING_EXCEPT_UP
    public static final Property<Direction> field_208156_I = new Property<>("facing", Direction.DOWN, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    // RAIL_SHAPE
    public static final Property<RailShape> field_208165_R = new Property<>("shape", RailShape.values());
    // RAIL_SHAPE_STRAIGHT
    public static final Property<RailShape> field_208166_S = new Property<>("shape", Arrays.copyOf(RailShape.values(), 6));
    // ROTATION_0_15
    public static final Property<Integer> field_208138_am = new Property<>("rotation", 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
    // STAIRS_SHAPE
    public static final Property<StairsShape> field_208146_au = new Property<>("shape", StairsShape.values());
    public static final Property<SlabType> SLAB_TYPE = new Property<>("type", SlabType.values());
    public static final Property<Boolean> OPEN = new Property<>("open", false, true);
}
