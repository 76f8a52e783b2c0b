/*
 * Holds a traceparent and a trace-state map in public fields. The fields are read directly, since
 * both getters return empty strings, and the extractor creates this with a null traceParent.
 */
package o;

import java.util.Map;

public class TraceStateContext implements SpanContext
{
    public final String traceParent;
    public final Map<String, String> traceState;
    
    public TraceStateContext(final String traceParent, final Map<String, String> traceState) {
        this.traceParent = traceParent;
        this.traceState = traceState;
    }
    
    @Override
    public final String getTraceParent() {
        return "";
    }
    
    @Override
    public final String getTraceState() {
        return "";
    }
}
