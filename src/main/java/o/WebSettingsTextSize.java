/*
 * Interface that adds no members of its own to onStreamReconnected.
 */
package o;

public interface WebSettingsTextSize extends onStreamReconnected {
}
