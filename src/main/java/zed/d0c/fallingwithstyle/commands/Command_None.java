/*
 * Supplies the command that runs when the mod's root command is typed with no arguments, sending
 * the source the translated message "command.fallingwithstyle". ModCommands only pulls the command
 * out of the builder made here, so the empty-named node is never added to the tree itself.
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

public class Command_None implements Command<CommandSource>
{
    private static final Command_None CMD = new Command_None();

    public static ArgumentBuilder<CommandSource,?> register(CommandDispatcher<CommandSource> dispatcher)
    {
        // The builder is returned so callers can extract CMD with getCommand(); the requirement
        // passes 0 to func_197034_c.
        return Commands.func_197057_a("").requires((cs) -> cs.func_197034_c(0))
                .executes(CMD);
    }

    @Override
    public int run(CommandContext<CommandSource> context) throws CommandSyntaxException
    {
        context.getSource().func_197030_a(new TranslationTextComponent("command.fallingwithstyle"), false);
        return 0;
    }
}
