package app;

import android.view.Display;

/**
 * Sets the frame duration and offset from the display's refresh rate whenever the display changes.
 */
public final class FrameTimingDisplayListener implements FrameTimingHelper.DisplayMonitor.Listener {
    public final FrameTimingHelper frameTimingHelper;

    @Override
    public final void onDisplayChanged(Display display) {
        FrameTimingHelper helper = this.frameTimingHelper;
        if (display != null) {
            // Frame duration in nanoseconds; the offset is 80% of it.
            helper.frameDurationNanos = (long) (1.0E9d / display.getRefreshRate());
            // At 60 Hz, the duration truncates to 16,666,666 ns and the offset to 13,333,332 ns.
            helper.frameOffsetNanos = helper.frameDurationNanos * 80L / 100L;
            return;
        }
        RefreshRateLog.displayUnavailable();
        // Without a display both values are marked as unset.
        helper.frameDurationNanos = -9223372036854775807L;
        helper.frameOffsetNanos = -9223372036854775807L;
    }

    public FrameTimingDisplayListener(FrameTimingHelper frameTimingHelper) {
        this.frameTimingHelper = frameTimingHelper;
    }
}
