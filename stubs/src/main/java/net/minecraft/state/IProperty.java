// Stand-in of Minecraft's IProperty: plain, for running the mod without the game.
package net.minecraft.state;

import java.util.Collection;
import java.util.Optional;

public interface IProperty<T extends Comparable<T>>
{
    // getName
    String func_177701_a();

    // getAllowedValues
    Collection<T> func_177700_c();

    // parseValue
    Optional<T> func_185929_b(String value);
}
