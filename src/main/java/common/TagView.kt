package common

import android.content.Context
import android.graphics.Color
import com.prirero.android.cardblock.elements.tag.TagView as ChipView

/**
 * A filter option's tag that can be selected: selected, it is filled with its colour and shows the
 * selected text colour; unselected, it is outlined in its colour and shows the default text colour.
 */
class TagView(context: Context) : ChipView(context) {

    private var defaultTextColor = Color.BLACK
    private var selectedTextColor = Color.WHITE
    private var color = Color.GRAY

    init {
        // Each tag colours its own copy of the chip shape.
        background = background.mutate()
    }

    fun setDefaultTextColor(color: Int) {
        defaultTextColor = color
    }

    fun setSelectedTextColor(color: Int) {
        selectedTextColor = color
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setTagSelected(selected: Boolean) {
        isSelected = selected
        setTagStrokeColor(color)
        setTagBackgroundColor(if (selected) color else Color.TRANSPARENT)
        setTagTextColor(if (selected) selectedTextColor else defaultTextColor)
    }
}
