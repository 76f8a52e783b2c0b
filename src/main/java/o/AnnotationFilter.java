/*
 * Declares a single predicate deciding whether a filter item is accepted.
 */
package o;

public interface AnnotationFilter {
    public boolean accepts(FilterItem item);
}
