/*
 * Helpers for sorted-array containers: sizing arrays so their byte count matches a value of the
 * form (1 << shift) - 12, null-safe equality, and binary searches that report a miss as the
 * bitwise complement of the insertion point.
 */
package o;

public final class ArrayUtils {
    static final int[] EMPTY_INT_ARRAY;
    static final Object[] EMPTY_OBJECT_ARRAY;

    /**
     * Rounds size up to the int count filling the first (1 << shift) - 12 that holds size * 4
     * bytes: for 6, 24 bytes first fit 52, giving 13; for 5, 20 bytes fit exactly, giving 5.
     */
    public static int idealIntArraySize(int size) {
        int byteSize = size * 4;
        for (int shift = 4; shift < 32; shift++) {
            int candidate = (1 << shift) - 12;
            if (byteSize <= candidate) {
                byteSize = candidate;
                break;
            }
        }
        return byteSize / 4;
    }

    public static int idealLongArraySize(int size) {
        int byteSize = size * 8;
        for (int shift = 4; shift < 32; shift++) {
            int candidate = (1 << shift) - 12;
            if (byteSize <= candidate) {
                byteSize = candidate;
                break;
            }
        }
        return byteSize / 8;
    }

    public static boolean objectEquals(Object first, Object second) {
        if (first != second) {
            return first != null && first.equals(second);
        } else {
            return true;
        }
    }

    static int binarySearchInts(int[] array, int size, int value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // A miss returns ~insertionPoint, which is always negative: searching 4 in {1, 3, 5} ends
        // with low at 2 and returns -3.
        return ~low;
    }

    public static int binarySearchLongs(long[] array, int size, long value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    static {
        int[] emptyInts = new int[0];
        EMPTY_INT_ARRAY = emptyInts;
        Object[] emptyObjects = new Object[0];
        EMPTY_OBJECT_ARRAY = emptyObjects;
    }
}
