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
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Hosts day pages in the agenda's place: AgendaNavFragment itself stops at NavFrg's hidden home check
 * when it is created, so its pages sit here and ask it, as their provider, what they ask the agenda.
 */
class DayAgenda(private val agenda: AgendaNavFragment) : Fragment(), AgendaProvider by agenda {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container }
}

/** A day page, made with the arguments the agenda's pager gives it, lists the backend stand-in's sessions of its day. */
@RunWith(RobolectricTestRunner::class)
class AgendaDayTest {

    @Before
    fun deviceKeystore() = keystore.AndroidKeyStoreStandIn.install()

    @Test
    fun dayPageShowsItsDaysSessions() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        EventRepository.event = sampleEvent()
        val doc = BackendStandIn.get().document("ev-summit", "nav").get("agenda")
        val agenda = AgendaNavFragment().apply { setNavDoc(ObjectMapperFactory.getObjectMapper().convertValue(doc, NavDoc::class.java)) }
        runBlocking { agenda.loadCalendar() }
        val parent = DayAgenda(agenda)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
        // The pager's second page.
        parent.childFragmentManager.beginTransaction().add(R.id.container, AgendaDayFragment.newInstance(1, false)).commitNow()

        val list = parent.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val deadline = System.currentTimeMillis() + 10_000
        while (list.childCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val titles = (0 until list.childCount).map { list.getChildAt(it)!!.findViewById<TextView>(R.id.title)!!.text.toString() }
        assertEquals(listOf("Computing machinery", "Closing panel"), titles)
        controller.pause().stop().destroy()
    }
}
