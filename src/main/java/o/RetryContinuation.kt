/*
 * Renews the current event's server session by calling its renew endpoint up to three times. Each
 * 401 or 404 response is counted. If all three attempts get one of those codes, it reports a RUM
 * error, resets the session and broadcasts a teardown intent. renewIfNeeded wraps renewSession and
 * turns that exhaustion callback into a false result.
 */
package o

import android.content.Intent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import com.prirero.android.domain.data.model.PrireRoEvent
import java.net.HttpURLConnection
import kotlin.random.Random
import kotlinx.coroutines.delay

class RetryContinuation(
    private val repository: SessionRepository,
    private val sessionService: SessionService,
    private val broadcastSender: BroadcastSender
) : SessionRenewer {

    override suspend fun renewIfNeeded(): Boolean {
        // Starts true, so an unset event, a success, or failures with other codes all report
        // renewed; only the exhaustion callback flips it.
        var renewed = true

        // The current event is a lateinit property and may not be set yet
        if (repository.isEventInitialized) {
            renewSession(event = repository.event, onRetriesExhausted = {
                renewed = false
            })
        }

        return renewed
    }

    override suspend fun renewSession(
        event: PrireRoEvent,
        onRetriesExhausted: (() -> Unit)?
    ) {
        val endpoint = String.format("/api/v1/eid/%s/renew-session", event.eid)
        val url = event.nodeUrl + endpoint
        val headers = event.serverAuthHeaders

        val statusFailed = listOf(
            HttpURLConnection.HTTP_UNAUTHORIZED,
            HttpURLConnection.HTTP_NOT_FOUND
        )

        var retry = 0
        // Three attempts (i = 0, 1, 2), and a success returns at once. A failure with any other
        // code is not counted and is not followed by a delay.
        for (i in 0..2) {
            val renewSessionCall = sessionService.renew(url, headers)
            val response = renewSessionCall.execute()

            if (response.isSuccessful) return

            // Exhaustion needs every attempt to answer 401 or 404, for example 401, 404, 401. A
            // single 500 keeps the count below 3, and the loop then ends without any teardown.
            if (statusFailed.contains(response.code())) {
                retry++

                if (retry == 3) {
                    onRetriesExhausted?.invoke()

                    val failMessage = "Impossible to renew session after 3 retries."
                    GlobalRum.get().addError(failMessage, RumErrorSource.NETWORK, null, emptyMap())
                    repository.resetSession(event)

                    // If zero events remain, the intent's extra is true, sending teardown to the
                    // landing flow.
                    val count = withTransaction(repository.database) {
                        repository.getEventsCount()
                    }

                    val intent = Intent(
                        "SyncActivationUseCase.INTENT_TEARDOWN_EVENT"
                    ).apply {
                        putExtra(
                            "SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING",
                            count == 0
                        )
                    }

                    broadcastSender.send(intent)
                } else {
                    // Random backoff of 0 to 1000 ms inclusive between counted failures.
                    val window: LongRange = (0L..1000L)
                    val time = window.random(Random.Default)

                    delay(time)
                }
            }
        }
    }

    companion object
}
