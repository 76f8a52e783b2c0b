/*
 * Single callback interface that merges the player, media source, bandwidth and DRM listener
 * contracts and adds overloaded state, reset, start, error and finish notifications. Each event
 * reaches the implementer through an overload picked by argument type, so variants share a name
 * but carry different payloads, such as decoder statistics, track formats, text content or
 * exceptions.
 */
package o;

import android.os.Looper;

import java.util.List;

public interface CheckableCallbacks extends PlayerController.Listener, MediaSourceListener, BandwidthMonitor.Listener, DrmEventListener {

    void onStateChanged(int i, long j, long j2);

    void onStateChanged(Exception exc);

    void onStateChanged(String str, long j, long j2);

    void onStateChanged(List<PlaybackSource.PeriodId> list, PlaybackSource.PeriodId periodId);

    void onStateChanged(DecoderStats decoderStats);

    void onReset();

    void onReset(Object obj, long j);

    void onReset(String str);

    void onReset(String str, long j, long j2);

    void onReset(DecoderStats decoderStats);

    /**
     * Binds the implementation to a player and the looper its callbacks are tied to.
     */
    void attachLooper(PlayerController player, Looper looper);

    void onStart();

    void onStart(int i, long j);

    void onStart(long j);

    void onStart(TrackFormat trackFormat, ObservableProperty observableProperty);

    void onError(Exception exc);

    void onError(TrackFormat trackFormat, ObservableProperty observableProperty);

    void onError(TextContent textContent);

    void onError(DecoderStats decoderStats);

    void onFinish(long j, int i);

    void onFinish(Exception exc);

    void onFinish(String str);

    void onFinish(TextContent textContent);

    void onFinish(DecoderStats decoderStats);
}
