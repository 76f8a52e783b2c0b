package com.prirero.android.fragments.agenda

import androidx.recyclerview.widget.DiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo

/** Agenda rows are the same row when their ids match, and unchanged when what they show matches. */
class BaseAgendaRowInfoDiffUtil : DiffUtil.ItemCallback<BaseAgendaRowInfo>() {

    override fun areItemsTheSame(oldItem: BaseAgendaRowInfo, newItem: BaseAgendaRowInfo) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: BaseAgendaRowInfo, newItem: BaseAgendaRowInfo) =
        oldItem.rowType == newItem.rowType && oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle &&
            oldItem.start == newItem.start && oldItem.end == newItem.end && oldItem.isRegistered == newItem.isRegistered
}
