package o;

/**
 * A range defined by a closed start value and an open (exclusive) end value.
 */
public interface HalfOpenRange<T extends Comparable<? super T>> {
    /**
     * The closed start value of the range.
     */
    T getStart();

    /**
     * The exclusive end value of the range.
     */
    T getEndExclusive();

    /**
     * Returns `true` if the start is not less than the exclusive end.
     */
    default boolean isEmpty() {
        // Equal bounds count as empty: [3, 3) contains no values.
        return getStart().compareTo(getEndExclusive()) >= 0;
    }
}
