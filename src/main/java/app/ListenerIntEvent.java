/*
 * An event that passes its stored event time and int value to each EventListener it is invoked on;
 * source is kept on the event but is not passed to the listener.
 */
package app;

public final class ListenerIntEvent
implements ListenerSet.Event {
    public final EventListener.EventTime eventTime;
    public final EventSource source;
    public final int value;

    @Override
    public final void invoke(Object object) {
        ((EventListener) object).onEvent(this.eventTime, this.value);
    }

    public ListenerIntEvent(EventListener.EventTime eventTime, EventSource source, int value) {
        this.eventTime = eventTime;
        this.source = source;
        this.value = value;
    }
}
