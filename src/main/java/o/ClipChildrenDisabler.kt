/*
 * Disables child clipping on a stream view's parent when it is a ViewGroup.
 */
package o

import android.view.ViewGroup

object ClipChildrenDisabler : Function1<StreamHolderInterface, Unit> {
    override fun invoke(view: StreamHolderInterface) { view.parent?.let { it as? ViewGroup }?.setClipChildren(false) }
}
