/*
 * Shows the video call's participants as rows, each item an (id, name) pair. ListAdapter diffs
 * each submitted list against the previous one and updates only the rows that changed.
 */
package common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallPaxBinding

/** One row per participant of the call: the name, with its initials where no picture is. */
class PaxListAdapter(
    private val viewModel: PaxListViewModel,
) : ListAdapter<Pair<String, String>, PaxListAdapter.Holder>(Diff) {

    class Holder(val binding: RowVideoCallPaxBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(RowVideoCallPaxBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * The id serves only for diffing. The row shows the name and its initials, so "ana maria
         * lopez" shows "AM".
         */
        val (_, name) = getItem(position)
        holder.binding.paxName.text = name
        holder.binding.paxNameImg.text = name.toPlaceholderText()
    }

    private object Diff : DiffUtil.ItemCallback<Pair<String, String>>() {
        /**
         * Rows are matched by id, so a renamed participant keeps its row and is rebound in place.
         * Contents compare the whole pair.
         */
        override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem.first == newItem.first
        override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem == newItem
    }
}
