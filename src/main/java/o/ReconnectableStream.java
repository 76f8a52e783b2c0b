/*
 * Marker interface that adds no members to StreamListener.
 */
package o;

public interface ReconnectableStream extends StreamListener {
}
