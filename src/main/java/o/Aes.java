/*
 * Builds AES lookup tables once in a static initializer (forward and inverse S-boxes, round
 * constants and four rotated InvMixColumns tables), which expandKey then uses to turn a 16-byte
 * key into a schedule ordered for decryption. toBitPairs is a separate helper that reads none of
 * the tables.
 */
package o;

public final class Aes {
    private static byte[] SBOX = new byte[256];
    static final byte[] INV_SBOX = new byte[256];
    /**
     * Round constants sit in the top byte of a word so that they XOR into the first byte of a
     * schedule word.
     */
    private static int[] RCON = new int[10];
    // InvMixColumns tables, indexed by the S-box output of a byte
    static final int[] TE0 = new int[256];
    static final int[] TE1 = new int[256];
    static final int[] TE2 = new int[256];
    static final int[] TE3 = new int[256];

    static {
        // p steps through the powers of 3 in GF(2^8) while q tracks the multiplicative inverse of p
        byte p = 1;
        byte q = 1;
        int index;
        do {
            // Multiplies p by 3, folding in 27 when bit 7 overflows; 3 generates every nonzero
            // field element, so the loop runs 255 times and stops when p returns to 1.
            p = (byte) (((p & 0x80) != 0 ? 27 : 0) ^ (p << 1 ^ p));
            q = (byte) (q ^ q << 1);
            q = (byte) (q ^ q << 2);
            q = (byte) (q ^ q << 4);
            q = (byte) (q ^ ((q & 0x80) != 0 ? 9 : 0));
            index = p & 255;
            int inverse = q & 255;
            SBOX[index] = (byte) (q ^ 99 ^ (inverse << 1 | inverse >> 7) ^ (inverse << 2 | inverse >> 6)
                    ^ (inverse << 3 | inverse >> 5) ^ (inverse >> 4 | inverse << 4));
        } while (index != 1);
        SBOX[0] = 99;
        for (int i = 0; i < 256; i++) {
            int substituted = SBOX[i] & 255;
            INV_SBOX[substituted] = (byte) i;
            // Doubles in GF(2^8) and reduces a carry past bit 7 with 283: i = 0x80 gives 0x100 ^
            // 283 = 0x1b.
            int times2 = i << 1;
            if (times2 >= 256) {
                times2 ^= 283;
            }
            int times4 = times2 << 1;
            if (times4 >= 256) {
                times4 ^= 283;
            }
            int times8 = times4 << 1;
            if (times8 >= 256) {
                times8 ^= 283;
            }
            int times9 = times8 ^ i;
            // Packs i times 14, 9, 13 and 11 from high byte to low, where 14 = 2^4^8, 13 = 9^4 and
            // 11 = 9^2.
            int column = (times2 ^ (times4 ^ times8)) << 24 | times9 << 16 | (times9 ^ times4) << 8 | times9 ^ times2;
            // Stored at SBOX[i], so TE0[SBOX[b]] yields b's own column; TE1 to TE3 hold that
            // column rotated right by 8, 16 and 24 bits.
            TE0[substituted] = column;
            TE1[substituted] = column >>> 8 | column << 24;
            TE2[substituted] = column >>> 16 | column << 16;
            TE3[substituted] = column << 8 | column >>> 24;
        }
        // Yields 1, 2, 4 up to 0x80, then 0x1b and 0x36, each in the top byte.
        RCON[0] = 16777216;
        int rcon = 1;
        for (int i = 1; i < 10; i++) {
            rcon <<= 1;
            if (rcon >= 256) {
                rcon ^= 283;
            }
            RCON[i] = rcon << 24;
        }
    }

