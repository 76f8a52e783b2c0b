/*
 * Merges runs of list updates before passing them to the wrapped callback. Each insert, remove or
 * change either widens the one pending event or flushes it through dispatchLastEvent and becomes
 * the new pending event. onMoved flushes and then forwards at once, which keeps the order of
 * events. The caller must call dispatchLastEvent after the last update, or the final event is
 * never delivered.
 */
package o;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class BatchingCallback implements ListUpdateCallback {
    private int pendingCount;
    private Object pendingPayload;
    private int pendingPosition;
    // 0 = nothing pending, 1 = insert, 2 = remove, 3 = change
    private int pendingType = 0;
    final ListUpdateCallback delegate;

    /**
     * Position and count start at -1, but they are read only after an event has set pendingType.
     */
    public BatchingCallback(ListUpdateCallback delegate) {
        this.pendingPosition = -1;
        this.pendingCount = -1;
        this.pendingPayload = null;
        this.delegate = delegate;
    }

    public final void dispatchLastEvent() {
        int type = this.pendingType;
        if (type == 0) {
            return;
        }
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    this.delegate.onChanged(this.pendingPosition, this.pendingCount, this.pendingPayload);
                }
            } else {
                this.delegate.onRemoved(this.pendingPosition, this.pendingCount);
            }
        } else {
            this.delegate.onInserted(this.pendingPosition, this.pendingCount);
        }
        // Position and count are left stale; type 0 stops any later event from merging into them.
        this.pendingPayload = null;
        this.pendingType = 0;
    }

    @Override // androidx.recyclerview.widget.ListUpdateCallback
    public final void onInserted(int position, int count) {
        final int type = this.pendingType;
        if (type == 1) {
            int lastPosition = this.pendingPosition;
            // Merges an insert that lands inside or right after the pending block: pending 5 count
            // 2, then an insert at 6 count 3, gives position 5, count 5.
            if (position >= lastPosition && position <= lastPosition + this.pendingCount) {
                this.pendingCount += count;
                this.pendingPosition = Math.min(position, lastPosition);
                return;
            }
        }
        dispatchLastEvent();
        this.pendingPosition = position;
        this.pendingCount = count;
        this.pendingType = 1;
    }

    @Override // androidx.recyclerview.widget.ListUpdateCallback
    public final void onRemoved(int position, int count) {
        if (this.pendingType == 2) {
            int lastPosition = this.pendingPosition;
            // Merges when the pending start lies inside the new range: pending 5 count 2, then a
            // remove at 3 count 2, gives position 3, count 4.
            if (lastPosition >= position && lastPosition <= position + count) {
                this.pendingCount += count;
                this.pendingPosition = position;
                return;
            }
        }
        dispatchLastEvent();
        this.pendingPosition = position;
        this.pendingCount = count;
        this.pendingType = 2;
    }

    @Override // androidx.recyclerview.widget.ListUpdateCallback
    public final void onMoved(int fromPosition, int toPosition) {
        dispatchLastEvent();
        this.delegate.onMoved(fromPosition, toPosition);
    }

    @Override // androidx.recyclerview.widget.ListUpdateCallback
    public final void onChanged(int position, int count, Object payload) {
        int type = this.pendingType;
        if (type == 3) {
            int lastPosition = this.pendingPosition;
            int lastCount = this.pendingCount;
            // Overlapping or touching ranges merge only when the payload is the same object by
            // reference: pending 5 count 3 plus a change at 7 count 4 gives position 5, count
            // max(8, 11) - 5 = 6.
            if (position <= lastPosition + lastCount && position + count >= lastPosition && this.pendingPayload == payload) {
                this.pendingPosition = Math.min(position, lastPosition);
                this.pendingCount = Math.max(lastCount + lastPosition, position + count) - this.pendingPosition;
                return;
            }
        }
        dispatchLastEvent();
        this.pendingPosition = position;
        this.pendingCount = count;
        this.pendingPayload = payload;
        this.pendingType = 3;
    }
}
