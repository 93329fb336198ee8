// Stand-in of Minecraft's INBT: plain, for running the mod without the game.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * read parses only byte, int, long, float, list and compound payloads by tag id and throws on any
 * other, such as string or double.
 */
public interface INBT
{
    byte getId();

    void write(DataOutput out) throws IOException;

    static INBT read(byte id, DataInput in) throws IOException
    {
        switch (id)
        {
            case 1:
                return new NumberNBT(in.readByte(), id);
            case 3:
                return new NumberNBT(in.readInt(), id);
            case 4:
                return new NumberNBT(in.readLong(), id);
            case 5:
                return new NumberNBT(in.readFloat(), id);
            case 9:
            {
                ListNBT list = new ListNBT();
                byte type = in.readByte();
                int size = in.readInt();
                for (int i = 0; i < size; i++)
                {
                    list.add(read(type, in));
                }
                return list;
            }
            case 10:
            {
                CompoundNBT compound = new CompoundNBT();
                byte type;
                while ((type = in.readByte()) != 0)
                {
                    String key = in.readUTF();
                    compound.func_218657_a(key, read(type, in));
                }
                return compound;
            }
            default:
                throw new IOException("Unknown tag type " + id);
        }
    }
}
