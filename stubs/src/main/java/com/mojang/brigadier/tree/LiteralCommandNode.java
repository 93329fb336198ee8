// Stand-in of Brigadier's LiteralCommandNode: plain, for running the mod without the game.
package com.mojang.brigadier.tree;

import java.util.function.Predicate;

import com.mojang.brigadier.Command;

public class LiteralCommandNode<S> extends CommandNode<S>
{
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement, CommandNode<S> redirect)
    {
        super(literal, command, requirement, redirect);
    }
}
