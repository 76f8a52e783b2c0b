/*
 * Declares one capability: supplying a descriptive character sequence on request.
 */
package o;

public interface Describable {
  CharSequence getDescription();
}
