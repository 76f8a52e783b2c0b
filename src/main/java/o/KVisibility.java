/*
 * Empty interface that extends onStreamReconnected and declares no members of its own.
 */
package o;

public interface KVisibility extends onStreamReconnected { }
