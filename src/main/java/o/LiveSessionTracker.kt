package o

import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import common.ServiceLocator

/** Reports to analytics that the user stopped watching a live stream session. */
object LiveSessionTracker {
    fun stop(liveStreamId: String) {
        ServiceLocator.internalTracker().track(PrireRoAnalyticsEvent("stop", liveStreamId, "livestream"))
    }
}
