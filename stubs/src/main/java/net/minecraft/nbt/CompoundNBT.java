// Stand-in of Minecraft's CompoundNBT: plain, for running the mod without the game.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps tags in insertion order and writes each as id, key and payload, ending with a zero byte.
 */
public class CompoundNBT implements INBT
{
    private final Map<String, INBT> tags = new LinkedHashMap<>();

    @Override
    public byte getId()
    {
        return 10;
    }

    @Override
    public void write(DataOutput out) throws IOException
    {
        for (Map.Entry<String, INBT> entry : tags.entrySet())
        {
            out.writeByte(entry.getValue().getId());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }

    // put
    public INBT func_218657_a(String key, INBT value)
    {
        return tags.put(key, value);
    }

    // getList
    public ListNBT func_150295_c(String key, int type)
    {
        INBT tag = tags.get(key);
        if (tag instanceof ListNBT)
        {
            ListNBT list = (ListNBT) tag;
            if (list.isEmpty() || list.getTagType() == type)
            {
                return list;
            }
        }
        return new ListNBT();
    }

    private Number number(String key, int id)
    {
        INBT tag = tags.get(key);
        // Only a tag of the exact id counts, else 0, so getLong on an int tag gives 0 here, where
        // vanilla converts any numeric tag.
        return tag != null && tag.getId() == id ? ((NumberNBT) tag).value : (Number) 0;
    }

    // putBoolean
    public void func_74757_a(String key, boolean value)
    {
        tags.put(key, new NumberNBT((byte) (value ? 1 : 0), (byte) 1));
    }

    // getBoolean
    public boolean func_74767_n(String key)
    {
        return number(key, 1).byteValue() != 0;
    }

    // putLong
    public void func_74772_a(String key, long value)
    {
        tags.put(key, new NumberNBT(value, (byte) 4));
    }

    // getLong
    public long func_74763_f(String key)
    {
        return number(key, 4).longValue();
    }

    // putFloat
    public void func_74776_a(String key, float value)
    {
        tags.put(key, new NumberNBT(value, (byte) 5));
    }

    // getFloat
    public float func_74760_g(String key)
    {
        return number(key, 5).floatValue();
    }

    // putInt
    public void func_74768_a(String key, int value)
    {
        tags.put(key, new NumberNBT(value, (byte) 3));
    }

    // getInt
    public int func_74762_e(String key)
    {
        return number(key, 3).intValue();
    }

    // putUniqueId
    public void func_186854_a(String key, UUID value)
    {
        func_74772_a(key + "Most", value.getMostSignificantBits());
        func_74772_a(key + "Least", value.getLeastSignificantBits());
    }

    // getUniqueId
    public UUID func_186857_a(String key)
    {
        return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least"));
    }
}
