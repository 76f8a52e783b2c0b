/*
 * Stores protobuf fields as raw tag and value pairs in two parallel arrays, in insertion order,
 * with count marking how many slots are in use. storeField appends, growing the arrays through
 * ensureCapacity, and works only while isMutable is set; mergeFrom concatenates two sets into a
 * new mutable one. writeTo walks the pairs forward or backward depending on the writer's field
 * order and emits each according to its wire type. getSerializedSize computes the encoded size
 * once and caches it in memoizedSerializedSize, and equals and hashCode look only at the first
 * count entries.
 */
package o;

import androidx.health.platform.client.proto.ByteString;
import androidx.health.platform.client.proto.CodedOutputStream;
import androidx.health.platform.client.proto.InvalidProtocolBufferException;
import androidx.health.platform.client.proto.WireFormat;
import androidx.health.platform.client.proto.Writer;

import java.io.IOException;

public final class UnknownFieldSet {
    /**
     * Shared instance with zero-length arrays and isMutable false, so storeField on it throws
     * UnsupportedOperationException.
     */
    private static final UnknownFieldSet EMPTY;
    /**
     * -1 means the size has not been computed yet.
     */
    int memoizedSerializedSize = -1;
    int count;
    /**
     * tags[i] pairs with objects[i]; slots from count onward are spare capacity.
     */
    int[] tags;
    /**
     * Each value must match its wire type as the casts in writeField require: Long for 0 and 1,
     * ByteString for 2, a nested UnknownFieldSet for 3, Integer for 5.
     */
    Object[] objects;
    boolean isMutable;

    public static UnknownFieldSet getDefaultInstance() {
        return EMPTY;
    }

    static UnknownFieldSet newInstance() {
        return new UnknownFieldSet();
    }

