/*
 * Exposes a single Compose composition local that carries a Color and defaults to
 * Color.Unspecified when no value is provided. Because it uses structural equality, providing a
 * color equal to the current one does not count as a change for readers.
 */
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color
object ColorLazy {

    /**
     * One shared instance starting as ColorValue.Unspecified, returned by every lazyColor call.
     */
    private val colorLazy: ProvidableCompositionLocal<Color> = createColorLazy()

    @Suppress("UNCHECKED_CAST")
    private fun createColorLazy(): ProvidableCompositionLocal<Color> {
        // The cast only restates the policy's type, and the lambda supplies the default that
        // readers get outside any provider.
        return compositionLocalOf(structuralEqualityPolicy<Color>() as SnapshotMutationPolicy<Color>) { Color.Unspecified }
    }

    @JvmStatic
    fun lazyColor(): ProvidableCompositionLocal<Color> {
        return colorLazy
    }
}
