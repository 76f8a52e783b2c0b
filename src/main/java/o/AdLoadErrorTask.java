/*
 * Runnable that holds an ad load failure (listener, period id and IOException) until it is run.
 * When run, it passes the listener's enclosing AdsMediaSource to the static helper
 * findIgnoreUnknownProperties. It then reads the period's group index and index within the group
 * into locals.
 */
package o;

import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import java.io.IOException;

public final class AdLoadErrorTask implements Runnable {
    public final AdsMediaSource.native_onBookmarkMouseUpEvent listener;
    public final PeriodSource.PeriodId periodId;
    public final IOException error;

    @Override
    public final void run() {
        AdsMediaSource.native_onBookmarkMouseUpEvent listener = this.listener;
        BasePeriodId basePeriodId = this.periodId;
        // The argument is the outer AdsMediaSource instance that this listener belongs to, not the
        // listener itself.
        AdsMediaSource.findIgnoreUnknownProperties(listener.this$0);
        AdsMediaSource adsMediaSource = listener.this$0;
        int groupIndex = basePeriodId.groupIndex;
        int i = basePeriodId.indexInGroup;
    }

    public AdLoadErrorTask(AdsMediaSource.native_onBookmarkMouseUpEvent listener, PeriodSource.PeriodId periodId, IOException iOException) {
        this.listener = listener;
        this.periodId = periodId;
        this.error = iOException;
    }
}
