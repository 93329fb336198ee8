/*
 * Registers the fallingwithstyle command tree and a falling alias that points to it.
 */
package zed.d0c.fallingwithstyle.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.LiteralCommandNode;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;

public class ModCommands
{
    public static void register(CommandDispatcher<CommandSource> dispatcher)
    {
        // The bare root runs Command_None's command, and help is attached as its child node.
        LiteralCommandNode<CommandSource> cmd = dispatcher.register(Commands.func_197057_a("fallingwithstyle").executes(
                Command_None.register(dispatcher).getCommand()).then(Command_Help.register(dispatcher)));


        // The alias redirects to the root node, so "falling help" parses into the same child as
        // "fallingwithstyle help".
        dispatcher.register(Commands.func_197057_a("falling").redirect(cmd));
    }


}