    static UnknownFieldSet mergeFrom(UnknownFieldSet first, UnknownFieldSet second) {
        // Example: 2 fields plus 3 fields gives count 5; copyOf keeps first's 2 entries and pads
        // to length 5, then arraycopy places second's 3 entries from index 2. Both arrays are new,
        // so neither input is changed.
        int count = first.count + second.count;
        int[] tags = java.util.Arrays.copyOf(first.tags, count);
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] objects = java.util.Arrays.copyOf(first.objects, count);
        System.arraycopy(second.objects, 0, objects, first.count, second.count);
        return new UnknownFieldSet(count, tags, objects, true);
    }

    private UnknownFieldSet(int count, int[] tags, Object[] objects, boolean isMutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.isMutable = isMutable;
    }

    private UnknownFieldSet() {
        // Starts mutable with room for 8 fields before ensureCapacity has to grow the arrays.
        this(0, new int[8], new Object[8], true);
    }

    public final void writeTo(Writer writer) throws IOException {
        // An empty set writes nothing, so EMPTY's zero-length arrays are never indexed.
        if (count == 0) {
            return;
        }
        if (writer.effectTypeIsVoIP() == Writer.FieldOrder.ASCENDING) {
            for (int i = 0; i < count; i++) {
                writeField(tags[i], objects[i], writer);
            }
        } else {
            // For any order other than ASCENDING, fields go out last to first.
            for (int i = count - 1; i >= 0; i--) {
                writeField(tags[i], objects[i], writer);
            }
        }
    }

    private static void writeField(int tag, Object value, Writer writer) throws IOException {
        int fieldNumber = WireFormat.ProtoBufTypeBuilder(tag);
        int wireType = WireFormat.effectTypeIsVoIP(tag);
        // Each case casts the value to the type stored for that wire type, so a mismatched value
        // throws ClassCastException.
        switch (wireType) {
            case 0: // varint
                writer.effectTypeIsVoIP(fieldNumber, ((Long) value).longValue());
                return;
            case 1: // fixed64
                writer.ProtoBufTypeBuilder(fieldNumber, ((Long) value).longValue());
                return;
            case 2: // length-delimited
                writer.findIgnoreUnknownProperties(fieldNumber, (ByteString) value);
                return;
            case 3: // group
                // The nested set is written between two writer calls, and those two calls swap
                // places when the order is not ASCENDING, matching the reversed field loop in
                // writeTo.
                if (writer.effectTypeIsVoIP() == Writer.FieldOrder.ASCENDING) {
                    writer.findIgnoreUnknownProperties(fieldNumber);
                    ((UnknownFieldSet) value).writeTo(writer);
                    writer.effectTypeIsVoIP(fieldNumber);
                } else {
                    writer.effectTypeIsVoIP(fieldNumber);
                    ((UnknownFieldSet) value).writeTo(writer);
                    writer.findIgnoreUnknownProperties(fieldNumber);
                }
                return;
            case 5: // fixed32
                writer.BuiltInFictitiousFunctionClassFactory(fieldNumber, ((Integer) value).intValue());
                return;
            // Any wire type other than 0, 1, 2, 3 or 5 throws.
            default:
                throw new RuntimeException(InvalidProtocolBufferException.native_onBookmarkMouseUpEvent());
        }
    }

    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Later calls return the cached value without walking the fields.
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < count; i++) {
            int tag = tags[i];
            int fieldNumber = WireFormat.ProtoBufTypeBuilder(tag);
            int wireType = WireFormat.effectTypeIsVoIP(tag);
            int tagSize;
            switch (wireType) {
                case 0: // varint
                    tagSize = CodedOutputStream.ProtoBufTypeBuilder(fieldNumber, ((Long) objects[i]).longValue());
                    break;
                case 1: // fixed64, size does not depend on the value
                    // The cast is kept although its result is unused, so a non-Long value still
                    // throws ClassCastException.
                    Long fixed64 = (Long) objects[i];
                    tagSize = CodedOutputStream.findIgnoreUnknownProperties(fieldNumber);
                    break;
                case 2: // length-delimited
                    tagSize = CodedOutputStream.effectTypeIsVoIP(fieldNumber, (ByteString) objects[i]);
                    break;
                case 3: // group: start and end tag plus contents
                    // Shifting left by one counts the tag size twice, once for the start tag and
                    // once for the end tag, then the nested set's size is added, which that set
                    // caches for itself.
                    tagSize = (CodedOutputStream.setCurrentDocument(fieldNumber) << 1)
                            + ((UnknownFieldSet) objects[i]).getSerializedSize();
                    break;
                case 5: // fixed32, size does not depend on the value
                    Integer fixed32 = (Integer) objects[i];
                    int fieldSize = CodedOutputStream.BuiltInFictitiousFunctionClassFactory(fieldNumber);
                    tagSize = fieldSize;
                    break;
                default:
                    throw new IllegalStateException(InvalidProtocolBufferException.native_onBookmarkMouseUpEvent());
            }
            size += tagSize;
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet unknownFieldSet = (UnknownFieldSet) other;
        int n = count;
        if (n != unknownFieldSet.count) {
            return false;
        }
        int[] tags = this.tags;
        int[] tags2 = unknownFieldSet.tags;
        // Only the first count entries are compared, so spare capacity does not matter and sets
        // with different array lengths can be equal.
        for (int i = 0; i < n; i++) {
            if (tags[i] != tags2[i]) {
                return false;
            }
        }
        Object[] objects = this.objects;
        Object[] objects2 = unknownFieldSet.objects;
        int count = this.count;
        for (int i = 0; i < count; i++) {
            // Values use their own equals, so nested UnknownFieldSet values compare recursively.
            if (!objects[i].equals(objects2[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Tags and values are hashed separately, each starting from 17 and multiplied by 31 per
        // entry, then combined with count. With count 0 the result is ((0+527)*31+17)*31+17 =
        // 506991.
        int hashCode = 17;
        int n = count;
        int[] tags = this.tags;
        for (int i = 0; i < n; i++) {
            hashCode = (hashCode * 31) + tags[i];
        }
        int result = (((n + 527) * 31) + hashCode) * 31;
        Object[] objects = this.objects;
        int count = this.count;
        int objectsHash = 17;
        for (int i = 0; i < count; i++) {
            objectsHash = (objectsHash * 31) + objects[i].hashCode();
        }
        return result + objectsHash;
    }

    final void printWithIndent(java.lang.StringBuilder stringBuilder, int indent) {
        for (int i = 0; i < count; i++) {
            // Each field is printed under the string form of the value that writeField uses as the
            // field number.
            BasicPolymorphicTypeValidatorTypeMatcher.printField(stringBuilder, indent, String.valueOf(WireFormat.ProtoBufTypeBuilder(tags[i])), objects[i]);
        }
    }

    final void storeField(int tag, Object value) {
        // EMPTY, built with isMutable false, rejects additions here.
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        ensureCapacity(count + 1);
        tags[count] = tag;
        objects[count] = value;
        count++;
    }

    final void ensureCapacity(int minCapacity) {
        if (minCapacity <= tags.length) {
            return;
        }
        // Grows by half the current count, but at least to minCapacity and never below 8. Example:
        // count 8 and minCapacity 9 gives 8+4 = 12; a zero-length array with count 0 and
        // minCapacity 1 grows to 8.
        int newCapacity = count + (count / 2);
        if (newCapacity < minCapacity) {
            newCapacity = minCapacity;
        }
        if (newCapacity < 8) {
            newCapacity = 8;
        }
        tags = java.util.Arrays.copyOf(tags, newCapacity);
        objects = java.util.Arrays.copyOf(objects, newCapacity);
    }

    static  {
        EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    }
}
