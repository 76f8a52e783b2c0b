/*
 * Checks that a home NavDoc of navtype webview_nav carrying a live_stream_id opens
 * LiveStreamComposeFragment. The test parses that doc, registers it as the home destination, and
 * navigates there. It then polls the fragment's LiveStreamViewModel until its state reaches
 * Stream. The sample event is open for the run and cleared after it.
 */
package com.prirero.android.ui.livestream

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.LiveStreamViewModel
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import livestream.LiveStreamUiState
import o.MainNavDirections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An event whose home is a web view doc naming a live stream opens on the live stream page, as the sync registers it. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamHomeTest {

    @After
    fun closeEvent() {
        // Clears the static event so the sample event doesn't reach other tests.
        EventRepository.event = null
    }

    @Test
    fun liveStreamHomeShowsTheStream() {
        keystore.AndroidKeyStoreStandIn.install()
        EventRepository.event = sampleEvent()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        // The JSON is read with the app's shared ObjectMapper, so it goes through the same NavDoc
        // mapping the app uses.
        val home = ObjectMapperFactory.getObjectMapper().readValue(
            """{"navtype": "webview_nav", "id": "home", "title": "Keynote", "live_stream_id": "ls-keynote"}""", NavDoc::class.java)
        val navController = activity.navController
        // The home destination must be registered in the graph before to_fragment_home is
        // followed.
        MainNavDirections.registerHome(navController.navigatorProvider, navController.graph, home)
        navController.navigate(R.id.to_fragment_home)
        shadowOf(Looper.getMainLooper()).idle()

        // The cast throws if the home shown is not the live stream page.
        val page = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as LiveStreamComposeFragment
        // ViewModelProvider on the fragment reads its own store, so the instance the page already
        // created is returned.
        val viewModel = ViewModelProvider(page)[LiveStreamViewModel::class.java]
        // Up to 100 rounds of idling the looper and a 50 ms sleep, about 5 s, for the stream data
        // to load.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.uiState.value is LiveStreamUiState.Stream) break
            Thread.sleep(50)
        }
        // If the state never reached Stream, this cast fails instead of the comparison.
        assertEquals(LiveStream.State.LIVE, (viewModel.uiState.value as LiveStreamUiState.Stream).state)
        controller.pause().stop().destroy()
    }
}
