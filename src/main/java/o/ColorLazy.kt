package o

import androidx.compose.runtime.ProvidableCompositionLocal as Lazy2
import androidx.compose.runtime.ProvidableCompositionLocal as LazyImpl
import androidx.compose.runtime.SnapshotMutationPolicy as EqualityPolicy
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color as ColorValue

object ColorLazy {

    /**
     * One shared instance starting as ColorValue.Unspecified, returned by every lazyColor call.
     */
    private val colorLazy: Lazy2<ColorValue> = createColorLazy()

    @Suppress("UNCHECKED_CAST")
    private fun createColorLazy(): LazyImpl<ColorValue> {
        return compositionLocalOf(structuralEqualityPolicy<ColorValue>() as EqualityPolicy<ColorValue>) { ColorValue.Unspecified }
    }

    @JvmStatic
    fun lazyColor(): Lazy2<ColorValue> {
        return colorLazy
    }
}
