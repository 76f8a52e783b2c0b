package o

import android.net.Uri
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This is responsible for handling how events are sent to the report API
 * as well as provide some retry logic in case they are not.
 */
class AnalyticsEventTracker(
  private val eventHolder: EventHolder = AnalyticsDependencies.defaultEventHolder,
  private val reportApi: ReportApi = AnalyticsDependencies.reportApi,
  private val objectMapper: ObjectMapper = ObjectMapperFactory.create(),
  private val scope: CoroutineScope = AnalyticsDependencies.applicationScope,
  private val offlineEventStore: OfflineEventStore = AnalyticsDependencies.offlineEventStore,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : EventTracker {

  companion object {
    const val OFFLINE_EVENT_FLAG = "offline_event"
  }

  /**
   * Returns true once the send is scheduled, not when it is delivered. It returns false when there
   * is no prireRoEvent or event path, or when the event is not a tracked PrireRoAnalyticsEvent.
   */
  override fun track(event: Event): Boolean {
    val eventPath = AnalyticsSettings.current().eventPath
    if (eventHolder.prireRoEvent == null) return false
    if (eventPath.isNullOrEmpty() || event !is PrireRoAnalyticsEvent || event.doNotTrack) {
      return false
    }

    scope.launch(dispatcher) {
      // Waits for the event's jitter before sending. If prireRoEvent was cleared meanwhile, the
      // throw below ends this coroutine.
      delay(event.jitter)
      // the event is read again after the delay
      val prireRoEvent = eventHolder.prireRoEvent
        ?: throw UninitializedPropertyAccessException("prireRoEvent")
      val eventUrl = prireRoEvent.nodeUrl + eventPath
      val uri = Uri.parse(eventUrl).buildUpon()
        .appendQueryParameter("platform", "android")
        .appendQueryParameter("env", "native")
        .build()
      val body = objectMapper.convertValue(event, object : TypeReference<Map<String, Any>>() {})
      // Only UnknownHostException keeps the event for later; any other send failure drops it.
      runCatching {
        reportApi.sendReport(uri.toString(), body)
      }.onFailure { error ->
        // host not reachable: keep the event offline
        if (error is UnknownHostException) {
          val eID = prireRoEvent.appEIDPID

          // Saves a copy that carries OFFLINE_EVENT_FLAG = true; the original body map is left
          // untouched.
          offlineEventStore.save(
            eID,
            body.toMutableMap().apply { put(OFFLINE_EVENT_FLAG, true) }
          )
        }
      }
    }.let { return true }
  }

  /**
   * Sends all stored events for eID in one "events" body. Does nothing when there is no
   * prireRoEvent, no event path or nothing stored.
   */
  suspend fun flushOfflineEvents(eID: String) {
    val eventPath = AnalyticsSettings.current().eventPath
    val offlineEvents = offlineEventStore.loadEvents(eID)
    val data = eventHolder.prireRoEvent
    if (data != null &&
      !eventPath.isNullOrEmpty() &&
      offlineEvents.isNotEmpty()
    ) {
      val uri = Uri.parse(data.nodeUrl + eventPath).buildUpon()
        .appendQueryParameter("platform", "android")
        .appendQueryParameter("env", "native")
        .build()
      val body = mapOf("events" to offlineEvents)
      runCatching {
        reportApi.sendReport(uri.toString(), body)
      }.onSuccess {
        // The store is cleared only on a successful response, so events survive a failed flush.
        if (it.isSuccessful) {
          offlineEventStore.clear(eID)
        }
      }
    }
  }
}
