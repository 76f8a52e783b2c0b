package o

import android.view.View

/**
 * Sets the outline shadow colors of a view.
 */
internal object OutlineColorSetter {
    /**
     * Both setters take a color int and affect only the outline-cast shadow.
     */
    fun setAmbientShadowColor(view: View, color: Int) {
        return view.setOutlineAmbientShadowColor(color)
    }

    fun setSpotShadowColor(view: View, color: Int) {
        return view.setOutlineSpotShadowColor(color)
    }
}
