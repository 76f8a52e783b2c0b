/*
 * Accepts every object that is not a CustomSpan, null included.
 */
package app;

public final class NonCustomSpanFilter implements ObjectFilter {
    @Override
    public final boolean accept(Object obj) {
        return !(obj instanceof CustomSpan);
    }
}
