/*
 * Adapter for the bottom sheet of a select block, showing a fixed list of selectable items. Each
 * row shows the item's icon, hidden when the icon URL is empty, and its title, and uses
 * high-contrast colors when that mode is on. A tap passes the row's item to the
 * SelectBlockItemListener. Items are looked up by position and the list is never changed here.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.models.block.common.select.data.SelectableContent
import o.ImageLoader.loadImageWithCallback
class SelectBlockAdapter(
        private val selectableItemList: List<SelectableContent>,
        private val selectableBlockItemListener: SelectBlockCreator.SelectBlockItemListener,
        private val contrastModeHelper: ContrastModeHelper
) : RecyclerView.Adapter<SelectBlockAdapter.SelectBlockItemViewHolder>() {

    class SelectBlockItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectableBlockImageView: ImageView = itemView.requireViewById(R.id.selectableBlockImageView)
        val selectableBlockTextView: TextView = itemView.requireViewById(R.id.selectableBlockTextView)
    }

    // region Create
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectBlockItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.block_selectable_item, parent, false)
        return SelectBlockItemViewHolder(view)
    }
    // endregion

    // region Bind

    override fun getItemCount(): Int {
        return selectableItemList.size
    }

    override fun onBindViewHolder(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        // RecyclerView asks only for positions from 0 to getItemCount() - 1, so this index stays
        // in range.
        val selectableContent = selectableItemList[position]

        loadOrHideImage(selectableContent.iconUrl, selectBlockItemViewHolder.selectableBlockImageView)
        loadText(selectableContent.title, selectBlockItemViewHolder.selectableBlockTextView)
        themeForContrastMode(selectBlockItemViewHolder)
        setOnClickListener(selectBlockItemViewHolder, position)
    }

    private fun themeForContrastMode(viewHolder: SelectBlockItemViewHolder) {
        // In normal mode nothing is set here, so rows keep the colors from block_selectable_item.
        if (!contrastModeHelper.isHighContrast()) {
            return
        }

        viewHolder.itemView.setBackgroundColor(contrastModeHelper.getColor(ContrastModeColor.Background3))
        viewHolder.selectableBlockImageView.imageTintList = ColorStateList.valueOf(
                contrastModeHelper.getColor(ContrastModeColor.Foreground2)
        )
        viewHolder.selectableBlockTextView.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
    }

    fun loadOrHideImage(imageUri: String, imageView: ImageView) {
        // An empty URL hides the icon with GONE so it takes no space, and the else branch sets
        // VISIBLE again because a recycled row may have been hidden for an earlier item.
        if (imageUri.isEmpty()) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            loadImageWithCallback(imageUri, imageView)
        }
    }

    fun loadText(label: String, textView: TextView) {
        textView.text = label
    }
    // endregion

    // region Click Listener
    fun setOnClickListener(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        // The item is read at bind time, and each bind replaces the listener, so a recycled row
        // always reports the item it currently shows.
        val selectableContent = selectableItemList[position]
        selectBlockItemViewHolder.itemView.setOnClickListener {
            selectableBlockItemListener.onSelectBlockItemSelected(selectableContent)
        }
    }
    // endregion
}
