/*
 * Decides whether two values of one type count as equal.
 */
package o;

public interface EqualityChecker<T>
{
    boolean areEqual(final T p0, final T p1);
}
