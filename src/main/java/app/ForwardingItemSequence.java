/*
 * Wraps a media3 Timeline and answers each query by calling the same method on the wrapped
 * timeline with the same arguments. Window and period counts and window navigation are final. A
 * subclass can therefore reshape what a window or period reports, but never how many there are or
 * how playback moves between them. Any override has to stay within the index ranges of the wrapped
 * timeline.
 */
package app;

import androidx.media3.common.Timeline;

/**
 * Passes every query to delegate unchanged. Count and index methods are final; getWindow, getPeriod,
 * getIndexOfPeriod and getUidOfPeriod can be overridden to alter results.
 */
public abstract class ForwardingItemSequence extends Timeline {
    /**
     * Assigned once in the constructor and read by every forwarded call, so a null timeline makes
     * each query throw NullPointerException.
     */
    public final Timeline delegate;

    public ForwardingItemSequence(Timeline timeline) {
        this.delegate = timeline;
    }

    @Override
    public final int getWindowCount() {
        return this.delegate.getWindowCount();
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return this.delegate.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return this.delegate.getPreviousWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
    }

    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        return this.delegate.getLastWindowIndex(shuffleModeEnabled);
    }

    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return this.delegate.getFirstWindowIndex(shuffleModeEnabled);
    }

    /**
     * The delegate fills the caller's Window object, so an override can call super and then adjust
     * fields of the returned window.
     */
    @Override
    public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        return this.delegate.getWindow(windowIndex, window, defaultPositionProjectionUs);
    }

    @Override
    public final int getPeriodCount() {
        return this.delegate.getPeriodCount();
    }

    @Override
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        return this.delegate.getPeriod(periodIndex, period, setIds);
    }

    /**
     * The uid lookup and getUidOfPeriod are forwarded separately, so overriding one leaves the
     * other answering from the delegate.
     */
    @Override
    public int getIndexOfPeriod(Object uid) {
        return this.delegate.getIndexOfPeriod(uid);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return this.delegate.getUidOfPeriod(periodIndex);
    }
}
