// Stand-in of Minecraft's numeric tags (byte, int, long, float): plain, for running the mod without the game.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * One class stands for byte, int, long and float tags, choosing the payload width by id.
 */
class NumberNBT implements INBT
{
    final Number value;
    private final byte id;

    NumberNBT(Number value, byte id)
    {
        this.value = value;
        this.id = id;
    }

    @Override
    public byte getId()
    {
        return id;
    }

    @Override
    public void write(DataOutput out) throws IOException
    {
        switch (id)
        {
            case 1:
                out.writeByte(value.byteValue());
                break;
            case 3:
                out.writeInt(value.intValue());
                break;
            case 4:
                out.writeLong(value.longValue());
                break;
            default:
                out.writeFloat(value.floatValue());
                break;
        }
    }
}
