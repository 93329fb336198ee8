// Stand-in of Minecraft's Direction: plain, for running the mod without the game.
package net.minecraft.util;

import java.util.Random;

import net.minecraft.util.math.Vec3i;

public enum Direction
{
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final Vec3i vec;

    Direction(int x, int y, int z)
    {
        this.vec = new Vec3i(x, y, z);
    }

    // getDirectionVec
    public Vec3i func_176730_m()
    {
        return vec;
    }

    // getOpposite
    public Direction func_176734_d()
    {
        return values()[ordinal() ^ 1];
    }

    // rotateY: clockwise seen from above
    public Direction func_176746_e()
    {
        switch (this)
        {
            case NORTH: return EAST;
            case EAST: return SOUTH;
            case SOUTH: return WEST;
            case WEST: return NORTH;
            default: throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        }
    }

    // rotateYCCW
    public Direction func_176735_f()
    {
        return func_176746_e().func_176734_d();
    }

    @Override
    public String toString()
    {
        return name().toLowerCase();
    }

    public enum Plane
    {
        HORIZONTAL;

        // random
        public Direction func_179518_a(Random random)
        {
            // Picks from NORTH, SOUTH, WEST, EAST in ordinal order, so one Random draw can give
            // another side than in Minecraft, whose list runs north, east, south, west.
            return Direction.values()[2 + random.nextInt(4)];
        }
    }
}
