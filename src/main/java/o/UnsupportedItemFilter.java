/*
 * ItemFilter base whose final keep always throws UnsupportedOperationException.
 */
package o;

public abstract class UnsupportedItemFilter<T> implements ItemFilter<T>
{
    @Override
    public final boolean keep(final T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
