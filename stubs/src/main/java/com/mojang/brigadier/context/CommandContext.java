// Stand-in of Brigadier's CommandContext: plain, for running the mod without the game.
package com.mojang.brigadier.context;

public class CommandContext<S>
{
    private final S source;

    public CommandContext(S source)
    {
        this.source = source;
    }

    public S getSource()
    {
        return source;
    }
}
