/*
 * Builds a select block: a row that shows a placeholder and, when tapped, hides the keyboard and
 * opens a bottom sheet listing the block content's items. Picking an item stores it in the view
 * holder, writes its title into the row and dismisses the sheet, and the stored item's id is what
 * getInputValue reports. A new dialog is built on each tap and kept in bottomSheetDialog so the
 * item listener can dismiss it. The chosen item is saved to a Bundle under "selectable" and read
 * back from a bundle nested under "blocks_nav_" plus the block input key.
 */
package com.prirero.android.models.block.common.select

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.models.block.common.select.adapter.SelectBlockAdapter
import com.prirero.android.models.block.common.select.adapter.SelectBlockItemDecoration
import com.prirero.android.models.block.common.select.data.SelectContent
import com.prirero.android.models.block.common.select.data.SelectableContent
import common.ServiceLocator.getContrastModeHelper
import o.setDebouncedClickListener
import shared.KeyboardHelper

class SelectBlockCreator : NewBlockCreator<SelectContent, SelectBlockCreator.SelectBlockViewHolder>() {

    interface SelectBlockItemListener {
        fun onSelectBlockItemSelected(selectableContent: SelectableContent)
    }

    class SelectBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        override fun getInputValue(): Any {
            // Until an item is picked or restored, this is the id of the default
            // SelectableContent.
            return selectableContent.id
        }

