package app

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.sequences.Sequence

/**
 * A [Sequence] that yields [view] first and then, if it is a [ViewGroup], the views of a
 * [ViewGroupSequence] over it.
 */
class ViewTreeSequence(private val view: View) : Sequence<View> {
    /**
     * Lazy: each iterator() call restarts from view, and descendants are visited only as they are
     * consumed.
     */
    override fun iterator(): Iterator<View> = iterator {
        // The root is always yielded, so a view that is not a ViewGroup gives exactly one element.
        yield(view)

        if (view is ViewGroup) {
            val viewGroup = view as ViewGroup
            yieldAll(ViewGroupSequence(viewGroup))
        }
    }
}

object ParentGetter : FunctionReferenceImpl(
    1, ViewParent::class.java, "getParent", "getParent()Landroid/view/ViewParent;", 0
), Function1<ViewParent, ViewParent?> {

    /**
     * Returns null when the parent chain ends.
     */
    fun parentOf(viewParent: ViewParent): ViewParent? = viewParent.parent

    override fun invoke(viewParent: ViewParent) = parentOf(viewParent)
}
