/*
 * Empties the shared web view pool. Each cached web view is posted to the pool's handler as a
 * message with what 0, and then the cache map is cleared.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Map;

import o.CachedWebView;
import o.ViewPool;

public class FlushWebViewsPoolFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        ViewPool pool = ViewPool.getInstance();
        // All messages are queued before the map is cleared, so the handler still receives every
        // view the map held.
        for(Map.Entry<Integer, CachedWebView> entry : pool.cache.entrySet()) {
            CachedWebView webViewInfo = entry.getValue();
            pool.handler.obtainMessage(0, webViewInfo)
                    .sendToTarget();
        }
        pool.cache.clear();
    }
}
