/*
 * Runs the JavaScript in the "js" parameter inside the app's current web view by loading it as a
 * javascript: URL. It tries the scan screen's container first and then the regular web view
 * container, taking the first child as the web view. Any failure along the way is logged as a
 * warning and otherwise ignored.
 */
package com.prirero.android.functions;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.prirero.android.R;

import java.util.Map;

import common.Logger;

class EvalFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> parameters = getParameters();
        String js = (String) parameters.get("js");
        try {
            ViewGroup wrapper = (ViewGroup) fragment.getActivity().findViewById(R.id.scan_webview_container);
            // Falls back to this container when the scan screen's container is not in the
            // activity's layout.
            if(wrapper == null) {
                wrapper = (ViewGroup) fragment.getActivity().findViewById(R.id.web_view_container);
            }
            if(wrapper != null) {
                // Assumes the container's first child is the WebView; anything else makes the cast
                // throw, which lands in the catch.
                WebView webView = (WebView) wrapper.getChildAt(0);
                webView.loadUrl("javascript:"+js);
            }
        } catch (Exception e) {
            Logger.warn(e, "Impossible to execute eval function: ");
        }
    }
}
