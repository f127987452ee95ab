// Stand-in for the event bus library (ecaray rxbuslib): delivers posted events by tag to @RxBusReact methods
// on the main thread.
package rxbus.ecaray.com.rxbuslib.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private static final class Receiver {
        final Object subscriber;
        final Method method;
        final RxBusReact react;

        Receiver(Object subscriber, Method method, RxBusReact react) {
            this.subscriber = subscriber;
            this.method = method;
            this.react = react;
        }
    }

    private final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) return;
        for (Method method : subscriber.getClass().getMethods()) {
            RxBusReact react = method.getAnnotation(RxBusReact.class);
            if (react != null && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                receivers.add(new Receiver(subscriber, method, react));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Receiver receiver : receivers)
            if (receiver.subscriber == subscriber) receivers.remove(receiver);
    }

    /** Delivers later on the main thread to the receivers registered at that time. */
    public void post(final Object event, final String tag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Receiver receiver : receivers)
                    if (receiver.react.tag().equals(tag) && receiver.react.clazz().isInstance(event))
                        deliver(receiver, event);
            }
        });
    }

    private boolean isRegistered(Object subscriber) {
        for (Receiver receiver : receivers)
            if (receiver.subscriber == subscriber) return true;
        return false;
    }

    private static void deliver(Receiver receiver, Object event) {
        try {
            receiver.method.invoke(receiver.subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
