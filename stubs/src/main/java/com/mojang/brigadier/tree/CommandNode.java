// Stand-in of Brigadier's CommandNode: plain, for running the mod without the game.
package com.mojang.brigadier.tree;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;

public class CommandNode<S>
{
    private final String name;
    private Command<S> command;
    private final Predicate<S> requirement;
    private final CommandNode<S> redirect;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    protected CommandNode(String name, Command<S> command, Predicate<S> requirement, CommandNode<S> redirect)
    {
        this.name = name;
        this.command = command;
        this.requirement = requirement;
        this.redirect = redirect;
    }

    public Command<S> getCommand()
    {
        return command;
    }

    public CommandNode<S> getRedirect()
    {
        return redirect;
    }

    public String getName()
    {
        return name;
    }

    public boolean canUse(S source)
    {
        return requirement.test(source);
    }

    public CommandNode<S> getChild(String name)
    {
        return children.get(name);
    }

    public Collection<CommandNode<S>> getChildren()
    {
        return children.values();
    }

    /**
     * Unlike Brigadier, which throws when the node being added is a root node, this stub accepts
     * any node; like Brigadier, a child with a taken name is merged into the existing one rather
     * than replacing it.
     */
    public void addChild(CommandNode<S> node)
    {
        CommandNode<S> existing = children.get(node.getName());
        if (existing == null)
        {
            children.put(node.getName(), node);
            return;
        }
        if (node.getCommand() != null)
        {
            existing.command = node.getCommand();
        }
        for (CommandNode<S> child : node.getChildren())
        {
            existing.addChild(child);
        }
    }
}
