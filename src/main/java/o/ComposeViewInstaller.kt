/*
 * Puts Compose content into the activity's content frame. It reuses a ComposeView that is already
 * the frame's first child, or else creates a new one. Before a new view is set as content, the
 * decor view is tagged with the activity as lifecycle, view-model-store and saved-state-registry
 * owner, but only for tags the parent-chain lookup finds missing.
 */
package o

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
object ComposeViewInstaller {
    @JvmStatic
    fun install(composeParentActivity: ComponentActivity, content: @Composable () -> Unit) {
        // Throws if the content frame is absent, since `!!` rejects a null result.
        val parentView: ViewGroup = composeParentActivity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
        // Only the first child is examined. Any other view in that slot leads to a new
        // ComposeView.
        val existingView = (parentView.getChildAt(0) as? ComposeView)
        if (existingView != null) {
            existingView.setParentCompositionContext(null)
            existingView.setContent(content)
        } else {
            val newView = ComposeView(composeParentActivity)
            newView.setParentCompositionContext(null)
            newView.setContent(content)

            val rootView: View = composeParentActivity.window.decorView

            // Register the activity as view-tree owner where none is found up the view hierarchy
            if (generateSequence(rootView) { it.parent as? View }.mapNotNull { it.getTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner) as? LifecycleOwner }.firstOrNull() == null) {
                rootView.setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, composeParentActivity)
            }
            if (generateSequence(rootView) { it.parent as? View }.mapNotNull { it.getTag(androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner }.firstOrNull() == null) {
                rootView.setTag(androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner, composeParentActivity)
            }
            if (generateSequence(rootView) { it.parent as? View }.mapNotNull { it.getTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner }.firstOrNull() == null) {
                rootView.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, composeParentActivity)
            }

            // setContentView replaces whatever the frame held, so a non-Compose first child is
            // discarded here.
            composeParentActivity.setContentView(newView, layoutParams)
        }
    }

    /**
     * One instance is shared by every call, and both dimensions wrap content rather than fill the
     * frame.
     */
    private val layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )
}
