// Stand-in of Minecraft's TranslationTextComponent: plain, for running the mod without the game.
package net.minecraft.util.text;

import java.util.HashMap;
import java.util.Map;

public class TranslationTextComponent implements ITextComponent
{
    // The loaded mod's en_us texts, as a client would show them.
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;

    public TranslationTextComponent(String key)
    {
        this.key = key;
    }

    @Override
    public String getString()
    {
        return LANGUAGE.getOrDefault(key, key);
    }
}
