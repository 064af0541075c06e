// Stand-in for Forge's event bus: register(Object) takes the @SubscribeEvent methods of a class
// (static) or an object (instance), each called for events of its parameter's type;
// addListener(Consumer) has no type to read, so it gets every event.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            // Methods whose static-ness does not match the target are skipped silently in this
            // stub, while Forge's bus throws IllegalArgumentException for them.
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                Class<?> eventType = method.getParameterTypes()[0];
                Object receiver = isClass ? null : target;
                listeners.add(event -> {
                    if (eventType.isInstance(event)) {
                        invoke(method, receiver, event);
                    }
                });
            }
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException runtime ? runtime : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Event>) listener);
    }

    @Override
    public boolean post(Event event) {
        // Listeners after a cancel still run in this stub, while Forge skips any listener that is
        // not marked receiveCanceled.
        for (Consumer<Event> listener : listeners) {
            listener.accept(event);
        }
        return event.isCanceled();
    }
}
