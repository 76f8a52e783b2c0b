/*
 * Runs all work on service bindings through one Handler on the given Looper: register and
 * scheduleReconnect only post messages, and handleMessage does the work on that looper. Bindings
 * are created lazily per service id and kept in a map. Message codes are 1 connected, 2 reconnect,
 * 3 deliver a listener, 4 register, 5 unregister and 6 idle timeout. Messages 1, 3, 4 and 5 each
 * re-arm a 15-second idle timeout, which disconnects a binding once it has no registered or
 * pending listener and no message 3, 4 or 5 is queued.
 */
package o;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ServiceConnectionManager implements Handler.Callback, ServiceBinding.Controller {
    private final Context context;
    /**
     * Message 3 carries a ServiceListener as obj, and messages 4 and 5 carry a ListenerRequest;
     * handleMessage casts obj according to these codes.
     */
    public final Handler handler;
    private boolean connected;
    /**
     * Keyed by ServiceInfo.getId(); entries are never removed here, so a disconnected binding is
     * reused when its id comes back.
     */
    private final Map<String, ServiceBinding> serviceStates = new HashMap<String, ServiceBinding>();

    public ServiceConnectionManager(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper, this);
    }

    @Override
    public final void register(ServiceBinding callback) {
        Handler handler = this.handler;
        // Posting rather than acting directly defers the re-send of listeners to the looper
        // thread.
        handler.sendMessage(handler.obtainMessage(1, callback));
    }

    @Override
    public final void scheduleReconnect(ServiceBinding callback, long after) {
        Handler handler = this.handler;
        // The delay is in milliseconds, as sendMessageDelayed expects.
        handler.sendMessageDelayed(handler.obtainMessage(2, callback), after);
    }

    @Override
    public final boolean isConnected() {
        return connected;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Connected: send the registered listeners again and flush the pending ones.
            case 1 -> {
                ServiceBinding callback = (ServiceBinding) msg.obj;
                // Every registered listener is sent again on each connection, so registrations
                // survive a reconnect.
                for (Map.Entry<ListenerKey, ServiceListener> entry : callback.listeners.entrySet()) {
                    Logger.log("ServiceConnection", "Re-registering listener: " +
                            entry.getKey());
                    callback.sendListener(entry.getValue());
                }
                // The service's own handler is queued as pending so it goes out with the other
                // pending listeners in the loop below.
                callback.pendingListeners.add(callback.serviceInfo.handler);
                // Iterates over a snapshot so pendingListeners can be emptied during the loop; a
                // listener is sent only if removing it succeeds, so one already taken out is
                // skipped.
                ArrayList<ServiceListener> pending = new ArrayList<ServiceListener>(callback.pendingListeners);
                for (ServiceListener listener : pending) {
                    if (!callback.pendingListeners.remove(listener)) continue;
                    callback.sendListener(listener);
                }
                scheduleTimeout(callback);
                return true;
            }
            // Disconnected: reconnect only while listeners are registered.
            case 2 -> {
                ServiceBinding serviceState = (ServiceBinding) msg.obj;
                // With no registered listener the binding stays down; pending listeners alone do
                // not trigger a reconnect here.
                if (serviceState.listeners.isEmpty()) {
                    Logger.log("ServiceConnection", "No listeners registered, service " +
                            serviceState.serviceInfo.componentName + " is not automatically reconnected.");
                } else {
                    // retryCount counts reconnect attempts and rises by one on each.
                    ++serviceState.retryCount;
                    Logger.log("ServiceConnection", "Listeners for service " +
                            serviceState.serviceInfo.componentName + " are registered, reconnecting.");
                    serviceState.connect();
                }
                return true;
            }
            // Deliver a single listener, connecting first if needed.
            case 3 -> {
                ServiceListener listener = (ServiceListener) msg.obj;
                ServiceBinding serviceState = this.getOrCreateServiceState(listener.serviceInfo());
                // With a live binder the listener goes out at once; otherwise it waits in
                // pendingListeners until message 1 flushes it after connecting.
                if (serviceState.binder != null && serviceState.binder.isBinderAlive()) {
                    serviceState.sendListener(listener);
                } else {
                    serviceState.pendingListeners.add(listener);
                    serviceState.connect();
                }
                scheduleTimeout(serviceState);
                return true;
            }
            // Register a listener under its key.
            case 4 -> {
                ListenerRequest listenerRequest = (ListenerRequest) msg.obj;
                ServiceBinding serviceState = this.getOrCreateServiceState(listenerRequest.listener.serviceInfo());
                ListenerKey key = listenerRequest.key;
                ServiceListener listener = listenerRequest.listener;
                // A second request with the same key replaces the listener stored under it.
                serviceState.listeners.put(key,
                        listener);
                // Without a live binder the listener is only stored, not queued; message 1 after
                // the reconnect re-sends every entry of listeners, including this one.
                if (serviceState.binder == null || !serviceState.binder.isBinderAlive()) {
                    serviceState.connect();
                } else if (serviceState.binder == null || !serviceState.binder.isBinderAlive()) {
                    serviceState.pendingListeners.add(listener);
                    serviceState.connect();
                } else {
                    serviceState.sendListener(listener);
                }
                scheduleTimeout(serviceState);
                return true;
            }
            // Unregister the listener stored under its key.
            case 5 -> {
                ListenerRequest listenerRequest = (ListenerRequest) msg.obj;
                ServiceBinding serviceState = this.getOrCreateServiceState(listenerRequest.listener.serviceInfo());
                ListenerKey key = listenerRequest.key;
                ServiceListener listener = listenerRequest.listener;
                // The removed listener is still delivered through sendListener, queued first when
                // no live binder exists.
                serviceState.listeners.remove(key);
                if (serviceState.binder == null || !serviceState.binder.isBinderAlive()) {
                    serviceState.pendingListeners.add(listener);
                    serviceState.connect();
                } else {
                    serviceState.sendListener(listener);
                }
                scheduleTimeout(serviceState);
                return true;
            }
            // Idle timeout: disconnect once nothing is queued or registered.
            case 6 -> {
                ServiceBinding service = (ServiceBinding) msg.obj;
                // While any message 3, 4 or 5 is queued, this timeout does nothing and is not
                // re-armed, because each of those messages re-arms it when handled.
                if (!this.handler.hasMessages(3) && !this.handler.hasMessages(4) && !this.handler.hasMessages(5)) {
                    if (service.pendingListeners.isEmpty() && service.listeners.isEmpty()) {
                        service.disconnect();
                    } else {
                        // Listeners are still registered or pending, so the check waits another 15
                        // seconds instead of disconnecting.
                        scheduleTimeout(service);
                    }
                }
                return true;
            }
            default -> {
                int n = msg.what;
                // Returning false lets the Handler fall back to its own handleMessage for unknown
                // codes.
                return false;
            }
        }
    }

    /**
     * Creates a binding the first time an id is seen; later calls with the same id return that
     * same binding.
     */
    private ServiceBinding getOrCreateServiceState(ServiceInfo serviceInfo) {
        String id = serviceInfo.getId();
        ServiceBinding state = this.serviceStates.get(id);
        if (state == null) {
            state = new ServiceBinding(this.context, serviceInfo, new ServiceBinder(), this);
            this.serviceStates.put(id, state);
        }
        return state;
    }

    private void scheduleTimeout(ServiceBinding serviceState) {
        // removeMessages with this binding as obj drops only its own timeout, so each binding has
        // at most one queued, and bindings A and B keep separate timers.
        this.handler.removeMessages(6, serviceState);
        Handler handler = this.handler;
        handler.sendMessageDelayed(handler.obtainMessage(6, serviceState), 15000L);
    }

    /**
     * Payload for messages 4 and 5, pairing a listener with the key it is stored under.
     */
    static final class ListenerRequest {
        ServiceListener listener;
        ListenerKey key;
        ListenerRequest() {
        }
    }
}
