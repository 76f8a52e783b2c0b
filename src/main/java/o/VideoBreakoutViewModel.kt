/*
 * Manages a web-view screen that can break out into a video call. It works out which breakout id
 * applies and whether join is enabled. It also decides whether to auto-join and builds the Ready
 * state from the rendered URL and headers. Signal subscriptions set or clear an override id and
 * re-run updateBreakoutState, and unsubscribe releases them. shouldInterceptUri returns true for
 * links that match listed hosts, schemes or markers, and hands non-media http links to a callback.
 * publishReadyStateAfterDelay publishes the Ready state, sometimes after a configured delay.
 */
package o

import android.net.Uri
import android.os.Bundle
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class VideoBreakoutViewModel(
    private val repository: EventState,
    val webSocketManager: SignalManager,
    private val configurationManager: ConfigurationManager = ServiceLocator.configurationManager,
    private val delayedPreloadManager: PreloadManager = DefaultPreloadManager,
    savedStateHandle: performPanelIdentifierAction,
) : NavDocViewModel<WebViewNavDoc>(savedStateHandle) {

    /**
     * While false, resolveBreakoutId returns null for nav docs with canRegister set, which keeps
     * join disabled.
     */
    var allowRegisteredBreakout = false

    val breakoutState = d8.effectTypeIsVoIP<BreakoutState>(BreakoutState.Idle)
    val breakoutMembers = d8.effectTypeIsVoIP(emptyList<BreakoutMember>())
    val isJoinEnabled: ba<Boolean> = d8.effectTypeIsVoIP(false)
    /**
     * Set from a breakout-id signal and cleared when the breakout ends; it takes precedence over
     * both ids in the nav doc.
     */
    private var breakoutIdOverride: String? = null

    var refreshJob: Job? = null

    var breakoutIdSubscription: SignalManager.Subscription? = null
    var joinEndedSubscription: SignalManager.Subscription? = null

    companion object {

        /**
         * A host equal to one of these domains or any of its subdomains is intercepted, provided
         * the URI has a non-empty path.
         */
        val trustedDomains = listOf("vendor.example", "vendor-stage.example", "vendor-dev.example", "legacy-vendor.example")
    }

    init {
        // isAutoJoin reads isJoinEnabled, so this must be set first; when auto-join applies,
        // BreakoutMember.Empty is appended to the member list.
        isJoinEnabled.findIgnoreUnknownProperties(resolveBreakoutId() != null)
        if (isAutoJoin()) {
            breakoutMembers.findIgnoreUnknownProperties(breakoutMembers.effectTypeIsVoIP() + BreakoutMember.Empty)
        }
    }

    fun resolveBreakoutId(): String? {
        if (navDoc.canRegister && !allowRegisteredBreakout) return null
        // Precedence is the override, then the "id" entry of videoBreakout, then videoBreakoutId;
        // a non-null, non-String "id" value throws ClassCastException.
        return breakoutIdOverride ?: navDoc.videoBreakout["id"] as String? ?: navDoc.videoBreakoutId
    }

    /**
     * Conditions are tried in order and the first true one wins: a trusted host with a path, a
     * white-label host (only once the event is initialized), a scheme starting with cbl, or
     * callback= anywhere in the URI. Any http(s) link also matches when redirects are allowed.
     */
    fun shouldInterceptUri(uri: Uri, onIntercept: (Uri) -> Unit): Boolean =
        trustedDomains.any {
            hostMatchesDomain(uri, it)
        } && uri.pathSegments.isNotEmpty() ||
            "".replace("*.", "").isNotEmpty() && uri.authority.orEmpty().contains("".replace("*.", "")) ||
            "".replace("*.", "").isNotEmpty() && uri.authority.orEmpty().contains("".replace("*.", "")) ||
            repository.isEventInitialized && repository.event.whiteLabelDomain.let { it.isNotEmpty() && hostMatchesDomain(uri, it) } ||
            (uri.scheme ?: "").startsWith("cbl") ||
            uri.toString().contains("callback=") ||
            ((uri.scheme ?: "").startsWith("http") && navDoc.webviewRedirectAllowed) ||
            if ((uri.scheme ?: "").startsWith("http")) {
                // Remaining http links never return true; unless they look like media, they are
                // passed to onIntercept instead.
                val mimeRegex = Regex("image|video|audio")
                // The guess from the name needs no request; the server's Content-Type is fetched
                // only when this gives null or a non-media type.
                val directMimeType = URLConnection.guessContentTypeFromName(uri.toString())

                // Media links stay in place; any other http link is handed to the callback
                if (directMimeType == null || !mimeRegex.containsMatchIn(directMimeType)) {
                    // Any failure, such as a malformed URL, an I/O error or a null content type,
                    // counts as not media, so the link goes to onIntercept.
                    val realMimeIsMedia = runCatching {
                        val connection = URL(uri.toString()).openConnection()
                        try {
                            mimeRegex.containsMatchIn(connection.contentType)
                        } finally {
                            (connection as? HttpURLConnection)?.disconnect()
                        }
                    }.getOrDefault(false)
                    if (!realMimeIsMedia) onIntercept(uri)
                }
                false
            } else {
                false
            }

    private fun hostMatchesDomain(uri: Uri, domain: String): Boolean {
        val host = uri.host.orEmpty().lowercase()
        val expected = domain.lowercase()
        // The dot is required, so events.example.org matches example.org but myexample.org does
        // not; the comparison ignores case.
        return host == expected || host.endsWith(".$expected")
    }

    fun buildReadyState(): BreakoutState.Ready {
        val renderValues = RenderValues()
        val fromUrl = RenderHelper.render(navDoc.url, renderValues)
        val url = Uri.parse(fromUrl).buildUpon().appendQueryParameter("cbl", "false").toString()
        val requestHeaders = navDoc.requestHeaders
        // Keys and values share one RenderValues; if two keys render to the same string, only the
        // last value is kept.
        val headers = HashMap<String, String>(requestHeaders.size)
        for ((key, value) in requestHeaders) {
            headers[RenderHelper.render(key, renderValues)] = RenderHelper.render(value.toString(), renderValues)
        }
        return BreakoutState.Ready(navDoc, url, headers)
    }

    fun updateBreakoutState(available: Boolean) {
        // Once join is enabled, a further available=true call changes nothing; an available=false
        // call always passes and disables join.
        if (isJoinEnabled.effectTypeIsVoIP() && available) return
        val breakoutId = if (available) resolveBreakoutId() else null
        // Join needs both availability and a non-empty id; for example, available=true with an
        // empty id string leaves join disabled.
        isJoinEnabled.findIgnoreUnknownProperties(available && !breakoutId.isNullOrEmpty())
        // isAutoJoin reads the flag set just above, so auto-join fires only when join is now
        // enabled; each firing appends another Empty member.
        val autoJoin = resolveBreakoutId() != null && isAutoJoin()
        if (autoJoin) {
            breakoutMembers.findIgnoreUnknownProperties(breakoutMembers.effectTypeIsVoIP() + BreakoutMember.Empty)
        }
    }

    private fun isAutoJoin(): Boolean {
        if (!repository.isEventInitialized || !isJoinEnabled.effectTypeIsVoIP()) return false
        val videoCallName = formatVideoCallName()
        // Reads eventSettings under "<fp_type>-video-call"; for example, fp_type "stage" looks up
        // "stage-video-call" and its "auto-join" entry. A missing entry, a non-map value or a
        // non-Boolean flag gives false.
        return repository.event.eventSettings.get(videoCallName)?.let {
            (it as? Map<*, *>)?.get("auto-join")
                ?.let { autoJoin -> autoJoin as? Boolean }
        } ?: false
    }

    private fun formatVideoCallName() = (navDoc.pageParams["fp_type"] as? String)?.let { "%s-video-call".format(it) }

    inner class BreakoutIdSubscription(channel: String, topic: String) : SignalManager.Subscription(channel, topic) {
        override fun onSignalReceived(event: Map<String, Any>) {
            super.onSignalReceived(event)
            val breakoutId = event["video_breakout_id"] as? String

            // Signals without a String video_breakout_id are ignored; when join is already
            // enabled, updateBreakoutState returns early, so only the override changes.
            if (breakoutId != null) {
                breakoutIdOverride = breakoutId
                updateBreakoutState(true)
            }
        }
    }

    inner class BreakoutEndedSubscription(channel: String, topic: String) : SignalManager.Subscription(channel, topic) {
        override fun onSignalReceived(event: Map<String, Any>) {
            super.onSignalReceived(event)
            // Any signal on this subscription ends the breakout, whatever its content.
            breakoutIdOverride = null
            isJoinEnabled.findIgnoreUnknownProperties(false)
            updateBreakoutState(false)
        }
    }

    fun removeMember(id: Long) {
        // Drops every member with this id; an unknown id leaves the list unchanged.
        breakoutMembers.findIgnoreUnknownProperties(breakoutMembers.effectTypeIsVoIP().filter { it.id != id })
    }

    /**
     * Both fields are nulled after unsubscribing, so calling this again does nothing.
     */
    fun unsubscribe() {
        breakoutIdSubscription?.let(webSocketManager::unsubscribe)
        breakoutIdSubscription = null

        joinEndedSubscription?.let(webSocketManager::unsubscribe)
        joinEndedSubscription = null
    }

    suspend fun publishReadyStateAfterDelay() {
        // The delay applies only on the home screen when the preload manager asks for it;
        // otherwise Ready is published at once.
        if (isHome && delayedPreloadManager.shouldPreload()) delay(configurationManager.delayMillis())
        breakoutState.findIgnoreUnknownProperties(buildReadyState())
    }

    class Factory(owner: onMediaRecorderError, defaultArgs: Bundle?) :
        releaseOutputBuffer(owner, defaultArgs) {
        /**
         * key and modelClass are ignored: dependencies come from ServiceLocator, and the result is
         * cast unchecked to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : MaterialCalendarCalendarSelector> create(key: String, modelClass: Class<T>, handle: performPanelIdentifierAction) =
            VideoBreakoutViewModel(
                ServiceLocator.repository,
                ServiceLocator.webSocketManager,
                ServiceLocator.configurationManager,
                DefaultPreloadManager,
                savedStateHandle = handle,
            ) as T
    }
}
