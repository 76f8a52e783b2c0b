/*
 * An expandable agenda row. Binding fills the master view holder's title, subtitle and times, then
 * rebuilds the nested session list from the expanded flag. Each session is inflated into a new
 * regular row view and bound through its own bindToViewHolder, so grouped sessions look like
 * ordinary rows.
 */
package com.prirero.android.models.agenda

import android.view.LayoutInflater
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaMasterBinding

/** A row that groups sessions ("sessions") and shows them when expanded. */
@JsonIgnoreProperties(ignoreUnknown = true)
open class MasterAgendaRowInfo : BaseAgendaRowInfo() {
    var sessions: List<RegularAgendaRowInfo>? = null
    var expanded: Boolean = false

    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, simpleDayInfo: String) {
        // A holder of any other type leaves the row unbound.
        val binding = (holder as? AgendaDayRecyclerAdapter.MasterAgendaViewHolder)?.binding ?: return
        binding.title.text = title
        binding.subtitle.text = subtitle
        binding.startTime.text = start
        binding.endTime.text = end
        showSessions(binding, simpleDayInfo)
    }

    /** A tap expands or collapses the grouped sessions. */
    fun onClick(binding: RowAgendaMasterBinding) {
        expanded = !expanded
        // The day text from the last bind is not kept, so rows rebuilt after a tap are bound with
        // an empty string.
        showSessions(binding, "")
    }

    private fun showSessions(binding: RowAgendaMasterBinding, simpleDayInfo: String) {
        binding.expandCollapse.rotation = if (expanded) 180f else 0f
        // Clearing first keeps a rebind from stacking duplicate rows; a collapsed row ends with an
        // empty list.
        binding.list.removeAllViews()
        if (!expanded) return
        val inflater = LayoutInflater.from(binding.list.context)
        sessions.orEmpty().forEach { session ->
            val row = AgendaDayRecyclerAdapter.RegularAgendaViewHolder(inflater.inflate(R.layout.row_agenda_regular, binding.list, false))
            session.bindToViewHolder(row, simpleDayInfo)
            binding.list.addView(row.itemView)
        }
    }
}
