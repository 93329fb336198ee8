// Stand-in of Brigadier's CommandDispatcher: plain, for running the mod without the game.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S>
{
    private final CommandNode<S> root = new LiteralCommandNode<>("", null, s -> true, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command)
    {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException
    {
        String trimmed = input.trim();
        if (trimmed.isEmpty())
        {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error at position 0: <--[HERE]");
        }
        String[] words = trimmed.split(" +");
        CommandNode<S> node = root;
        int position = 0;
        for (int i = 0; i < words.length; i++)
        {
            position = trimmed.indexOf(words[i], position);
            CommandNode<S> child = node.getChild(words[i]);
            if (child == null || !child.canUse(source))
            {
                // Brigadier shows at most ten characters before the error, prefixed with "...";
                // this stub echoes the whole input up to the failing word.
                throw new CommandSyntaxException("Unknown or incomplete command, see below for error at position "
                    + position + ": " + trimmed.substring(0, position) + words[i] + "<--[HERE]");
            }
            node = child;
            position += words[i].length();
            if (node.getRedirect() != null && i + 1 < words.length)
            {
                node = node.getRedirect();
            }
        }
        if (node.getCommand() == null)
        {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error at position "
                + position + ": " + trimmed + "<--[HERE]");
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
