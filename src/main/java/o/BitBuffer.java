/*
 * Growable sequence of bits packed into int words, with bit i stored at word i / 32, position i &
 * 31. putBit is the single write path, and putBits and append feed it one bit at a time after
 * reserving room. Equality, hashing and cloning work on the bit count together with the backing
 * array.
 */
package o;

import java.util.Arrays;

public final class BitBuffer implements Cloneable {
    public int numBits;
    public int[] data;

    public BitBuffer() {
        this.numBits = 0;
        this.data = new int[1];
    }

    private BitBuffer(int[] data, int numBits) {
        this.data = data;
        this.numBits = numBits;
    }

    /**
     * Grows to (size + 31) / 32 words only when size exceeds the current capacity in bits. For
     * example, one word holds 32 bits, so size 33 grows the array to 2 words.
     */
    private void ensureCapacity(int size) {
        int[] current = this.data;
        if (size > current.length << 5) {
            int[] grown = new int[(size + 31) / 32];
            System.arraycopy(current, 0, grown, 0, current.length);
            this.data = grown;
        }
    }

    public final void putBit(boolean bit) {
        ensureCapacity(this.numBits + 1);
        // Only set bits are written. A clear bit relies on the unused part of the array already
        // being zero.
        if (bit) {
            int[] words = this.data;
            int position = this.numBits;
            int wordIndex = position / 32;
            words[wordIndex] = (1 << (position & 31)) | words[wordIndex];
        }
        this.numBits++;
    }

    /**
     * Appends the low bitCount bits of value, most significant first. For example, putBits(5, 3)
     * appends 1, 0, 1, and a count of 0 appends nothing.
     */
    public final void putBits(int value, int bitCount) {
        if (bitCount < 0 || bitCount > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(this.numBits + bitCount);
        while (bitCount > 0) {
            putBit(((value >> (bitCount - 1)) & 1) == 1);
            bitCount--;
        }
    }

    public final void append(BitBuffer other) {
        int otherBits = other.numBits;
        ensureCapacity(this.numBits + otherBits);
        for (int i = 0; i < otherBits; i++) {
            // Reads bit i of the other buffer at word i / 32, position i & 31, the same layout
            // putBit writes.
            putBit(((1 << (i & 31)) & other.data[i / 32]) != 0);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitBuffer)) {
            return false;
        }
        BitBuffer other = (BitBuffer) obj;
        return this.numBits == other.numBits && Arrays.equals(this.data, other.data);
    }

    @Override
    public final int hashCode() {
        return (this.numBits * 31) + Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder(this.numBits);
        for (int i = 0; i < this.numBits; i++) {
            // Inserts a space before every eighth bit. Ten bits 1111000011 print as " XXXX....
            // XX".
            if ((i & 7) == 0) {
                sb.append(' ');
            }
            sb.append((this.data[i / 32] & (1 << (i & 31))) == 0 ? '.' : 'X');
        }
        return sb.toString();
    }

    @Override // java.lang.Object
    public final Object clone() throws CloneNotSupportedException {
        // Clones the word array, so later writes to the copy do not change this buffer.
        return new BitBuffer((int[]) this.data.clone(), this.numBits);
    }
}
