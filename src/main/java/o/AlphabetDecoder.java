/*
 * Holds a 20-character alphabet and a 20-entry int table, plus per-instance working storage: a
 * StringBuilder of initial capacity 20, an 80-slot int array and a count starting at zero.
 */
package o;

public final class AlphabetDecoder extends BaseDecoder {
    private final java.lang.StringBuilder buffer;
    private int[] values;
    private int count;
    static final char[] ALPHABET;
    static final int[] CODES;

    /**
     * Linear scan; a null array yields false instead of an exception.
     */
    static boolean contains(char[] array, char value) {
        if (array != null) {
            for (char c : array) {
                if (c == value) {
                    return true;
                }
            }
        }
        return false;
    }

    public AlphabetDecoder() {
        buffer = new java.lang.StringBuilder(20);
        values = new int[80];
        count = 0;
    }

    static {
        ALPHABET = "0123456789-$:/.+ABCD".toCharArray();

        CODES = new int[]{3, 6, 9, 96, 18, 66, 33, 36, 48, 72, 12, 24, 69, 81, 84, 21, 26, 41, 11, 14};
    }


}
