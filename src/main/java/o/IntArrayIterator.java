package o;

/**
 * Walks the array from index 0 upward; the array is held by reference, not copied.
 */
public final class IntArrayIterator extends PrimitiveIterators.IntIterator {
    private final int[] array;
    private int index;

    public IntArrayIterator(int[] array) {
        this.array = array;
        this.index = 0;
    }

    @Override // o.PrimitiveIterators.IntIterator
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    /**
     * Calling past the end throws ArrayIndexOutOfBoundsException, so check hasNext first.
     */
    @Override // o.PrimitiveIterators.IntIterator
    public final int nextInt() {
        int[] array = this.array;
        int current = this.index;
        this.index = current + 1;
        return array[current];
    }
}
