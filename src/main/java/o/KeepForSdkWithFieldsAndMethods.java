/*
 * Keeps a registry of listeners, each stored with its executor, and turns one
 * OrientationEventListener on and off to match the registry. Reads and writes of the map happen
 * while holding lock.
 */
package o;

import android.view.OrientationEventListener;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class KeepForSdkWithFieldsAndMethods {
    OrientationEventListener orientationListener;
    boolean ignoreCanDetect;
    Map<Listener, ListenerWrapper> listeners;
    Object lock;

    /**
     * A listener is added only when the device can detect orientation or ignoreCanDetect is set;
     * otherwise nothing is stored and false is returned. Adding calls enable() every time, even if
     * the listener is already enabled. Adding a listener that is already present replaces its
     * wrapper.
     */
    public final boolean addListener(Executor executor, Listener listener) {
        synchronized (this.lock) {
            if (this.orientationListener.canDetectOrientation() || this.ignoreCanDetect) {
                this.listeners.put(listener, new ListenerWrapper(listener, executor));
                this.orientationListener.enable();
                return true;
            }
        }
        return false;
    }

    public final void removeListener(Listener listener) {
        synchronized (this.lock) {
            ListenerWrapper entry = this.listeners.get(listener);
            if (entry != null) {
                // Clearing the flag marks the wrapper disabled before it is dropped from the map.
                entry.enabled.set(false);
                this.listeners.remove(listener);
            }
            // This check runs even when the listener was never registered, so removing from an
            // empty registry still disables the orientation listener.
            if (this.listeners.isEmpty()) {
                this.orientationListener.disable();
            }
        }
    }

    public interface Listener {
    }

    static final class ListenerWrapper {
        private final Listener listener;
        private final Executor executor;
        final AtomicBoolean enabled;

        ListenerWrapper(Listener listener, Executor executor) {
            this.listener = listener;
            this.executor = executor;
            this.enabled = new AtomicBoolean(true);
        }
    }
}
