/*
 * Walks an int array from front to back as a Kotlin IntIterator. It returns unboxed ints from a
 * cursor that starts at zero and only moves forward.
 */
package o;

public final class IntArrayIterator extends kotlin.collections.IntIterator {
    private final int[] array;
    private int index;

    public IntArrayIterator(int[] array) {
        this.array = array;
        this.index = 0;
    }

    @Override // kotlin.collections.IntIterator
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override // kotlin.collections.IntIterator
    public final int nextInt() {
        int[] array = this.array;
        int current = this.index;
        // The cursor advances before the read returns, so for {4, 7} the first call yields 4 and
        // leaves index at 1.
        this.index = current + 1;
        return array[current];
    }
}
