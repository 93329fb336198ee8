// Stand-in of Minecraft's Commands: plain, for running the mod without the game.
package net.minecraft.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class Commands
{
    // literal
    public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name)
    {
        return LiteralArgumentBuilder.literal(name);
    }
}
