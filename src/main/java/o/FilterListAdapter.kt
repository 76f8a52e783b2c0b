/*
 * Binds filter data to an expandable list. Groups and their child values come from groups, while
 * children decides which values show as checked. Taps are reported outward through two nullable
 * callbacks: a value tap passes its group key and value, and a tap on a group's clear area passes
 * the group key. The caller is expected to update groups or children and then notify the adapter.
 */
package o

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import common.TrHelper
/**
 * Expandable list of filters: each group is a filter key, its children are that key's values, and
 * a child is checked only if children lists it.
 */
class FilterListAdapter(private val contrastMode: ContrastModeHelper) : BaseExpandableListAdapter() {

    /**
     * Called with (group key, value) when a child row is tapped; if it is null the tap does
     * nothing.
     */
    @JvmField
    var onOptionToggled: ((String, String) -> Unit)? = null
    /**
     * Called with the group key when the area around a group header's clear label is tapped; if it
     * is null the tap does nothing.
     */
    @JvmField
    var onAddKey: ((String) -> Unit)? = null

    companion object {
        @JvmStatic
        fun notifyItemToggled(adapter: FilterListAdapter, key: String, value: String) {
            adapter.onOptionToggled?.invoke(key, value)
        }

        @JvmStatic
        fun notifyGroupClicked(adapter: FilterListAdapter, key: String) {
            adapter.onAddKey?.invoke(key)
        }
    }

    /**
     * Supplies the list content: each entry's key is a group header and its value list holds that
     * group's child rows, in display order.
     */
    @JvmField
    var groups: List<Map.Entry<String, List<String>>> = emptyList()
    /**
     * Holds the selected values per key and is read only for checked state; a key with no entry
     * here leaves every child of that group unchecked.
     */
    @JvmField
    var children: List<Map.Entry<String, List<String>>> = emptyList()

    override fun getGroupCount() = groups.size
    override fun getChildrenCount(groupPosition: Int) = groups[groupPosition].value.size
    override fun getGroup(groupPosition: Int) = groups[groupPosition].key
    override fun getChild(groupPosition: Int, childPosition: Int) = groups[groupPosition].value[childPosition]
    /**
     * Ids come from the string's hashCode, so a group keeps its id when its position changes,
     * which matches hasStableIds returning true.
     */
    override fun getGroupId(groupPosition: Int) = getGroup(groupPosition).hashCode().toLong()
    override fun getChildId(groupPosition: Int, childPosition: Int) = getChild(groupPosition, childPosition).hashCode().toLong()
    override fun hasStableIds() = true
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        var view: View? = convertView
        // A fresh row is inflated only when there is no recycled view, and in that case parent
        // must be non-null.
        if (view == null) {
            val inflater = LayoutInflater.from(parent!!.context)
            view = inflater.inflate(R.layout.filter_expandable_list_row, parent, false)
        }
        val group = getGroup(groupPosition)
        Themer.applyBackground(view, NullNode.instance, ContrastModeColor.Background3)
        val headerLabel = view!!.findViewById<TextView>(R.id.header_label)!!.apply {
            // The translation key is built from the group name, so group "age" looks up
            // "nav_personlist.filters.age".
            text = TrHelper.getInstance().translate("nav_personlist.filters.${group}")
            Themer.applyTextColor(null, this, NullNode.instance, ContrastModeColor.Foreground1)
        }
        val clearLabel = view.findViewById<TextView>(R.id.label_clear)!!.apply {
            text = TrHelper.getInstance().translate("filters.clear")
            Themer.applyTextColor(null, this, NullNode.instance, ContrastModeColor.Foreground1)
        }
        // The click listener goes on the clear label's parent, and only when that parent is a
        // LinearLayout; with any other parent, taps there are not reported.
        clearLabel.parent.let {
            if (it !is LinearLayout) return@let
            it.setOnClickListener {
                notifyGroupClicked(this@FilterListAdapter, group)
            }
        }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        var view: View? = convertView
        if (view == null) {
            val inflater = LayoutInflater.from(parent!!.context)
            view = inflater.inflate(R.layout.simple_list_item_multiple_choice, parent, false)
        }
        val group = getGroup(groupPosition)
        val item = getChild(groupPosition, childPosition)
        (view as CheckedTextView).apply {
            text = item
            contentDescription = item
            // The check mark is tinted with the resolved Foreground1 color only when the contrast
            // appearance is not Default.
            if (contrastMode.appearance != ContrastModeHelper.Appearance.Default) {
                checkMarkTintList = ColorStateList.valueOf(contrastMode.resolveColor(ContrastModeColor.Foreground1, Color.WHITE))
            }
            Themer.applyBackground(this, NullNode.instance, ContrastModeColor.Background2)
            Themer.applyTextColor(null, this, NullNode.instance, ContrastModeColor.Foreground1)
            // The listener is set again on every bind, so a recycled row reports the group and
            // item it currently shows.
            setOnClickListener {
                notifyItemToggled(this@FilterListAdapter, group, item)
            }
        }
        // The first children entry whose key matches the group decides the checked state: with
        // children = [("age", ["18-25"])], the row "18-25" under "age" is checked, and every row
        // in a group with no entry is unchecked.
        view.isChecked = children
                .firstOrNull { it.key == group }
                ?.value
                ?.contains(item) ?: false
        return view
    }
}
