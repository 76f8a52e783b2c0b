/*
 * Draws an input bar that switches between asking a question and submitting words to a word-cloud
 * poll, depending on the wordCloudMode holder in QuestionInputState. QuestionInputBar reads and
 * writes the state's text, focus, sending and send-button-visibility holders, and passes finished
 * input to onSendQuestion or onSendWord, then clears the field. A surface wraps a column holding
 * an input row, an optional anonymous-checkbox row and an optional word-cloud footer. Each group
 * and node opened on the composer is closed in reverse order, so all branches must keep that
 * pairing. inputColor dims the field and placeholder colours while input is disabled.
 */
package o

import androidx.compose.ui.focus.FocusChangedElement
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeHelper

/**
 * The last three parameters carry per-argument change flags and a default mask. Bit 0 of default
 * replaces modifier, bit 2 replaces poll and bit 0x400 replaces alwaysShowAnonymous. For every
 * other argument the default bit only marks its flag slot and does not replace the value.
 */
fun QuestionInputBar(
    modifier: UiModifier?,
    state: QuestionInputState,
    poll: WordCloudPoll?,
    onSendQuestion: (String, Boolean) -> Unit,
    onWordChange: (String) -> Unit,
    onSendWord: (String) -> Unit,
    anonymousAllowed: Boolean,
    restrictQuestions: Boolean,
    questionsAllowed: Boolean,
    loading: Boolean,
    alwaysShowAnonymous: Boolean,
    composer: UiComposer,
    changed: Int,
    changed1: Int,
    default: Int
) {
    // The restart group's fixed key lets the composer re-run this function on its own later,
    // through the scope registered at the end.
    val composer1 = composer.startRestartGroup(781480310)
    val modifierDefault = default and 1
    var dirty: Int
    var modifier1 = modifier
    // Modifier flag slot: 6 when defaulted, 4 when the composer reports a change, 2 when it
    // reports none. Nonzero caller bits in 0xe are kept as given.
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer1.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Every later argument uses the same encoding three bits higher. For example, state gets 16
    // when unchanged and 32 when changed, and onSendQuestion gets 1024 or 2048.
    if ((default and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer1.changed(state)) 32 else 16)
    }
    val pollDefault = default and 4
    // poll is never compared. A defaulted poll only sets 0x80, its "unchanged" value. A passed
    // poll leaves its slot empty, so the skip test at the next check can never succeed.
    if (pollDefault != 0) {
        dirty = dirty or 0x80
    }
    if ((default and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        // Callbacks are compared with changedInstance and the Boolean flags with changedFlag, each
        // adding its "changed" or "unchanged" value into its slot.
        dirty = dirty or (if (composer1.changedInstance(onSendQuestion)) 2048 else 1024)
    }
    if ((default and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composer1.changedInstance(onWordChange)) 16384 else 8192)
    }
    if ((default and 0x20) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composer1.changedInstance(onSendWord)) 131072 else 65536)
    }
    if ((default and 0x40) != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composer1.changedFlag(anonymousAllowed)) 1048576 else 524288)
    }
    if ((default and 0x80) != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (composer1.changedFlag(restrictQuestions)) 8388608 else 4194304)
    }
    if ((default and 0x100) != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (composer1.changedFlag(questionsAllowed)) 67108864 else 33554432)
    }
    if ((default and 0x200) != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (composer1.changedFlag(loading)) 536870912 else 268435456)
    }
    val alwaysShowDefault = default and 0x400
    // alwaysShowAnonymous has no room left in dirty, so it is encoded in bits 1 to 3 of a second
    // flag word, using the same 6/4/2 values.
    val dirty1 = if (alwaysShowDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        changed1 or (if (composer1.changedFlag(alwaysShowAnonymous)) 4 else 2)
    } else {
        changed1
    }
    var poll1: WordCloudPoll?
    var alwaysShowAnonymous1 = alwaysShowAnonymous
    // Skip when nothing relevant changed since the last composition
    if (pollDefault == 4 && (dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0xb) == 2 && composer1.skipping()) {
        composer1.skipToGroupEnd()
        // poll1 keeps the passed poll even when skipping, so the restart lambda below re-invokes
        // with the same value.
        poll1 = poll
    } else {
        if (modifierDefault != 0) {
            modifier1 = LayoutModifiers.fillMaxWidth(UiModifier)
        }
        // A defaulted poll becomes null. Later word-cloud checks treat null as no submissions with
        // a limit of 1.
        poll1 = if (pollDefault != 0) null else poll
        if (alwaysShowDefault != 0) {
            alwaysShowAnonymous1 = false
        }
        val translator = composer1.consume(AppLocals.translator())
        val palette = composer1.consume(ThemeLocals.palette())

        // Each translation is computed only when its slot is still empty, so every string keeps
        // the text it got on first composition.
        composer1.startReplaceableGroup(-492369756)
        var rememberedHint = composer1.rememberedValue()
        if (rememberedHint === UiComposer.empty()) {
            rememberedHint = translator.translate("qna.input.hint")
            composer1.updateRememberedValue(rememberedHint)
        }
        composer1.endReplaceableGroup()
        val questionHint = rememberedHint as String

        composer1.startReplaceableGroup(-492369756)
        var rememberedPlaceholder = composer1.rememberedValue()
        if (rememberedPlaceholder === UiComposer.empty()) {
            rememberedPlaceholder = translator.translate("live-stream.polling.wordcloud.input_placeholder")
            composer1.updateRememberedValue(rememberedPlaceholder)
        }
        composer1.endReplaceableGroup()
        val wordPlaceholder = rememberedPlaceholder as String

        composer1.startReplaceableGroup(-492369756)
        var rememberedTitle = composer1.rememberedValue()
        if (rememberedTitle === UiComposer.empty()) {
            rememberedTitle = translator.translate("live-stream.polling.wordcloud.title")
            composer1.updateRememberedValue(rememberedTitle)
        }
        composer1.endReplaceableGroup()
        val wordCloudTitle = rememberedTitle as String

        composer1.startReplaceableGroup(-492369756)
        var rememberedAnonymous = composer1.rememberedValue()
        if (rememberedAnonymous === UiComposer.empty()) {
            rememberedAnonymous = translator.translate("qna.input.anonymous")
            composer1.updateRememberedValue(rememberedAnonymous)
        }
        composer1.endReplaceableGroup()
        val anonymousLabel = rememberedAnonymous as String

        CompositionHooks.attach(composer1)
        val sendDescription = "Send question button"
        // With no keys and an initial false, the anonymous choice is created once and kept across
        // recompositions. Only the checkbox handler and the send handler read or write it.
        val anonymousState = SaveableRemember.rememberSaveable(arrayOf<Any>(), null, {
            MutableStates.of(false)
        }, composer1, 6)
        // Read lazily through current() inside the text-change lambda and the footer counter. Both
        // fall back to a 30-character limit when poll or its settings are null.
        val settingsState = DerivedStates.of { poll1?.settings }
        val elevation = DpUnit.of(8.0f)
        val surfaceShape = ThemeDefaults.shapes(composer1).medium
        // The surface uses backgrounds[0], while the text field uses backgrounds[1].
        val surfaceColor = palette.backgrounds[0].color
        val contentColor = ColorValue.unspecified()
        // Skips its own body when the composer reports nothing new for this lambda.
        val content = ComposableLambdas.composableLambda(composer1, -2049685901) { composer2: UiComposer, changed2: Int ->
            if ((changed2 and 0xb) == 2 && composer2.skipping()) {
                composer2.skipToGroupEnd()
            } else {
                val currentPoll = poll1
                // Padding is added to the caller's modifier, so that modifier applies to both the
                // surface and the inner column.
                val columnModifier = PaddingModifiers.padding(modifier1, DpUnit.of(8.0f))
                composer2.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnLayout.measurePolicy(ItemArrangement.top(), ItemAlignment.start(), composer2)
                composer2.startReplaceableGroup(-1323940314)
                val density = composer2.consume(UiLocals.density())
                val layoutDirection = composer2.consume(UiLocals.layoutDirection())
                val viewSettings = composer2.consume(UiLocals.viewConfiguration())
                val columnFactory = UiNode.factory()
                val columnContent = LayoutMaterializer.materializerOf(columnModifier)
                // Nodes are only built under a NodeApplier. Any other applier stops composition
                // with an exception.
                if (composer2.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier".toString())
                }
                composer2.startReusableNode()
                // On first composition a new UiNode is created; afterwards the existing node is
                // reused and only its properties are updated below.
                if (composer2.inserting()) {
                    composer2.createNode(columnFactory)
                } else {
                    composer2.useNode()
                }
                composer2.disableReusing()
                // Measure policy, density, layout direction and view configuration are pushed to
                // the node on every pass. Each setter applies only what it treats as a new value.
                NodeUpdater.set(composer2, columnPolicy, UiNode.measurePolicySetter())
                NodeUpdater.set(composer2, density, UiNode.densitySetter())
                NodeUpdater.set(composer2, layoutDirection, UiNode.layoutDirectionSetter())
                NodeUpdater.set(composer2, viewSettings, UiNode.viewConfigurationSetter())
                composer2.enableReusing()
                columnContent.invoke(SkippableUpdate(composer2), composer2, 0)
                composer2.startReplaceableGroup(2058660585)

                // Input row: text field and send button
                val rowModifier = LayoutModifiers.fillMaxWidth(UiModifier)
                // The text field and the send button sit in one row, 8 dp apart.
                val rowArrangement = ItemArrangement.spacedBy(DpUnit.of(8.0f))
                composer2.startReplaceableGroup(693286680)
                val rowPolicy = RowLayout.measurePolicy(rowArrangement, ItemAlignment.top(), composer2)
                composer2.startReplaceableGroup(-1323940314)
                val rowDensity = composer2.consume(UiLocals.density())
                val rowLayoutDirection = composer2.consume(UiLocals.layoutDirection())
                val rowViewSettings = composer2.consume(UiLocals.viewConfiguration())
                val rowFactory = UiNode.factory()
                val rowContent = LayoutMaterializer.materializerOf(rowModifier)
                if (composer2.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier".toString())
                }
                composer2.startReusableNode()
                if (composer2.inserting()) {
                    composer2.createNode(rowFactory)
                } else {
                    composer2.useNode()
                }
                composer2.disableReusing()
                NodeUpdater.set(composer2, rowPolicy, UiNode.measurePolicySetter())
                NodeUpdater.set(composer2, rowDensity, UiNode.densitySetter())
                NodeUpdater.set(composer2, rowLayoutDirection, UiNode.layoutDirectionSetter())
                NodeUpdater.set(composer2, rowViewSettings, UiNode.viewConfigurationSetter())
                composer2.enableReusing()
                rowContent.invoke(SkippableUpdate(composer2), composer2, 0)
                composer2.startReplaceableGroup(2058660585)
                val rowScope: RowItemScope = RowItemScopeInstance
                val wordEnabled: Boolean
                // Word input stays open while submitted plus pending words are below
                // maxSubmissions and the poll is not closed. For example, a limit of 3 with 2
                // submitted and 1 pending gives 3 < 3, so input is disabled. A null poll gives 0 <
                // 1 and stays enabled.
                if (state.wordCloudMode.current()) {
                    val submittedCount = currentPoll?.submittedWords?.size ?: 0
                    val pendingCount = currentPoll?.pendingWords?.size ?: 0
                    wordEnabled = submittedCount + pendingCount < (currentPoll?.maxSubmissions ?: 1) &&
                        (currentPoll == null || !currentPoll.closed)
                } else {
                    wordEnabled = false
                }
                // Questions are enabled outside word-cloud mode when no restriction applies, or
                // when questionsAllowed permits them under a restriction.
                val questionEnabled = !state.wordCloudMode.current() &&
                    (restrictQuestions && questionsAllowed || !restrictQuestions)
                val enabled = wordEnabled || questionEnabled
                // Weight 1 gives the field all leftover width, which pushes the button to the
                // row's end.
                val fieldModifier = RowItemScope.weight(rowScope, UiModifier, 1.0f)
                composer2.startReplaceableGroup(1157296644)
                val stateChanged = composer2.changed(state)
                var focusHandler = composer2.rememberedValue()
                // Rebuilt whenever state changes, so the focus callback always writes to the
                // current state's focused holder. The anonymous row reads that holder.
                if (stateChanged || focusHandler === UiComposer.empty()) {
                    focusHandler = { focus: FocusStatus ->
                        state.focused.update(focus.isFocused())
                    }
                    composer2.updateRememberedValue(focusHandler)
                }
                composer2.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val onFocusChanged = focusHandler as (FocusStatus) -> Unit
                val focusedFieldModifier = fieldModifier.then(FocusChangedElement(onFocusChanged) as UiModifier)
                // One field serves both modes, showing whichever text holder belongs to the active
                // mode.
                val fieldText = if (state.wordCloudMode.current()) state.wordText.current() else state.questionText.current()
                val fieldShape = RoundedShapes.percent(100)
                val textColor = palette.texts[0].color
                // The background is dimmed through inputColor when the field is disabled, blended
                // one way in dark contrast mode and the other way otherwise.
                val fieldBackground = inputColor(
                    palette.backgrounds[1].color,
                    enabled,
                    composer2.consume(AppLocals.contrastMode()).appearance == ContrastModeHelper.Appearance.Dark
                )
                val fieldColors = InputFieldDefaults.colors(
                    textColor, 0L, fieldBackground, 0L, 0L,
                    ColorValue.transparent(), ColorValue.transparent(), ColorValue.transparent(), 0L, 0L,
                    composer2, 2096922
                )
                InputField.textField(
                    fieldText,
                    { text: String ->
                        var value = text
                        // In word mode, spaces are stripped unless the poll settings allow them,
                        // and the result is cut to maxWordLength, or 30. For example, "big cat"
                        // with spaces disallowed and a limit of 5 becomes "bigcat" and then
                        // "bigca".
                        if (state.wordCloudMode.current()) {
                            val settings = currentPoll?.settings
                            if (settings == null || !settings.allowSpaces) {
                                value = value.replace(" ", "")
                            }
                            val limits = settingsState.current()
                            val trimmed = value.take(limits?.maxWordLength ?: 30)
                            // onWordChange receives the cleaned word before the state holder is
                            // updated, so the callback sees the same text the field will show.
                            onWordChange(trimmed)
                            state.wordText.update(trimmed)
                        } else {
                            // Question text is stored as typed, with no length cap or space
                            // filtering.
                            state.questionText.update(value)
                        }
                    },
                    focusedFieldModifier, enabled, false, null, null,
                    ComposableLambdas.composableLambda(composer2, 1653784254) { composer3: UiComposer, changed3: Int ->
                        if ((changed3 and 0xb) == 2 && composer3.skipping()) {
                            composer3.skipToGroupEnd()
                        } else {
                            // Placeholder shown on one line, ellipsised, in the secondary text
                            // colour, dimmed like the background when disabled.
                            val placeholder = if (state.wordCloudMode.current()) wordPlaceholder else questionHint
                            val placeholderColor = inputColor(
                                palette.texts[1].color,
                                enabled,
                                composer3.consume(AppLocals.contrastMode()).appearance == ContrastModeHelper.Appearance.Dark
                            )
                            TextLabel.text(
                                placeholder, null, placeholderColor, 0L, null, null, null, 0L, null, null,
                                0L, TextOverflowMode.ellipsis(), false, 1, 0, null, null, composer3, 0, 3120, 120826
                            )
                        }
                    },
                    null, null, false, null, null, null, true, 0, 0, null, fieldShape, fieldColors,
                    composer2, 12582912, 24576, 245616
                )
                // The button is clipped to a circle, kept square and centred vertically against
                // the text field.
                val clippedModifier = LayoutModifiers.clip(UiModifier, RoundShapes.circle())
                val buttonModifier = AspectRatioModifier.aspectRatio(
                    rowScope.align(clippedModifier, ItemAlignment.centerVertically()), 1.0f
                )
                // The word text counts only in word-cloud mode, and the question text only outside
                // it.
                val hasWord = state.wordCloudMode.current() && state.wordText.current().length > 0
                val sending = state.sending.current()
                // The button shows only when the active mode's text is non-empty and no send is in
                // progress. For example, an empty word field in word-cloud mode hides it even if
                // question text remains.
                val showSend = (hasWord || !state.wordCloudMode.current() && state.questionText.current().length > 0) && !sending
                // The decision is stored in state first and then read back, so other readers of
                // state see the same visibility this pass uses.
                state.sendButtonVisible.update(showSend)
                if (state.sendButtonVisible.current()) {
                    composer2.startReplaceableGroup(1009254473)
                    val buttonShape = RoundedShapes.percent(100)
                    val buttonColors = ButtonStyleDefaults.colors(palette.accent, palette.onAccent, 0L, 0L, composer2, 0, 12)
                    // The send handler is rebuilt when any of these four keys changes, so it never
                    // calls a stale callback or state.
                    val keys = arrayOfNulls<Any>(4)
                    keys[0] = state
                    keys[1] = onSendWord
                    keys[2] = onSendQuestion
                    keys[3] = anonymousState
                    composer2.startReplaceableGroup(-568225417)
                    var keysChanged = false
                    for (index in 0 until 4) {
                        keysChanged = keysChanged or composer2.changed(keys[index])
                    }
                    var sendHandler = composer2.rememberedValue()
                    if (keysChanged || sendHandler === UiComposer.empty()) {
                        // Text and the anonymous flag are read when the button is clicked, not
                        // when the handler is built.
                        sendHandler = {
                            if (state.wordCloudMode.current()) {
                                onSendWord(state.wordText.current())
                                // The field is cleared only after the callback has received the
                                // text.
                                state.wordText.update("")
                            } else {
                                onSendQuestion(state.questionText.current(), anonymousState.current())
                                state.questionText.update("")
                            }
                        }
                        composer2.updateRememberedValue(sendHandler)
                    }
                    composer2.endReplaceableGroup()
                    @Suppress("UNCHECKED_CAST")
                    val onSend = sendHandler as () -> Unit
                    // The button shares the field's enabled flag, so a closed or full poll
                    // disables both.
                    ActionButton.button(
                        onSend, buttonModifier, enabled, null, null, buttonShape, null, buttonColors, null,
                        ComposableLambdas.composableLambda(composer2, -726003986) { _: RowItemScope, composer4: UiComposer, changed4: Int ->
                            if ((changed4 and 0x51) == 16 && composer4.skipping()) {
                                composer4.skipToGroupEnd()
                            } else {
                                IconView.icon(
                                    PainterResources.painter(R.drawable.send, composer4, 0),
                                    sendDescription, null, 0L, composer4, 8, 12
                                )
                            }
                        },
                        composer2, 805306368, 344
                    )
                    composer2.endReplaceableGroup()
                } else if (loading) {
                    composer2.startReplaceableGroup(1009255648)
                    ProgressSpinner.show(buttonModifier, composer2, 0)
                    composer2.endReplaceableGroup()
                } else {
                    // The empty branch still opens and closes its own keyed group, so each of the
                    // three branches has a distinct group for the composer to match.
                    composer2.startReplaceableGroup(1009255719)
                    composer2.endReplaceableGroup()
                }
                // These closings match, from inside out, the row's content group, its node, its
                // setter group and its layout group.
                composer2.endReplaceableGroup()
                composer2.endNode()
                composer2.endReplaceableGroup()
                composer2.endReplaceableGroup()

                // Anonymous checkbox row, only for questions
                composer2.startReplaceableGroup(-416618207)
                // The checkbox row appears only for questions with anonymity allowed, and only
                // while the field is focused unless alwaysShowAnonymous1 keeps it visible.
                if (anonymousAllowed && (alwaysShowAnonymous1 || state.focused.current()) &&
                    !state.wordCloudMode.current()
                ) {
                    val anonymousRowModifier = LayoutModifiers.height(
                        LayoutModifiers.fillMaxWidth(UiModifier), DpUnit.of(40.0f)
                    )
                    composer2.startReplaceableGroup(693286680)
                    val anonymousRowPolicy = RowLayout.measurePolicy(ItemArrangement.start(), ItemAlignment.top(), composer2)
                    composer2.startReplaceableGroup(-1323940314)
                    val anonymousDensity = composer2.consume(UiLocals.density())
                    val anonymousLayoutDirection = composer2.consume(UiLocals.layoutDirection())
                    val anonymousViewSettings = composer2.consume(UiLocals.viewConfiguration())
                    val anonymousFactory = UiNode.factory()
                    val anonymousContent = LayoutMaterializer.materializerOf(anonymousRowModifier)
                    if (composer2.applier() !is NodeApplier) {
                        throw IllegalStateException("Invalid applier".toString())
                    }
                    composer2.startReusableNode()
                    if (composer2.inserting()) {
                        composer2.createNode(anonymousFactory)
                    } else {
                        composer2.useNode()
                    }
                    composer2.disableReusing()
                    NodeUpdater.set(composer2, anonymousRowPolicy, UiNode.measurePolicySetter())
                    NodeUpdater.set(composer2, anonymousDensity, UiNode.densitySetter())
                    NodeUpdater.set(composer2, anonymousLayoutDirection, UiNode.layoutDirectionSetter())
                    NodeUpdater.set(composer2, anonymousViewSettings, UiNode.viewConfigurationSetter())
                    composer2.enableReusing()
                    anonymousContent.invoke(SkippableUpdate(composer2), composer2, 0)
                    composer2.startReplaceableGroup(2058660585)
                    val anonymousRowScope: RowItemScope = RowItemScopeInstance
                    // The checkbox gets a semantics marker and the "anonymousCheckbox" test tag,
                    // so tests can find it.
                    val markedModifier = SemanticsModifier.semantics(UiModifier, false) { receiver: SemanticsReceiver ->
                        SemanticsMarkers.mark(receiver)
                    }
                    val checkboxModifier = SemanticsModifier.semantics(
                        markedModifier, false, TestTagSetter("anonymousCheckbox")
                    )
                    val anonymous = anonymousState.current()
                    val checkedColor = palette.texts[0].color
                    val uncheckedColor = palette.texts[0].color
                    // The checkmark colour is a fixed packed value, not taken from the palette,
                    // unlike the box colours above.
                    val checkmarkColor = ColorValue.of((4294769916L and 0xffffffffL) shl 32)
                    val checkboxColors = CheckboxStyleDefaults.colors(
                        checkedColor, uncheckedColor, checkmarkColor, 0L, 0L, composer2, 24
                    )
                    composer2.startReplaceableGroup(1157296644)
                    val anonymousChanged = composer2.changed(anonymousState)
                    var anonymousHandler = composer2.rememberedValue()
                    // Keyed on anonymousState, so toggling always writes to the state the send
                    // handler reads.
                    if (anonymousChanged || anonymousHandler === UiComposer.empty()) {
                        anonymousHandler = { checked: Boolean ->
                            anonymousState.update(checked)
                        }
                        composer2.updateRememberedValue(anonymousHandler)
                    }
                    composer2.endReplaceableGroup()
                    @Suppress("UNCHECKED_CAST")
                    val onAnonymousChange = anonymousHandler as (Boolean) -> Unit
                    CheckboxView.checkbox(
                        anonymous, onAnonymousChange, checkboxModifier, false, null, checkboxColors, composer2, 0, 24
                    )
                    // The label is centred vertically next to the checkbox and uses the primary
                    // text colour, with no click handling of its own.
                    TextLabel.text(
                        anonymousLabel,
                        anonymousRowScope.align(UiModifier, ItemAlignment.centerVertically()),
                        palette.texts[0].color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer2, 6, 0, 131064
                    )
                    composer2.endReplaceableGroup()
                    composer2.endNode()
                    composer2.endReplaceableGroup()
                    composer2.endReplaceableGroup()
                }
                composer2.endReplaceableGroup()

                // Word cloud footer with title and character counter
                composer2.startReplaceableGroup(-1116379155)
                // The footer exists only in word-cloud mode, showing an accent-tinted icon, the
                // title and a length counter.
                if (state.wordCloudMode.current()) {
                    val centerVertically = ItemAlignment.centerVertically()
                    val footerModifier = LayoutModifiers.height(
                        LayoutModifiers.fillMaxWidth(UiModifier), DpUnit.of(40.0f)
                    )
                    composer2.startReplaceableGroup(693286680)
                    val footerPolicy = RowLayout.measurePolicy(ItemArrangement.start(), centerVertically, composer2)
                    composer2.startReplaceableGroup(-1323940314)
                    val footerDensity = composer2.consume(UiLocals.density())
                    val footerLayoutDirection = composer2.consume(UiLocals.layoutDirection())
                    val footerViewSettings = composer2.consume(UiLocals.viewConfiguration())
                    val footerFactory = UiNode.factory()
                    val footerContent = LayoutMaterializer.materializerOf(footerModifier)
                    if (composer2.applier() !is NodeApplier) {
                        throw IllegalStateException("Invalid applier".toString())
                    }
                    composer2.startReusableNode()
                    if (composer2.inserting()) {
                        composer2.createNode(footerFactory)
                    } else {
                        composer2.useNode()
                    }
                    composer2.disableReusing()
                    NodeUpdater.set(composer2, footerPolicy, UiNode.measurePolicySetter())
                    NodeUpdater.set(composer2, footerDensity, UiNode.densitySetter())
                    NodeUpdater.set(composer2, footerLayoutDirection, UiNode.layoutDirectionSetter())
                    NodeUpdater.set(composer2, footerViewSettings, UiNode.viewConfigurationSetter())
                    composer2.enableReusing()
                    footerContent.invoke(SkippableUpdate(composer2), composer2, 0)
                    composer2.startReplaceableGroup(2058660585)
                    val footerScope: RowItemScope = RowItemScopeInstance
                    IconView.icon(
                        PainterResources.painter(R.drawable.word_cloud_icon, composer2, 0),
                        null, null, palette.accent, composer2, 56, 4
                    )
                    // 12.sp packed as a text unit
                    val titleSize = TextSize.of(12.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
                    // Weight 1 on the padded title pushes the counter to the row's end.
                    val titleModifier = PaddingModifiers.paddingSymmetric(UiModifier, DpUnit.of(8.0f), DpUnit.of(0.0f))
                    TextLabel.text(
                        wordCloudTitle,
                        RowItemScope.weight(
                            footerScope,
                            footerScope.align(titleModifier, ItemAlignment.centerVertically()),
                            1.0f
                        ),
                        palette.accent, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer2, 3078, 0, 131056
                    )
                    // Counter shows current length over the limit. For example, "cat" with no poll
                    // settings gives "3/30".
                    val counterBuilder = StringBuilder()
                        .append(state.wordText.current().length).append('/')
                    val limits = settingsState.current()
                    val counterText = counterBuilder.append(limits?.maxWordLength ?: 30).toString()
                    val counterSize = TextSize.of(12.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
                    TextLabel.text(
                        counterText, null, palette.texts[0].color, counterSize, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058
                    )
                    composer2.endReplaceableGroup()
                    composer2.endNode()
                    composer2.endReplaceableGroup()
                    composer2.endReplaceableGroup()
                }
                // Closes the footer's outer group, then the column's content group, node, setter
                // group and layout group, in reverse of their opening.
                composer2.endReplaceableGroup()
                composer2.endReplaceableGroup()
                composer2.endNode()
                composer2.endReplaceableGroup()
                composer2.endReplaceableGroup()
            }
        }
        // The surface draws the column with the theme's medium shape, backgrounds[0] and 8 dp
        // elevation. Only the modifier's flag bits are taken from dirty.
        SurfaceContainer.surface(
            modifier1, surfaceShape, surfaceColor, contentColor, elevation, content,
            composer1, dirty and 0xe or 0x1b0c00, 16
        )
    }
    // When the composer returns a restart scope, it later re-runs this function with the resolved
    // modifier, poll and anonymous default.
    val restartScope = composer1.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope { composer5: UiComposer, _: Int ->
            val flags = changed or 1
            val low = flags and 0x12492492
            val high = flags and 0x24924924
            val low1 = 0x12492492 and changed1
            val high1 = changed1 and 0x24924924
            QuestionInputBar(
                modifier1, state, poll1, onSendQuestion, onWordChange, onSendWord,
                anonymousAllowed, restrictQuestions, questionsAllowed, loading, alwaysShowAnonymous1, composer5,
                (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high),
                ((low1 shl 1) and high1) or ((changed1 and 0xc9249249.toInt()) or ((high1 shr 1) or low1)),
                default
            )
        }
    }
}

