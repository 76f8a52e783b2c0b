/*
 * Binds a list of ComponentLicense entries to RecyclerView rows, one row per entry. Each row shows
 * its component's project name and version, and a tap passes that Component and the row's current
 * position to OpenSourceAdapterListener.
 */
package com.prirero.android.attributions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import com.prirero.android.databinding.RowOpenSourceBinding

/**
 * One row per component, named by its project and version; a tap hands the component on.
 */
class OpenSourceRecyclerAdapter(
    private val componentLicenses: MutableList<ComponentLicense>,
    private val listener: OpenSourceAdapterListener
) : RecyclerView.Adapter<OpenSourceRecyclerAdapter.ViewHolder>() {

    /**
     * Receives the component of a tapped row and the row's adapter position at the moment of the
     * tap.
     */
    interface OpenSourceAdapterListener {
        fun onClick(item: Component, position: Int)
    }

    class ViewHolder(val binding: RowOpenSourceBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflated with attachToRoot set to false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowOpenSourceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val component = componentLicenses[position].component
        /**
         * trim drops the space left by an empty part, for example name "abc" with an empty version
         * gives "abc".
         */
        holder.binding.title.text = "${component.projectName} ${component.version}".trim()
        /**
         * The position is read when the tap happens, not at bind time, so it reflects later moves;
         * it is NO_POSITION for a removed row.
         */
        holder.binding.root.setOnClickListener { listener.onClick(component, holder.bindingAdapterPosition) }
    }

    /**
     * The count is read from the list each time, so it follows later changes to the list.
     */
    override fun getItemCount(): Int = componentLicenses.size
}
