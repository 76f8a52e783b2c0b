/*
 * Empty interface that extends onStreamReconnected and declares no members of its own.
 */
package o;

public interface KeysetBuilder extends onStreamReconnected { }
