/*
 * Shows the nav doc's url in a web view built in code, added to the layout's web_view_container
 * and registered as the screen's nav view. When the view goes, the web view is detached and
 * destroyed. Page bridge loads reach it only while it exists.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.prirero.android.R
import com.prirero.android.models.navdoc.WebViewNavDoc
import common.JsBridgeListener

/**
 * The webview_nav screen (NavDirectionsType.WebViewNav): the doc's url in a web view; the
 * prirero:// functions answer the page through [JsBridgeListener].
 */
class WebViewNavFragment : NavFragment<WebViewNavDoc, WebView>(R.layout.fragment_webview_nav), JsBridgeListener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = WebView(requireContext())
        view.findViewById<FrameLayout>(R.id.web_view_container)!!
            .addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setNavView(webView)
        // A doc without a url leaves the page blank.
        navDoc.getUrl()?.let { webView.loadUrl(it) }
    }

    override fun onDestroyView() {
        navView?.let { webView ->
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        // Cleared so a later loadUrlOnTarget does nothing instead of touching a destroyed view.
        navView = null
        super.onDestroyView()
    }

    override fun loadUrlOnTarget(url: String) {
        navView?.loadUrl(url)
    }
}
