/*
 * Answers the help subcommand by sending the command source a translated message under the key
 * "command.floormats.help". One shared instance serves as the command, and register builds the
 * node that ModCommands attaches beneath the mod's root command.
 */
package zed.d0c.fallingwithstyle.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.util.text.TranslationTextComponent;

public class Command_Help implements Command<CommandSource>
{
    private static final Command_Help CMD = new Command_Help();

    public static ArgumentBuilder<CommandSource,?> register(CommandDispatcher<CommandSource> dispatcher)
    {
        // The requirement lambda passes 0 to func_197034_c on each source, and the shared CMD
        // instance runs when this node is reached.
        return Commands.func_197057_a("help").requires((cs) -> cs.func_197034_c(0))
                .executes(CMD);
    }

    @Override
    public int run(CommandContext<CommandSource> context) throws CommandSyntaxException
    {
        context.getSource().func_197030_a(new TranslationTextComponent("command.floormats.help"), false);
        // Brigadier hands this int back as the command's result; every call returns 0.
        return 0;
    }
}
