/*
 * Shows viewer rows in a RecyclerView. Lists handed to differ.submitList are diffed off the main
 * thread, and the resulting item updates are sent to this adapter. getItemCount and
 * onBindViewHolder both read differ.currentList, so they agree with the updates already sent.
 */
package com.prirero.android.ui.virtualsessions.viewers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowParticipantBinding
import com.prirero.android.utils.loadImage
import com.prirero.android.ui.virtualsessions.viewers.ViewersViewModel.Viewer

/** The viewers' rows: picture, name and subtitle. */
class ViewersAdapter(private val viewModel: ViewersViewModel) : RecyclerView.Adapter<ViewersAdapter.Holder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Viewer>() {
        // A viewer is the same row when the pid matches, so a changed name updates that row in
        // place instead of removing and inserting it.
        override fun areItemsTheSame(oldItem: Viewer, newItem: Viewer) = oldItem.pid == newItem.pid
        // Data class equality compares all four fields, so any change among pid, name, picture and
        // subtitle redraws the row.
        override fun areContentsTheSame(oldItem: Viewer, newItem: Viewer) = oldItem == newItem
    })

    class Holder(val binding: RowParticipantBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RowParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val viewer = differ.currentList[position]
        with(holder.binding) {
            loadImage(viewer.picture, participantImage)
            participantName.text = viewer.name
            // A null subtitle shows as empty text.
            subtitle.text = viewer.subtitle
        }
    }
}
