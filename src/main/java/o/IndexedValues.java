/*
 * Read-only view of values spread over index ranges, with each range exposed as a Window of start
 * index, size and value; collectRange hands the consumer the windows between two indices.
 */
package o;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IndexedValues<T> {
    int count();

    Window<T> get(int i);

    void collectRange(int minIndex, int maxIndex, Function1<? super Window<? extends T>, Unit> consumer);

    final class Window<T> {
        public final int startIndex;
        public final int size;
        public final T value;

        public Window(int startIndex, int size, T value) {
            this.startIndex = startIndex;
            this.size = size;
            this.value = value;
            // Fields are assigned before validation, so a start index below zero or a size of zero
            // or less throws IllegalArgumentException.
            if (startIndex < 0) {
                throw new IllegalArgumentException("startIndex should be >= 0, but was " + startIndex);
            } else if (size <= 0) {
                throw new IllegalArgumentException("size should be >0, but was " + size);
            }
        }
    }
}
