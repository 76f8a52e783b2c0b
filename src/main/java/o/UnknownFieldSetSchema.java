/*
 * Abstract operations over an unknown-field type T and its builder type B: adding varint and
 * length-delimited entries to a builder, merging, sizing, writing to a Writer, and moving unknown
 * fields between a message object and T or B.
 */
package o;

import androidx.health.platform.client.proto.ByteString;
import androidx.health.platform.client.proto.Writer;

import java.io.IOException;

abstract class UnknownFieldSetSchema<T, B> {
    abstract int getSerializedSize(T t);

    abstract T merge(T t, T t2);

    abstract void addVarint(B b, int i, long j);

    abstract void writeTo(T t, Writer writer) throws IOException;

    abstract T toMessage(Object obj);

    abstract void setToBuilder(Object obj, B b);

    abstract void makeImmutable(Object obj);

    abstract int getSizeOfUnknown(T t);

    abstract void addLengthDelimited(B b, int i, ByteString byteString);

    abstract B toBuilder(Object obj);

    abstract void writeUnknownFields(T t, Writer writer) throws IOException;

    abstract void setUnknownFields(Object obj, T t);
}
