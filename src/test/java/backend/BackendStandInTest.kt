package backend

import app.BaseApiClient
import com.fasterxml.jackson.databind.ObjectMapper
import common.RemoteUrlLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own account client against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {
    private val json = ObjectMapper()

    @Test
    fun signInAnswersATokenAndRefusesAWrongPassword() {
        BackendStandIn.start()
        val client = BaseApiClient()
        val signIn = RemoteUrlLoader(BaseApiClient.signInUrl())

        val token = client.handleResponse(
            RemoteUrlLoader.execute(signIn.buildPostRequest(mapOf("email" to "ada@example.com", "password" to "Lovelace#1815"))),
            { body -> json.readTree(body.string()).path("token").asText() })
        assertTrue(token.isNotEmpty())

        val error = client.handleResponse(
            RemoteUrlLoader.execute(signIn.buildPostRequest(mapOf("email" to "ada@example.com", "password" to "wrong"))),
            { "signed in" },
            { response -> json.readTree(response.body!!.string()).path("error_code").asInt() })
        assertEquals(1101, error)
    }
}
