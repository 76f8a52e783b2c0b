/*
 * Binds BaseRowInfo rows to RecyclerView holders through the NavDoc's inflater. Creating and
 * binding both give the inflater the nav settings first, then let it build or fill the holder.
 * Recycling clears the row image and cancels its Glide load. Settings are looked up once per
 * adapter and cached.
 */
package o

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * Allows us to use RowInflater with BaseRowInfo directly inside a RecyclerView
 */
public class RowInfoAdapter(private val navDoc: DecoratedNavDoc) :
    BaseRowAdapter<BaseRowInfo>(RowItemCallback) {

    // Nav settings of the NavDoc, loaded on first use
    private var settings : JsonNode? = null

    // Click listener attached to every bound row
    @JvmField
    public var clickListener: OnRowClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val castHolder = (holder as RowInflater.RowViewHolder)
        val row = getItem(position)

        navDoc.inflater?.let { inflater ->
            inflater.settings = loadSettings()
            inflater.bindRow(castHolder, row)
            inflater.bindItem(castHolder, row)
        }

        // The listener gets the row captured at bind time, so a click reports the row that was
        // last bound to that view.
        clickListener?.let { listener ->
            castHolder.itemView.setOnClickListener { listener.onRowClick(row) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = navDoc.inflater
        // The inflater builds the row view first, and createHolder then wraps that view in a
        // holder.
        inflater.settings = loadSettings()
        return inflater.createHolder(inflater.inflateRowView(parent)) as RecyclerView.ViewHolder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val castHolder = holder as RowInflater.RowViewHolder
        super.onViewRecycled(holder)
        // Clearing the bitmap, background and Glide request keeps a late image load from showing
        // on the row this view is reused for.
        castHolder.image?.let {
            it.background = null
            it.setImageBitmap(null)
            Glide.with(it.context).clear(it)
        }
    }

    /**
     * Queries ThemeHelper only while the cache is null, so a null result is fetched again on the
     * next call.
     */
    private fun loadSettings(): JsonNode? {
        if (settings == null) {
            settings = ThemeHelper.navDocs().navSettings().getNav(navDoc)
        }
        return settings
    }

    /**
     * DiffCallback for row items. Always reports items and contents as different.
     */
    public object RowItemCallback : DiffSupport.RowDiffCallback<BaseRowInfo>() {
        override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean = false

        override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean = false
    }

    public fun interface OnRowClickListener {
        fun onRowClick(row: BaseRowInfo)
    }
}
