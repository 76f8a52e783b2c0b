/*
 * Adapts the lite unknown-field set to a schema interface whose methods take plain Objects,
 * casting each to UnknownFieldSetLite or to a GeneratedMessageLite that holds one. Fields live in
 * parallel tags and objects arrays, valid up to count. Merge appends one set's entries to another,
 * and the writers walk the entries forward or backward. makeImmutable freezes a set so that later
 * merges into it fail.
 */
package o;

import androidx.health.platform.client.proto.ByteString;
import androidx.health.platform.client.proto.CodedOutputStream;
import androidx.health.platform.client.proto.GeneratedMessageLite;
import androidx.health.platform.client.proto.WireFormat;
import androidx.health.platform.client.proto.Writer;

import java.io.IOException;

final class UnknownFieldSetLiteSchema extends UnknownFieldSchema {
    @Override
    final int getSerializedSizeAsMessageSet(Object obj) {
        UnknownFieldSetLite unknownFieldSetLite = (UnknownFieldSetLite) obj;
        // -1 marks a size that has not been computed yet
        int i = unknownFieldSetLite.memoizedSerializedSize;
        // The cached total is returned as is; the loop below runs only while the cache still holds
        // -1.
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < unknownFieldSetLite.count; i3++) {
            // Every entry must hold a ByteString for this cast to succeed. Its tag is passed
            // through WireFormat before being handed on with the value.
            i2 += CodedOutputStream.native_onBookmarkMouseUpEvent(WireFormat.ProtoBufTypeBuilder(unknownFieldSetLite.tags[i3]), (ByteString) unknownFieldSetLite.objects[i3]);
        }
        unknownFieldSetLite.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    final Object merge(Object obj, Object obj2) {
        UnknownFieldSetLite message = (UnknownFieldSetLite) obj;
        UnknownFieldSetLite unknownFieldSetLite = (UnknownFieldSetLite) obj2;
        // An empty source leaves the target untouched, and the target is returned.
        if (UnknownFieldSetLite.getDefaultInstance().equals(unknownFieldSetLite)) {
            return message;
        }
        if (UnknownFieldSetLite.getDefaultInstance().equals(message)) {
            // An empty target is not modified; the result of mutableCopyOf on both sets is
            // returned instead, so callers must use the return value.
            return UnknownFieldSetLite.mutableCopyOf(message, unknownFieldSetLite);
        }
        if (unknownFieldSetLite.equals(UnknownFieldSetLite.getDefaultInstance())) {
            return message;
        }
        // Sets frozen by makeImmutable reject merging with this exception.
        if (!message.isMutable) {
            throw new UnsupportedOperationException();
        }
        // Example: counts 2 and 3 give 5. ensureCapacity(5) runs before the copies, so slots 2 to
        // 4 of both arrays receive the source's entries in order, and count is updated last.
        int i = message.count + unknownFieldSetLite.count;
        message.ensureCapacity(i);
        System.arraycopy(unknownFieldSetLite.tags, 0, message.tags, message.count, unknownFieldSetLite.count);
        System.arraycopy(unknownFieldSetLite.objects, 0, message.objects, message.count, unknownFieldSetLite.count);
        message.count = i;
        return message;
    }

    /**
     * The field number is combined with wire type 0 (varint) into the tag, as in protobuf
     * encoding, so field 5 gives 40. The long is boxed for storage.
     */
    @Override
    final void addVarint(Object obj, int i, long j) {
        ((UnknownFieldSetLite) obj).storeField(WireFormat.makeTag(i, 0), Long.valueOf(j));
    }

    @Override
    final void writeTo(Object obj, Writer writer) throws IOException {
        ((UnknownFieldSetLite) obj).writeTo(writer);
    }

    /**
     * Same as setToMessage: the set is installed directly as the message's unknown fields.
     */
    @Override
    final void setBuilderToMessage(Object obj, Object obj2) {
        ((GeneratedMessageLite) obj).unknownFields = (UnknownFieldSetLite) obj2;
    }

    /**
     * Delegates to the set's own size method, unlike the message-set variant above, which sums the
     * entries here and caches the total.
     */
    @Override
    final int getSerializedSize(Object obj) {
        return ((UnknownFieldSetLite) obj).getSerializedSize();
    }

    /**
     * Wire type 2 marks length-delimited data, so field 5 gives tag 42.
     */
    @Override
    final void addLengthDelimited(Object obj, int i, ByteString byteString) {
        ((UnknownFieldSetLite) obj).storeField(WireFormat.makeTag(i, 2), byteString);
    }

    @Override
    final void writeAsMessageSetTo(Object obj, Writer writer) throws IOException {
        UnknownFieldSetLite unknownFieldSetLite = (UnknownFieldSetLite) obj;
        int i;
        // DESCENDING emits entries from the last stored to the first; any other order goes from
        // first to last.
        if (writer.fieldOrder() == Writer.FieldOrder.DESCENDING) {
            for (i = unknownFieldSetLite.count - 1; i >= 0; i--) {
                writer.native_onBookmarkMouseUpEvent(WireFormat.ProtoBufTypeBuilder(unknownFieldSetLite.tags[i]), unknownFieldSetLite.objects[i]);
            }
            return;
        }
        for (i = 0; i < unknownFieldSetLite.count; i++) {
            writer.native_onBookmarkMouseUpEvent(WireFormat.ProtoBufTypeBuilder(unknownFieldSetLite.tags[i]), unknownFieldSetLite.objects[i]);
        }
    }

    @Override
    final void setToMessage(Object obj, Object obj2) {
        ((GeneratedMessageLite) obj).unknownFields = (UnknownFieldSetLite) obj2;
    }

    @Override
    final Object getBuilderFromMessage(Object obj) {
        UnknownFieldSetLite unknownFieldSetLite = ((GeneratedMessageLite) obj).unknownFields;
        // the shared default instance is replaced by a fresh one before use
        if (unknownFieldSetLite == UnknownFieldSetLite.getDefaultInstance()) {
            // Writing into the returned set then changes only this message, not the default
            // instance that other messages may reference.
            unknownFieldSetLite = UnknownFieldSetLite.newInstance();
            ((GeneratedMessageLite) obj).unknownFields = unknownFieldSetLite;
        }
        return unknownFieldSetLite;
    }

    @Override
    final Object getFromMessage(Object obj) {
        return ((GeneratedMessageLite) obj).unknownFields;
    }

    /**
     * Clears the flag on the message's current set, so a later merge into that set throws
     * UnsupportedOperationException.
     */
    @Override
    final void makeImmutable(Object obj) {
        ((GeneratedMessageLite) obj).unknownFields.isMutable = false;
    }
}
