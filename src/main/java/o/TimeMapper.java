/*
 * Converts a long value with convertForward and back with convertBackward.
 */
package o;

public interface TimeMapper {
  long convertForward(long val);

  long convertBackward(long val);
}
