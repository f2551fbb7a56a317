// Stand-in for FML (Forge 1.7.10): calls each registered @SubscribeEvent method whose parameter the posted event is.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            if (method.isAnnotationPresent(SubscribeEvent.class) && parameters.length == 1) {
                listeners.add(event -> {
                    if (!parameters[0].isInstance(event)) return;
                    try {
                        method.invoke(target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                });
            }
        }
    }

    /**
     * Calls listeners in registration order; FML orders them by priority and checks cancellation.
     */
    public void post(Object event) {
        for (Consumer<Object> listener : listeners) {
            listener.accept(event);
        }
    }
}
