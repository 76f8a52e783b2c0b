/*
 * Shared helpers and list contracts for protobuf-style message code. It holds a UTF-8 charset and
 * a shared empty byte array, null checking, UTF-8 validation and decoding, and hash functions for
 * byte arrays, longs and booleans. The nested list interfaces pair a generic mutable copy with a
 * typed copy per element type, while NumberedValue, ValueFinder and Validator describe values
 * looked up or checked by integer number.
 */
package o;

import androidx.health.platform.client.proto.Utf8;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.RandomAccess;

public final class ProtoInternal {
    public static final Charset UTF_8;
    public static final byte[] EMPTY_BYTE_ARRAY;

    /**
     * The default mutableCopyWithCapacity forwards to the typed copyWithCapacity, so each
     * primitive list type implements only the typed copy; the other element-type interfaces below
     * repeat this pattern.
     */
    public interface FloatItems extends ItemList<Float> {
        @Override
        default ItemList mutableCopyWithCapacity(int capacity) {
            return copyWithCapacity(capacity);
        }

        FloatItems copyWithCapacity(int capacity);
    }

    public interface IntItems extends ItemList<Integer> {
        @Override
        default ItemList mutableCopyWithCapacity(int capacity) {
            return copyWithCapacity(capacity);
        }

        IntItems copyWithCapacity(int capacity);
    }

    /**
     * A random-access list that can be frozen with makeImmutable; isMutable reports whether it
     * still accepts changes.
     */
    public interface ItemList<E> extends java.util.List<E>, RandomAccess {
        ItemList<E> mutableCopyWithCapacity(int capacity);

        void makeImmutable();

        boolean isMutable();
    }

    public interface NumberedValue {
        int number();
    }

    public interface ValueFinder<T extends NumberedValue> {
        T find(int number);
    }

    public interface Validator {
        boolean isValid(int number);
    }

    static {
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        // This one array becomes EMPTY_BYTE_ARRAY, so every empty value built from it shares the
        // same instance.
        byte[] empty = new byte[0];
        EMPTY_BYTE_ARRAY = empty;
        ByteBuffer.wrap(empty);
        ByteInput.newInstance(EMPTY_BYTE_ARRAY, 0, 0, false);
    }

    /**
     * Returns the value unchanged so the check can wrap an expression inline; a null value throws
     * with the given message.
     */
    static <T> T checkNotNull(T value, String message) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException(message);
    }

    public static boolean isValidUtf8(byte[] bytes) {
        return Utf8.isValidUtf8(bytes);
    }

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, UTF_8);
    }

    /**
     * Starts from the length and folds in each signed byte times 31, e.g. {1} gives 1*31+1 = 32; a
     * result of 0 becomes 1, so an empty array hashes to 1.
     */
    public static int hashBytes(byte[] bytes) {
        int length = bytes.length;
        int h = length;
        for (int index = 0; index < length; index++) {
            h = (h * 31) + bytes[index];
        }
        return h == 0 ? 1 : h;
    }

    /**
     * Covers bytes[offset] to bytes[offset+length-1] and skips the zero-to-one mapping, so the
     * returned h can seed the next chunk; partialHash(n, b, 0, n) equals hashBytes(b) except when
     * that result is 0.
     */
    public static int partialHash(int h, byte[] bytes, int offset, int length) {
        for (int index = offset; index < offset + length; index++) {
            h = (h * 31) + bytes[index];
        }
        return h;
    }

    public static <T> T identity(T value) {
        return value;
    }

    public static int hashLong(long j) {
        // Folds the high 32 bits into the low 32, the same value Long.hashCode gives.
        return (int) (j ^ (j >>> 32));
    }

    public static int hashBoolean(boolean z) {
        // The same constants Boolean.hashCode uses for true and false.
        return z ? 1231 : 1237;
    }

    public interface BoolItems extends ItemList<Boolean> {
        @Override
        default ItemList mutableCopyWithCapacity(int capacity) {
            return copyWithCapacity(capacity);
        }

        BoolItems copyWithCapacity(int capacity);
    }

    public interface LongItems extends ItemList<Long> {
        @Override
        default ItemList mutableCopyWithCapacity(int capacity) {
            return copyWithCapacity(capacity);
        }

        LongItems copyWithCapacity(int capacity);
    }

    public interface DoubleItems extends ItemList<java.lang.Double> {
        @Override
        default ItemList mutableCopyWithCapacity(int capacity) {
            return copyWithCapacity(capacity);
        }

        DoubleItems copyWithCapacity(int capacity);
    }
}
