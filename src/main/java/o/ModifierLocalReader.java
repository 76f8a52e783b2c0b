package o;

/**
 * The key's type parameter fixes the type of the value returned.
 */
public interface ModifierLocalReader {
    <T> T read(LocalKey<T> key);
}
