/*
 * A ValueState that also exposes its value array, its current value and its equality checker.
 */
package o;

public interface ValueSource<T> extends ValueState<T> {
    Object[] getValues();

    T getValue();

    EqualityChecker<T> getChecker();
}
