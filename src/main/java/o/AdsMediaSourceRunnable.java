/*
 * Holds an ads media source and one of its component listeners as a Runnable; run performs no work
 * with either.
 */
package o;

import androidx.media3.exoplayer.source.ads.AdsMediaSource;

public final class AdsMediaSourceRunnable implements Runnable {
    public final AdsMediaSource mediaSource;
    public final AdsMediaSource.ComponentListener listener;

    public AdsMediaSourceRunnable(AdsMediaSource mediaSource, AdsMediaSource.ComponentListener listener) {
        this.mediaSource = mediaSource;
        this.listener = listener;
    }

    @Override
    public final void run() {
    }
}
