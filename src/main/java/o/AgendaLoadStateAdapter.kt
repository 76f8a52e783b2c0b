package o

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/** The agenda day list's footer: a spinner while the next page of sessions loads. */
class AgendaLoadStateAdapter : LoadStateAdapter<AgendaLoadStateAdapter.ProgressViewHolder>() {

    class ProgressViewHolder(val progressBar: ProgressBar) : RecyclerView.ViewHolder(progressBar)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = ProgressViewHolder(ProgressBar(parent.context))

    override fun onBindViewHolder(holder: ProgressViewHolder, loadState: LoadState) {
        holder.progressBar.isIndeterminate = loadState is LoadState.Loading
    }
}
