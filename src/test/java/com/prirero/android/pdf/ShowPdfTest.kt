package com.prirero.android.pdf

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import app.AppUri
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import core.EventRepository
import keystore.AndroidKeyStoreStandIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * `opendocument` on the sample event: the node answers with the document's nav, which opens the
 * loading dialog; it downloads the PDF and opens the viewer on its pages.
 */
@RunWith(RobolectricTestRunner::class)
class ShowPdfTest {

    private fun idle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun openDocumentShowsThePdfAndBackLeavesTheViewer() {
        AndroidKeyStoreStandIn.install()
        // FileProvider keeps the roots it resolved in a static cache, which would hold an earlier test's data dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        EventRepository.event = sampleEvent()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        val before = activity.navController.currentDestination!!.id

        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
        // As the activity runs a tapped link: the sample's document by its id.
        AppUri.parseUri("prirero://opendocument?{\"id\":\"doc1\"}").toFunction().execute(shown()!!)
        fun viewer() = shown() as? ShowPdfFragment
        idle { viewer()?.document != null }
        val viewer = viewer()!!

        assertEquals(R.id.fragment_pdf, activity.navController.currentDestination?.id)
        assertEquals(1, viewer.document.pageCount)
        val page = firstImage(viewer.requireView())
        assertNotNull((page!!.drawable as BitmapDrawable).bitmap)
        assertEquals("Keynote slides", activity.supportActionBar!!.title)

        // Back first closes the page grid, then leaves the viewer for the screen before it.
        val grid = viewer.requireView().findViewById<View>(R.id.pspdf_thumbnail_grid_id)!!
        activity.findViewById<View>(R.id.gridButton)!!.performClick()
        assertEquals(View.VISIBLE, grid.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, grid.visibility)
        assertEquals(R.id.fragment_pdf, activity.navController.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idle { activity.navController.currentDestination?.id == before }
        assertEquals(before, activity.navController.currentDestination?.id)
        controller.pause().stop().destroy()
    }

    private fun firstImage(view: View): ImageView? = when (view) {
        is ImageView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstImage(view.getChildAt(it)) }
        else -> null
    }
}
