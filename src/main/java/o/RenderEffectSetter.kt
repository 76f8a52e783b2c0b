package o

import android.view.View
import androidx.compose.ui.graphics.RenderEffect
/**
 * Applies a render effect to a view, or clears it when no effect is given.
 */
internal object RenderEffectSetter {
    /**
     * A null effect passes null through, clearing any render effect already set.
     */
    fun applyRenderEffect(view: View, effect: RenderEffect?) {
        view.setRenderEffect(effect?.asAndroidRenderEffect())
    }
}
