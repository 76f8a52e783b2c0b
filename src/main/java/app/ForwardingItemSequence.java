package app;

import androidx.media3.common.Timeline;

/**
 * Passes every query to delegate unchanged. Count and index methods are final; getWindow, getPeriod,
 * getIndexOfPeriod and getUidOfPeriod can be overridden to alter results.
 */
public abstract class ForwardingItemSequence extends Timeline {
    public final Timeline delegate;

    public ForwardingItemSequence(Timeline timeline) {
        this.delegate = timeline;
    }

    @Override
    public final int getWindowCount() {
        return this.delegate.getWindowCount();
    }

    @Override
    public final int getNextWindowIndex(int i, int i2, boolean z) {
        return this.delegate.getNextWindowIndex(i, i2, z);
    }

    @Override
    public final int getPreviousWindowIndex(int i, int i2, boolean z) {
        return this.delegate.getPreviousWindowIndex(i, i2, z);
    }

    @Override
    public final int getLastWindowIndex(boolean z) {
        return this.delegate.getLastWindowIndex(z);
    }

    @Override
    public final int getFirstWindowIndex(boolean z) {
        return this.delegate.getFirstWindowIndex(z);
    }

    @Override
    public Timeline.Window getWindow(int i, Timeline.Window item, long j) {
        return this.delegate.getWindow(i, item, j);
    }

    @Override
    public final int getPeriodCount() {
        return this.delegate.getPeriodCount();
    }

    @Override
    public Timeline.Period getPeriod(int i, Timeline.Period group, boolean z) {
        return this.delegate.getPeriod(i, group, z);
    }

    @Override
    public int getIndexOfPeriod(Object obj) {
        return this.delegate.getIndexOfPeriod(obj);
    }

    @Override
    public Object getUidOfPeriod(int i) {
        return this.delegate.getUidOfPeriod(i);
    }
}
