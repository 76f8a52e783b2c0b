/*
 * Row holder for a loading indicator: it inflates the loading-state layout against the parent
 * without attaching it, binds that view and exposes its progress bar.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowLoadingStateBinding

class LoadingStateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent.context)
        .inflate(R.layout.row_loading_state, parent, false)
) {
    private val binding : RowLoadingStateBinding = RowLoadingStateBinding.bind(itemView)
    val progressBar : ProgressBar = binding.progressBar
}
