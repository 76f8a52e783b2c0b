/*
 * Marker type: a Closeable that adds no members of its own.
 */
package o;

import java.io.Closeable;

public interface CloseableResource extends Closeable {
}
