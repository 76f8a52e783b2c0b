/*
 * Adds no members to the StreamListener contract it extends.
 */
package o;

public interface HoverListener extends StreamListener {
}
