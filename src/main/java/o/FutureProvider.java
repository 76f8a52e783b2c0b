package o;

/**
 * Provides a value directly or as a {@link Future}.
 */
public interface FutureProvider<T> extends Providers.Provider {
    /**
     * Returns the value.
     */
    T get();

    /**
     * Returns a future for the value.
     */
    Future<T> getAsync();
}
