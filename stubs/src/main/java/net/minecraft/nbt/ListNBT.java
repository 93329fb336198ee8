// Stand-in of Minecraft's ListNBT: plain, for running the mod without the game.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

public class ListNBT extends ArrayList<INBT> implements INBT
{
    @Override
    public byte getId()
    {
        return 9;
    }

    public byte getTagType()
    {
        return isEmpty() ? 0 : get(0).getId();
    }

    @Override
    public void write(DataOutput out) throws IOException
    {
        out.writeByte(getTagType());
        out.writeInt(size());
        for (INBT element : this)
        {
            element.write(out);
        }
    }
}
