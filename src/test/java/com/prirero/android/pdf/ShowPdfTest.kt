package com.prirero.android.pdf

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.pdf.showpdf.ShowPdfFragment
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A document nav opens the loading dialog, which downloads the PDF and opens the viewer on its pages. */
@RunWith(RobolectricTestRunner::class)
class ShowPdfTest {

    /** Opens a document nav the way the app does: PrireRoActivity navigates to the loading dialog. */
    private fun openViewer(): Pair<PrireRoActivity, ShowPdfFragment> {
        EventRepository.event = null
        // FileProvider keeps the roots it resolved in a static cache, which would hold an earlier test's data dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val base = BackendStandIn.start()
        val navDoc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"navtype":"document_nav","id":"programme","title":"Programme","doc_id":"p1","doc_location":"${base}files/document.pdf","no_cache":true}""",
            DocumentNavDoc::class.java)
        val intent = Intent(ApplicationProvider.getApplicationContext(), PrireRoActivity::class.java)
            .putExtra(PrireRoActivity.NAV_DIRECTIONS_ID, R.id.fragment_pdf_loading)
            .putExtra(PrireRoActivity.NAV_DIRECTIONS_BUNDLE, LoadPdfFragment.newBundleWithNavDoc(navDoc))
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java, intent)
        // The landing page (the graph's start) is not in the build yet: a blank page stands in for it.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".LandingPageFragment")) Fragment() else super.instantiate(classLoader, className)
        }
        val activity = controller.setup().get()

        var viewer: ShowPdfFragment? = null
        val end = System.currentTimeMillis() + 20_000
        while (viewer?.document == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            viewer = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment as? ShowPdfFragment
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity to viewer!!
    }

    @Test
    fun documentNavShowsThePdfAndBackFirstClosesThePageGrid() {
        val (activity, viewer) = openViewer()

        assertEquals(R.id.fragment_pdf, activity.navController.currentDestination?.id)
        assertEquals(1, viewer.document.pageCount)
        val page = firstImage(viewer.requireView())
        assertNotNull((page!!.drawable as BitmapDrawable).bitmap)
        assertEquals("Programme", activity.supportActionBar!!.title)

        val grid = viewer.requireView().findViewById<View>(R.id.pspdf_thumbnail_grid_id)!!
        activity.findViewById<View>(R.id.gridButton)!!.performClick()
        assertEquals(View.VISIBLE, grid.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, grid.visibility)
        assertEquals(R.id.fragment_pdf, activity.navController.currentDestination?.id)
    }

    private fun firstImage(view: View): ImageView? = when (view) {
        is ImageView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstImage(view.getChildAt(it)) }
        else -> null
    }
}
