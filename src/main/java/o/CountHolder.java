/*
 * Holds one public mutable int count that callers update directly.
 */
package o;

public final class CountHolder {
   public int count;
}
