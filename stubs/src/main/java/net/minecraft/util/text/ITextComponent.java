// Stand-in of Minecraft's ITextComponent: plain, for running the mod without the game.
package net.minecraft.util.text;

public interface ITextComponent
{
    String getString();
}
