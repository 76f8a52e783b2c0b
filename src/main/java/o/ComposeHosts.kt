/*
 * Hosts composable content either in an Android view container or directly on a layout node. Both
 * paths build a toggle listener over a LayoutNodeApplier tied to the parent session controller;
 * the view path also finds or adds an AndroidComposeView and caches a WrappedComposition in its
 * tag.
 */
package o

import android.os.Build
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.WrappedComposition
import java.util.Collections
import java.util.WeakHashMap

/**
 * Composes [content] into this container, reusing its first child when that is an
 * [AndroidComposeView] and adding a new one otherwise.
 */
public fun ComposeContainer.composeIntoViewGroup(
    sessionController: SessionController,
    content: @Composable () -> Unit
): ToggleListener {
    ComposeInitializer.initialize()
    // Only the first child is checked; when it is some other view, the existing children stay and
    // a new compose view is appended after them.
    var existingComposeView = if (childCount > 0) {
        getChildAt(0) as? AndroidComposeView
    } else {
        removeAllViews(); null
    }

    if (existingComposeView == null) {
        existingComposeView = AndroidComposeView(context)
        addView(existingComposeView, wrapContentParams)
    }

    return composeIntoView(existingComposeView, sessionController, content)
}

/**
 * Creates a [ToggleListener] that applies its changes to this node.
 */
public fun LayoutNode.composeIntoNode(
    sessionController: SessionController
): ToggleListener {
    return newToggleListener(LayoutNodeApplier(this), sessionController)
}

private fun composeIntoView(
    view: AndroidComposeView,
    parentComposition: SessionController,
    content: @Composable () -> Unit
): ToggleListener {
    // Inspection setup runs only on Android Q and newer, and only when tables are already
    // registered for this view.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (!InspectionSupport.inspectionTables(view).isEmpty()) {
            // The set holds its keys weakly, so entries disappear once nothing else references
            // them.
            view.setTag(
                androidx.compose.ui.R.id.inspection_slot_table_set,
                Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
            )
            // Switches the flag on through reflection when it is not set yet
            if (!getAnnotationPreferences.isEnabled()) {
                // Any reflection failure is ignored and composition continues.
                try {
                    val viewLayerContainerClass = Class.forName("o.getAnnotationPreferences")
                    val buildersField = viewLayerContainerClass.getDeclaredField("effectTypeIsVoIP")
                    buildersField.isAccessible = true
                    buildersField.setBoolean(null, true)
                } catch (e: Exception) { }
            }
        }
    }
    // A new listener is built on every call but is wrapped only when the view has no cached
    // WrappedComposition; otherwise the cached wrapper receives the new content.
    val composition = newToggleListener(LayoutNodeApplier(view.root), parentComposition)
    val wrappedComposition = view.getTag(androidx.compose.ui.R.id.wrapped_composition_tag)
        as? WrappedComposition
        ?: WrappedComposition(view, composition).also {
            view.setTag(androidx.compose.ui.R.id.wrapped_composition_tag, it)
        }
    wrappedComposition.setContent(content)
    return wrappedComposition as ToggleListener
}

/**
 * The `LayoutParams` used when inserting a new [AndroidComposeView].
 */
private val wrapContentParams = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
)
