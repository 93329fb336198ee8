// Stand-in of Minecraft's CommandSource: plain, for running the mod without the game.
package net.minecraft.command;

import java.util.function.Consumer;

import net.minecraft.util.text.ITextComponent;

public class CommandSource
{
    private final int permissionLevel;
    private final Consumer<String> feedback;

    public CommandSource(int permissionLevel, Consumer<String> feedback)
    {
        this.permissionLevel = permissionLevel;
        this.feedback = feedback;
    }

    // hasPermissionLevel
    public boolean func_197034_c(int level)
    {
        return permissionLevel >= level;
    }

    // sendFeedback
    public void func_197030_a(ITextComponent message, boolean allowLogging)
    {
        feedback.accept(message.getString());
    }
}
