// Stand-in of Forge's mod loading: plain, for running the mod without the game.
package net.minecraftforge.fml;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;

public class ModLoader
{
    private static Class<?> loadedMod;

    /**
     * Loads the mod once for this game: constructs its @Mod class, subscribes the classes of its
     * package that carry @Mod.EventBusSubscriber, and reads its language file.
     */
    public static synchronized void load(Class<?> modClass)
    {
        if (loadedMod == modClass)
        {
            return;
        }
        loadedMod = modClass;
        String modId = modClass.getAnnotation(Mod.class).value();
        ModLoadingContext.get().activeModId = modId;
        try
        {
            modClass.getConstructor().newInstance();
            String path = modClass.getPackage().getName().replace('.', '/');
            for (URL root : Collections.list(modClass.getClassLoader().getResources(path)))
            {
                // Only folder roots work, as each URL becomes a File; Forge finds subscribers from
                // the mod file's annotation scan, jars included.
                subscribe(new File(root.toURI()), modClass.getPackage().getName());
            }
            FMLJavaModLoadingContext.get().getModEventBus().post(new DeferredRegister.RegisterEvent());
            try (InputStream in = modClass.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json"))
            {
                if (in != null)
                {
                    Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
                    Map<String, String> lang = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
                    TranslationTextComponent.LANGUAGE.putAll(lang);
                }
            }
        }
        catch (ReflectiveOperationException | URISyntaxException | java.io.IOException e)
        {
            throw new IllegalStateException("Can't load mod " + modId, e);
        }
    }

    private static void subscribe(File folder, String packageName) throws ClassNotFoundException
    {
        File[] files = folder.listFiles();
        if (files == null)
        {
            return;
        }
        for (File file : files)
        {
            String name = file.getName();
            if (file.isDirectory())
            {
                subscribe(file, packageName + "." + name);
            }
            else if (name.endsWith(".class") && !name.contains("$"))
            {
                // Nested classes, whose files hold $, are skipped, and modid and dist aren't
                // checked; Forge subscribes annotated nested classes and filters by mod and side.
                Class<?> type = Class.forName(packageName + "." + name.substring(0, name.length() - 6));
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null)
                {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus()
                            : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
    }
}
