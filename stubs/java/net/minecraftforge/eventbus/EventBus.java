// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Type generic, Consumer<Event> call) { }
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Object> registered = Collections.synchronizedSet(new HashSet<>());

    @Override public void register(Object target) {
        boolean isClass = target instanceof Class;
        if (registered.add(target)) for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
            Type param = m.getGenericParameterTypes()[0], generic = param instanceof ParameterizedType ? ((ParameterizedType) param).getActualTypeArguments()[0] : null;
            if (generic instanceof ParameterizedType) generic = ((ParameterizedType) generic).getRawType();
            m.setAccessible(true);
            listeners.add(new Listener(m.getParameterTypes()[0], generic instanceof Class ? generic : null, e -> {
                try { m.invoke(isClass ? null : target, e); }
                catch (InvocationTargetException x) { if (x.getCause() instanceof RuntimeException r) throw r; if (x.getCause() instanceof Error r) throw r; throw new IllegalStateException(x.getCause()); }
                catch (IllegalAccessException x) { throw new IllegalStateException(x); }
            }));
        }
    }
    @Override @SuppressWarnings("unchecked") public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalStateException("Failed to resolve consumer event type: " + listener);
        listeners.add(new Listener(type, null, (Consumer<Event>) listener));
    }
    /**
     * Listeners run in the order they were added, with no priorities, and once a listener cancels
     * the event no later listener runs; Forge sorts listeners by EventPriority and still calls
     * those marked receiveCanceled.
     */
    @Override public boolean post(Event event) {
        for (Listener l : listeners)
            if (l.type.isInstance(event) && !event.isCanceled() && (l.generic == null || !(event instanceof GenericEvent<?> g) || g.getGenericType() == l.generic)) l.call.accept(event);
        return event.isCanceled();
    }
}
