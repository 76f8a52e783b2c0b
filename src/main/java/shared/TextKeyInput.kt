/*
 * Builds a composed modifier that turns hardware key events into text edits. A SelectionState and
 * a DeadCharCombiner are remembered across compositions and are wrapped in a KeyInputProcessor
 * together with the current value and settings. processKeyEvent first tries to commit a typed
 * character. Otherwise it runs the command mapped to a key-down event and reports any change
 * through onValueChange.
 */
package shared

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.input.key.OnKeyEventElement
import kotlin.jvm.internal.Ref

/**
 * Adds hardware key handling for text input: typed characters are committed as text,
 * other key-down events run the mapped key command.
 */
fun textKeyInput(
    modifier: ComposeModifier,
    state: TextInputState,
    selectionManager: TextSelectionManager,
    value: TextValue,
    onValueChange: (TextValue) -> Unit,
    editable: Boolean,
    singleLine: Boolean,
    offsetMapping: OffsetMapping,
    undoManager: UndoHistory,
): ComposeModifier {
    // The remembered SelectionState and DeadCharCombiner outlive recomposition, so a pending dead
    // key survives it, while the processor is rebuilt on each composition with the current value
    // and flags.
    val factory: (ComposeModifier, UiComposer, Int) -> ComposeModifier = { _, composer, _ ->
        composer.startGroup(58482146)
        composer.startGroup(-492369756)
        var rememberedSelection = composer.rememberedValue()
        if (rememberedSelection === UiComposer.empty()) {
            rememberedSelection = SelectionState()
            composer.updateRememberedValue(rememberedSelection)
        }
        composer.endGroup()
        val selectionState = rememberedSelection as SelectionState
        composer.startGroup(-492369756)
        var rememberedCombiner = composer.rememberedValue()
        if (rememberedCombiner === UiComposer.empty()) {
            rememberedCombiner = DeadCharCombiner()
            composer.updateRememberedValue(rememberedCombiner)
        }
        composer.endGroup()
        val deadCharCombiner = rememberedCombiner as DeadCharCombiner
        val processor = KeyInputProcessor(
            state, selectionManager, value, editable, singleLine, selectionState,
            offsetMapping, undoManager, deadCharCombiner, onValueChange = onValueChange
        )
        val keyModifier = ComposeModifier.then(OnKeyEventElement { keyEvent: ComposeKeyEvent ->
            processKeyEvent(keyEvent.nativeKeyEvent, processor)
        })
        composer.endGroup()
        keyModifier
    }
    return ComposedModifiers.composed(modifier, InspectorInfos.noInspectorInfo(), factory)
}

private fun processKeyEvent(event: KeyEvent, processor: KeyInputProcessor): Boolean {
    var singleAccent: SubjectArguments? = null
    // Only key-down events that produce a character take the typed-text path, and key-up events
    // never commit text.
    if (event.action == KeyEvent.ACTION_DOWN && event.unicodeChar != 0) {
        val combiner = processor.deadCharCombiner
        val unicodeChar = KeyEventHelpers.unicodeCharOf(event)
        val codePoint: Int? = if (unicodeChar and Int.MIN_VALUE != 0) {
            // The high bit marks a dead key: keep it to combine with the next character.
            combiner.pendingDeadChar = unicodeChar and Int.MAX_VALUE
            // A dead key commits nothing by itself; the next character decides what is emitted.
            null
        } else {
            val deadUnicode = combiner.pendingDeadChar
            if (deadUnicode != null) {
                combiner.pendingDeadChar = null
                // getDeadChar returns 0 when the pair has no combined form. In that case the plain
                // character is committed and the accent is dropped, so dead acute then e gives é,
                // while a pair that doesn't combine gives only the second character.
                val combinedUnicode = KeyCharacterMap.getDeadChar(deadUnicode, unicodeChar)
                if (combinedUnicode != 0) combinedUnicode else unicodeChar
            } else {
                unicodeChar
            }
        }
        if (codePoint != null) {
            // Convert the Unicode character to a String and emit it.
            val singleCodePoint = java.lang.StringBuilder().appendCodePoint(codePoint).toString()
            singleAccent = SubjectArguments(singleCodePoint, 1)
        }
    }
    if (singleAccent != null) {
        // In a read-only field a typed character is left unconsumed, and the command path is not
        // tried for it.
        if (!processor.editable) {
            return false
        }
        processor.applyEdits(listOf<EditOperation>(singleAccent))
        processor.selectionState.cachedValue = null
        return true
    }
    // Events that were not turned into text continue here, but only key-down events can run a
    // mapped command.
    if (KeyEventKind.sameKind(KeyEventHelpers.typeOf(event), KeyEventKind.keyDown()) == false) {
        return false
    }
    val command = processor.keyMapping.commandFor(event) ?: return false
    // Commands that edit text are refused when the field is not editable, while other commands,
    // such as cursor moves, still run.
    if (command.editsText && !processor.editable) {
        return false
    }
    // The result starts as true and is handed to KeyCommandExecutor as a shared ref, so whatever
    // the ref holds after the executor runs becomes the return value.
    val consumed = Ref.BooleanRef()
    consumed.element = true
    val function: (PreparedTextSelection) -> Unit = KeyCommandExecutor(command, processor, consumed)
    val state = PreparedTextSelection(processor.value, processor.offsetMapping, processor.textState.layoutResult.current(), processor.selectionState)
    function.invoke(state)
    // onValueChange fires only when the selection range or the text differs from the current
    // value. The new value is a copy of the initial value carrying the new text and selection.
    if (RangeEncoder.equalRanges(state.selection, processor.value.selection).not() || state.text != processor.value.text) {
        processor.onValueChange.invoke(state.initialValue.copy(state.text, state.selection))
    }
    val undoManager = processor.undoManager
    if (undoManager != null) {
        // A snapshot is forced after every event that reaches the command path, whether or not the
        // text changed.
        undoManager.forceSnapshot = true
    }
    return consumed.element
}
