/*
 * Binds text rows. createHolder finds the body TextView, and bindRow sets its text and shows
 * title, subtitle and body only when their text is non-empty. applyTheme colors the body view from
 * the TextRow palette after the base theming.
 */
package app

import android.view.View
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import app.BaseRowInflater
import o.RowColors
import shared.setVisibleOrGone

class TextRowBinder : BaseRowInflater<TextRowBinder.Holder, TextRowInfo>() {
    class Holder(v: View) : BaseRowInflater.RowHolder(v) {
        var bodyView: TextView? = null
    }

    override fun applyTheme(holder: Holder?, rowInfo: TextRowInfo?) {
        super.applyTheme(holder, rowInfo)
        // Both holder and rowInfo must be non-null; if there is no body view, the method returns
        // after base theming.
        Themer.applyTextColor("title", holder!!.bodyView ?: return, currentRow(), RowColors.colorsFor(RowRenderType.TextRow)["title"] as ContrastModeColor?)
        Themer.applyTextColor("subtitle", holder.bodyView ?: return, currentRow(), RowColors.colorsFor(RowRenderType.TextRow)["subtitle"] as ContrastModeColor?)
    }

    override fun createHolder(itemView: View) =
            Holder(itemView).apply { bodyView = itemView.findViewById(com.prirero.android.R.id.body) }

    override fun bindRow(holder: Holder?, rowInfo: TextRowInfo?) {
        super.bindRow(holder, rowInfo)
        // Throws NullPointerException when rowInfo or holder is null; titleView and subtitleView
        // come from the base holder and may be absent.
        val body = rowInfo!!.body
        holder!!.bodyView?.text = body
        // Each view's visibility follows its own field, so an empty subtitle hides only the
        // subtitle view.
        holder.titleView?.setVisibleOrGone(!rowInfo.title.isNullOrEmpty())
        holder.subtitleView?.setVisibleOrGone(!rowInfo.subtitle.isNullOrEmpty())
        holder.bodyView?.setVisibleOrGone(!rowInfo.body.isNullOrEmpty())
    }
}
