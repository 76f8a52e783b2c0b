/*
 * Source that also reports a count and a duration as a long.
 */
package o;

public interface TimedSource extends Source {
  int getCount();
  long getDuration();
}
