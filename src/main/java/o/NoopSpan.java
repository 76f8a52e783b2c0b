/*
 * Span that does nothing: every attribute and event setter returns this same instance unchanged,
 * end() has no effect, and its context is always SpanContexts.EMPTY.
 */
package o;

import java.util.Map;

final class NoopSpan
implements Span {
    NoopSpan() {
    }

    @Override
    public final BaseSpan setAttribute(String string2, String string3) {
        return this;
    }

    @Override
    public final BaseSpan setAttribute(String string2, Number number) {
        return this;
    }

    @Override
    public final BaseSpan addEvents(Map map) {
        return this;
    }

    @Override
    public final void end() {
    }

    @Override
    public final SpanContext getSpanContext() {
        return SpanContexts.EMPTY;
    }

    @Override
    public final String toString() {
        // Fixed text, so logs show the no-op span plainly.
        return "NoopSpan";
    }
}
