package o

import androidx.activity.OnBackPressedDispatcherOwner
import android.view.View
import androidx.activity.R

/**
 * Returns the [OnBackPressedOwner] stored in the given view's tag, if any.
 */
internal data object DispatcherOwnerResolver : (View) -> OnBackPressedDispatcherOwner? {
    /**
     * Yields null when the tag is unset or holds an object of another type.
     */
    override fun invoke(p1: View) = p1.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
}
