package com.prirero.android.fragments

import com.prirero.android.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

/**
 * The sessionslist_nav screen (NavDirectionsType.SessionsNav), laid out by fragment_sessions_nav,
 * as a plain screen: nothing binds its pager.
 */
class SessionsNavFragment : NavFragment<NavDoc, Any>(R.layout.fragment_sessions_nav) {

    /**
     * A session row's kind, from its "agenda_type" value: master sessions head the track sessions
     * listed after them; each kind has its own render info ("render".<key>).
     */
    enum class SessionType(val key: String) {
        Regular("regular"), Master("master"), Track("track");

        companion object {
            /** The kind that a row's values name; Regular for none or an unknown one. */
            @JvmStatic
            fun fromValues(values: RenderValues?): SessionType {
                val agendaType = values?.get("agenda_type")?.toString()
                return entries.firstOrNull { it.key.equals(agendaType, ignoreCase = true) } ?: Regular
            }
        }
    }

    /** A page of the screen's pager: the sessions of one key (a day), under its rendered title; pages with the same key are one page. */
    class SessionPage(@JvmField val key: String, @JvmField val title: String, @JvmField val rows: MutableList<BaseRowInfo>) {
        override fun equals(other: Any?): Boolean = other is SessionPage && other.key == key

        override fun hashCode(): Int = key.hashCode()
    }
}
