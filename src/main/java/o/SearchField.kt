/*
 * Draws a single-line search input with transparent background and indicator lines, a
 * caller-chosen cursor color and a placeholder that defaults to a translated title. It follows a
 * restartable recompose protocol: changed carries three bits per parameter, defaults marks
 * parameters left to their default, and the merged dirty word decides whether the body can be
 * skipped. The keyboard and text callbacks are cached in the composer and rebuilt only when their
 * inputs change. A restart scope re-invokes the function with the force bit set.
 */
@file:JvmName("SearchField")

package o

@Suppress("UNCHECKED_CAST")
fun searchField(
    modifier: ElementModifier,
    value: String,
    onValueChange: (String) -> Unit,
    onDone: (String) -> Unit,
    cursorColor: Long,
    placeholder: String?,
    parentComposer: RecomposeContext,
    changed: Int,
    defaults: Int
) {
    val composer = parentComposer.beginRestartGroup(524272000)
    // Three change bits per parameter; a parameter left to its default counts as unchanged.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composer.hasChanged(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.hasChanged(value)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.hasInstanceChanged(onValueChange)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.hasInstanceChanged(onDone)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composer.hasLongChanged(cursorColor)) 16384 else 8192)
    }
    var placeholderText = placeholder
    if ((changed and 0x70000) == 0) {
        // The placeholder slot counts as changed only when the caller supplied it and the composer
        // sees a new value; a defaulted placeholder is reported as unchanged.
        dirty = dirty or (if ((defaults and 0x20) == 0 && composer.hasChanged(placeholder)) 131072 else 65536)
    }
    // Slot value 2 means unchanged in each slot (2, 16, 128, 1024, 8192 and 65536 sum to 74898),
    // so the body is skipped only when every parameter is unchanged and the composer allows
    // skipping.
    if ((dirty and 0x5b6db) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.beginDefaults()
        // Bit 0 of changed forces this run; while defaults are still valid, the defaults section
        // is skipped and placeholderText keeps the value passed in.
        if ((changed and 1) != 0 && !composer.areDefaultsInvalid()) {
            composer.skipToGroupEnd()
            if ((defaults and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
        } else if ((defaults and 0x20) != 0) {
            placeholderText = AppServices.translations().translate("section_title.search_keywords")
            // Clears the placeholder slot so a defaulted value is never passed to the children as
            // a caller change.
            dirty = dirty and 0x70000.inv()
        }
        composer.finishDefaults()
        val fieldModifier = ModifierDefaults.applyDefaults(modifier)
        val keyboardSettings = KeyboardSettings(imeAction = InputAction.searchAction())
        composer.beginReplaceableGroup(511388516)
        val onDoneChanged = composer.hasChanged(onDone)
        val valueChanged = composer.hasChanged(value)
        var keyboardAction = composer.storedValue()
        // Rebuilt when onDone or value changes, so the search key reports the current text and not
        // the text seen when the lambda was first stored.
        if (onDoneChanged or valueChanged || keyboardAction === RecomposeContext.emptyMarker()) {
            keyboardAction = { _: KeyboardActionContext -> onDone(value) }
            composer.storeValue(keyboardAction)
        }
        composer.finishReplaceableGroup()
        val keyboardHandlers = KeyboardHandlers(onSearch = keyboardAction as (KeyboardActionContext) -> Unit)
        val backgroundColor = ColorValue.transparent()
        val focusedLineColor = ColorValue.transparent()
        val disabledLineColor = ColorValue.transparent()
        val unfocusedLineColor = ColorValue.transparent()
        // Shifting by three moves the value slot (0x70) into the 0xe first-parameter slot of
        // InputField, whose first argument is value.
        val shiftedDirty = dirty shr 3
        val colors = FieldColorDefaults.colors(
            0L, 0L, backgroundColor, cursorColor, 0L,
            focusedLineColor, unfocusedLineColor, disabledLineColor, 0L,
            0L, composer, 2096915
        )
        composer.beginReplaceableGroup(1157296644)
        val onValueChangeChanged = composer.hasChanged(onValueChange)
        var valueChangeHandler = composer.storedValue()
        if (onValueChangeChanged || valueChangeHandler === RecomposeContext.emptyMarker()) {
            valueChangeHandler = { text: String -> onValueChange(text) }
            composer.storeValue(valueChangeHandler)
        }
        composer.finishReplaceableGroup()
        val placeholderContent = { innerComposer: RecomposeContext, innerChanged: Int ->
            if ((innerChanged and 0xb) == 2 && innerComposer.skipping) {
                innerComposer.skipToGroupEnd()
            } else {
                // The flag (dirty shr 15) and 0xe moves the placeholder slot (0x70000) into the
                // first-parameter slot of the text call.
                TextRenderer.text(
                    placeholderText, null, ColorValue.hintColor(), 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, innerComposer,
                    ((dirty shr 15) and 0xe) or 0x180, 0, 131066
                )
            }
        }
        InputField.show(
            value, valueChangeHandler as (String) -> Unit, fieldModifier, false, false, null, null,
            ComposableBlocks.composableBlock(composer, 1204001061, placeholderContent) as Function2<RecomposeContext, Int, Unit>,
            null, null, false, null, keyboardSettings, keyboardHandlers, true, 0, 0, null, null, colors, composer,
            (shiftedDirty and 0xe) or 0xc00000, 24960, 495480
        )
    }
    val restartScope = composer.finishRestartGroup()
    if (restartScope != null) {
        restartScope.onRestart { innerComposer: RecomposeContext, _: Int ->
            // Re-run with the caller's change flags marked as forced.
            val updated = changed or 1
            // lowBits and highBits pick out the two upper bits of each three-bit slot, and the
            // combination below rewrites each slot. The 0xc9249249 mask keeps bit 0, so the rerun
            // stays forced.
            val lowBits = 0x12492492 and updated
            val highBits = 0x24924924 and updated
            // Passes placeholderText, so while defaults stay valid the restart reuses the
            // translated placeholder.
            searchField(
                modifier, value, onValueChange, onDone, cursorColor, placeholderText, innerComposer,
                (updated and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
                defaults
            )
        }
    }
}
