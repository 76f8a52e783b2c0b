/*
 * A WebView that applies one fixed set of settings in every constructor and reports each finished
 * page load to an optional MediaViewListener. The listener sits in a package-visible field and is
 * read by the WebViewClient installed during construction, so it can be set or replaced at any
 * time after creation.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class BrowserWebView extends WebView {
    MediaViewListener mediaViewListener;

    public BrowserWebView(Context context) {
        super(context);
        configureSettings();
    }

    public BrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings();
    }

    public BrowserWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureSettings();
    }

    private void configureSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        // The anonymous client captures this view so it reads the listener field each time a page
        // finishes, not once when the client is created.
        final BrowserWebView webView = this;
        setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MediaViewListener listener = webView.mediaViewListener;
                // With no listener set, finished loads are simply ignored.
                if (listener != null) {
                    listener.onPageLoaded();
                }
            }
        });
        setWebChromeClient(new WebChromeClient());
    }

    public final void setMediaViewListener(MediaViewListener listener) {
        this.mediaViewListener = listener;
    }
}
