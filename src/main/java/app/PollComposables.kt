/*
 * Draws a poll countdown: a bordered column holding a linear progress bar for the share of time
 * left, and a row with an icon and the remaining time in bold text. Elapsed time is kept in
 * remembered state that a launched coroutine updates every 250 ms. Remaining millis and progress
 * are derived from that state, so each tick redraws both the bar and the text. Once no time is
 * left, the same loop flips a dimmed flag every second, so the text's alpha alternates between
 * half and full. Every group and node start is matched by an end, in reverse order, near the
 * bottom.
 */
package app

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.joda.time.DateTime

/**
 * The composer and changed parameters carry the composition context and the caller's per-argument
 * change flags, and both are passed on again when the scope restarts.
 */
fun PollCountdown(startTimeMillis: Long, durationMillis: Int, composer: Composer, changed: Int) {
    var composer = composer
    composer = composer.startRestartGroup(-945110790)
    var dirty = changed
    if (changed and 0xe == 0) {
        // Only when the caller's flags say nothing about startTimeMillis does it ask the composer
        // whether the value differs from the last composition, folding the answer into dirty.
        dirty = (if (composer.changed(startTimeMillis)) 4 else 2) or changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (composer.changed(durationMillis)) 32 else 16)
    }

    // Skipped only when neither argument changed and the composer allows skipping
    if (dirty and 91 != 18 || !composer.skipping) {
        // Reads the current theme colors; contentColor tints the bar, the icon and the text.
        val colors = composer.consume(ThemeLocals.LocalThemeColors) as ThemeColors

        composer.startReplaceableGroup(511388516)
        val startChanged = composer.changed(startTimeMillis as Any)
        val durationChanged = composer.changed(durationMillis as Any)
        // The dimmed flag is recreated as false whenever either argument changes, so a new
        // countdown always starts with the text undimmed.
        var dimmedValue = composer.rememberedValue()
        if (!(startChanged or durationChanged)) {
            if (dimmedValue === Composer.Empty) {
                dimmedValue = StateFlows.mutableStateOf(false)
                composer.updateRememberedValue(dimmedValue)
            }
        } else {
            dimmedValue = StateFlows.mutableStateOf(false)
            composer.updateRememberedValue(dimmedValue)
        }
        composer.endReplaceableGroup()
        val isDimmed = dimmedValue as ContentBase<Boolean>

        composer.startReplaceableGroup(511388516)
        val startChanged2 = composer.changed(startTimeMillis as Any)
        val durationChanged2 = composer.changed(durationMillis as Any)
        var elapsedValue = composer.rememberedValue()
        if (!(startChanged2 or durationChanged2)) {
            if (elapsedValue === Composer.Empty) {
                // Elapsed time is measured against the wall clock at composition time; a start
                // 10,000 ms ago gives 10,000.
                elapsedValue = StateFlows.mutableStateOf(DateTime.now().millis - startTimeMillis)
                composer.updateRememberedValue(elapsedValue)
            }
        } else {
            elapsedValue = StateFlows.mutableStateOf(DateTime.now().millis - startTimeMillis)
            composer.updateRememberedValue(elapsedValue)
        }
        composer.endReplaceableGroup()
        val elapsed = elapsedValue as ContentBase<Long>

        composer.startReplaceableGroup(511388516)
        val durationChanged3 = composer.changed(durationMillis as Any)
        val elapsedChanged = composer.changed(elapsed)
        var remainingCalculation = composer.rememberedValue()
        if (!(durationChanged3 or elapsedChanged)) {
            if (remainingCalculation === Composer.Empty) {
                // Reads elapsed.value inside the lambda, so the derived state recomputes on each
                // tick; duration 60,000 with elapsed 15,000 gives 45,000, and the result goes
                // negative once the time has run out.
                remainingCalculation = { durationMillis - elapsed.value }
                composer.updateRememberedValue(remainingCalculation)
            }
        } else {
            remainingCalculation = { durationMillis - elapsed.value }
            composer.updateRememberedValue(remainingCalculation)
        }
        composer.endReplaceableGroup()
        // This derived value is read by the progress calculation, the text and the countdown loop.
        val millisLeft = RememberState.derivedStateOf(remainingCalculation as () -> Long)

        composer.startReplaceableGroup(511388516)
        val millisLeftChanged = composer.changed(millisLeft)
        val durationChanged4 = composer.changed(durationMillis as Any)
        var progressCalculation = composer.rememberedValue()
        if (!(millisLeftChanged or durationChanged4)) {
            if (progressCalculation === Composer.Empty) {
                // The division is done in floating point, so 45,000 left of 60,000 gives 0.75, and
                // a negative remainder after expiry gives a negative fraction.
                progressCalculation = { millisLeft.value.toFloat() / durationMillis }
                composer.updateRememberedValue(progressCalculation)
            }
        } else {
            progressCalculation = { millisLeft.value.toFloat() / durationMillis }
            composer.updateRememberedValue(progressCalculation)
        }
        composer.endReplaceableGroup()

        val progress = RememberState.derivedStateOf(progressCalculation as () -> Float).value

        // Animates toward the new fraction with CountdownAnimation.progressSpec, so each 250 ms
        // step moves the bar smoothly instead of jumping.
        val animatedProgress = FloatAnimations.animateFloatAsState(progress, CountdownAnimation.progressSpec, 0.0f, composer, 0, 12).value

        val paddedModifier = ComposeNode.padding(
            ComposeModifier.Companion,
            0.0f,
            DensityUnits.dp(8.0f),
            0.0f,
            0.0f,
            13
        )

        // A 1 dp border with 4 dp rounded corners. Its color is resolved from the contrast colors,
        // with ContrastModeColor.Background5 as the contrast-mode choice.
        val withBorder = ModifierBuilder.border(
            paddedModifier,
            DensityUnits.dp(1.0f),
            ContrastColors.resolve(
                composer.consume(ContrastLocals.LocalContrastColors) as ContrastColors,
                ColorValue.of(((4292730333L.toULong() and 0xFFFFFFFFUL) shl 32).toLong()),
                ContrastModeColor.Background5
            ),
            CornerShapes.rounded(DensityUnits.dp(4.0f))
        )

        // Column: vertical layout holding the progress bar and the time row
        composer.startReplaceableGroup(-483455358)

        // The column stacks its children from the top and aligns them to the start.
        val columnPolicy = SubstratePrintStream.columnMeasurePolicy(ComposeSlots.Top, LocalProvider.Start, composer)

        composer.startReplaceableGroup(-1323940314)

        val density = composer.consume(CompositionKey.LocalDensity) as Density
        val layoutDirection = composer.consume(CompositionKey.LocalLayoutDirection) as LayoutDirection
        val viewConfiguration = composer.consume(CompositionKey.LocalViewConfiguration) as ViewConfiguration
        val factory = ComposeContent.Constructor
        val materializeModifier = ComposableLambdaFactory.materializerOf(withBorder)
        // Emitting a layout node needs an Applier; any other applier fails at once.
        if (composer.applier !is Applier<*>) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        // On first composition a new node is created from the factory; on later ones the existing
        // node is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }

        composer.disableReusing()
        // Pushes the measure policy, density, layout direction and view configuration onto the
        // node, with reuse switched off while they are set.
        PollCountdownTimerState.set(composer, columnPolicy, ComposeContent.SetMeasurePolicy)
        PollCountdownTimerState.set(composer, density, ComposeContent.SetDensity)
        PollCountdownTimerState.set(composer, layoutDirection, ComposeContent.SetLayoutDirection)
        PollCountdownTimerState.set(composer, viewConfiguration, ComposeContent.SetViewConfiguration)

        composer.enableReusing()
        // Applies the bordered, padded modifier to the column node.
        materializeModifier.invoke(ApplierWrapper(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        val trackModifier = SizeModifiers.height(
            SizeModifiers.fillMaxWidth(ComposeModifier.Companion),
            DensityUnits.dp(4.0f),
        )

        val trackShape = CornerShapes.rounded(
            DensityUnits.dp(4.0f),
            DensityUnits.dp(4.0f),
        )

        // The layer takes trackShape and a true flag, which clips the full-width, 4 dp tall track
        // to its rounded corners.
        val clippedTrack = GraphicsLayers.graphicsLayer(
            trackModifier,
            0.0f,
            0.0f,
            0.0f,
            0.0f,
            0.0f,
            0L,
            trackShape,
            true,
            0L,
            0L,
            0,
            124927
        )

        // Draws the animated fraction in contentColor, with an unspecified track color.
        ProgressIndicators.linearProgressIndicator(
            animatedProgress,
            clippedTrack,
            colors.contentColor,
            ColorValue.Unspecified,
            0,
            composer,
            3072,
            16
        )

        // Row: countdown icon followed by the remaining time
        val verticalAlignment = LocalProvider.CenterVertically
        composer.startReplaceableGroup(693286680)
        // The row places its children from the start and centers them vertically.
        val rowPolicy = RowLayouts.rowMeasurePolicy(ComposeSlots.Start, verticalAlignment, composer)
        composer.startReplaceableGroup(-1323940314)

        val rowDensity = composer.consume(CompositionKey.LocalDensity) as Density
        val rowLayoutDirection = composer.consume(CompositionKey.LocalLayoutDirection) as LayoutDirection
        val rowViewConfiguration = composer.consume(CompositionKey.LocalViewConfiguration) as ViewConfiguration
        val rowFactory = ComposeContent.Constructor
        val rowMaterializeModifier = ComposableLambdaFactory.materializerOf(ComposeModifier.Companion)
        if (composer.applier !is Applier<*>) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(rowFactory)
        } else {
            composer.useNode()
        }

        composer.disableReusing()
        PollCountdownTimerState.set(composer, rowPolicy, ComposeContent.SetMeasurePolicy)
        PollCountdownTimerState.set(composer, rowDensity, ComposeContent.SetDensity)
        PollCountdownTimerState.set(composer, rowLayoutDirection, ComposeContent.SetLayoutDirection)
        PollCountdownTimerState.set(composer, rowViewConfiguration, ComposeContent.SetViewConfiguration)
        composer.enableReusing()
        rowMaterializeModifier.invoke(ApplierWrapper(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val iconTint = colors.contentColor

        // Countdown icon with no content description and a 12 dp start padding.
        PollIcons.icon(
            PainterResources.painterResource(R.drawable.ic_poll_countdown, composer, 0),
            null,
            ComposeNode.padding(
                ComposeModifier.Companion,
                DensityUnits.dp(12.0f),
                0.0f,
                0.0f,
                0.0f,
                14
            ),
            iconTint,
            composer,
            440,
            0
        )

        val fontWeight = Config.Bold
        // Packs the bits of 20.0f into the low 32 bits of the text unit value.
        val fontSize = LayoutUtils.packedTextUnit((20.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
        // Negative remainders are clamped, so -3,000 ms is shown the same as 0.
        val remainingText = if (millisLeft.value > 0L) formatRemainingTime(millisLeft.value) else formatRemainingTime(0L)
        val textColor = colors.contentColor

        // Uses alpha 0.5 when dimmed and 1.0 otherwise, which makes the expired text blink as the
        // loop toggles the flag.
        PollText.text(
            remainingText,
            ComposeNode.padding(
                AlphaModifiers.alpha(
                    ComposeModifier.Companion,
                    if (isDimmed.value) 0.5f else 1.0f
                ),
                DensityUnits.dp(8.0f),
                DensityUnits.dp(12.0f),
            ),
            textColor,
            fontSize,
            null,
            fontWeight,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            199680,
            0,
            131024
        )
        // Closes the row's content group and node first, then the column's, matching each earlier
        // start in reverse order.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // If any of these four values change between compositions, the remembered loop is rebuilt
        // so it captures the current state objects.
        val effectKeys = arrayOfNulls<Any>(4)
        effectKeys[0] = millisLeft
        effectKeys[1] = elapsed
        effectKeys[2] = startTimeMillis
        effectKeys[3] = isDimmed

        composer.startReplaceableGroup(-568225417)

        var keysChanged = false
        var keyIndex = 0
        val keyCount = 4
        while (keyIndex < keyCount) {
            val key = effectKeys[keyIndex]
            keyIndex++
            keysChanged = keysChanged or composer.changed(key)
        }
        var effectBlock = composer.rememberedValue()
        if (!keysChanged) {
            if (effectBlock === Composer.Empty) {
                // Ticks the elapsed time while time is left, then blinks the text once it has run out
                val countdownLoop: suspend CoroutineScope.() -> Unit = {
                    while (true) {
                        // While time is left, it waits 250 ms and then recomputes elapsed from the
                        // clock. Because it does not add 250, delays that run late do not build up
                        // drift.
                        if (millisLeft.value > 0L) {
                            delay(250L)
                            elapsed.value = DateTime.now().millis - startTimeMillis
                        } else {
                            // After expiry, the loop flips the dimmed flag once a second. The
                            // while loop never exits on its own and ends only when its coroutine
                            // is cancelled.
                            delay(1000L)
                            isDimmed.value = !isDimmed.value
                        }
                    }
                }
                effectBlock = countdownLoop
                composer.updateRememberedValue(effectBlock)
            }
        } else {
            // Same loop as the branch above, built again when any key changed so it refers to the
            // current millisLeft, elapsed and isDimmed.
            val countdownLoop: suspend CoroutineScope.() -> Unit = {
                while (true) {
                    if (millisLeft.value > 0L) {
                        delay(250L)
                        elapsed.value = DateTime.now().millis - startTimeMillis
                    } else {
                        delay(1000L)
                        isDimmed.value = !isDimmed.value
                    }
                }
            }
            effectBlock = countdownLoop
            composer.updateRememberedValue(effectBlock)
        }
        composer.endReplaceableGroup()

        // The effect is keyed on startTimeMillis and durationMillis, and runs the remembered loop.
        Effects.launchedEffect(startTimeMillis, durationMillis, effectBlock as suspend CoroutineScope.() -> Unit, composer)

    } else {
        // When skipping, the previously emitted UI is kept as is and nothing here is recomputed.
        composer.skipToGroupEnd()
    }

    // A non-null scope means this composable can be restarted on its own later.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // Re-runs this composable on recomposition with the caller's change flags
        scope.updateScope { nextComposer: Composer, _: Int ->
            val flags = changed or 1
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            // Restarts with the same two arguments and flags derived from the original changed
            // value rather than from dirty.
            PollCountdown(
                startTimeMillis,
                durationMillis,
                nextComposer,
                (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
            )
        }
    }
}
