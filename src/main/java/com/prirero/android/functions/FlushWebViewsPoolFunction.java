package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Map;

import core.PooledWebView;
import core.WebViewPool;

public class FlushWebViewsPoolFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        WebViewPool pool = WebViewPool.getInstance();
        for(Map.Entry<Integer, PooledWebView> entry : pool.webViews.entrySet()) {
            PooledWebView webViewInfo = entry.getValue();
            pool.handler.obtainMessage(0, webViewInfo)
                    .sendToTarget();
        }
        pool.webViews.clear();
    }
}
