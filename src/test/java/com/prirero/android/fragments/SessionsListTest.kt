package com.prirero.android.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older sessions screen's role for its pages (SessionsNavFragment itself stops at NavFrg's hidden
 * home check): it loads its doc's data source and builds each session's row with its kind's row type.
 */
class SessionsPages : Fragment() {
    val navDoc = ObjectMapperFactory.getObjectMapper().convertValue(
        mapOf(
            "id" to "nav_sessions", "navtype" to "sessionslist_nav", "title" to "Sessions",
            "data_source" to mapOf("source_type" to "js", "js_path" to "sources/agenda"),
            "render" to mapOf("regular" to mapOf("row_type" to "regularsessionrow_nav")),
            "templates" to mapOf("title" to "{{title}}", "subtitle" to "{{track}}", "start" to "{{day}} {{start}}")
        ),
        NavDoc::class.java
    ) as SessionsNavDoc

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container }

    fun rows(): List<BaseRowInfo> = runBlocking {
        withTimeout(10_000) { navDoc.sourceLoader!!.load<List<Map<String, Any?>>>(isHome = false).first() }
    }.map { values ->
        val kind = SessionsNavFragment.SessionType.fromValues(RenderValues(values))
        navDoc.getRowRenderType(kind.key).getRowInfoCalculator<BaseRowInfo>(navDoc)!!.preCalculateRow(RenderValues(values))
    }
}

/** A sessions page lists the stand-in's sessions; the track checked on FilterFragment narrows it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SessionsListTest {

    @Before
    fun deviceKeystore() = keystore.AndroidKeyStoreStandIn.install()

    private fun titles(list: ExpandableListView, expected: List<String>): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var titles: List<String>
        do {
            shadowOf(Looper.getMainLooper()).idle()
            titles = (0 until list.childCount).map { list.getChildAt(it)!!.findViewById<TextView>(R.id.title)!!.text.toString() }
            if (titles == expected) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
        return titles
    }

    @Test
    fun pageListsTheSessionsAndTheFilterNarrowsThem() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        try {
            EventRepository.event = sampleEvent()
            val pages = SessionsPages()
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, pages).commitNow()
            pages.childFragmentManager.beginTransaction()
                .add(R.id.container, SessionsListFragment.newInstance(pages.navDoc, pages.rows(), null, null)).commitNow()
            val list = pages.requireView().findViewById<ExpandableListView>(R.id.list)!!

            val all = listOf("Opening keynote", "Engines of analysis", "Computing machinery", "Closing panel")
            assertEquals(all, titles(list, all))

            // The user checks "Tech" on FilterFragment and taps Done; the screen's pager hands the
            // document FilterFragment gave back to its pages.
            val filters = ObjectMapperFactory.getObjectMapper().convertValue(
                mapOf("filters" to listOf(mapOf("title" to "Track", "key" to "track", "choices" to listOf("Main", "Tech")))),
                FiltersDocument::class.java
            )
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(R.id.to_fragment_filter, FilterFragment.filterArgs(pages.navDoc.id, filters))
            shadowOf(Looper.getMainLooper()).idle()
            val filterScreen = host.childFragmentManager.primaryNavigationFragment as FilterFragment
            val choices = filterScreen.requireView().findViewById<ExpandableListView>(R.id.filters_list)!!
            choices.performItemClick(choices.getChildAt(2), 2, choices.getItemIdAtPosition(2))
            filterScreen.requireView().findViewById<Toolbar>(R.id.fragment_toolbar_id)!!.menu.performIdentifierAction(R.id.menu_done, 0)
            shadowOf(Looper.getMainLooper()).idle()
            val chosen = host.navController.currentBackStackEntry!!.savedStateHandle.get<FiltersDocument>(FilterableNavFragment::class.java.name)
            LocalBroadcastManager.getInstance(controller.get())
                .sendBroadcast(Intent(SessionsListFragment.FILTER_RECEIVER).putExtra("filter", chosen))

            val tech = listOf("Engines of analysis", "Computing machinery")
            assertEquals(tech, titles(list, tech))
        } finally {
            controller.destroy()
        }
    }
}
