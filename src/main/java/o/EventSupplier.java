/*
 * Supplies events by calling build on the stored builder each time provide is called.
 */
package o;

public final class EventSupplier implements EventProvider {
    private final Event.Builder event;

    public EventSupplier(Event.Builder event) {
        this.event = event;
    }

    @Override
    public final Event provide() {
        return this.event.build();
    }
}