    // Splits each byte of the value into four 2-bit fields
    public static byte[][] toBitPairs(int value) {
        // Byte i comes from bits 8i upward and is split low field first; 0x1B in the lowest byte
        // gives result[0] = {3, 2, 1, 0}.
        byte[][] result = new byte[4][];
        for (int i = 0; i < result.length; i++) {
            int c = value >>> (i << 3);
            result[i] = new byte[]{(byte) (c & 3), (byte) ((c >> 2) & 3), (byte) ((c >> 4) & 3), (byte) ((c >> 6) & 3)};
        }
        return result;
    }

    // Returns the round keys in reverse order, with InvMixColumns applied to the inner ones, for decryption
    static int[] expandKey(byte[] key, int rounds) throws IllegalArgumentException {
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        int out = 4;
        int size = (rounds + 1) * 4;
        int[] schedule = new int[size];
        int offset = 0;
        for (int word = 0; word < 4; word++) {
            schedule[word] = key[offset] << 24 | (key[offset + 1] & 255) << 16 | (key[offset + 2] & 255) << 8
                    | key[offset + 3] & 255;
            offset += 4;
        }
        int word = 4;
        int countdown = 0;
        int rconIndex = 0;
        while (word < size) {
            int temp = schedule[word - 1];
            // At words 4, 8, 12 and so on, the previous word is rotated a byte left, substituted
            // through SBOX and XORed with the next round constant; since there are ten constants,
            // rounds may not exceed 10.
            if (countdown == 0) {
                int rotated = SBOX[temp >>> 16 & 255] << 24 | (SBOX[temp >>> 8 & 255] & 255) << 16
                        | (SBOX[temp & 255] & 255) << 8;
                temp = (SBOX[temp >>> 24] & 255 | rotated) ^ RCON[rconIndex];
                countdown = 4;
                rconIndex++;
            }
            schedule[word] = temp ^ schedule[word - 4];
            word++;
            countdown--;
        }
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        int[] outExpKey = new int[size];
        int last = rounds * 4;
        outExpKey[0] = schedule[last];
        outExpKey[1] = schedule[last + 1];
        outExpKey[2] = schedule[last + 2];
        outExpKey[3] = schedule[last + 3];
        int source = last - 4;
        for (int round = 1; round < rounds; round++) {
            int rk = schedule[source];
            // Each inner round key, taken from the end, gets InvMixColumns per word: each byte's
            // S-box image indexes the rotated tables, and the four results are XORed.
            outExpKey[out] = TE0[SBOX[rk >>> 24] & 255] ^ TE1[SBOX[rk >>> 16 & 255] & 255]
                    ^ TE2[SBOX[rk >>> 8 & 255] & 255] ^ TE3[SBOX[rk & 255] & 255];
            rk = schedule[source + 1];
            outExpKey[out + 1] = TE0[SBOX[rk >>> 24] & 255] ^ TE1[SBOX[rk >>> 16 & 255] & 255]
                    ^ TE2[SBOX[rk >>> 8 & 255] & 255] ^ TE3[SBOX[rk & 255] & 255];
            rk = schedule[source + 2];
            outExpKey[out + 2] = TE0[SBOX[rk >>> 24] & 255] ^ TE1[SBOX[rk >>> 16 & 255] & 255]
                    ^ TE2[SBOX[rk >>> 8 & 255] & 255] ^ TE3[SBOX[rk & 255] & 255];
            rk = schedule[source + 3];
            outExpKey[out + 3] = TE0[SBOX[rk >>> 24] & 255] ^ TE1[SBOX[rk >>> 16 & 255] & 255]
                    ^ TE2[SBOX[rk >>> 8 & 255] & 255] ^ TE3[SBOX[rk & 255] & 255];
            out += 4;
            source -= 4;
        }
        // source is now 0, so the original key closes the output unchanged; for 10 rounds, out is
        // 40 here.
        outExpKey[out] = schedule[source];
        outExpKey[out + 1] = schedule[source + 1];
        outExpKey[out + 2] = schedule[source + 2];
        outExpKey[out + 3] = schedule[source + 3];
        return outExpKey;
    }
}
