package com.prirero.android.homefeed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.MainNavDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The event's home: the home feed, showing the sample event's posts. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    @Before
    fun deviceKeystore() = keystore.AndroidKeyStoreStandIn.install()

    @OptIn(ExperimentalComposeUiApi::class)
    private fun texts(view: View): List<String> = when (view) {
        // Lays the composition out as Compose's own test rule does before it reads the tree.
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); texts(semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun feedShowsTheSampleEventsPosts() {
        val event = sampleEvent()
        event.allNavs = runBlocking {
            EventRepository.getDataFlow<MutableMap<String, Any?>>(event.nodeUrl + "api/ev-summit/nav", emptyMap(), false).first()
        }
        EventRepository.event = event
        val home = ObjectMapperFactory.getObjectMapper().convertValue(event.allNavs["home"], NavDoc::class.java)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()

        activity.navController.navigate(MainNavDirections.ToFragmentHome(home))
        val posts = listOf("Welcome to Sample Summit! Doors open at 8:30.", "Slides for my keynote are in Documents.")
        val deadline = System.currentTimeMillis() + 10000
        var shown = emptyList<String>()
        while (!shown.containsAll(posts) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            shown = texts(activity.window.decorView)
        }

        assertEquals(R.id.fragment_home, activity.navController.currentDestination?.id)
        assertTrue(shown.toString(), shown.containsAll(posts + listOf("Organizers", "Ada Lovelace")))
    }
}
