/*
 * Renders one poll answer as a clickable card whose border, background, indicator and result bar
 * depend on the poll's state flags. PollAnswerCard first folds each argument's change state into a
 * bit set, so that an unchanged call can be skipped. It then picks colours, remembers a progress
 * state per answer, and emits a card. The card's content is a column holding an answer row and,
 * once the poll is finished or edited, a result row. An effect keyed on totalVotes and the answer
 * id runs a block built from totalVotes and that progress state, the result row animates toward
 * the state's value, and the restart scope re-invokes the function when it is invalidated.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.R
import com.prirero.android.ui.livestream.model.PollAnswer
import java.util.Arrays

class PollComposables {

    companion object {

        // Poll answer card: the answer text with its selection indicator and, once results
        // are shown, a progress bar with the answer's percentage.
        @JvmStatic
        fun PollAnswerCard(
            answer: PollAnswer,
            totalVotes: Float,
            isMyPoll: Boolean,
            isFinished: Boolean,
            isNotStarted: Boolean,
            hasAlreadyAnswered: Boolean,
            selectAnswer: () -> Unit,
            isEditDisabled: Boolean,
            hasEditedPoll: Boolean,
            composer: UiComposer?,
            changed: Int,
        ) {
            // Opens the restart group that endRestartGroup at the bottom must balance, and both
            // the skip path and the full path reach it. The checks below build dirty: parameter i
            // owns the three bits 3i+1..3i+3, and when the caller left that slot zero the composer
            // is asked and 4<<3i (changed) or 2<<3i (same) is ORed in.
            val startedComposer = composer!!.startRestartGroup(652442463)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                // Slot 0 (answer): 4 means changed and 2 means the same, and ORing with changed
                // keeps the caller's other bits.
                dirty = (if (startedComposer.changed(answer)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                // Slot 1, bits 4-6: 32 for changed and 16 for the same, compared as a float.
                dirty = dirty or (if (startedComposer.changedFloat(totalVotes)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (startedComposer.changedBoolean(isMyPoll)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (startedComposer.changedBoolean(isFinished)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (startedComposer.changedBoolean(isNotStarted)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (startedComposer.changedBoolean(hasAlreadyAnswered)) 131072 else 65536)
            }
            if ((changed and 0x380000) == 0) {
                // selectAnswer is compared by instance, so passing a new lambda object counts as a
                // change even if it behaves the same.
                dirty = dirty or (if (startedComposer.changedInstance(selectAnswer)) 1048576 else 524288)
            }
            if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (startedComposer.changedBoolean(isEditDisabled)) 8388608 else 4194304)
            }
            // The ninth slot, bits 25-27, completes fullDirty, which drives skipping and the flags
            // handed to child calls.
            val fullDirty = if ((changed and 0xe000000) == 0)
                dirty or (if (startedComposer.changedBoolean(hasEditedPoll)) 67108864 else 33554432)
            else dirty
            // 38347922 is the sum of 2<<3i for i = 0..8, so the masked flags match only when all
            // nine slots read "same". Only then, and only if the composer permits skipping, is the
            // body skipped and the previous output kept.
            if ((fullDirty and 0xb6db6db) == 38347922 && startedComposer.skipping) {
                startedComposer.skipToGroupEnd()
            } else {
                // Reads the poll colour set from a composition local; the cast requires the
                // provided value to be a PollColors.
                val uiState = startedComposer.consume(PollThemeLocals.colorsLocal() as LocalKey<*>) as PollColors
                // colorResource is composable and runs in only one branch, so the choice gets its
                // own group to keep slot positions stable.
                startedComposer.startReplaceableGroup(1360061099)
                // Cases are tried in order. For example, isFinished=false, isMyPoll=false and
                // isNotStarted=true fail the first two cases and take the accent colour, while
                // isFinished=true with isMyPoll=false falls through to the last fixed colour.
                val containerColor: Long = when {
                    isFinished && answer.isCorrect() && isMyPoll ->
                        ResourceColors.colorResource(R.color.green_success, startedComposer)
                    isFinished && !answer.isCorrect() && isMyPoll ->
                        UiColor.fromValue((4283058762L and 0xffffffffL) shl 32)
                    !isFinished && (isMyPoll || isNotStarted) -> uiState.accentColor
                    else -> UiColor.fromValue((4294177779L and 0xffffffffL) shl 32)
                }
                startedComposer.endReplaceableGroup()
                // Card border drawn in the container color.
                val border = BorderSpec(DpUnits.dp(1.0f), SolidBrush(containerColor, null) as UiBrush, null)
                // Background tint: only an unfinished poll with isMyPoll set gets the accent at
                // 20% alpha, and every other case is transparent.
                val highlightColor: Long = if (isFinished) {
                    UiColor.Presets.transparent()
                } else if (isMyPoll) {
                    UiColor.withAlpha(uiState.accentColor, 0.2f)
                } else {
                    UiColor.Presets.transparent()
                }
                // Animates from the old highlight colour to the new one when the flags change,
                // rather than switching at once.
                val animatedColor: ValueState<UiColor> =
                    ColorAnimations.animateColor(highlightColor, null, startedComposer, 0, 6)

                // Progress shown for this answer, remembered per answer id.
                val answerId = answer.getId()
                // Remembered slot keyed on the answer id. A new id, or an empty slot on first
                // composition, creates a fresh float state at 0, so a different answer starts from
                // zero while the same id keeps its state across recompositions.
                startedComposer.startReplaceableGroup(1157296644)
                val answerChanged = startedComposer.changed(answerId)
                var rememberedProgress: Any? = startedComposer.rememberedValue()
                if (!answerChanged) {
                    if (rememberedProgress === UiComposer.Markers.empty()) {
                        rememberedProgress = StateFactory.floatState(0.0f)
                        startedComposer.updateRememberedValue(rememberedProgress)
                    }
                } else {
                    rememberedProgress = StateFactory.floatState(0.0f)
                    startedComposer.updateRememberedValue(rememberedProgress)
                }
                startedComposer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val answerDisplayProgress = rememberedProgress as MutableValueState<Float>

                // The card fills the width and is at least as tall as its content's minimum
                // intrinsic height.
                val cardModifier = IntrinsicSizing.minHeight(SizeModifiers.fillWidth(UiModifier.BASE as UiModifier))
                val contentColor = UiColor.Presets.unspecified()
                // Enabled and disabled container colours both take the animated highlight, so the
                // background is the same in either card state.
                val enabledContainerColor = animatedColor.current().packedValue
                val disabledContentColor = UiColor.Presets.unspecified()
                val disabledContainerColor = animatedColor.current().packedValue
                val cardColors = CardColorDefaults.colors(
                    enabledContainerColor, contentColor, disabledContainerColor,
                    disabledContentColor, startedComposer, 3120, 0,
                )
                // The same 8 dp is used on all four sides of the content padding passed to the
                // card.
                val cardPadding = DpUnits.dp(8.0f)

                // Runs in the card's row scope and captures the outer flags, colours and progress
                // state instead of taking them as parameters, so its own skip test looks only at
                // innerChanged.
                val answerContent: (RowContentScope, UiComposer, Int) -> Unit = { _, innerComposer, innerChanged ->
                    if ((innerChanged and 0x51) == 16 && innerComposer.skipping) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        // Column holding the answer row and, when shown, the result row.
                        val columnModifier = SizeModifiers.fillWidth(UiModifier.BASE as UiModifier)
                        val columnArrangement = Arrangements.top() as Arrangements.Vertical
                        // These groups and the node opened below are closed in reverse order at
                        // the end of this lambda, and any mismatch would corrupt the composer's
                        // slot layout.
                        innerComposer.startReplaceableGroup(-483455358)
                        val columnPolicy: LayoutPolicy =
                            ColumnLayout.measurePolicy(columnArrangement, Alignments.Options.start(), innerComposer)
                        innerComposer.startReplaceableGroup(-1323940314)
                        // Density, layout direction and view configuration come from composition
                        // locals and are pushed onto the layout node, so measuring uses the
                        // current environment.
                        val columnDensity = innerComposer.consume(UiLocals.density() as LocalKey<*>) as ScreenDensity
                        val columnDirection = innerComposer.consume(UiLocals.layoutDirection() as LocalKey<*>) as LayoutDirection
                        val columnSettings = innerComposer.consume(UiLocals.viewConfiguration() as LocalKey<*>) as ViewSettings
                        val columnFactory: Function0<UiNode> = UiNode.Setters.factory()
                        val columnContent: Function3<NodeUpdater<UiNode>, UiComposer, Int, Unit> =
                            LayoutSupport.modifierMaterializer(columnModifier)
                        // Emitting a layout node needs a NodeApplier, and any other applier fails
                        // here with an exception.
                        if (innerComposer.applier() !is NodeApplier) {
                            throw IllegalStateException("Invalid applier")
                        }
                        innerComposer.startReusableNode()
                        // The first composition creates the node through the factory, and later
                        // passes reuse the node already in place.
                        if (innerComposer.isInserting()) {
                            innerComposer.createNode(columnFactory)
                        } else {
                            innerComposer.useNode()
                        }
                        // Reuse is switched off while the node setters run and switched back on
                        // right after.
                        innerComposer.disableReusing()
                        NodeUpdates.set(innerComposer, columnPolicy, UiNode.Setters.setMeasurePolicy())
                        NodeUpdates.set(innerComposer, columnDensity, UiNode.Setters.setDensity())
                        NodeUpdates.set(innerComposer, columnDirection, UiNode.Setters.setLayoutDirection())
                        NodeUpdates.set(innerComposer, columnSettings, UiNode.Setters.setViewConfiguration())
                        innerComposer.enableReusing()
                        // Applies the column modifier to the node before any children are emitted.
                        columnContent.invoke(NodeUpdater(innerComposer), innerComposer, 0)
                        innerComposer.startReplaceableGroup(2058660585)

                        // Row with the selection indicator and the answer text.
                        val rowModifier = IntrinsicSizing.minHeight(SizeModifiers.fillWidth(UiModifier.BASE as UiModifier))
                        val rowAlignment: Alignments.Vertical = Alignments.Options.centerVertically()
                        innerComposer.startReplaceableGroup(693286680)
                        val rowPolicy: LayoutPolicy = RowLayout.measurePolicy(Arrangements.start(), rowAlignment, innerComposer)
                        innerComposer.startReplaceableGroup(-1323940314)
                        val rowDensity = innerComposer.consume(UiLocals.density() as LocalKey<*>) as ScreenDensity
                        val rowDirection = innerComposer.consume(UiLocals.layoutDirection() as LocalKey<*>) as LayoutDirection
                        val rowSettings = innerComposer.consume(UiLocals.viewConfiguration() as LocalKey<*>) as ViewSettings
                        val rowFactory: Function0<UiNode> = UiNode.Setters.factory()
                        val rowContent: Function3<NodeUpdater<UiNode>, UiComposer, Int, Unit> =
                            LayoutSupport.modifierMaterializer(rowModifier)
                        if (innerComposer.applier() !is NodeApplier) {
                            throw IllegalStateException("Invalid applier")
                        }
                        innerComposer.startReusableNode()
                        if (innerComposer.isInserting()) {
                            innerComposer.createNode(rowFactory)
                        } else {
                            innerComposer.useNode()
                        }
                        innerComposer.disableReusing()
                        NodeUpdates.set(innerComposer, rowPolicy, UiNode.Setters.setMeasurePolicy())
                        NodeUpdates.set(innerComposer, rowDensity, UiNode.Setters.setDensity())
                        NodeUpdates.set(innerComposer, rowDirection, UiNode.Setters.setLayoutDirection())
                        NodeUpdates.set(innerComposer, rowSettings, UiNode.Setters.setViewConfiguration())
                        innerComposer.enableReusing()
                        rowContent.invoke(NodeUpdater(innerComposer), innerComposer, 0)
                        innerComposer.startReplaceableGroup(2058660585)
                        val answerRowScope = RowScopeImpl.INSTANCE as RowContentScope
                        // The indicator animates in and out as hasAlreadyAnswered flips. Shifting
                        // fullDirty right by 12 moves that flag's slot (bits 16-18) to bits 4-6,
                        // the second argument's slot, so the callee knows whether the flag
                        // changed.
                        VisibilityAnimations.animatedVisibility(
                            answerRowScope, hasAlreadyAnswered, null, null, null, null,
                            ComposableLambdas.composableLambda(
                                innerComposer, 1870238301,
                                AnswerIndicatorContent(isEditDisabled, isNotStarted, uiState, fullDirty),
                            ) as Function3<*, *, *, *>,
                            innerComposer, (fullDirty shr 12 and 0x70) or 0x180006, 30,
                        )
                        // Weight 1 gives the text all the width the indicator leaves free.
                        val textModifier = RowContentScope.weight(answerRowScope, UiModifier.BASE as UiModifier, 1.0f)
                        // The text colour is the first palette entry.
                        TextViews.text(
                            answer.getText(), textModifier, uiState.palette.get(0).color, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, innerComposer, 0, 0, 131064,
                        )
                        // Closes the row's groups and node in the reverse order of opening.
                        innerComposer.endReplaceableGroup()
                        innerComposer.endNode()
                        innerComposer.endReplaceableGroup()
                        innerComposer.endReplaceableGroup()

                        // A group around the conditional result row, so that its presence or
                        // absence does not shift the slots of what follows.
                        innerComposer.startReplaceableGroup(1183513706)
                        // Results appear once the poll is finished or has been edited, whatever
                        // isMyPoll is.
                        if (isFinished || hasEditedPoll) {
                            @Suppress("UNCHECKED_CAST")
                            val animatedProgress: ValueState<Float> = FloatAnimations.animateFloat(
                                ((answerDisplayProgress as ValueState<*>).current() as Number).toFloat(),
                                TweenSpecs.tween(500, 0, null, 6) as AnimSpec<Float>,
                                0.0f, innerComposer, 48, 12,
                            )

                            // Row with the progress bar and the percentage text.
                            val resultAlignment: Alignments.Vertical = Alignments.Options.centerVertically()
                            // The result row uses the same node setup, with the bar and the
                            // percentage centred vertically.
                            innerComposer.startReplaceableGroup(693286680)
                            val resultModifier = UiModifier.BASE as UiModifier
                            val resultPolicy: LayoutPolicy =
                                RowLayout.measurePolicy(Arrangements.start(), resultAlignment, innerComposer)
                            innerComposer.startReplaceableGroup(-1323940314)
                            val resultDensity = innerComposer.consume(UiLocals.density() as LocalKey<*>) as ScreenDensity
                            val resultDirection = innerComposer.consume(UiLocals.layoutDirection() as LocalKey<*>) as LayoutDirection
                            val resultSettings = innerComposer.consume(UiLocals.viewConfiguration() as LocalKey<*>) as ViewSettings
                            val resultFactory: Function0<UiNode> = UiNode.Setters.factory()
                            val resultContent: Function3<NodeUpdater<UiNode>, UiComposer, Int, Unit> =
                                LayoutSupport.modifierMaterializer(resultModifier)
                            if (innerComposer.applier() !is NodeApplier) {
                                throw IllegalStateException("Invalid applier")
                            }
                            innerComposer.startReusableNode()
                            if (innerComposer.isInserting()) {
                                innerComposer.createNode(resultFactory)
                            } else {
                                innerComposer.useNode()
                            }
                            innerComposer.disableReusing()
                            NodeUpdates.set(innerComposer, resultPolicy, UiNode.Setters.setMeasurePolicy())
                            NodeUpdates.set(innerComposer, resultDensity, UiNode.Setters.setDensity())
                            NodeUpdates.set(innerComposer, resultDirection, UiNode.Setters.setLayoutDirection())
                            NodeUpdates.set(innerComposer, resultSettings, UiNode.Setters.setViewConfiguration())
                            innerComposer.enableReusing()
                            resultContent.invoke(NodeUpdater(innerComposer), innerComposer, 0)
                            innerComposer.startReplaceableGroup(2058660585)
                            val resultRowScope = RowScopeImpl.INSTANCE as RowContentScope
                            // Fill colour is the green resource for a correct answer and a fixed
                            // packed colour otherwise; the call sits in its own group because
                            // colorResource runs in one branch only.
                            innerComposer.startReplaceableGroup(1842847379)
                            val progressColor: Long = if (answer.isCorrect()) {
                                ResourceColors.colorResource(R.color.green_success, innerComposer)
                            } else {
                                UiColor.fromValue((4283058762L and 0xffffffffL) shl 32)
                            }
                            innerComposer.endReplaceableGroup()
                            // The track colour follows the same rule, using the lighter progress
                            // resource for correct answers.
                            innerComposer.startReplaceableGroup(1842847601)
                            val trackColor: Long = if (answer.isCorrect())
                                ResourceColors.colorResource(R.color.green_success_progress, innerComposer)
                            else
                                UiColor.fromValue((4292730333L and 0xffffffffL) shl 32)
                            innerComposer.endReplaceableGroup()
                            // The bar takes the remaining row width and is 8 dp tall.
                            val barModifier = SizeModifiers.height(
                                RowContentScope.weight(resultRowScope, UiModifier.BASE as UiModifier, 1.0f),
                                DpUnits.dp(8.0f),
                            )
                            val barShape = CornerShapes.roundedPercent(50) as CornerShape
                            // The graphics layer clips the bar to the 50% rounded shape, so both
                            // the track and the fill get round ends.
                            val clippedBar = GraphicsLayers.graphicsLayer(
                                barModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, barShape, true, 0L, 0L, 0, 124927,
                            )
                            // The progress value is read as a percentage, so an animated 40 gives
                            // a fraction of 0.4.
                            ProgressIndicators.linearProgress(
                                (animatedProgress.current() as Number).toFloat() / 100.0f,
                                clippedBar, progressColor, trackColor, 0, innerComposer, 0, 16,
                            )
                            // Two decimals once the animation has reached the final value.
                            val percentText: String
                            // Two-decimal text appears only when the animation sits exactly on a
                            // positive totalVotes. For example, 37.5 formats as 37.50 with "%.2f"
                            // in the default locale before formatDecimal is applied, while at 20.9
                            // mid-animation the else branch truncates to 20%.
                            if (totalVotes > 0.0f && totalVotes == (animatedProgress.current() as Number).toFloat()) {
                                val formatted = String.format(
                                    "%.2f",
                                    *Arrays.copyOf(arrayOf<Any?>((animatedProgress.current() as Number).toFloat()), 1),
                                )
                                percentText = StringBuilder()
                                    .append(NumberFormatting.formatDecimal(formatted))
                                    .append('%').toString()
                            } else {
                                // A totalVotes of zero or less always shows 0%, whatever the
                                // progress.
                                percentText = if (totalVotes > 0.0f)
                                    StringBuilder()
                                        .append((animatedProgress.current() as Number).toFloat().toInt())
                                        .append('%').toString()
                                else "0%"
                            }
                            // A fixed 60 dp width with end alignment keeps the percentages lined
                            // up across cards.
                            val percentModifier = SizeModifiers.width(UiModifier.BASE as UiModifier, DpUnits.dp(60.0f))
                            val percentColor = uiState.palette.get(0).color
                            TextViews.text(
                                percentText, percentModifier, percentColor, 0L, null, null, null, 0L, null,
                                TextAlignment.of(TextAlignment.Values.end()), 0L, 0, false, 0, 0, null, null,
                                innerComposer, 48, 0, 130552,
                            )
                            innerComposer.endReplaceableGroup()
                            innerComposer.endNode()
                            innerComposer.endReplaceableGroup()
                            innerComposer.endReplaceableGroup()

                            // Pushes the percentage into the progress state when either changes.
                            val progressAnswerId = answer.getId()
                            // The block is rebuilt when the progress state object or totalVotes
                            // has changed, or when nothing is remembered yet; otherwise the stored
                            // block is reused.
                            innerComposer.startReplaceableGroup(511388516)
                            val progressChanged = innerComposer.changed(answerDisplayProgress)
                            val percentageChanged = innerComposer.changed(totalVotes)
                            var syncBlock: Any? = innerComposer.rememberedValue()
                            if ((progressChanged or percentageChanged) || syncBlock === UiComposer.Markers.empty()) {
                                syncBlock = ProgressSyncEffect(totalVotes, answerDisplayProgress, null) as Function2<*, *, *>
                                innerComposer.updateRememberedValue(syncBlock)
                            }
                            innerComposer.endReplaceableGroup()
                            // Keyed on totalVotes and the answer id, so a change to either one
                            // runs the block again.
                            Effects.launchedEffect(totalVotes, progressAnswerId, syncBlock as Function2<*, *, *>, innerComposer)
                        }
                        // Closes the result-row group and then the column's groups and node,
                        // mirroring the openings at the top of the lambda.
                        innerComposer.endReplaceableGroup()
                        innerComposer.endReplaceableGroup()
                        innerComposer.endNode()
                        innerComposer.endReplaceableGroup()
                        innerComposer.endReplaceableGroup()
                    }
                }
                // A click on the card runs selectAnswer, and the content lambda is wrapped with
                // its own key. Shifting fullDirty right by 18 moves selectAnswer's slot (bits
                // 19-21) to bits 1-3, the first argument's slot. Shifting right by 9 moves
                // hasAlreadyAnswered's slot (bits 16-18) to bits 7-9, the third argument's slot.
                Cards.card(
                    selectAnswer, cardModifier, hasAlreadyAnswered, null, null, null, border, cardColors,
                    EdgeSpacingValues(cardPadding, cardPadding, cardPadding, cardPadding, null) as EdgeSpacing,
                    ComposableLambdas.composableLambda(startedComposer, -388767921, answerContent) as Function3<*, *, *, *>,
                    startedComposer,
                    (fullDirty shr 18 and 0xe) or 0x36006000 or (fullDirty shr 9 and 0x380),
                    40,
                )
            }
            // Re-runs this function when its restart scope is invalidated.
            startedComposer.endRestartGroup()?.updateScope { innerComposer: UiComposer?, _: Int ->
                val flags = changed or 1
                // Before the re-invocation, bit 0 is forced on and each slot is remapped by moving
                // bit 3i+2 down to bit 3i+1. A slot holding 4 (changed) is passed as 2, a slot
                // holding 2 stays 2, a slot holding 6 stays 6, and bit 0 and each bit 3i+3 pass
                // through the 0xc9249249 mask.
                val lowFlags = 0x12492492 and flags
                val highFlags = 0x24924924 and flags
                // Calls itself again with the same arguments and the composer supplied by the
                // restart scope.
                PollAnswerCard(
                    answer, totalVotes, isMyPoll, isFinished, isNotStarted, hasAlreadyAnswered,
                    selectAnswer, isEditDisabled, hasEditedPoll, innerComposer,
                    (flags and 0xc9249249L.toInt()) or ((highFlags shr 1) or lowFlags) or ((lowFlags shl 1) and highFlags),
                )
            }
        }
    }
}
