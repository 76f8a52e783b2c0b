/*
 * Operations on messages of type T: creating, comparing, hashing, merging from another message or
 * from bytes between position and limit, writing, making immutable, sizing and checking
 * initialization.
 */
package app;

import androidx.health.platform.client.proto.Writer;

import java.io.IOException;

public interface ProtoSchema<T> {
    T newInstance();

    boolean equals(T first, T second);

    int hashCode(T message);

    void mergeFrom(T first, T second);

    void mergeFrom(T first, byte[] second, int position, int limit, ProtoDecoder.DecodeState third) throws IOException;

    void writeTo(T first, Writer second) throws IOException;

    void makeImmutable(T first);

    int getSerializedSize(T first);

    boolean isInitialized(T first);
}