// When disabled, blends the colour with white in dark mode or black otherwise.
fun inputColor(color: Long, enabled: Boolean, darkMode: Boolean): Long {
    // An enabled colour is returned untouched. Only a disabled one is blended.
    var result = color
    if (!enabled) {
        if (darkMode) {
            // The colour is converted to sRGB and shifted down 32 bits, giving the packed ARGB int
            // that ArgbBlender works on.
            val argb = (ColorValue.convert(result, ColorSpaceCatalog.srgb()) ushr 32).toInt()
            val white = ColorValue.white()
            // Blended with white at ratio 0.6, then shifted back into the upper half of the colour
            // Long.
            result = ColorValue.of(
                ArgbBlender.blend(
                    argb,
                    (ColorValue.convert(white, ColorSpaceCatalog.srgb()) ushr 32).toInt(),
                    0.6f
                ).toLong() shl 32
            )
        } else {
            // Outside dark mode the same blend uses black, so the disabled field moves away from
            // the background in both appearances.
            val argb = (ColorValue.convert(result, ColorSpaceCatalog.srgb()) ushr 32).toInt()
            val black = ColorValue.black()
            result = ColorValue.of(
                ArgbBlender.blend(
                    argb,
                    (ColorValue.convert(black, ColorSpaceCatalog.srgb()) ushr 32).toInt(),
                    0.6f
                ).toLong() shl 32
            )
        }
    }
    return result
}
