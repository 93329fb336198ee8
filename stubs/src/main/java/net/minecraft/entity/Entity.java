// Stand-in of Minecraft's Entity: plain, for running the mod without the game.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * getBoundingBox centres the box on x and z and raises it from the feet.
 */
public abstract class Entity
{
    // world
    public World field_70170_p;
    private final UUID uniqueID = UUID.randomUUID();
    private final double width;
    private final double height;
    protected double posX;
    protected double posY;
    protected double posZ;

    protected Entity(World world, double width, double height)
    {
        this.field_70170_p = world;
        this.width = width;
        this.height = height;
    }

    // getUniqueID
    public UUID func_110124_au()
    {
        return uniqueID;
    }

    // getEntityWorld
    public World func_130014_f_()
    {
        return field_70170_p;
    }

    // getPosX
    public double func_226277_ct_()
    {
        return posX;
    }

    // getPosY: the feet
    public double func_226278_cu_()
    {
        return posY;
    }

    // getPosZ
    public double func_226281_cx_()
    {
        return posZ;
    }

    // getBoundingBox
    public AxisAlignedBB func_174813_aQ()
    {
        return new AxisAlignedBB(posX - width / 2, posY, posZ - width / 2, posX + width / 2, posY + height, posZ + width / 2);
    }

    // getPosition
    public BlockPos func_180425_c()
    {
        return new BlockPos(posX, posY, posZ);
    }

    // setPositionAndUpdate
    public void func_70634_a(double x, double y, double z)
    {
        posX = x;
        posY = y;
        posZ = z;
    }

    // playSound
    public void func_184185_a(SoundEvent sound, float volume, float pitch)
    {
        // Only logs the sound, ignoring volume, pitch and isSilent.
        field_70170_p.log.accept("sound: " + sound);
    }

    // isSilent
    public boolean func_174814_R()
    {
        // Fixed false here and in isCrouching, where vanilla reads entity state.
        return false;
    }

    // isCrouching
    public boolean func_213453_ef()
    {
        return false;
    }
}
