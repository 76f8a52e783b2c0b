/*
 * Shows one day's agenda from paged data and picks a layout for each row from its rowType.
 * getItemViewType turns the rowType into a layout id. onCreateViewHolder inflates that id and
 * wraps it in the matching holder. onBindViewHolder lets the row bind itself, then sets what a tap
 * does: a master row handles the tap itself, offline mode opens the session details screen, and
 * otherwise the row's actions are dispatched.
 */
package com.prirero.android.adapters.recyclerviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.R
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.fragments.agenda.BaseAgendaRowInfoDiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment

import java.util.HashMap

import o.NavEventDispatcher
class AgendaDayRecyclerAdapter(private val isInOfflineMode: Boolean, private val simpleDayInfo: String) :
    PagingDataAdapter<BaseAgendaRowInfo, AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder>(BaseAgendaRowInfoDiffUtil()) {

    /**
     * Lets a row fill in a holder itself; the adapter passes the day text it was built with.
     */
    interface AgendaBinder {

        fun bindToViewHolder(holder: BaseAgendaRowViewHolder, simpleDayInfo: String)

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAgendaRowViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The view type is a layout id, so it can be inflated directly; any id other than banner
        // or master gets the regular holder.
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.row_agenda_banner -> BannerAgendaViewHolder(view)
            R.layout.row_agenda_master -> MasterAgendaViewHolder(view)
            else ->  RegularAgendaViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BaseAgendaRowViewHolder, position: Int) {
        // The item is assumed non-null, so the paged data must not hold placeholders at bound
        // positions, or this throws.
        val rowInfo = getItem(position)!!

        rowInfo.bindToViewHolder(holder, simpleDayInfo)

        holder.itemView.setOnClickListener {
            // The holder class follows rowType "master", so the cast below relies on master rows
            // always being MasterAgendaRowInfo.
            if (holder is MasterAgendaViewHolder) {
                (rowInfo as MasterAgendaRowInfo).onClick(holder.binding)
            } else if (isInOfflineMode) {
                val arguments = Bundle()
                val args =
                    SessionDetailsFragment.createSessionDetails(
                        rowInfo,
                        simpleDayInfo
                    )
                // Session details receive their Parcelable arguments under this key.
                arguments.putParcelable("ARGS_SESSION_DETAILS", args)
                holder.itemView.findNavController()
                    .navigate(R.id.to_fragment_session_details, arguments)
            } else {
                // Each action map is copied into a HashMap before it is sent.
                rowInfo.actions?.forEach { NavEventDispatcher.sendObject(HashMap(it)) }
            }
        }
    }



    /**
     * For example, "banner" gives row_agenda_banner, while null or any unknown rowType gives
     * row_agenda_regular.
     */
    override fun getItemViewType(position: Int): Int {
        val rowType = getItem(position)!!.rowType

        return when (rowType) {
            "master" -> R.layout.row_agenda_master
            "banner" -> R.layout.row_agenda_banner
            else -> R.layout.row_agenda_regular
        }
    }


    open class BaseAgendaRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class MasterAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        /**
         * Binding requires the view to have been inflated from the layout that matches this
         * holder.
         */
        val binding: RowAgendaMasterBinding = RowAgendaMasterBinding.bind(itemView)
    }
    class BannerAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaBannerBinding = RowAgendaBannerBinding.bind(itemView)
    }
    class RegularAgendaViewHolder(itemView: View): BaseAgendaRowViewHolder(itemView) {
        val binding: RowAgendaRegularBinding = RowAgendaRegularBinding.bind(itemView)
    }

}
