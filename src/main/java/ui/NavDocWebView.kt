/*
 * Hosts a shared NavWebView inside Compose. On creation, the factory reuses the view, wires the
 * document's JavaScript hooks and forwards URL requests to the controller and the two handlers.
 * Each update runs the first pending controller command and passes its token back to the
 * controller. A lifecycle observer, keyed on the current owner, pauses, resumes or tears down the
 * same view.
 */
package ui

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Composable wrapper around AndroidView with NavWebView.
 * Lifecycle is handled:
 * - ON_DESTROY -> disposes the WebView (destroy())
 * - ON_PAUSE -> deactivates and pauses the WebView
 * - ON_RESUME -> reactivates and resumes the WebView
 */

@Composable
fun NavDocWebView(
    range: NavWebView,
    g: Modifier = Modifier,
    controller: WebViewController,
    data: NavDocHolder,
    uriHandler: (Uri) -> Unit,
    stringHandler: (String) -> Unit
) {

    // A View can only have one parent, so the factory first detaches range from any earlier parent
    // before handing it to AndroidView.
    AndroidView(
        factory = {
            (range.parent as? ViewGroup)?.removeView(range)
            val doc = data.doc
            if (range.url.isNullOrEmpty()) {
                // The URL is loaded only when the view has none, so a reused view keeps its
                // current page instead of reloading.
                range.loadUrl(data.tag, data.params)
            }

            range.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            range.isActive = true
            range.onResume()
            range.onLoadJs = doc.onLoadJs
            range.willAppearJs = doc.willAppearJs
            range.didAppearJs = doc.didAppearJs
            range.settings.javaScriptEnabled = true
            if (range.hasContent()) {
                range.refreshIcon()
            }
            range.setOnUrlRequestedListener(object : NavWebView.UrlRequestListener {
                override fun shouldHandleUrl(uri: Uri): Boolean {
                    // The controller decides whether the URI is intercepted and also receives
                    // uriHandler.
                    return controller.shouldInterceptUri(uri, uriHandler)
                }

                override fun onUrlLoad(route: String) {
                    stringHandler(route)
                }
            })
            range
        },
        modifier = g.navWebViewModifier(),
        update = { wv ->
            val command = controller.commands.value.firstOrNull()
            when (command) {
                is UrlCommand.LoadUrl -> {
                    // Only the head of the command list is handled in each update pass, and its
                    // token is passed to dispatch right after the call is issued.
                    wv.loadUrl(command.url)
                    controller.dispatch(command.token)
                }
                is UrlCommand.LoadHtml -> {
                    // A null base URL and history URL are passed, and the HTML string is loaded as
                    // UTF-8 text/html.
                    wv.loadDataWithBaseURL(null, command.html, "text/html", "UTF-8", null)
                    controller.dispatch(command.token)
                }
                is UrlCommand.Reload -> {
                    wv.reload()
                    controller.dispatch(command.token)
                }
                is UrlCommand.Idle,
                null -> {}
            }
        }
    )


    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying on lifecycleOwner re-registers the observer when the owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    range.isActive = true
                    range.onResume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    range.isActive = false
                    range.onPause()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    // The disappear scripts run before the listeners are cleared and the view is
                    // destroyed, because a destroyed WebView can no longer evaluate them.
                    data.doc.willDisappearJs?.run { range.evaluateJs(this) }
                    data.doc.didDisappearJs?.run { range.evaluateJs(this) }
                    range.setProgressListener(null)
                    range.setOnUrlRequestedListener(null)
                    range.removeAllViews()
                    range.destroy()
                }
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            // Removing the observer stops an old owner from calling into range after this
            // composable leaves the composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
