/*
 * Adds a public factory and setter over ValueHolder; create always passes false as the flag.
 */
package app;

public class MutableValueHolder<T> extends ValueHolder<T> {
    private MutableValueHolder(Object value, boolean flag) {
        super(value, flag);
    }

    public static <T> MutableValueHolder<T> create(T value) {
        return new MutableValueHolder<>(value, false);
    }

    public void setValue(T value) {
        updateValue(value);
    }
}
