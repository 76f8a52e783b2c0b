/*
 * Array and integer helpers: an in-place array reversal, and a mix that combines four table
 * lookups keyed by the bytes of an int.
 */
package app;

public final class CipherHelper {
    public static void reverse(int[] data) {
        // Swaps mirrored pairs up to the midpoint. For length 5 it swaps 0↔4 and 1↔3 and leaves
        // index 2 in place.
        for (int i = 0; i < data.length / 2; i++) {
            int temp = data[i];
            data[i] = data[data.length - i - 1];
            data[data.length - i - 1] = temp;
        }
    }

    public int first, second, third;

    // Mixes the four bytes of i through the substitution tables.
    public static int transform(int i) {
        CipherTables container = CipherTables.INSTANCE;

        // Since + binds tighter than ^, this evaluates as ((S0 + S1) ^ S2) + S3, with int
        // wraparound on each addition.
        return (container.sBoxes[0][(i >>> 24) & 0xff] +
                container.sBoxes[1][(i >>> 16) & 0xff] ^
                container.sBoxes[2][(i >>> 8) & 0xff]) +
                container.sBoxes[3][i & 0xff];
    }
}
