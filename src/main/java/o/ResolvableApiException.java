/*
 * Forwards each accepted value to the held listener as an EventTypes.Event, and does nothing while
 * the listener is null.
 */
package o;

public final class ResolvableApiException implements ObjectConsumer {
    private ListenerHost.Listener listener;

    @Override
    public final void accept(Object value) {
        // A value that is not an EventTypes.Event throws ClassCastException here.
        EventTypes.Event event = (EventTypes.Event) value;
        ListenerHost.Listener listener = this.listener;
        if (listener != null) {
            listener.onEvent(event);
        }
    }

    public ResolvableApiException(ListenerHost.Listener listener) {
        this.listener = listener;
    }
}
