// Stand-in of Forge's DeferredRegister: plain, for running the mod without the game.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T>
{
    private final IForgeRegistry<T> registry;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry)
    {
        this.registry = registry;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid)
    {
        return new DeferredRegister<>(registry);
    }

    /**
     * The entries reach the registry when the mod bus posts the registry event.
     */
    public void register(IEventBus bus)
    {
        bus.addListener((RegisterEvent event) -> entries.forEach((name, entry) -> registry.register(name, entry.get())));
    }

    // Posted on the mod bus by the host once the mods are constructed.
    public static class RegisterEvent extends Event
    {
    }
}
