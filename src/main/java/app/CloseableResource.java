/*
 * Closeable with no members of its own, so implementers only supply close().
 */
package app;

import java.io.Closeable;

public interface CloseableResource extends Closeable {
}
