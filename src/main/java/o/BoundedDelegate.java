/*
 * Wraps another timed entry source and shifts its timeline by a stored offset. Entry times read
 * from the delegate are moved later by that offset, and query positions are moved back by it
 * before being passed on. init must run before any lookup, because every lookup reads the delegate
 * field.
 */
package o;

import java.util.List;

public abstract class BoundedDelegate extends OutputBufferBase implements TimedEntrySource {
    public TimedEntrySource delegate;
    public long end;

    public final void init(long offset, TimedEntrySource delegate, long length) {
        this.timestamp = offset;
        this.delegate = delegate;
        // Long.MAX_VALUE means the buffer timestamp is used as the offset
        this.end = length == Long.MAX_VALUE ? this.timestamp : length;
    }

    @Override
    public final int getEntryCount() {
        return this.delegate.getEntryCount();
    }

    @Override
    public final long getEntryTime(int index) {
        // For example, with an offset of 500, a delegate entry at time 20 is reported at 520, and
        // a query at 520 reaches the delegate as 20.
        return this.delegate.getEntryTime(index) + this.end;
    }

    @Override
    public final int getNextEntryIndex(long position) {
        return this.delegate.getNextEntryIndex(position - this.end);
    }

    @Override
    public final List<TimedEntry> getEntries(long position) {
        return this.delegate.getEntries(position - this.end);
    }

    @Override
    public final void clear() {
        super.clear();
        // The delegate reference is dropped after the base clear, so init must run again before
        // the wrapper is reused.
        this.delegate = null;
    }
}
