/*
 * Runnable that stamps each view with System.nanoTime() under the config's timestamp tag id, then
 * sets the config's cleared tag id to null on each view; either pass is skipped when its id is -1.
 */
package o;

import android.view.View;

public final class ViewTagUpdater
implements Runnable {
    public final ViewTagConfig config;
    public final View[] views;

    @Override
    public final void run() {
        int n;
        ViewTagConfig tagConfig = this.config;
        View[] viewArray = this.views;
        if (tagConfig.timestampTagId != -1) {
            for (n = 0; n < viewArray.length; ++n) {
                // nanoTime is read once per view, so later views get slightly larger values.
                viewArray[n].setTag(tagConfig.timestampTagId, System.nanoTime());
            }
        }
        if (tagConfig.clearedTagId != -1) {
            n = viewArray.length;
            for (int i = 0; i < n; ++i) {
                viewArray[i].setTag(tagConfig.clearedTagId, null);
            }
        }
    }

    public ViewTagUpdater(ViewTagConfig tagConfig, View[] viewArray) {
        this.config = tagConfig;
        this.views = viewArray;
    }
}
