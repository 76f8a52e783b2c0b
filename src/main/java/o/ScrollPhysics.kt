/*
 * Exposes the platform scroll friction and a helper that keeps a density-based spec in the
 * composer's remembered slot.
 */
package o

import android.view.ViewConfiguration

val scrollFriction: Float = ViewConfiguration.getScrollFriction()

// Remembers the spec for the current density and rebuilds it only when the density value changes.
fun <T> rememberChangeHolder(composer: GroupComposer): TypedSpec<T> {
    composer.startReplaceableGroup(904445851)
    val density = composer.consume(LocalProvider.value()) as DensityInfo
    val densityValue = density.getDensity()
    composer.startReplaceableGroup(1157296644)
    val changed = composer.changed(densityValue)
    var value = composer.rememberedValue()
    // Rebuilt if the density changed since the last pass, or on the first pass, when the slot
    // still holds Empty.
    if (changed || value === GroupComposer.Empty) {
        value = TypedSpecAdapter<T>(DensityFloatSpec(density))
        composer.updateRememberedValue(value)
    }
    // Groups close in reverse order of opening; both must end to keep the composer's groups
    // balanced.
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    @Suppress("UNCHECKED_CAST")
    return value as TypedSpec<T>
}
