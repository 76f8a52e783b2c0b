/*
 * Builds the events for the current state. build returns an empty list while disabled. Otherwise
 * it returns exactly one event carrying a snapshot of the tracker's refresh, prepend and append
 * states plus the fallback.
 */
package o;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

public final class EventStateCache<T> {
    boolean enabled;
    final ArrayDeque<DataChunk<T>> pending = new ArrayDeque<>();
    int lowerBound;
    final StatusTracker states = new StatusTracker();
    StatusSnapshot fallback;
    int upperBound;

    public final List<StateEvent<T>> build() {
        List<StateEvent<T>> list;
        if (!this.enabled) return CollectionsKt.emptyList();
        list = new ArrayList();
        StatusTracker tracker = this.states;
        StatusSnapshot snapshot = new StatusSnapshot(tracker.refresh, tracker.prepend, tracker.append);
        // With pending chunks the event is a full Snapshot bounded by lowerBound and upperBound;
        // toList copies the deque so later changes don't leak in.
        if (!this.pending.isEmpty()) {
            list.add(StateEvent.Snapshot.Companion.create(CollectionsKt.toList(this.pending), this.lowerBound, this.upperBound, snapshot, this.fallback));
        } else {
            list.add(new StateEvent.StatusUpdate(snapshot, this.fallback));
        }
        return list;
    }
}
