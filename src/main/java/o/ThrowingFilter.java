package o;

/** A test that the provided object matches some rules. Throws if an exception happens during the execution of the test. */
public interface ThrowingFilter<T> {
  boolean test(T obj) throws Exception;
}
