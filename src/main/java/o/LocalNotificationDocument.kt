/*
 * Each function passes its arguments to a single ViewStructure call unchanged and returns that
 * call's result, if any.
 */
package o

import android.view.ViewStructure

/** Forwards child, identity and dimension setup to [ViewStructure]. */
object LocalNotificationDocument {
    /**
     * The index must name a child slot that was already reserved through addChildCount or
     * setChildCount.
     */
    fun newChildStructure(viewStructure: ViewStructure, index: Int): ViewStructure? {
        return viewStructure.newChild(index)
    }

    /**
     * Returns the index of the first slot added, which is the first index newChildStructure can
     * fill.
     */
    fun addChildCount(viewStructure: ViewStructure, count: Int): Int {
        return viewStructure.addChildCount(count)
    }

    fun setIdentity(viewStructure: ViewStructure, id: Int, packageName: String?, typeName: String?, entryName: String?) {
        viewStructure.setId(id, packageName, typeName, entryName)
    }

    fun setDimensions(viewStructure: ViewStructure, left: Int, top: Int, scrollX: Int, scrollY: Int, width: Int, height: Int) {
        viewStructure.setDimens(left, top, scrollX, scrollY, width, height)
    }
}
