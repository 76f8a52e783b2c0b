/*
 * A listener holding a factory, a time and a position fixed at construction; accept casts its
 * argument to TextContent, so any other argument type throws ClassCastException.
 */
package o;

public final class SessionDisconnected implements ContentEvents.Listener {
    public final TextContent.Factory factory;
    public final long time;
    public final int position;

    @Override
    public final void accept(Object object) {
        TextContent textContent = (TextContent) object;
    }

    public SessionDisconnected(TextContent.Factory factory, long j, int i) {
        this.factory = factory;
        this.time = j;
        this.position = i;
    }
}
