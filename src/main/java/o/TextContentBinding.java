/*
 * Carries a TextContent source, a payload and an ObservableProperty. Invoking it casts the
 * listener to TextContent and calls update with the source and payload, so a listener of any other
 * type throws ClassCastException.
 */
package o;

public final class TextContentBinding implements EventDispatcher.Event {
    public final TextContent.Source first;
    public final TextPayload second;
    public final ObservableProperty third;

    @Override // app.EventDispatcher.Event
    public final void invoke(Object listener) {
        ((TextContent) listener).update(this.first, this.second);
    }

    public TextContentBinding(TextContent.Source first, TextPayload second, ObservableProperty third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
