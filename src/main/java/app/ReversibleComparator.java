/*
 * Comparator base whose reverse() wraps this comparator in Guava's ReverseOrdering to give the
 * opposite order.
 */
package app;

import com.google.common.collect.ReverseOrdering;

import java.util.Comparator;

public abstract class ReversibleComparator<T>
        implements Comparator<T> {
    public <S extends T> ReversibleComparator<S> reverse() {
        return new ReverseOrdering(this);
    }

    @Override
    public abstract int compare(T left, T right);
}
