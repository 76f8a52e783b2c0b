/*
 * Declares binding of double, blob, long, null and string values by index to a closeable target.
 */
package o;

import java.io.Closeable;

public interface ResolvableDeserializer extends Closeable {
    void bindDouble(int index, double value);

    void bindBlob(int index, byte[] value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);
}
