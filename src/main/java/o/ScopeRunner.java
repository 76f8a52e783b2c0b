/*
 * Runs a Producer inside a scope and returns its result.
 */
package o;

public interface ScopeRunner {
  <T> T runInScope(Producer<T> producer);

  interface Producer<T> {
    T produce();
  }
}
