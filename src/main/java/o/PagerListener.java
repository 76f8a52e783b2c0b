/*
 * A subtype of Listener that adds no methods of its own.
 */
package o;

public interface PagerListener extends Listener {
}
