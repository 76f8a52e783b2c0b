package o

import android.view.View
import androidx.compose.ui.graphics.RenderEffect as RenderEffectSource

/**
 * Applies a render effect to a view, or clears it when no effect is given.
 */
internal object RenderEffectSetter {
    /**
     * A null effect passes null through, clearing any render effect already set.
     */
    fun applyRenderEffect(view: View, effect: RenderEffectSource?) {
        view.setRenderEffect(effect?.asAndroidRenderEffect())
    }
}
