package o

import android.view.View
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc

/**
 * The view object of a nav screen drawn from views (BlocksFragmentView is the blocks_nav one): holds
 * the screen, its doc and its inflated root view, and themes and refreshes what it shows.
 */
abstract class BaseFragmentView<ND : NavDoc, F : NavFragment<ND, *>>(
    @JvmField protected val fragment: F,
    @JvmField protected val navDoc: ND?,
    val rootView: View
) {
    /** The doc's id, under which the theme keeps this screen's directives. */
    @JvmField
    protected val navId: String? = navDoc?.id

    val navFragment: F? get() = fragment

    fun getFragment(): F = fragment

    fun getFragmentOrNull(): F? = navFragment

    /** What one layout pass of the screen keeps, read from its root view. */
    open class ViewState(@JvmField val rootView: View)

    /** The screen's views read from [root]; a view object names its own in [provideViews]. */
    open inner class BaseViews(@JvmField val root: View) : ViewState(root)

    open fun provideViews(): BaseViews = BaseViews(rootView)

    open fun getViewState(): ViewState = provideViews()

    /** Binds the screen's views once they are made. */
    open fun setUp() {}

    fun rootView(): View = rootView

    /** The screen that shows this view. */
    fun host(): F = fragment

    open fun applyTheme() {}

    open fun refresh() {}
}
