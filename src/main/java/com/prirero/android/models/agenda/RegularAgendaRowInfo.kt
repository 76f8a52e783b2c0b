/*
 * Binds a session row into whichever holder the adapter gives it. A regular holder gets the full
 * row, and a banner holder only its title and times; any other holder is left untouched. Each tag
 * becomes a new TagView, colored from its color string through ThemeHelper.
 */
package com.prirero.android.models.agenda

import android.graphics.Color
import android.view.View
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.cardblock.elements.tag.TagView
import com.prirero.android.helpers.ThemeHelper
import java.io.Serializable

/**
 * A session row of an agenda day. Tags travel in SessionDetails through a Parcel as Serializable
 * values, so Tag is Serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class RegularAgendaRowInfo : BaseAgendaRowInfo() {
    var inlineImages: List<InlineImage>? = null
    var tags: List<Tag>? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class InlineImage(var url: String? = null, var title: String? = null) : Serializable

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Tag(var label: String? = null, var color: String? = null) : Serializable

    /** Shows the title, track, times, the registered check and the tags; a banner row shows its title and times. */
    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, simpleDayInfo: String) {
        when (holder) {
            is AgendaDayRecyclerAdapter.RegularAgendaViewHolder -> with(holder.binding) {
                title.text = this@RegularAgendaRowInfo.title
                subtitle.text = this@RegularAgendaRowInfo.subtitle
                startTime.text = start
                endTime.text = end
                // isRegistered is nullable, and null hides the check just as false does.
                registeredCheck.visibility = if (isRegistered == true) View.VISIBLE else View.GONE
                // Old tags are removed first, so a rebound holder does not keep the previous row's
                // tags.
                tagsLayout.removeAllViews()
                tags.orEmpty().forEach { tag ->
                    tagsLayout.addView(TagView(tagsLayout.context).apply {
                        text = tag.label
                        // Mutating gives this tag its own drawable, so tinting it does not change
                        // other tags that share the same background state.
                        background = background.mutate()
                        // Color.GRAY is the fallback handed to resolveColor.
                        setTagBackgroundColor(ThemeHelper.getInstance().resolveColor(tag.color, Color.GRAY))
                    })
                }
            }
            is AgendaDayRecyclerAdapter.BannerAgendaViewHolder -> with(holder.binding) {
                title.text = this@RegularAgendaRowInfo.title
                startTime.text = start
                endTime.text = end
            }
            else -> Unit
        }
    }
}
