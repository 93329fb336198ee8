// Stand-in of Forge's event bus: plain, for running the mod without the game.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus
{
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private static class Listener
    {
        final Class<?> type;
        final Consumer<Event> consumer;

        Listener(Class<?> type, Consumer<Event> consumer)
        {
            this.type = type;
            this.consumer = consumer;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer)
    {
        // The event type is read from the listener itself, as Forge does.
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class)
        {
            throw new IllegalArgumentException("Can't resolve the event type of " + consumer);
        }
        listeners.add(new Listener(type, (Consumer<Event>) consumer));
    }

    /**
     * Subscribes the static methods of a class that carry SubscribeEvent, by their parameter type.
     */
    @Override
    public void register(Object target)
    {
        // The target is always cast to Class, so an object instance throws ClassCastException;
        // Forge registers an instance's non-static methods.
        for (Method method : ((Class<?>) target).getMethods())
        {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()))
            {
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, event)));
            }
        }
    }

    private static void invoke(Method method, Event event)
    {
        try
        {
            method.invoke(null, event);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
        catch (InvocationTargetException e)
        {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        }
    }

    @Override
    public boolean post(Event event)
    {
        // Every matching listener runs even after one cancels; Forge skips listeners not set to
        // receive canceled events and orders them by priority.
        for (Listener listener : listeners)
        {
            if (listener.type.isInstance(event))
            {
                listener.consumer.accept(event);
            }
        }
        return event.isCanceled();
    }
}
