/*
 * Robolectric tests of LiveStreamViewModel over a LiveStreamRepositoryImpl and a SavedStateHandle
 * holding the stream id. Before each test, EventRepository holds the sample event. Results are
 * awaited by polling: the main looper is drained and the value read up to 100 times, 50 ms apart.
 */
package app

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.domain.model.livestream.LiveStream
import core.EventRepository
import kotlinx.coroutines.runBlocking
import livestream.LiveStreamUiState
import o.StreamState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live stream screen's view model on the backend stand-in's sample event. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamViewModelTest {

    @Before
    fun openSampleEvent() {
        EventRepository.event = sampleEvent()
    }

    private fun viewModel(liveStreamId: String) = LiveStreamViewModel(
        SavedStateHandle(mapOf("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY" to liveStreamId)),
        LiveStreamRepositoryImpl()
    )

    /**
     * Returns the first non-null value. After about 5 seconds without one, it fails with "timed
     * out".
     */
    private fun <T : Any> await(value: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun showsTheLiveStreamAndPostsAQuestion() {
        val viewModel = viewModel("ls-keynote")
        // Waits for a Stream state, then checks that it is live, clapping is on, playback is
        // native on its url and picture in picture is wanted.
        val stream = await { viewModel.uiState.value as? LiveStreamUiState.Stream }
        assertEquals(LiveStream.State.LIVE, stream.state)
        assertTrue(stream.isClappingEnabled)
        assertEquals(StreamState.Native(stream.url), viewModel.streamState.value)
        assertTrue(viewModel.shouldEnterPip())

        // The suspend call runs to completion on the test thread before the checks.
        runBlocking { viewModel.postQuestion("How fast is the engine?", false) }

        val questions = BackendStandIn.get().document("ev-summit", "live-stream/ls-keynote/questions")
        assertEquals("How fast is the engine?", questions[0].path("text").asText())
        assertEquals(1, viewModel.messages.value.size)
    }

    @Test
    fun anUnknownStreamLeavesTheScreenEmpty() {
        val viewModel = viewModel("no-such-stream")
        // takeIf turns false into null, so polling continues until the initial state has loaded.
        await { viewModel.liveStream.value.hasLoadedInitialState.takeIf { it } }
        assertEquals(LiveStreamUiState.Empty, viewModel.uiState.value)
        assertEquals(StreamState.None, viewModel.streamState.value)
    }
}
