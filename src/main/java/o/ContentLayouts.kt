/*
 * Shows a page header inside an animated visibility container, visible only while the color
 * holder's boolean state is true and the content has a nonempty label. A coroutine scope is
 * remembered once per composition slot and handed to openPage when the header's open action fires.
 * The header body reads the expanded state, loaded flag and title, and reuses a remembered toggle
 * callback. After the body, the restart scope gets a lambda that reruns this function with the
 * same arguments.
 */
package o

import kotlin.coroutines.EmptyCoroutineContext

object ContentLayouts {

    @JvmStatic
    fun AnimatedPageHeader(
        modifier: ComposeModifier,
        color: ThemeColor,
        content: PageInfo?,
        before: Anchor,
        index: Int,
        itemSpec: ItemSpec,
        composer: Composer?,
        changed: Int
    ) {
        // The composer must not be null; the !! throws otherwise. This group is closed by
        // endRestartGroup further down.
        val current = composer!!.startRestartGroup(-1314100821)
        // Coroutine scope remembered for the lifetime of the composition
        current.startReplaceableGroup(773894976)
        current.startReplaceableGroup(-492369756)
        var remembered = current.rememberedValue()
        // An Empty slot means nothing is stored yet, so the scope is created only on first
        // composition and later passes reuse the same holder.
        if (remembered == Composer.Empty) {
            val holder = ScopeHolder(createCompositionCoroutineScope(EmptyCoroutineContext, current))
            current.updateRememberedValue(holder)
            remembered = holder
        }
        current.endReplaceableGroup()
        val coroutineScope = (remembered as ScopeHolder).scope
        current.endReplaceableGroup()
        var visible = false
        // Both conditions are required: null content gives a null label, which counts as empty, so
        // a state of true with a label of "" still leaves the header hidden.
        if ((color.state as BooleanState).value as Boolean && !content?.label.isNullOrEmpty()) {
            visible = true
        }
        val headerContent = object : Function3<LazyHolder, Composer, Int, Unit> {
            override fun invoke(holder: LazyHolder, composer: Composer, flags: Int) {
                val headerModifier = SizeModifiers.fillWidth(
                    PaddingModifiers.padding(ComposeModifier, DensityUnits.dp(16.0f))
                )
                val expanded = (color.expandedState as BooleanState).value as Boolean
                // Null content falls back to not loaded and an empty title instead of failing.
                val loaded = content?.isLoaded ?: false
                val title = content?.title ?: ""
                // The toggle callback is only recreated when the color holder changes
                composer.startReplaceableGroup(1157296644)
                val colorChanged = composer.changed(color)
                var onToggle = composer.rememberedValue()
                // A new lambda is stored only when the color holder changed or the slot is empty,
                // so unchanged recompositions pass the same callback instance.
                if (colorChanged || onToggle == Composer.Empty) {
                    onToggle = object : Function0<Unit> {
                        override fun invoke() {
                            color.toggleMenu()
                        }
                    }
                    composer.updateRememberedValue(onToggle)
                }
                composer.endReplaceableGroup()
                ContentLayouts.PageHeader(
                    headerModifier,
                    expanded,
                    loaded,
                    title,
                    onToggle as Function0<Unit>,
                    object : Function0<Unit> {
                        override fun invoke() {
                            // Uses the remembered scope plus the before and index values captured
                            // from the enclosing call.
                            color.openPage(coroutineScope, before, index)
                        }
                    },
                    composer,
                    6
                )
            }
        }
        VisibilityAnimations.animatedVisibility(
            itemSpec,
            visible,
            modifier,
            Transitions.enterTransition(object : Function1<Int, Int> {
                // Maps a height to its negative, for example 40 becomes -40.
                override fun invoke(height: Int): Int = -height
            }),
            Transitions.exitTransition(null, 3),
            null,
            ComposableLambdas.composableLambda(current, -1511293309, headerContent),
            current,
            (changed shr 15 and 0xe) or 0x186c00 or (changed shl 6 and 0x380),
            16
        )
        val scope = current.endRestartGroup()
        // When endRestartGroup returns null, no rerun lambda is registered.
        if (scope != null) {
            scope.updateScope(object : Function2<Composer, Int, Unit> {
                override fun invoke(composer: Composer, flags: Int) {
                    // Carries the caller's changed flags over to the recomposition
                    val forced = changed or 1
                    val lowBits = 0x12492492 and forced
                    val highBits = 0x24924924 and forced
                    // Only the composer and the rebuilt flags differ from the original call.
                    AnimatedPageHeader(
                        modifier,
                        color,
                        content,
                        before,
                        index,
                        itemSpec,
                        composer,
                        (forced and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
                    )
                }
            })
        }
    }
}
