/*
 * Marker interface that adds no members to StreamReconnectListener.
 */
package o;

public interface Removable extends StreamReconnectListener {
}
