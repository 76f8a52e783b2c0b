package o

import android.view.View

/**
 * Returns the parent of the given view if that parent is a [View].
 */
internal data object ParentViewResolver : (View) -> View? {
    /**
     * Yields null when the parent is not a View, as happens at the root of a hierarchy.
     */
    override fun invoke(p1: View) = p1.parent as? View
}
