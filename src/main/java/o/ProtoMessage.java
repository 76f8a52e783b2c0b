/*
 * Protobuf-style message contract that serializes to a ByteString, a byte array or a
 * CodedOutputStream, reports its serialized size, and converts to and from builders.
 */
package o;

import androidx.health.platform.client.proto.ByteString;
import androidx.health.platform.client.proto.CodedOutputStream;
import androidx.health.platform.client.proto.MessageLiteOrBuilder;

import java.io.IOException;

public interface ProtoMessage extends MessageLiteOrBuilder {

    /**
     * Nested builder that produces a ProtoMessage through build or buildPartial.
     */
    public interface Builder extends MessageLiteOrBuilder, Cloneable {
        ProtoMessage build();

        ProtoMessage buildPartial();
    }

    ByteString toByteString();

    byte[] toByteArray();

    Builder toBuilder();

    int getSerializedSize();

    Builder newBuilderForType();

    void writeTo(CodedOutputStream codedOutputStream) throws IOException;
}
