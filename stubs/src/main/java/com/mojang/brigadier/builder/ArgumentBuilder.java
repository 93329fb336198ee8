// Stand-in of Brigadier's ArgumentBuilder: plain, for running the mod without the game.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>>
{
    protected final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = s -> true;
    private CommandNode<S> target;

    public T then(ArgumentBuilder<S, ?> argument)
    {
        if (target != null)
        {
            throw new IllegalStateException("Cannot add children to a redirected node");
        }
        arguments.add(argument);
        return getThis();
    }

    public T executes(Command<S> command)
    {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand()
    {
        return command;
    }

    public T requires(Predicate<S> requirement)
    {
        this.requirement = requirement;
        return getThis();
    }

    public Predicate<S> getRequirement()
    {
        return requirement;
    }

    /**
     * Brigadier throws IllegalStateException when redirecting a builder that already has children;
     * this stub accepts it and keeps the children.
     */
    public T redirect(CommandNode<S> target)
    {
        this.target = target;
        return getThis();
    }

    public CommandNode<S> getRedirect()
    {
        return target;
    }

    protected abstract T getThis();

    public abstract CommandNode<S> build();
}
