/*
 * Shows an EnumNavDoc as a vertical list of rows inside a themed scroll view. Construction binds
 * the content layout and the scroller, then colours the scroller. refresh rebuilds the list from
 * the doc's headers followed by the elements that are not in the nav bar, and then themes the view
 * again. When banner layout is on, a single profile row is switched to a new render type, and the
 * nav theme gets a matching entry copied from the old key.
 */
package shared

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc

class EnumNavPresenter(fragment: EnumNavFragment, doc: EnumNavDoc, view: View) : EnumNavView<EnumNavDoc, EnumNavFragment>(fragment, doc, view) {

    inner class ContentHolder(view: View) : EnumNavView.ViewHolder(view) {
        val content: LinearLayout = view.findViewById<View>(com.pspdfkit.R.id.content) as LinearLayout
        /**
         * The !! throws if the content view has no scroller.
         */
        val scroller: ScrollView = view.findViewById<ScrollView>(com.prirero.android.R.id.scroller)!!
    }

    private val rowLayout = RowLayoutBuilder()
    private var holder: ContentHolder

    init {
        // holder must be assigned before applyTheme runs, because applyTheme reads
        // holder.scroller.
        this.holder = ContentHolder(getContentView())
        applyTheme()
    }

    public override fun getViewHolder(): EnumNavView.ViewHolder {
        return holder
    }

    fun renderRows() {
        var theme = ThemeHelper.getInstance().getTheme().getNav(navDoc)

        val items: MutableList<Any> = ArrayList()
        // Headers go first and rows follow, and navDoc must be non-null here or the !! throws.
        items.addAll(navDoc!!.headers)
        val rows = rowsNotInNavBar(navDoc)
        if (navDoc!!.isBannerLayoutEnabled) {
            markProfileRow(rows)
            // Writes a copy of the "profilerow_nav" entry under the new key into the same theme
            // ObjectNode, so the renamed row still finds a style. The cast throws if the nav theme
            // is not an ObjectNode.
            theme = (theme as ObjectNode).set("profile_new_row_nav", theme.get("profilerow_nav"))
        }
        items.addAll(rows)

        val viewsToAdd = rowLayout.buildRows(items, theme)

        // Old children are removed before the new views are added, so repeated refreshes do not
        // stack duplicate rows.
        holder.content.removeAllViews()
        for (viewToAdd in viewsToAdd) holder.content.addView(viewToAdd)
    }

    private fun rowsNotInNavBar(doc: EnumNavDoc?): List<SpotManRowNavDoc> {
        return if (doc == null) {
            listOf()
        } else {
            val allElements = doc.elements
            val elements = allElements as List<SpotManRowNavDoc>
            // Order is kept; for example, elements A, B(in nav bar), C give A, C.
            elements.filter { !it.isInNavBar }
        }
    }

    // Switches the only profile row, if there is exactly one, to the new profile row type
    private fun markProfileRow(list: List<SpotManRowNavDoc>) {
        val profileRow = list.filter { it.renderInfo.rowNavRenderType == "profilerow_nav" }
        // With two profile rows, or none, nothing changes.
        val newProfileRow = if (profileRow.size == 1) profileRow[0] else null

        // The row object is shared with the doc's elements, so this change stays on the doc after
        // the render.
        newProfileRow?.renderInfo?.rowNavRenderType = "profile_new_row_nav"

    }

    override fun applyTheme() {
        super.applyTheme()
        val theme = ThemeHelper.getInstance().getTheme().getNav(navDoc)
        Themer.applyThemeColor("view", holder.scroller, theme, ContrastModeColor.Background4)
    }

    /**
     * Rows are rebuilt first, then the same steps as applyTheme run again so the scroller colour
     * is reapplied.
     */
    override fun refresh() {
        super.refresh()
        renderRows()
        super.applyTheme()
        val theme = ThemeHelper.getInstance().getTheme().getNav(navDoc)
        Themer.applyThemeColor("view", holder.scroller, theme, ContrastModeColor.Background4)
    }
}
