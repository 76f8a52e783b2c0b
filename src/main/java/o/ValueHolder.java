/*
 * A mutable box holding one public value of type T.
 */
package o;

public final class ValueHolder<T> {
  public T value;
}
