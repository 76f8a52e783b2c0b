/*
 * Extends WebView so that pages load with HTTP auth credentials taken from the URL's user info,
 * and so that resource requests pass through InterceptRequestCoroutine after their URLs are
 * cleaned and rewritten. Links are routed by scheme: mailto opens a send intent, and other URLs
 * open through a view intent. When a page finishes, injected JavaScript patches XMLHttpRequest so
 * that each send reports its URL, method, headers and body through the "interceptor" bridge into
 * interceptedRequests. shouldInterceptRequest later removes the matching entry on the WebView's
 * request thread. The companion object builds the camera and gallery file-chooser flow and holds
 * the URL rewriting helpers used during interception.
 */
package app

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.utils.ObjectMapperFactory

import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.runBlocking

class AppWebView private constructor(
    context: Context,
    internal val documentStore: DocumentStore,
    private val attachmentStore: AttachmentStore,
    private val connectivityMonitor: ConnectivityMonitor,
    private val urlPolicy: UrlPolicy,
    val resourceLoader: ResourceLoader
) : WebView(context) {
    /**
     * Captured XHR requests keyed by absolute URL string. The JavaScript bridge thread writes
     * entries and shouldInterceptRequest removes them on another thread, so the map is created as
     * a ConcurrentHashMap in init.
     */
    val interceptedRequests: MutableMap<String, InterceptedRequest>
    private var onLoadJs: String? = null
    /**
     * Becomes true in onPageFinished and false again in clearView, so it tracks whether the
     * current content is a finished page rather than the blank placeholder.
     */
    var isPageLoaded: Boolean = false
    private var didAppearJs: String? = null
    private var willAppearJs: String? = null
    /**
     * Consulted for every intercepted request and every non-mailto link; when it is null,
     * everything is let through and "prirero" URLs are silently consumed.
     */
    var onUrlRequestedListener: UrlRequestListener? = null
    var isActive: Boolean = false
    private var progressListener: ProgressListener? = null

    /**
     * Runs after the constructor properties are assigned, so setUp can already rely on the map and
     * the injected collaborators.
     */
    init {
        interceptedRequests = ConcurrentHashMap()
        setUp()
    }

    /**
     * Public entry point that takes every collaborator from ServiceLocator instead of having the
     * caller supply them.
     */
    constructor(context: Context) : this(
        context,
        ServiceLocator.documentStore(),
        ServiceLocator.attachmentStore(),
        ServiceLocator.connectivityMonitor(),
        ServiceLocator.urlPolicy,
        ServiceLocator.resourceLoader()
    )

    fun setOnLoadJs(onLoadJs: String?) {
        this.onLoadJs = onLoadJs
    }

    fun setWillAppearJs(willAppearJs: String?) {
        this.willAppearJs = willAppearJs
    }

    fun setDidAppearJs(didAppearJs: String?) {
        this.didAppearJs = didAppearJs
    }

    fun setProgressListener(listener: ProgressListener?) {
        this.progressListener = listener
    }

    /**
     * Uses super.loadUrl so the blank page does not go through any loadUrl override, then resets
     * the loaded flag and scroll offsets so the next page starts from the top.
     */
    override fun clearView() {
        super.loadUrl("about:blank")
        this.isPageLoaded = false
        this.scrollX = 0
        this.scrollY = 0
    }

    /**
     * Runs the scripts in a fixed order: will-appear, then on-load, then did-appear. Each call is
     * asynchronous through evaluateJavascript, so the order is the order of submission, and any
     * script left unset is skipped.
     */
    fun runAppearanceScripts() {
        this.willAppearJs?.let { this.runScript(it) }
        this.onLoadJs?.let { this.runScript(it) }
        this.didAppearJs?.let { this.runScript(it) }
    }

    fun runScript(js: String) {
        this.evaluateJavascript(js, JsResultCallback(this))
    }

    /**
     * Credentials are registered and the bridge object is added before loading, because a
     * JavaScript interface only becomes visible to pages loaded after it is added. The URL
     * actually requested has auth_key and private_key removed unless the policy keeps them.
     */
    fun loadAuthenticatedUrl(url: String, headers: Map<String, String>?) {
        applyAuthParams(url)
        this.addJavascriptInterface(XhrInterceptor(), "interceptor")
        if (headers != null) {
            this.loadUrl(stripAuthParams(url), headers)
            return
        }
        this.loadUrl(stripAuthParams(url))
    }

    private fun applyAuthParams(url: String) {
        var port = ""

        val parsedUrl: URL
        val userInfoArr: Array<String>
        try {
            parsedUrl = URL(url)
            // When the URL has no user info this assignment fails the non-null check. The first
            // catch then logs a warning and returns without storing anything.
            val userInfo: String = parsedUrl.userInfo
            userInfoArr = Regex(":").split(userInfo).toTypedArray()
            if (parsedUrl.protocol == "http") {
                port = ":80"
            } else if (parsedUrl.protocol == "https") {
                port = ":443"
            }
        } catch (e: Exception) {
            AppLog.warn("Unable to apply auth params")
            return
        }

        // The host is built before this block, so a user info without ':' only fails here at
        // userInfoArr[1] and is logged by the second catch.
        try {
            val host = parsedUrl.host + port
            this.setHttpAuthUsernamePassword(host, "server", userInfoArr[0], userInfoArr[1])
        } catch (e: Exception) {
            AppLog.warn("Unable to apply auth params")
        }
    }

    /**
     * Installs both clients and fixes the WebView settings once per instance. Overscroll mode 2 is
     * OVER_SCROLL_NEVER and cache mode 2 is LOAD_NO_CACHE, so every load goes to the network or
     * the interceptor.
     */
    private fun setUp() {
        this.setWebChromeClient(ChromeClient())
        this.setWebViewClient(InterceptingWebViewClient())
        this.setOverScrollMode(2)
        this.getSettings().cacheMode = 2
        val settings = this.getSettings()
        AppEnvironment.applicationContext()
        settings.userAgentString = AppEnvironment.userAgent()
        settings.javaScriptEnabled = true
        settings.textZoom = 100
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        this.isHapticFeedbackEnabled = true
        this.isClickable = true
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getContext())
        // Remote debugging of web contents follows a boolean preference whose key comes from
        // decode, and stays off when the preference is missing.
        WebView.setWebContentsDebuggingEnabled(
            defaultSharedPreferences.getBoolean(
                decode(View.getDefaultSize(0, 0) + 15149, charArrayOf()).intern(),
                false
            )
        )

        // The listener never consumes the event, so the WebView still handles every touch
        // normally.
        this.setOnTouchListener { view, motionEvent -> requestFocusOnTouch(view, motionEvent) }
    }

    /**
     * Each of the three scripts checks for a saved original before wrapping, so running them again
     * after every page finish does not wrap open, setRequestHeader or send twice. open appends
     * "#eventappfix" plus a random number, which gives each XHR its own URL and map key, and
     * resets the header record. Because bridge calls are synchronous for the page, interceptSend
     * stores the entry before the real send issues the request.
     */
    private fun injectXhrInterceptor() {
        this.loadUrl("javascript:if(!XMLHttpRequest.prototype.reallyOpen) {XMLHttpRequest.prototype.reallyOpen=XMLHttpRequest.prototype.open;XMLHttpRequest.prototype.open=function(method,url,async,user,password){this._url = url + '#eventappfix' + Math.random(); this._headers={}; this._method = method; this.reallyOpen(method,this._url,async,user,password);}}")
        this.loadUrl("javascript:if(!XMLHttpRequest.prototype.reallySetRequestHeader) {XMLHttpRequest.prototype.reallySetRequestHeader=XMLHttpRequest.prototype.setRequestHeader;XMLHttpRequest.prototype.setRequestHeader=function(key, value){this._headers[key]=value; this.reallySetRequestHeader(key, value);}}")
        this.loadUrl("javascript:if(!XMLHttpRequest.prototype.reallySend) {XMLHttpRequest.prototype.reallySend=XMLHttpRequest.prototype.send;XMLHttpRequest.prototype.send=function(body){window.interceptor.interceptSend(location.href, this._url, this._method, JSON.stringify(this._headers), body);this.reallySend(body);}}")
    }

    // Removes auth_key and private_key from the query unless the policy keeps them.
    private fun stripAuthParams(url: String): String {
        if (urlPolicy.keepsAuthParams()) {
            return url
        }
        val stripped = runCatching {
            val uri = Uri.parse(url)
            val builder = uri.buildUpon().clearQuery()
            val names: Set<String> = uri.queryParameterNames
            names.filter { !listOf("auth_key", "private_key").contains(it) }
                .forEach { builder.appendQueryParameter(it, uri.getQueryParameter(it)) }
            builder.build().toString()
        }.getOrNull()
        return stripped ?: url
    }

    interface ProgressListener

    /**
     * isAllowed gates both interception and navigation. onUrlRequested receives the app's own
     * "prirero" URLs from navigation and from resource loads.
     */
    interface UrlRequestListener {
        fun isAllowed(uri: Uri): Boolean
        fun onUrlRequested(url: String)
    }

    inner class ChromeClient : WebChromeClient() {

        /**
         * Confirms every prompt() at once without a value and reports it handled, so pages never
         * see a prompt dialog.
         */
        override fun onJsPrompt(
            view: WebView,
            url: String,
            message: String,
            defaultValue: String,
            result: JsPromptResult
        ): Boolean {
            result.confirm()
            return true
        }

        /**
         * Returning true marks the message as handled after it is written to the debug log.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            AppLog.debug(
                "[console message]: %s",
                consoleMessage.message()
            )
            return true
        }

        /**
         * Without a hosting activity it returns false and the callback is not kept. Otherwise it
         * returns true, which leaves the callback to the dialog's listeners: the camera icon leads
         * to ActivityClickListener and the gallery icon to GalleryClickListener. Both buttons have
         * empty labels, so only the icons show.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            val activity = this@AppWebView.findActivity() ?: return false
            val builder = DialogBuilder(activity)
            builder.setTitle("")
            builder.setPositiveButtonIcon(
                this@AppWebView.getResources().getDrawable(R.drawable.ic_camera, null)
            )
            builder.setPositiveButton("",
                ActivityClickListener(
                    activity,
                    filePathCallback,
                    this@AppWebView
                )
            )
            builder.setNegativeButtonIcon(
                this@AppWebView.getResources().getDrawable(R.drawable.ic_gallery, null)
            )
            builder.setNegativeButton("", GalleryClickListener(activity, filePathCallback))
            builder.create().show()
            return true
        }
    }

    inner class InterceptingWebViewClient : WebViewClient() {

        /**
         * A disallowed URL returns null before any work, which leaves the request to the WebView's
         * own network loading. Allowed URLs first take their pending XHR entry by full URL, then
         * lose the fragment and any trailing '?'. They are then URL-decoded, rewritten, have
         * repeated '?' merged and auth parameters stripped. runBlocking holds this background
         * thread until the coroutine produces the response.
         */
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            val url = request.url
            var urlStr = url.toString()
            val listener = (view as AppWebView).onUrlRequestedListener
            if (listener != null && !listener.isAllowed(url)) {
                return null
            }
            var cleanUrl = urlStr
            var intercepted: InterceptedRequest? = null
            try {
                // The entry is removed before the fragment is cut off, because XHR keys are stored
                // with their "#eventappfix..." suffix.
                intercepted = this@AppWebView.interceptedRequests.remove(urlStr)
                if (urlStr.contains("#")) {
                    urlStr = Regex("#").split(urlStr).toTypedArray()[0]
                }
                // An empty string before '#' makes substring throw here; the catch logs it and
                // returns null.
                val lastChar = urlStr.substring(urlStr.length - 1)
                cleanUrl = if (lastChar == "?") urlStr.substring(0, urlStr.length - 1) else urlStr
            } catch (e: Exception) {
                AppLog.error(
                    e,
                    "Unable to process url: $urlStr"
                )
                return null
            }
            try {
                // URLDecoder also turns '+' into a space. The decoded URL is passed on next to the
                // resolved one, so the coroutine sees both the original path and the rewritten
                // target.
                val decodedUrl = URLDecoder.decode(cleanUrl, "UTF-8")
                val resolvedUrl = stripAuthParams(fixQueryString(rewriteDbNodeUrl(decodedUrl)))
                val extension = MimeTypeMap.getFileExtensionFromUrl(resolvedUrl)
                // When the resolved URL gives no known extension, mimeType stays null for the
                // coroutine to handle.
                val mimeType = if (extension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) else null
                val pending = intercepted
                return runBlocking<WebResourceResponse?> { InterceptRequestCoroutine(mimeType, decodedUrl, resolvedUrl, request, this@AppWebView, pending, this@InterceptingWebViewClient).run() }
            } catch (e: Exception) {
                AppLog.error(
                    e,
                    "Unable to process url: $cleanUrl"
                )
                return null
            }
        }

        /**
         * mailto links open a send intent; a parse failure or a missing mail app is reported and
         * returns false, which lets the WebView load the link itself.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val uri = request.url
            val url = uri.toString()
            if (url.startsWith("mailto:")) {
                try {
                    val mailTo = MailTo.parse(url)
                    val sendIntent = Intent("android.intent.action.SEND")
                    // EXTRA_EMAIL expects a String array, so the single "to" value is wrapped; CC
                    // is passed as the plain string from the link.
                    val recipients = arrayOf(mailTo.to)
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra("android.intent.extra.EMAIL", recipients)
                    sendIntent.putExtra("android.intent.extra.SUBJECT", mailTo.subject)
                    sendIntent.putExtra("android.intent.extra.CC", mailTo.cc)
                    sendIntent.putExtra("android.intent.extra.TEXT", mailTo.body)
                    this@AppWebView.getContext().startActivity(sendIntent)
                    return true
                } catch (e: Exception) {
                    AppLog.report(
                        e,
                        "Unable to parse mailto url! :: $url"
                    )
                    return false
                }

            } else if (!url.startsWith("") && !url.startsWith("sms:")) {
                if (url.startsWith("prirero")) {
                    val listener = (view as AppWebView).onUrlRequestedListener
                    if (listener != null) {
                        listener.onUrlRequested(url)
                    }
                    return true
                } else {
                    try {
                        val listener = (view as AppWebView).onUrlRequestedListener
                        return if (listener != null) {
                            !listener.isAllowed(uri)
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        AppLog.error(
                            e,
                            "Unable to execute listener!"
                        )
                        return false
                    }

                }
            } else {
                // Hands the URL to whichever app handles ACTION_VIEW. When no app can, the failure
                // is reported and true is still returned, so the WebView does not navigate to it.
                val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                try {
                    this@AppWebView.getContext().startActivity(viewIntent)
                } catch (e: ActivityNotFoundException) {
                    AppLog.report(
                        e,
                        "No app can open url! :: $url"
                    )
                }
                return true
            }
        }

        /**
         * "prirero" resources go only to the listener and skip super, matching how navigation to
         * the same scheme is handled.
         */
        override fun onLoadResource(view: WebView, url: String) {
            if (url.startsWith("prirero")) {
                val listener = (view as AppWebView).onUrlRequestedListener
                if (listener != null) {
                    listener.onUrlRequested(url)
                }
            } else {
                super.onLoadResource(view, url)
            }
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
        }

        /**
         * The interceptor is injected before the flag and the appearance scripts, so XHRs started
         * by those scripts are already captured.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            this@AppWebView.injectXhrInterceptor()
            this@AppWebView.isPageLoaded = true
            this@AppWebView.runAppearanceScripts()
        }
    }

    /**
     * One XHR as seen by the page: the absolute URL that serves as its map key, its method, its
     * header map and its raw body.
     */
    inner class InterceptedRequest(
        @JvmField internal var url: String,
        private var method: String?,
        @JvmField var headers: Map<String, String>,
        @JvmField var body: String?
    )

    protected inner class XhrInterceptor {
        @Throws(URISyntaxException::class, IOException::class)
        @JavascriptInterface
        fun interceptSend(
            baseUrl: String?,
            requestUrl: String?,
            method: String?,
            headers: String?,
            body: String?
        ) {
            try {
                val url = URI(baseUrl).resolve(URI(requestUrl))
                val headerMap: Map<String, String> = ObjectMapperFactory.getObjectMapper().readValue(
                    headers,
                    object : TypeReference<Map<String, String>>() {
                    }
                )
                val request = InterceptedRequest(url.toString(), method, headerMap, body)
                this@AppWebView.interceptedRequests
                    .put(request.url, request)
            } catch (e: Exception) {
                AppLog.report(e, "Impossible to parse url")
            }

        }
    }

    companion object {
        private val METHOD_NAME_BYTES = byteArrayOf()
        private val decodeKey: Long = -7576154731396969619L
        /**
         * Holds the media store URI most recently given to the camera as its output. It is set
         * only when insertion succeeds, so a failed insert leaves the earlier value in place.
         */
        private var capturedPhotoUri = AtomicReference<Uri?>(null)

        fun capturedPhotoUriRef(): AtomicReference<Uri?> = capturedPhotoUri

        /**
         * Delegates to openFileChooser; the WebView argument is not used on this path.
         */
        @JvmStatic
        fun showFileChooser(
            webView: AppWebView,
            activity: PrireRoActivity,
            capture: Boolean,
            callback: ValueCallback<Array<Uri>>?
        ) {
            openFileChooser(activity, capture, callback)
        }

        /**
         * Cancel has no listener, so it only dismisses the dialog, while Settings goes through
         * OpenSettingsClickListener.
         */
        @JvmStatic
        fun showStoragePermissionDialog(activity: PrireRoActivity) {
            val builder = DialogBuilder(activity)
            builder.setTitle("Grant permissions")
            builder.setPositiveButton("Settings", OpenSettingsClickListener(activity))
            builder.setNegativeButton("Cancel", null)
            builder.setMessage("You have to grant Storage permissions in order to pick a picture")
            builder.create().show()
        }

        @JvmStatic
        fun openAppSettings(activity: PrireRoActivity) {
            SettingsNavigator.openAppSettings(activity)
        }

        /**
         * A callback still pending from an earlier chooser is answered with null first, because
         * the WebView waits until each callback is answered. When capture is false, or no capture
         * intent can be built, the new callback is stored but no activity is started. Request code
         * 1004 is what the activity's result handling must match.
         */
        private fun openFileChooser(
            activity: PrireRoActivity,
            capture: Boolean,
            callback: ValueCallback<Array<Uri>>?
        ) {
            if (activity.fileChooserCallback != null) {
                activity.fileChooserCallback?.onReceiveValue(null)
                activity.fileChooserCallback = null
                activity.pendingCaptureOutput = null
            }
            try {
                activity.fileChooserCallback = callback
                if (capture) {
                    val intent = createCaptureIntent(activity) ?: return
                    activity.startActivityForResult(intent, 1004)
                }
            } catch (e: ActivityNotFoundException) {
                activity.fileChooserCallback = null
                activity.pendingCaptureOutput = null
                callback?.onReceiveValue(null)
                Toast.makeText(activity, "Cannot open file chooser", Toast.LENGTH_LONG).show()
            }
        }

        // Builds a camera intent whose output goes to a new media store entry.
        private fun createCaptureIntent(activity: PrireRoActivity): Intent? = runCatching {
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            // With scoped storage the temp file goes under the cache directory. Otherwise it goes
            // under the app's external Pictures directory, and in both cases it sits inside an
            // "EventApp/Photos" folder.
            val baseDir = if (StorageSupport.usesScopedStorage()) {
                activity.cacheDir
            } else {
                activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            }
            val folder = File(baseDir, "EventApp/Photos")
            folder.mkdirs()
            val name = SimpleDateFormat("yyyy.MM.dd HH-mm-ss").format(Date())
            // The timestamp is only a prefix; createTempFile adds unique characters, so two
            // captures in the same second still get distinct files.
            val file = File.createTempFile(name, ".jpg", folder)
            val resolver = AppEnvironment.applicationContext().contentResolver
            val values = ContentValues()
            values.put("title", name)
            values.put("mime_type", "image/jpeg")
            // Without scoped storage the media entry points its _data column at the temp file.
            // With scoped storage the entry is placed under Pictures by relative path and does not
            // reference the temp file.
            val uri = if (!StorageSupport.usesScopedStorage()) {
                values.put("_data", file.absolutePath)
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                values.put("datetaken", System.currentTimeMillis())
                values.put("relative_path", Environment.DIRECTORY_PICTURES)
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
            // If the insert returns null, the intent goes out without an output extra, and the
            // shared URI is left unchanged.
            if (uri != null) {
                intent.putExtra("output", uri)
                capturedPhotoUri.set(uri)
            }
            intent
        }.getOrNull()

        // Requests focus for the view on a touch down or up when it has none.
        private fun requestFocusOnTouch(view: View, event: MotionEvent): Boolean {
            try {
                val action = event.action
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Other actions, or a view that
                // already holds focus, pass through untouched.
                if (action != 0 && action != 1 || view.hasFocus()) {
                    return false
                }
                view.requestFocus()
            } catch (e: Exception) {
                AppLog.error(e, "Failed to request focus from webview")
                return false
            }
            return false
        }

        // Turns every '?' after the first one into '&'.
        private fun fixQueryString(url: String): String {
            // Example: "a?x=1?y=2?z" has three '?', so everything after the first is rewritten,
            // giving "a?x=1&y=2&z"; a URL with zero or one '?' is returned unchanged.
            val count = url.count { it.toString() == "?" }
            if (count <= 1) {
                return url
            }
            val index = url.indexOfFirst { it.toString() == "?" }
            val start = index + 1
            return StringBuilder()
                .append(url.substring(0, start))
                .append(url.substring(start, url.lastIndex + 1).replace("?", "&"))
                .toString()
        }

        // Maps database node paths to the matching webapp endpoints, trying the longest pattern first.
        private fun rewriteDbNodeUrl(url: String): String {
            // Every attempt uses find(...)!!, so a pattern that does not match throws, and the
            // next catch tries the pattern with one group fewer. The last fallback returns the URL
            // unchanged. Since (.*) can span slashes, the order decides the split. For example,
            // "_design/app/img/logo.png" fails the first two patterns and matches the third, with
            // design "app" and attachment "img/logo.png".
            if (!url.contains("dbnode-ev")) {
                return url
            }
            return try {
                val regex = Regex("/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)/(.*)/(.*)/(.*)$")
                val (databaseId, design, first, second, third, fourth) = regex.find(url)!!.destructured
                regex.replace(
                    url,
                    "" + databaseId + "/webapp/doc?attachment=" + first + '/' + second + '/' + third + '/' + fourth +
                        "&id=_design/" + design
                )
            } catch (e: Exception) {
                try {
                    val regex = Regex("/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)/(.*)/(.*)$")
                    val (databaseId, design, first, second, third) = regex.find(url)!!.destructured
                    regex.replace(
                        url,
                        "" + databaseId + "/webapp/doc?attachment=" + first + '/' + second + '/' + third +
                            "&id=_design/" + design
                    )
                } catch (e1: Exception) {
                    try {
                        val regex = Regex("/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)/(.*)$")
                        val (databaseId, design, first, second) = regex.find(url)!!.destructured
                        regex.replace(
                            url,
                            "" + databaseId + "/webapp/doc?attachment=" + first + '/' + second +
                                "&id=_design/" + design
                        )
                    } catch (e2: Exception) {
                        try {
                            val regex = Regex("/dbnode-ev-([0-9a-z]{32})/_design/(.*)/(.*)$")
                            val (databaseId, design, first) = regex.find(url)!!.destructured
                            regex.replace(
                                url,
                                "" + databaseId + "/webapp/doc?attachment=" + first + "&id=_design/" + design
                            )
                        } catch (e3: Exception) {
                            try {
                                // Everything after _all_docs, including its own '?', is appended
                                // after a '?', so "?include_docs=true" leaves two '?'.
                                // fixQueryString, applied next, turns that into
                                // "?&include_docs=true".
                                val regex = Regex("/dbnode-ev-([0-9a-z]{32})/_all_docs(.*)$")
                                val (databaseId, query) = regex.find(url)!!.destructured
                                regex.replace(
                                    url,
                                    "" + databaseId + "/webapp/bootstrap-resources-fstg?" + query
                                )
                            } catch (e4: Exception) {
                                try {
                                    val regex = Regex("/dbnode-ev-([0-9a-z]{32})/(.*)/(.*)$")
                                    val (databaseId, docId, attachment) = regex.find(url)!!.destructured
                                    regex.replace(
                                        url,
                                        "" + databaseId + "/webapp/doc?attachment=" + attachment + "" + docId
                                    )
                                } catch (e5: Exception) {
                                    try {
                                        val regex = Regex("/dbnode-ev-([0-9a-z]{32})/(.*)$")
                                        val (databaseId, path) = regex.find(url)!!.destructured
                                        regex.replace(
                                            url,
                                            "" + databaseId + "/webapp/doc?id=" + path
                                        )
                                    } catch (e6: Exception) {
                                        url
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Decodes an obfuscated string through reflectively loaded helper methods.
        private fun decode(key: Int, chars: CharArray): String {
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.position = 0
            while (state.position < chars.size) {
                val index = state.position
                val c = chars[state.position]
                val value: Long
                try {
                    var method = ReflectiveLoader.methodCache[-1960345324]
                    if (method == null) {
                        val type = ReflectiveLoader.loadClass(
                            ((ViewConfiguration.getTapTimeout() shr 16) + 10090).toChar(),
                            4 - (KeyEvent.getMaxKeyCode() shr 16),
                            View.combineMeasuredStates(0, 0) + 1528
                        ) as Class<*>
                        method = type.getMethod(
                            methodName(0, 0, -1),
                            Integer.TYPE,
                            Any::class.java,
                            Any::class.java
                        )
                        ReflectiveLoader.methodCache[-1960345324] = method
                    }
                    value = (method as Method).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = value xor (decodeKey xor 0xF45052B8D9F3942BuL.toLong())
                try {
                    var method = ReflectiveLoader.methodCache[388488877]
                    if (method == null) {
                        val type = ReflectiveLoader.loadClass(
                            ((ViewConfiguration.getPressedStateDuration() shr 16) + 37136).toChar(),
                            29 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            KeyEvent.keyCodeFromString("") + 1464
                        ) as Class<*>
                        method = type.getMethod(methodName(0, 1, -1), Any::class.java, Any::class.java)
                        ReflectiveLoader.methodCache[388488877] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val result = CharArray(length)
            state.position = 0
            while (state.position < chars.size) {
                result[state.position] = values[state.position].toInt().toChar()
                try {
                    var method = ReflectiveLoader.methodCache[388488877]
                    if (method == null) {
                        val type = ReflectiveLoader.loadClass(
                            (TextUtils.lastIndexOf("", '0', 0) + 37137).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 29,
                            1463 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>
                        method = type.getMethod(methodName(0, 1, -1), Any::class.java, Any::class.java)
                        ReflectiveLoader.methodCache[388488877] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(result)
        }

        /**
         * Builds a string of count * 4 + 1 ISO-8859-1 bytes. The first byte is offset + 110, and
         * each further byte subtracts the next source byte. With count 0, as every call here
         * passes, the loop returns after one byte and never reads the source array.
         */
        private fun methodName(count: Int, offset: Byte, start: Byte): String {
            val source = METHOD_NAME_BYTES
            var value = offset + 110
            val size = count * 4 + 1
            var index = start + 4
            val bytes = ByteArray(size)
            var position = 0
            while (true) {
                val next = position + 1
                index++
                bytes[position] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += -source[index]
                position = next
            }
        }
    }
}
