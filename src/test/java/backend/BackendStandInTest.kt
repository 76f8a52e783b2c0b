/*
 * Drives the app's AccountNetworkDataSource and EventApi against BackendStandIn, which is started
 * before each test, and checks both the answers and the refusals. The account calls return
 * LiveData, so result() pumps the Robolectric main looper until a value that is not Loading
 * arrives. The event calls are awaited inside runBlocking instead. Failures are checked through
 * the httpCode of NetworkResult.Error, which here carries both HTTP statuses and the server's own
 * codes.
 */
package backend

import android.os.Looper
import androidx.lifecycle.LiveData
import app.BaseApiClient
import app.EventApi
import common.ReflectionCache
import kotlinx.coroutines.runBlocking
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader
import core.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's own account client against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets its own data source.
     */
    private val accounts = AccountNetworkDataSource()

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun signInAnswersATokenAndRefusesAWrongPassword() {
        val signIn = RemoteUrlLoader(BaseApiClient.signInUrl())

        // The two calls differ only in the password's last character: 1815 signs in, and 1816 is
        // refused with 401.
        val signedIn = result(accounts.singIn(signIn, "ada@example.com", "Lovelace#1815", "prirero", "prirero"))
        assertTrue((signedIn as NetworkResult.Success).data.token.isNotEmpty())

        val refused = result(accounts.singIn(signIn, "ada@example.com", "Lovelace#1816", "prirero", "prirero"))
        assertEquals(401, (refused as NetworkResult.Error).httpCode)
    }

    @Test
    fun aWrongPinIsReportedWithTheServersErrorCode() {
        // The PIN request, and the PIN as the stand-in mailed it.
        val pinToken = RemoteUrlLoader(ApiConfig.baseUrl() + "account/pin").load(mapOf("email" to "alan@example.com"))
            .use { it.body!!.string() }.substringAfter("\"token\":\"").substringBefore('"')
        val pin = BackendStandIn.get().lastMail("alan@example.com").path("pin").asText()
        val validate = RemoteUrlLoader(BaseApiClient.validateInvitationsUrl())
        // This always differs from the mailed PIN: a mailed 0000 gives 1111, and any other PIN
        // gives 0000.
        val wrongPin = if (pin == "0000") "1111" else "0000"

        val refused = result(accounts.validateTokenInvitation(validate, EmailPinRequestData(wrongPin, pinToken, emptyMap()), 0))
        // 1161 is the server's error code passed through httpCode, not an HTTP status.
        assertEquals(1161, (refused as NetworkResult.Error).httpCode)

        val accepted = result(accounts.validateTokenInvitation(validate, EmailPinRequestData(pin, pinToken, emptyMap()), 0))
        assertTrue((accepted as NetworkResult.Success<DsInvitationTokenResponse>).data.token.isNotEmpty())
    }

    /**
     * The test's return type is what runBlocking yields, the value of the last expression; ending
     * on assertEquals keeps it Unit, as JUnit requires of a test method.
     */
    @Test
    fun anEventCodeFindsItsNodeAndActivatesThere() = runBlocking {
        val events = EventApi()
        val node = (events.fetchNodeInfo("SUMMIT") as NetworkResult.Success).data
        // The activation URL as the event loader builds it, through the reflective URL builders.
        val activate = (ReflectionCache.loadClass(36026.toChar(), 32, 1889) as Class<*>)
            .getMethod("ProtoBufTypeBuilder", String::class.java, String::class.java)
            .invoke(null, node.nodeUrl, node.eventId) as String

        // The code is lowercase here, while the node lookup above used SUMMIT, and it is still
        // accepted.
        val event = (events.activateEvent(activate, mapOf("code" to "summit"), mapOf("jailbroken" to false)) as NetworkResult.Success).data
        assertEquals("ev-summit", event.eid)
        assertEquals(node.nodeUrl, event.nodeUrl)
        // appEIDPID ends with the pid, as ev-summit-p1 does for pid p1.
        assertTrue(event.authKey.isNotEmpty() && event.appEIDPID.endsWith(event.pid))

        // WINTER sent to SUMMIT's node is refused with 403, while looking up a node for WINTER
        // finds none and gives 404.
        val refused = events.activateEvent(activate, mapOf("code" to "WINTER"), emptyMap())
        assertEquals(403, (refused as NetworkResult.Error).httpCode)
        assertEquals(404, (events.fetchNodeInfo("WINTER") as NetworkResult.Error).httpCode)
    }

    /** Runs the main looper until the data source publishes its result after Loading. */
    private fun <T> result(data: LiveData<out NetworkResult<T>>): NetworkResult<T> {
        // Polls for up to ten seconds. idle() runs the tasks queued on the main looper, where
        // posted LiveData values are delivered, and the sleep gives background work time. A
        // timeout fails with "no result".
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = data.value
            if (value != null && value !is NetworkResult.Loading) return value
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }
}
