package o;


import kotlin.Lazy;
/**
 * A provider of {@link Lazy} instances.
 */
public interface LazyProvider<T> {

  /**
   * Provides an instance of {@code Lazy<T>}.
   */
  Lazy<T> provide();
}
