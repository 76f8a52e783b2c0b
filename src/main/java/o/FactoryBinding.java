/*
 * Event that replays a stored bind call, handing each listener it is invoked on the same factory,
 * flags, offset and length.
 */
package o;

public final class FactoryBinding implements ListenerList.Event {

    public final TextContent.Factory factory;
    public final int flags;
    public final long offset;
    public final long length;

    public FactoryBinding(TextContent.Factory factory, int flags, long offset, long length) {
        this.factory = factory;
        this.flags = flags;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Casts the listener to TextContent, so any other type throws ClassCastException.
     */
    @Override
    public void invoke(Object object) {
        ((TextContent) object).bind(factory, flags, offset, length);
    }
}
