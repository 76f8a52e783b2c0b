/*
 * Builds a layout modifier by driving the Composer directly. It reads density, font resolver and
 * layout direction from composition locals, then keeps three remembered values: a RequestState
 * made from the given state and direction, a ResolvedFont made from that request's settings, and
 * one mutable ComposedHolder. The first two are rebuilt only when a value passed to changed
 * differs. The holder's cacheKey is refreshed whenever any tracked input differs, and the measure
 * lambda reads it at measure time to set the minimum width and height. Groups must open and close
 * in matched pairs, in the same order on every pass.
 */
package o

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutModifierElement
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

/**
 * Implements a three-argument function type, so an instance is called directly with a modifier, a
 * composer and an int.
 */
class ModifierComposer(
    private val state: RequestState,
) : (Modifier, Composer, Int) -> Modifier {

    @OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        int: Int,
    ): Modifier {
        // Opens the outer group that is closed just before returning; the inner groups nest inside
        // it so slot positions line up across recompositions.
        composer.startReplaceableGroup(1582736677)

        val density = composer.consume(LocalProvider.density())
        val fontResolver = composer.consume(LocalProvider.fontResolver())
        val layoutDirection: LayoutDirection = composer.consume(LocalProvider.layoutDirection())

        // Kept across recompositions, recomputed when the state or direction changes
        composer.startReplaceableGroup(511388516)
        // Both changed calls run on every pass because each one also stores its value for the next
        // comparison; skipping one would shift the slots read after it.
        val stateChanged = composer.changed(state)
        val directionChanged = composer.changed(layoutDirection)
        var rememberedState = composer.rememberedValue()
        // Empty marks the first composition, when nothing has been remembered in this slot yet.
        if (stateChanged or directionChanged || rememberedState === Composer.Empty) {
            rememberedState = ModifierCache.create(state, layoutDirection)
            composer.updateRememberedValue(rememberedState)
        }
        composer.endReplaceableGroup()
        val requestState = rememberedState as RequestState

        // Kept across recompositions, recomputed when the resolver or resolved state changes
        composer.startReplaceableGroup(511388516)
        val resolverChanged = composer.changed(fontResolver)
        val requestStateChanged = composer.changed(requestState)
        var rememberedFont = composer.rememberedValue()
        if (resolverChanged or requestStateChanged || rememberedFont === Composer.Empty) {
            // Missing config, weight and style fall back to their Default values, so settings that
            // carry only a mapping still resolve.
            rememberedFont = with(requestState.settings) {
                fontResolver.resolve(
                    fontMapping = mapping,
                    fontConfig = config ?: Config.Default,
                    fontWeight = weight?.weight ?: FontWeightSettings.Default,
                    fontStyle = style?.style ?: FontStyleSettings.Default,
                )
            }
            composer.updateRememberedValue(rememberedFont)
        }
        composer.endReplaceableGroup()
        val resolvedFont = rememberedFont as ResolvedFont

        // Created once and updated in place afterwards
        composer.startReplaceableGroup(-492369756)
        // This group has no changed keys, so the holder is built once and then updated in place;
        // every later measure lambda captures this same instance.
        var rememberedHolder = composer.rememberedValue()
        if (rememberedHolder === Composer.Empty) {
            rememberedHolder = ComposedHolder(
                direction = layoutDirection,
                density = density,
                fontResolver = fontResolver,
                requestState = state,
                typeface = resolvedFont.typeface(),
            )
            composer.updateRememberedValue(rememberedHolder)
        }
        composer.endReplaceableGroup()
        val composedHolder = rememberedHolder as ComposedHolder

        // The typeface is read again from the current resolved font on each pass, for the
        // comparison below.
        val typeface = resolvedFont.typeface()
        // Any differing input refreshes every field and builds a new cacheKey; when nothing
        // differs, the previous cacheKey is kept.
        if (
            layoutDirection != composedHolder.direction ||
            density != composedHolder.density ||
            fontResolver != composedHolder.fontResolver ||
            requestState != composedHolder.requestState ||
            typeface != composedHolder.typeface
        ) {
            composedHolder.direction = layoutDirection
            composedHolder.density = density
            composedHolder.fontResolver = fontResolver
            composedHolder.requestState = requestState
            composedHolder.typeface = typeface
            // The key is built only from request state, density and resolver, but a change in
            // direction or typeface also reaches this branch and rebuilds it.
            composedHolder.cacheKey = MeasureCache.create(
                requestState = composedHolder.requestState,
                density = composedHolder.density,
                fontResolver = composedHolder.fontResolver,
            )
        }

        // The child gets the incoming constraints with their minimums raised to the size read from
        // cacheKey, clamped to the allowed range. Example: a width of 300 with constraints 0..200
        // gives minWidth 200, and a width of 50 with constraints 80..200 gives 80.
        val measurePolicy: MeasureScope.(Measurable, Constraints) -> MeasureResult =
            { measurable, c ->
                ModifierDefaults.withDefaults(Modifier, 0.0f, 0.0f, 3)
                val placeable = measurable.measure(
                    c.copy(
                        minWidth = PackedSize.widthOf(composedHolder.cacheKey)
                            .coerceIn(c.minWidth, c.maxWidth),
                        minHeight = PackedSize.heightOf(composedHolder.cacheKey)
                            .coerceIn(c.minHeight, c.maxHeight),
                    )
                )
                layout(placeable.width, placeable.height) {
                    // The child sits at the origin, and the layout takes the child's measured
                    // size.
                    placeable.place(0, 0)
                }
            }
        // The result is the empty Modifier followed by this layout element.
        val result = Modifier.then(LayoutModifierElement(measurePolicy))
        // Closes the outer group opened at the start of invoke.
        composer.endReplaceableGroup()
        return result
    }

}
