/*
 * On each run, advances to the next sponsor image slot and, if a drawable is cached for that slot,
 * shows it in the loading screen's sponsor view at a size derived from the display. The sizing and
 * the cache lookup run on the calling thread, and the view change is posted to the main looper.
 * The index starts at -1 so that the first run uses slot 0, and it wraps modulo the number of
 * configured images.
 */
package o;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.CouchTyper;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.NotImplementedException;

public final class SponsorImageRotator implements Runnable {
    /**
     * Keyed by image slot. A slot with no entry makes run return without changing the view.
     */
    private Map<Integer, BitmapDrawable> imageCache;
    private int index;
    private LoadingScreen screen;
    private JsonNode sponsorsConfig;

    public SponsorImageRotator(LoadingScreen screen, JsonNode sponsorsConfig) {
        this.screen = screen;
        this.sponsorsConfig = sponsorsConfig;
        this.imageCache = new HashMap();
        this.index = -1;
    }

    @Override
    public final void run() {
        ScreenMode mode = ScreenMode.MODE_3;
        this.index++;
        Display display = screen.getFragment().getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        String asText = sponsorsConfig.path("sponsors").path("margin_top").asText();
        if (asText != null && !asText.isEmpty()) {
            CouchTyper.parseNumber(asText);
        }
        // The swap makes width the short side and height the long side, so the banner size is the
        // same in either orientation.
        if (width > height) {
            int i = width;
            width = height;
            height = i;
        }
        // Banner takes 80% of the short side with a 16:10 ratio and sits at the bottom
        final int round = (int) Math.round(width * 0.8d);
        // Worked example on a 1080x1920 display: round is 864, round2 is round(8640/16) = 540, and
        // round3 is 1920 - 540 = 1380. The result is an 864x540 banner with a top margin of 1380.
        final int round2 = Math.round((round * 10.0f) / 16.0f);
        final int round3 = Math.round(height - round2);
        final JsonNode path = sponsorsConfig.path("sponsors").path("images");
        // Jackson's path returns a missing node with size 0 instead of null, so an absent images
        // entry also ends the run here.
        if (path == null || path.size() == 0) {
            return;
        }
        path.path(this.index % path.size());
        final BitmapDrawable bitmapDrawable;
        try {
            if (path.get(this.index % path.size()) == null) {
                throw new NotImplementedException("We need to understand and fix this logic.");
            }
            bitmapDrawable = this.imageCache.get(this.index % path.size());
        } catch (Exception e) {
            SharingCommand.logError(e);
            return;
        }
        if (bitmapDrawable == null) {
            return;
        }
        bitmapDrawable.setDither(true);
        // View changes must run on the UI thread, so they are posted to the main looper. The
        // captured sizes and drawable are final for that reason.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                // -2 is WRAP_CONTENT, replaced by the explicit width and height. Rule 14 is
                // CENTER_HORIZONTAL, and the top margin puts the banner's bottom edge at the
                // long-side length.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.width = round;
                layoutParams.height = round2;
                layoutParams.setMargins(0, round3, 0, 0);
                layoutParams.addRule(14);
                screen.holder.sponsorsView.setLayoutParams(layoutParams);
                screen.holder.sponsorsView.setImageDrawable(bitmapDrawable);
                screen.holder.sponsorsView.setVisibility(0);
            }
        });
    }
}
