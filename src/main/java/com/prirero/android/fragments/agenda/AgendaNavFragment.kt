package com.prirero.android.fragments.agenda

import android.view.View
import com.prirero.android.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc

/**
 * The agenda_nav screen (NavDirectionsType.AgendaNav), laid out by fragment_agenda_nav; its day
 * pages (AgendaDayFragment) are its children.
 */
class AgendaNavFragment : NavFragment<NavDoc, Any>(R.layout.fragment_agenda_nav) {

    /** Whether the chip of the applied filters shows over the day pages. */
    fun isFilterChipVisible(): Boolean = view?.findViewById<View>(R.id.appliedFiltersChip)?.visibility == View.VISIBLE
}
