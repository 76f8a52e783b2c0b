package shared

import android.view.View
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc

/**
 * The view object of a nav screen built from an enum of rows (EnumNavPresenter is the enum_nav
 * one): holds the screen, its doc and its content view, and refreshes the rows when the screen
 * asks (render, after it is made and when its documents change).
 */
abstract class EnumNavView<ND : NavDoc, F : NavFragment<ND, *>>(
    @JvmField val fragment: F,
    @JvmField var navDoc: ND?,
    private val contentView: View
) {
    open class ViewHolder(@JvmField val view: View)

    /** The header rendered above the rows; cleared with the screen's doc. */
    var updateHead: View? = null

    fun getContentView(): View = contentView

    abstract fun getViewHolder(): ViewHolder

    open fun applyTheme() {}

    open fun refresh() {}

    /** Renders the screen again from its doc. */
    fun render() = refresh()
}
