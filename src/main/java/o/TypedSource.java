/*
 * Narrows Source to a distinct type without adding any members.
 */
package o;

public interface TypedSource<T> extends Source<T> {
}
