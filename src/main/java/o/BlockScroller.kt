package o

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The scroll view around a blocks screen's blocks (fragment_blocks_nav's scroller). */
class BlockScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    /** Back to the top, for a new layout of the blocks. */
    fun reset() = scrollTo(0, 0)
}
