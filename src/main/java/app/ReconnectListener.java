/*
 * Adds nothing to StreamReconnectListener and only gives that contract this name.
 */
package app;

public interface ReconnectListener extends StreamReconnectListener {
}
