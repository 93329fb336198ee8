/*
 * Checks the mod's command from the console. It runs the bare root command and help, under the
 * full name and under the alias falling. It expects the three replies to equal the texts in the
 * mod's English lang file, which is read from the classpath. A misspelt subcommand must throw.
 */
package zed.d0c.fallingwithstyle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;

class CommandsTest extends ServerFixture
{
    @Test
    void rootAndHelpAnswerUnderBothNamesWithTheLangTexts() throws CommandSyntaxException
    {
        JsonObject lang = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader()
                .getResourceAsStream("assets/fallingwithstyle/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        start();
        List<String> replies = new ArrayList<>();
        // replies gathers what the command sends back, in order, so the list comparison below
        // checks both the texts and their order.
        CommandSource console = new CommandSource(4, replies::add);
        server.getCommandDispatcher().execute("fallingwithstyle", console);
        server.getCommandDispatcher().execute("fallingwithstyle help", console);
        server.getCommandDispatcher().execute("falling help", console);
        String help = lang.get("command.floormats.help").getAsString();
        assertEquals(java.util.Arrays.asList(lang.get("command.fallingwithstyle").getAsString(), help, help), replies);
        assertThrows(CommandSyntaxException.class, () -> server.getCommandDispatcher().execute("fallingwithstyle hlep", console));
    }
}
