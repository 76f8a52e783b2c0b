package app;

import java.util.ArrayDeque;

public final class ReleaseToPoolListener implements Releasable.ReleaseListener {
    public final ItemPool pool;

    public ReleaseToPoolListener(ItemPool pool) {
        this.pool = pool;
    }

    // Resets the released entry and puts it back into the pool's free queue.
    @Override
    public final void onRelease(Releasable item) {
        ItemPool itemPool = this.pool;
        // Throws ClassCastException for items that are not ItemPool.Entry; reset runs before the
        // entry is queued.
        Resettable entry = (ItemPool.Entry) item;
        entry.reset();
        ((ArrayDeque) itemPool.freeEntries).add(entry);
    }
}