        val selectBlockText: TextView = blockView.requireViewById(R.id.selectBlockText)
        val selectBlockDivider: View = blockView.requireViewById(R.id.selectBlockDivider)
        /**
         * Replaced when the user picks an item or when a saved selection with a non-empty id is
         * restored.
         */
        var selectableContent = SelectableContent()
    }

    private val contrastModeHelper: ContrastModeHelper = getContrastModeHelper()
    /**
     * Assigned in showBottomListSheet just before show(), so it is set by the time the item
     * listener calls dismiss(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog

    // region Init

    override fun setupBlockView(): SelectBlockCreator {
        super.setupBlockView()
        setupViewHolder()
        return this
    }

    fun setupViewHolder() {
        // The placeholder stays visible until updateBlockText or restoreFromBundle replaces it
        // with an item title.
        viewHolder.selectBlockText.text = blockContent.placeHolder
    }

    override fun setupActions(): SelectBlockCreator {
        setupListeners()
        return this
    }

    fun setupListeners() {
        // The listener sits on the whole block view, so a tap anywhere on the row opens the item
        // sheet.
        viewHolder.blockView.setDebouncedClickListener {
            onBlockClicked()
        }
    }

    override fun themeBlockView(): SelectBlockCreator {
        Themer.applyViewTheme(viewHolder.blockView, NullNode.instance, ContrastModeColor.Background3)
        Themer.applyTextTheme(null, viewHolder.selectBlockText, NullNode.instance, ContrastModeColor.Foreground1)
        Themer.applyViewTheme(viewHolder.selectBlockDivider, NullNode.instance, ContrastModeColor.Background2)
        return this
    }

    // endregion

    // region Bottom List Sheet Views

    fun onBlockClicked() {
        // The keyboard is hidden first so it is not left open over the sheet.
        hideKeyboard()
        showBottomListSheet(blockContent.listTitle, blockContent.items)
    }

    internal fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(viewHolder.blockView.context, viewHolder.selectBlockText)
    }

    fun showBottomListSheet(title: String, items: List<SelectableContent>) {
        // With no context nothing is shown, and bottomSheetDialog keeps whatever it held before.
        viewHolder.itemView.context?.let { context ->
            bottomSheetDialog = createBottomSheetDialog(context, title, items, initSelectBlockItemListener())
            bottomSheetDialog.show()
        }
    }

    /**
     * A fresh listener is made for each sheet; it reads bottomSheetDialog when an item is clicked,
     * so it dismisses the dialog shown most recently.
     */
    fun initSelectBlockItemListener(): SelectBlockItemListener {
        return object : SelectBlockItemListener {
            override fun onSelectBlockItemSelected(selectableContent: SelectableContent) {
                viewHolder.selectableContent = selectableContent
                updateBlockText(selectableContent.title)
                bottomSheetDialog.dismiss()
            }
        }
    }

    // endregion

    override fun getBundleToRestore(): Bundle {
        val bundle = Bundle()
        // restoreFromBundle reads this value from a bundle stored under "blocks_nav_" plus
        // blockInputKey, so whoever saves it must nest it under that key.
        bundle.putParcelable("selectable", viewHolder.selectableContent)
        return bundle
    }

    override fun restoreFromBundle(bundle: Bundle) {
        // If the nested bundle or the parcel is missing, the current selection and text are left
        // as they are.
        val selectBundle = bundle.getBundle("blocks_nav_$blockInputKey")

        // A restored item with an empty id is ignored, so the placeholder text is kept instead of
        // showing a blank title.
        selectBundle?.getParcelable<SelectableContent>("selectable")?.let { sc ->
            if (sc.id.isNotEmpty()) {
                viewHolder.selectableContent = sc
                viewHolder.selectBlockText.text = sc.title
            }
        }
    }

    // region Extensions

    // region Bottom List Sheet Builder [Create, Title]

    fun createBottomSheetDialog(
            context: Context,
            title: String,
            listOfItems: List<SelectableContent>,
            listener: SelectBlockItemListener
    ): BottomSheetDialog {

        val mBottomSheetDialog = BottomSheetDialog(context)
        mBottomSheetDialog.setContentView(R.layout.block_select_list)

        // The chain sets the rounded background on the sheet container and adds the tint only in
        // high contrast mode; if the container is not found, neither step runs.
        mBottomSheetDialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
            setBackgroundResource(R.drawable.shape_block_select)
        }?.takeIf { contrastModeHelper.isHighContrast() }?.apply {
            backgroundTintList = ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Background3))
        }

        // Title and items are applied after setContentView because both look up views inside the
        // inflated block_select_list layout.
        return mBottomSheetDialog
                .withTitle(title)
                .withItems(listOfItems, listener)
    }

    /*
    * Sets the title of the Bottom List Sheet
    * */
    fun BottomSheetDialog.withTitle(title: String): BottomSheetDialog {

        // takeIf passes the title view on only in high contrast mode, so otherwise the layout's
        // text color is kept.
        findViewById<TextView>(R.id.selectableBlockListTitle)?.apply {
            text = title
        }?.takeIf {
            contrastModeHelper.isHighContrast()
        }?.apply {
            setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
        }

        return this
    }

    /*
    * Shows the list of items in a single bottom list sheet and sets the item listener on those items
    * */
    fun BottomSheetDialog.withItems(selectableItems: List<SelectableContent>, selectBlockItemListener: SelectBlockItemListener): BottomSheetDialog {
        val recyclerView = findViewById<RecyclerView>(R.id.selectableBlockListRecyclerView)
        // This gets the helper from the service locator again instead of using the class field.
        val contrastModeHelper = getContrastModeHelper()
        val selectBlockAdapter = SelectBlockAdapter(selectableItems, selectBlockItemListener, contrastModeHelper)
        // Each call adds one more decoration, but every call here gets a newly built dialog, so
        // each list ends up with a single decoration.
        recyclerView?.addItemDecoration(SelectBlockItemDecoration(context))
        recyclerView?.adapter = selectBlockAdapter
        val attachedLinearLayoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }
        recyclerView?.layoutManager = attachedLinearLayoutManager
        return this
    }

    // endregion

    fun updateBlockText(text: String) {
        viewHolder.selectBlockText.text = text
    }

    /**
     * Only forwards to the base implementation.
     */
    override fun setViewHolder(viewHolder: SelectBlockViewHolder) {
        super.setViewHolder(viewHolder)
    }

    // endregion
}
