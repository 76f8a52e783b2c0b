/*
 * Extends PlaybackControl with text content, an authentication listener and primary and secondary
 * state, and bridges the generic error getter to the ExoPlayer-typed one. Its Builder gathers
 * component suppliers plus tuning values. The public constructor supplies default renderer and
 * source-handler factories from the Context, and the middle constructor adds default load,
 * bandwidth, analytics and transform suppliers. The full constructor stores them all and fills in
 * fixed defaults.
 */
package o;

import android.content.Context;
import android.os.Looper;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PriorityTaskManager;
import androidx.media3.exoplayer.ExoPlaybackException;

public interface PlaybackStateSource extends PlaybackControl {
    void addTextContent(ContentItem textContent);
    void setTextContent(ContentItem textContent);
    void setAuthenticationListener(SourceHandler authenticationFinished);
    @Override
    default PlaybackException getPlaybackError() {
        return getPlaybackException();
    }
    ExoPlaybackException getPlaybackException();
    PlaybackStateInfo getPrimaryState();
    PlaybackStateInfo getSecondaryState();

    interface Listener {

        default void onReleased() {}
    }

    final class Builder {
        Looper playbackLooper;
        ValueSupplier<SourceHandler.Factory> trackSelectorSupplier;
        public boolean enableCache;
        PriorityTaskManager priorityTaskManager;
        public Builder(Context context) {
            // DefaultSourceHandlerFactory is built once here and passed as the source-handler
            // supplier, while the renderer lambda builds a new provider on each get call.
            this(context, () -> new DefaultRendererProvider(context), new DefaultSourceHandlerFactory(context));
        }
        boolean pauseOnFocusLoss;
        boolean useLazyPrepare;
        Looper looper;
        private Builder(Context context, ValueSupplier<RendererProvider> renderersFactorySupplier,
                                   ValueSupplier<SourceHandler.Factory> trackSelectorSupplier) {
            // DefaultTransformTarget::new serves as a function from SettingsProfile, so each
            // transform target is built from the profile it is given.
            this(context, renderersFactorySupplier, trackSelectorSupplier, () -> new DefaultLoadController(context),
                    DefaultBandwidthEstimator::new, () -> AnalyticsSinks.create(context), DefaultTransformTarget::new);
        }
        final Context context;
        ValueSupplier<LoadController> loadControlSupplier;
        ConnectionPolicy connectionSpec;
        private Builder(Context memoryMonitor, ValueSupplier<RendererProvider> renderersFactorySupplier,
                ValueSupplier<SourceHandler.Factory> trackSelectorSupplier,
                ValueSupplier<LoadController> loadControlSupplier,
                ValueSupplier<BandwidthEstimator> bandwidthMeterSupplier,
                ValueSupplier<AnalyticsSink> analyticsCollectorSupplier,
                ValueFunction<SettingsProfile, TransformTarget> proxySuppliers) {
            // The first parameter, named memoryMonitor, is the Context that the other constructors
            // pass in.
            this.context = memoryMonitor;
            this.renderersFactorySupplier = renderersFactorySupplier;
            this.trackSelectorSupplier = trackSelectorSupplier;
            this.loadControlSupplier = loadControlSupplier;
            this.bandwidthMeterSupplier = bandwidthMeterSupplier;
            this.analyticsCollectorSupplier = analyticsCollectorSupplier;
            this.transformer = proxySuppliers;
            // The looper is read from LooperUtil once, when the Builder is created.
            this.looper = LooperUtil.getLooper();
            this.clock = ClockSpec.DEFAULT;
            this.startIndex = 0;
            this.threadCount = 1;
            this.retryCount = 0;
            this.handleAudioFocus = true;
            this.metadataSource = MetadataMode.DEFAULT;
            this.minBufferMs = 5000L;
            this.maxBufferMs = 15000L;
            DefaultConnectionPolicy.Builder policyBuilder = new DefaultConnectionPolicy.Builder();
            // A throwaway DefaultConnectionPolicy.Builder supplies its default field values, so
            // connectionSpec starts out with that builder's defaults.
            this.connectionSpec = new DefaultConnectionPolicy(policyBuilder.minFactor, policyBuilder.maxFactor,
                    policyBuilder.interval, policyBuilder.gain, policyBuilder.step,
                    policyBuilder.smoothing, policyBuilder.tolerance, (byte) 0);
            this.defaultSettings = SettingsProfile.DEFAULT;
            this.readTimeoutMs = 500L;
            this.writeTimeoutMs = 2000L;
            this.ready = true;
        }
        SettingsProfile defaultSettings;
        ValueSupplier<RendererProvider> renderersFactorySupplier;
        boolean handleAudioFocus;
        MetadataMode metadataSource;
        boolean ready;
        ValueSupplier<BandwidthEstimator> bandwidthMeterSupplier;
        int retryCount;
        ValueSupplier<AnalyticsSink> analyticsCollectorSupplier;
        ValueFunction<SettingsProfile, TransformTarget> transformer;
        ClockSpec clock;
        int threadCount;
        /**
         * Fields that no constructor assigns keep Java defaults: minRetryMs is 0; enableCache,
         * autoPlay, suppressErrors, usePlaceholder, pauseOnFocusLoss and useLazyPrepare are false;
         * and playbackLooper and priorityTaskManager are null.
         */
        long minRetryMs;
        int startIndex;
        long maxBufferMs;
        long minBufferMs;
        long readTimeoutMs;
        long writeTimeoutMs;
        boolean autoPlay;
        boolean suppressErrors;
        boolean usePlaceholder;
    }
}
