/*
 * Action run through SyncGuard that stores a block's next call time as the scheduler clock's
 * current time plus a fixed offset.
 */
package app;

public final class ScheduleNextCallAction implements SyncGuard.Action
{
    private long offset;
    private CallScheduler parent;
    private ScheduledBlock block;
    
    public ScheduleNextCallAction(final CallScheduler parent, final ScheduledBlock block, final long offset) {
        this.parent = parent;
        this.block = block;
        this.offset = offset;
    }
    
    @Override
    public final Object execute() {
        final CallScheduler parent = this.parent;
        final ScheduledBlock block = this.block;
        final long offset = this.offset;
        // For example, an offset of 5000 with a clock time of 1000 stores 6000; the action returns
        // null.
        parent.store.setNextCallTime(block, offset + parent.clock.getTime());
        return null;
    }
}
