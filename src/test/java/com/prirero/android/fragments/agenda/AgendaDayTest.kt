package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The agenda's parent role for its day pages (AgendaNavFragment itself stops at NavFrg's hidden home check). */
class DayAgenda : Fragment(), AgendaProvider {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container }

    override fun getAgendaNavDoc(): NavDoc = ObjectMapperFactory.getObjectMapper().convertValue(
        mapOf("navtype" to "agenda_nav", "data_source" to mapOf("source_type" to "js", "js_path" to "agenda/sessions", "params" to emptyMap<String, Any>())),
        NavDoc::class.java
    )
    override fun getFirstPage(dayIndex: Int): Map<String, Any> = mapOf("day" to "2026-06-10", "start" to 0, "limit" to 50)
    override fun getSimpleDayInfo(dayIndex: Int) = "Wed 10"
    override fun getSearchText(): String? = null
    override fun getFilters(): List<FilterCategory>? = null
    override val emptyStateData: CalendarInfo.EmptyState? = null
}

/** A day page, made with the arguments the agenda's pager gives it, lists the backend stand-in's sessions of its day. */
@RunWith(RobolectricTestRunner::class)
class AgendaDayTest {

    @Before
    fun deviceKeystore() = keystore.AndroidKeyStoreStandIn.install()

    @Test
    fun dayPageShowsTheDaysSessions() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        EventRepository.event = sampleEvent()
        val agenda = DayAgenda()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, agenda).commitNow()
        agenda.childFragmentManager.beginTransaction().add(R.id.container, AgendaDayFragment.newInstance(0, false)).commitNow()

        val list = agenda.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val deadline = System.currentTimeMillis() + 10_000
        while (list.childCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val titles = (0 until list.childCount).map { list.getChildAt(it)!!.findViewById<TextView>(R.id.title)!!.text.toString() }
        assertEquals(listOf("Opening keynote", "Engines of analysis"), titles)
    }
}
