/*
 * Shared singleton trace context whose trace and span ids are both empty strings; toString reports
 * NoopSpanContext.
 */
package o;

final class EmptySpanContext implements TraceContext {
    static final EmptySpanContext INSTANCE = new EmptySpanContext();

    @Override
    public final String getTraceId() {
        return "";
    }

    @Override
    public final String getSpanId() {
        return "";
    }

    @Override
    public final String toString() {
        return "NoopSpanContext";
    }
}
