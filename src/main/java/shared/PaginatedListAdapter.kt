/*
 * Turns paged BaseRowInfo items into row holders that the nav doc's row inflater creates and
 * binds. Every create and bind fetches the inflater from the doc again and gives it the theme
 * directives. Those directives are resolved only once. Rows are diffed by object identity for
 * sameness and by equals for content.
 */
package shared

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.models.navdoc.getInflater
import app.BaseRowInflater
/**
 * Rows of a paged list, drawn by the nav doc's row inflater as ListRecyclerAdapter draws them.
 * A tap hands the row's info to [rowClickListener].
 */
class PaginatedListAdapter(private val navDoc: NavDoc) :
    PagingDataAdapter<BaseRowInfo, BaseRowInflater.RowHolder>(DIFF) {

    interface RowClickListener {
        fun onRowClick(info: BaseRowInfo?)
    }

    var rowClickListener: RowClickListener? = null

    /**
     * Resolved on the first row creation and kept for the adapter's life.
     */
    private val themeDirectives by lazy { ThemeHelper.getInstance().getTheme().getNav(navDoc) }

    /**
     * navDoc must be a RenderableNavDoc, or this cast throws.
     */
    private fun inflater() = (navDoc as RenderableNavDoc).getInflater().also {
        it.themeDirectives = themeDirectives
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRowInflater.RowHolder {
        val inflater = inflater()
        return inflater.createHolder(inflater.inflateRowView(parent)) as BaseRowInflater.RowHolder
    }

    override fun onBindViewHolder(holder: BaseRowInflater.RowHolder, position: Int) {
        val info = getItem(position)
        // A null item (a placeholder) is left unbound, but it still gets a click listener below.
        if (info != null) {
            val inflater = inflater()
            inflater.bindRow(holder, info)
            inflater.bindExtras(holder, info)
        }
        // Set on every bind, replacing the previous listener. rowClickListener is read at tap
        // time, so a listener assigned later still receives taps, possibly with null info.
        holder.itemView.setOnClickListener { rowClickListener?.onRowClick(info) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<BaseRowInfo>() {
            // With identity sameness, a reloaded page of equal but new objects counts as all-new
            // items.
            override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) = oldItem === newItem
            override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) = oldItem == newItem
        }
    }
}
