/*
 * Marker subtype of StreamListener that adds no members of its own.
 */
package o;

public interface HasTimestamp extends StreamListener {
}
