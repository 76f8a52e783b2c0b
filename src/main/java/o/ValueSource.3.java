package o;

/**
 * Narrows ValueProvider by redeclaring getValue with the same generic result.
 */
public interface ValueSource<T> extends ValueProvider<T> {
    @Override // o.ValueProvider
    T getValue();
}
