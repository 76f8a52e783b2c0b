package o;

public final class CharShuffler {

    public int valueA;

    public int valueB;

    /**
     * Reorders {@code chars}: up to four chars whose bit in {@code mask} equals {@code expected}
     * fill the first slots, the others fill the array from index 4 onward.
     *
     * @param mask the bit mask selecting the chars
     * @param chars the chars to reorder
     * @param expected the bit value that selects a char for the first slots
     */
    public static char[] shuffle(long mask, char[] chars, int expected) {
        final char[] result = new char[chars.length];
        // With 6 chars, mask 0b11 and expected 1, the result is [c0,c1,c4,c5,c2,c3]. Once slots
        // from index 4 run out, others fill the free early slots. Past 63 chars, mask bits repeat,
        // since long shifts use the distance mod 64.
        for (int j = 0, count = 0, k = 4; j < chars.length; ++j) {
            if ((((mask >>> j) & 1) == expected) && (count < 4)) {
                result[count++] = chars[j];
            } else {
                if (k < result.length) {
                    result[k++] = chars[j];
                } else {
                    result[count++] = chars[j];
                }
            }
        }
        return result;
    }
}
