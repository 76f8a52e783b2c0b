/*
 * Binary min-heap of int keys held in heap, with a parallel ids array and a positions index that
 * maps each id to its current heap slot.
 */
package o;

public final class IntHeap {
    int count;
    int[] heap = new int[16];
    int[] ids = new int[16];
    int[] positions;
    int size;

    public IntHeap() {
        int[] iArr = new int[16];
        // Each slot initially points to the following one
        for (int i = 0; i < 16; i++) {
            iArr[i] = i + 1;
        }
        this.positions = iArr;
    }

    final void siftUp(int i) {
        int[] iArr = this.heap;
        int i2 = iArr[i];
        while (i > 0) {
            // Parent index: i=4 gives (5>>1)-1=1 and i=2 gives 0; an equal key stops the climb.
            int i3 = ((i + 1) >> 1) - 1;
            if (iArr[i3] > i2) {
                swap(i3, i);
                i = i3;
            } else {
                return;
            }
        }
    }

    final void swap(int i, int i2) {
        int[] iArr = this.heap;
        int[] iArr2 = this.ids;
        int[] iArr3 = this.positions;
        int i3 = iArr[i];
        iArr[i] = iArr[i2];
        iArr[i2] = i3;
        int i4 = iArr2[i];
        iArr2[i] = iArr2[i2];
        iArr2[i2] = i4;
        // Keeps positions in step with ids once both arrays have been swapped.
        iArr3[iArr2[i]] = i;
        iArr3[iArr2[i2]] = i2;
    }
}
