/*
 * Draws an attendance search screen through direct Composer calls: SearchTab stacks a search bar,
 * a divider and one of four bodies, MessageBox shows an icon above a line of text, and SearchList
 * shows a header and a row per person, built by index, with a check-in button. Typed text goes
 * through a remembered listener both to onSearchTextChange and to a locally remembered text value,
 * and a row's button passes that person's id to onPaxClicked. Each startLayoutNode call follows a
 * group key call made by its caller and is matched later by endLayoutNode, so the two must be
 * added or removed together. Each composable ends by registering a lambda that calls itself again
 * with restartFlags(changed).
 */
@file:Suppress("UNCHECKED_CAST")

package com.prirero.android.attendancescanner.ui

import androidx.compose.ui.focus.FocusChangedElement
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.attendancescanner.ui.container.LocalSessionAttendanceColors
import com.prirero.android.attendancescanner.ui.container.SessionAttendanceColors
import o.ActionEventCellularCompanion
import o.AesCtrKeyFormatBuilder
import o.CryptoOptions1
import o.DatadogInterceptor4
import o.DefaultVideoCapturer1
import o.DocumentSharingDialog
import o.Lazy
import o.SnackbarKtSnackbar111
import o.TopicBlockInfo
import o.a7
import o.addPropertyOverrideByMethod
import o.appendMonthOfYear
import o.ba
import o.bp
import o.cd
import androidx.compose.runtime.Composer
import o.constructAnySetter
import o.createAnnotationInstancelambda4
import o.d8
import o.dl
import o.g2
import o.g6
import o.ga
import o.getBaseSettings
import o.getBookmarks
import o.getDOUBLEdescriptors_jvm
import o.getTaskContext
import o.glGetBufferParameteriv
import o.glVertexAttrib3fv
import o.hc
import o.isDuplexokhttp
import o.j2
import o.j6
import o.j8
import o.lp
import o.n8
import o.native_signaturesAllowAnnotationModification
import o.notifyViewExited
import o.o6
import o.onErrorReturn
import o.onWebRtcAudioRecordStartError
import o.otc_internal_video_get
import o.parseIsoStringOrNull_FghU774
import o.pd
import o.processImageProxylambda10
import o.qa
import o.r2
import o.r8lambda4E4eh7TfmExAQgqgFmHjn7zBBx0
import o.rawValueNode
import o.removeOnUnhandledKeyEventListener
import o.reportNull0
import o.ro
import o.setInlineLabelResource
import o.setMirror_on_local_render
import o.setQueryHint
import o.sg
import o.si
import o.treeAsTokens
import o.ul
import o.vi
import o.xh
import o.xm
import o.z0

/**
 * Renders the search screen for a SearchTabState. changed holds the caller's per-parameter change
 * bits and is only passed on: partly to SearchList, and in restartFlags form to the restart
 * lambda. The body under the bar depends on state.isSearching, the local text and
 * state.searchResults, tested in that order.
 */
fun SearchTab(
    state: SearchTabState?,
    onSearchTextChange: (String) -> Unit,
    onPaxClicked: (String) -> Unit,
    parentComposer: Composer,
    changed: Int,
) {
    // Starts SearchTab's scope under key -518542955. Both the null-state return and the normal end
    // finish with removeAppearanceStreamGenerator(), so any new early return must make that call
    // too.
    val composer = parentComposer.effectTypeIsVoIP(-518542955)
    // With no state nothing is drawn. Only the closing call runs, and its lambda calls SearchTab
    // again with the same arguments, so a later pass can draw once a state is given.
    if (state == null) {
        composer.removeAppearanceStreamGenerator()?.effectTypeIsVoIP { nextComposer: Composer, _: Int ->
            SearchTab(state, onSearchTextChange, onPaxClicked, nextComposer, restartFlags(changed))
        }
        return
    }
    // Looked up from the composition and used to turn keys such as attendance_nav.start_searching
    // into display text.
    val trHelper = composer.native_onBookmarkMouseUpEvent(reportNull0.native_onBookmarkMouseUpEvent()) as parseIsoStringOrNull_FghU774
    // May be null. Every use below goes through ?., so with no controller the keyboard-hiding
    // steps do nothing.
    val keyboardController: qa? = r2.BuiltInFictitiousFunctionClassFactory(composer, r2.findIgnoreUnknownProperties_3)

    // Remembered search text
    composer.BuiltInFictitiousFunctionClassFactory(1157296644)
    // Keyed on Unit, which never differs from the stored key, so the value built from an empty
    // string is stored only while the slot is empty and is then kept. The field shows this local
    // text, not a value from state.
    val textKeyChanged = composer.findIgnoreUnknownProperties(Unit)
    var rememberedText = composer.SubSequence()
    if (textKeyChanged || rememberedText === Composer.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        rememberedText = d8.effectTypeIsVoIP("")
        composer.ProtoBufTypeBuilder(rememberedText)
    }
    composer.onScreenBlur()
    val textState = rememberedText as ba<String>

    // Remembered focus flag of the search field
    composer.BuiltInFictitiousFunctionClassFactory(1157296644)
    // Same pattern as the text, starting from false. It is updated only by the focus listener
    // attached to the text field.
    val focusKeyChanged = composer.findIgnoreUnknownProperties(Unit)
    var rememberedFocus = composer.SubSequence()
    if (focusKeyChanged || rememberedFocus === Composer.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        rememberedFocus = d8.effectTypeIsVoIP(false)
        composer.ProtoBufTypeBuilder(rememberedFocus)
    }
    composer.onScreenBlur()
    val focusedState = rememberedFocus as ba<Boolean>

    // The cast requires LocalSessionAttendanceColors to provide a SessionAttendanceColors. Every
    // colour below except the fixed ARGB values comes from it.
    val colors = composer.native_onBookmarkMouseUpEvent(LocalSessionAttendanceColors) as SessionAttendanceColors
    val columnModifier = rawValueNode.effectTypeIsVoIP(
        onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent_3),
        argbColor(4294440951L),
        j2.findIgnoreUnknownProperties(),
    )
    // This key call is the caller's group that the final endLayoutNode of SearchTab closes
    // together with the outer column.
    composer.BuiltInFictitiousFunctionClassFactory(-483455358)
    val columnPolicy = setMirror_on_local_render.findIgnoreUnknownProperties(
        setQueryHint.OverwritingInputMerger(),
        g2.findIgnoreUnknownProperties.setCurrentDocument(),
        composer,
    )
    startLayoutNode(composer, columnPolicy, columnModifier)

    // Search bar row
    val rowAlignment = g2.findIgnoreUnknownProperties.setIconSize()
    // One colour argument in this chain is chosen by whether the remembered text is empty. The
    // bar's look therefore changes on the first typed character and changes back when the text is
    // cleared.
    val searchBarModifier = appendMonthOfYear.native_onBookmarkMouseUpEvent(
        TopicBlockInfo.findIgnoreUnknownProperties(
            rawValueNode.effectTypeIsVoIP(
                onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(
                    appendMonthOfYear.native_onBookmarkMouseUpEvent(
                        rawValueNode.effectTypeIsVoIP(
                            onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(g6.native_onBookmarkMouseUpEvent_3),
                            colors.primaryBackground,
                            j2.findIgnoreUnknownProperties(),
                        ),
                        xh.native_onBookmarkMouseUpEvent(12.0f),
                        xh.native_onBookmarkMouseUpEvent(16.0f),
                    ),
                    xh.native_onBookmarkMouseUpEvent(40.0f),
                ),
                colors.primaryBackground,
                getBaseSettings.native_onBookmarkMouseUpEvent(xh.native_onBookmarkMouseUpEvent(4.0f)) as j6,
            ),
            xh.native_onBookmarkMouseUpEvent(1.0f),
            argbColor(if (textState.effectTypeIsVoIP().isEmpty()) 4292730333L else 4286414978L),
            getBaseSettings.native_onBookmarkMouseUpEvent(xh.native_onBookmarkMouseUpEvent(4.0f)) as j6,
        ),
        xh.native_onBookmarkMouseUpEvent(12.0f),
        xh.native_onBookmarkMouseUpEvent(8.0f),
    )
    composer.BuiltInFictitiousFunctionClassFactory(693286680)
    val rowPolicy = otc_internal_video_get.native_onBookmarkMouseUpEvent(setQueryHint.findIgnoreUnknownProperties(), rowAlignment, composer)
    startLayoutNode(composer, rowPolicy, searchBarModifier)
    // Shared row scope. The field box and the clear button both take it, so the factor given to
    // the field box and the clear button's visibility are both applied within this row.
    val rowScope: notifyViewExited = glVertexAttrib3fv.INSTANCE

    val searchIconModifier = appendMonthOfYear.native_onBookmarkMouseUpEvent(
        g6.native_onBookmarkMouseUpEvent_3,
        xh.native_onBookmarkMouseUpEvent(8.0f),
        0.0f,
        0.0f,
        0.0f,
        14,
    )
    val searchIconTint = colors.primaryText
    // Drawn before the field box, so the ic_search icon stays first in the row, tinted with
    // primaryText.
    processImageProxylambda10.BuiltInFictitiousFunctionClassFactory(
        setInlineLabelResource.effectTypeIsVoIP(com.prirero.android.R.drawable.ic_search, composer, 0),
        null,
        searchIconModifier,
        searchIconTint,
        composer,
        440,
        0,
    )

    // Text field box
    val fieldAlignment = g2.findIgnoreUnknownProperties.removeAppearanceStreamGenerator()
    // Given factor 1.0f in the row scope. SearchList uses the same call with its per-column
    // weights.
    val fieldBoxModifier = notifyViewExited.effectTypeIsVoIP(
        rowScope,
        appendMonthOfYear.native_onBookmarkMouseUpEvent(
            onWebRtcAudioRecordStartError.ProtoBufTypeBuilder(g6.native_onBookmarkMouseUpEvent_3),
            xh.native_onBookmarkMouseUpEvent(8.0f),
            xh.native_onBookmarkMouseUpEvent(0.0f),
        ),
        1.0f,
    )
    composer.BuiltInFictitiousFunctionClassFactory(733328855)
    val fieldBoxPolicy = onErrorReturn.ProtoBufTypeBuilder(fieldAlignment, false, composer)
    startLayoutNode(composer, fieldBoxPolicy, fieldBoxModifier)

    // Starts from the style read from the current a7 local and applies primaryText colour and
    // 14sp. The field and the hint below use the same 14sp size.
    val textStyle = si.findIgnoreUnknownProperties(
        composer.native_onBookmarkMouseUpEvent(a7.findIgnoreUnknownProperties()) as si,
        colors.primaryText,
        spTextSize(14.0f), null, null,
        null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, null, null, null, null,
        4194300,
    )
    val fieldModifier = onWebRtcAudioRecordStartError.effectTypeIsVoIP(
        onWebRtcAudioRecordStartError.ProtoBufTypeBuilder(g6.native_onBookmarkMouseUpEvent_3),
        xh.native_onBookmarkMouseUpEvent(0.0f),
        xh.native_onBookmarkMouseUpEvent(56.0f),
    )
    // Rebuilt only when the focusedState object differs from the stored one. Focus events from the
    // field reach focusedState through this listener.
    composer.BuiltInFictitiousFunctionClassFactory(1157296644)
    val focusStateChanged = composer.findIgnoreUnknownProperties(focusedState)
    var onFocusChanged = composer.SubSequence()
    if (focusStateChanged || onFocusChanged === Composer.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        val focusListener: (ga) -> Unit = { focusState ->
            focusedState.findIgnoreUnknownProperties(focusState.native_onBookmarkMouseUpEvent())
        }
        onFocusChanged = focusListener
        composer.ProtoBufTypeBuilder(onFocusChanged)
    }
    composer.onScreenBlur()
    // The listener is attached by appending a FocusChangedElement to the field's own modifier.
    val focusAwareModifier = fieldModifier.native_onBookmarkMouseUpEvent(FocusChangedElement(onFocusChanged as (ga) -> Unit))
    // Read once per pass. The field gets this value, and new text comes back only through
    // onValueChange.
    val text = textState.effectTypeIsVoIP()
    val cursorBrush = j8(colors.primaryText, null) as AesCtrKeyFormatBuilder
    val keyboardOptions = isDuplexokhttp.ProtoBufTypeBuilder(
        isDuplexokhttp.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties(),
        vi.BuiltInFictitiousFunctionClassFactory.effectTypeIsVoIP(),
    )
    // Keyed on keyboardController because the lambda captures it. Reusing a stored lambda after
    // the controller changed would act on the old controller.
    composer.BuiltInFictitiousFunctionClassFactory(1157296644)
    val controllerChanged = composer.findIgnoreUnknownProperties(keyboardController)
    var onKeyboardAction = composer.SubSequence()
    if (controllerChanged || onKeyboardAction === Composer.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        // Hides the keyboard when the keyboard action is triggered
        val hideKeyboard: (DatadogInterceptor4) -> Unit = {
            keyboardController?.findIgnoreUnknownProperties()
        }
        onKeyboardAction = hideKeyboard
        composer.ProtoBufTypeBuilder(onKeyboardAction)
    }
    composer.onScreenBlur()
    // Only the first argument holds a lambda; the following five are null.
    val keyboardActions = createAnnotationInstancelambda4(
        onKeyboardAction as (DatadogInterceptor4) -> Unit, null, null, null, null, null, 62, null,
    )
    // Keyed on both onSearchTextChange and textState because the listener captures both. A caller
    // that passes a new callback object gets a new listener; an equal one keeps the stored
    // listener.
    composer.BuiltInFictitiousFunctionClassFactory(511388516)
    val callbackChanged = composer.findIgnoreUnknownProperties(onSearchTextChange)
    val textStateChanged = composer.findIgnoreUnknownProperties(textState)
    var onValueChange = composer.SubSequence()
    if ((callbackChanged or textStateChanged) || onValueChange === Composer.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        // The caller's callback runs first, and then the same string is written to textState, so
        // the callback sees the new text before the local value changes.
        val textListener: (String) -> Unit = { newText ->
            onSearchTextChange(newText)
            textState.findIgnoreUnknownProperties(newText)
        }
        onValueChange = textListener
        composer.ProtoBufTypeBuilder(onValueChange)
    }
    composer.onScreenBlur()
    // The field gets the text read above and the remembered listener. Typed characters show only
    // through the write to textState inside that listener.
    addPropertyOverrideByMethod.BuiltInFictitiousFunctionClassFactory(
        text, onValueChange as (String) -> Unit, focusAwareModifier, false, false, textStyle,
        null, null, null, keyboardOptions, keyboardActions, true, 1, null, null, 0L, null,
        cursorBrush, composer, 0, 432, 123352,
    )

    // Hint listing the searchable labels while the field is empty
    composer.BuiltInFictitiousFunctionClassFactory(-754092789)
    // This repeats the emptiness test used for the border colour, so the hint, the border and the
    // clear button all switch on the same condition.
    if (textState.effectTypeIsVoIP().isEmpty()) {
        val searchableLabels = state.searchableLabels
        composer.BuiltInFictitiousFunctionClassFactory(1157296644)
        val labelsChanged = composer.findIgnoreUnknownProperties(searchableLabels)
        var hintText = composer.SubSequence()
        if (labelsChanged || hintText === Composer.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
            // Joined with Kotlin's default separator: labels named Name and Email give Name,
            // Email. The text is recomputed only when searchableLabels differs from the stored
            // list; an empty list gives an empty string.
            hintText = state.searchableLabels.joinToString { it.keyName }
            composer.ProtoBufTypeBuilder(hintText)
        }
        composer.onScreenBlur()
        a7.BuiltInFictitiousFunctionClassFactory(
            hintText as String, null,
            argbColor(3870405560L),
            spTextSize(14.0f), null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058,
        )
    }
    // Closes the hint's group whether or not the hint was drawn, so both paths leave the composer
    // balanced.
    composer.onScreenBlur()
    // Ends the field box. The hint is its second child, drawn after the text field.
    endLayoutNode(composer)

    // Clear button, shown while there is text
    val clearButtonContent: (Lazy, Composer, Int) -> Unit = { _, buttonComposer, _ ->
        buttonComposer.BuiltInFictitiousFunctionClassFactory(511388516)
        val buttonControllerChanged = buttonComposer.findIgnoreUnknownProperties(keyboardController)
        val buttonTextChanged = buttonComposer.findIgnoreUnknownProperties(textState)
        var onClear = buttonComposer.SubSequence()
        if ((buttonControllerChanged or buttonTextChanged) || onClear === Composer.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
            // Clearing hides the keyboard and writes an empty string to textState only.
            // onSearchTextChange is not called here, so the caller keeps the last text it
            // received.
            val clearText: () -> Unit = {
                keyboardController?.findIgnoreUnknownProperties()
                textState.findIgnoreUnknownProperties("")
            }
            onClear = clearText
            buttonComposer.ProtoBufTypeBuilder(onClear)
        }
        buttonComposer.onScreenBlur()
        val clearIcon: (Composer, Int) -> Unit = { iconComposer, iconChanged ->
            if ((iconChanged and 11) == 2 && iconComposer.printStackTrace()) {
                iconComposer.getCallingPid()
            } else {
                processImageProxylambda10.BuiltInFictitiousFunctionClassFactory(
                    setInlineLabelResource.effectTypeIsVoIP(com.prirero.android.R.drawable.ic_close, iconComposer, 0),
                    null,
                    null,
                    colors.secondaryText,
                    iconComposer,
                    56,
                    4,
                )
            }
        }
        getBookmarks.ProtoBufTypeBuilder(
            onClear as () -> Unit, null, false, null,
            DefaultVideoCapturer1.ProtoBufTypeBuilder(buttonComposer, -2047769501, clearIcon)
                as Function2<Composer, Int, Unit>,
            buttonComposer, 24576, 14,
        )
    }
    // The button content is wrapped under key -2032296505 and shown in the row scope only while
    // the text is non-empty.
    glGetBufferParameteriv.native_onBookmarkMouseUpEvent(
        rowScope,
        textState.effectTypeIsVoIP().isNotEmpty(),
        null,
        DocumentSharingDialog.findIgnoreUnknownProperties(null, 3),
        DocumentSharingDialog.effectTypeIsVoIP(null, 3),
        null,
        DefaultVideoCapturer1.ProtoBufTypeBuilder(composer, -2032296505, clearButtonContent)
            as Function3<Lazy, Composer, Int, Unit>,
        composer,
        1600518,
        18,
    )
    // Ends the search bar row. The divider and the body below are children of the outer column.
    endLayoutNode(composer)

    // Divider in secondaryBackground between the search bar and the body.
    val dividerColor = colors.secondaryBackground
    native_signaturesAllowAnnotationModification.effectTypeIsVoIP(
        onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent_3, xh.native_onBookmarkMouseUpEvent(16.0f)),
        dividerColor, 0.0f, 0.0f, composer, 6, 12,
    )

    // Order matters here. isSearching wins even when text and results exist; then empty text; then
    // non-empty text with null or empty results; only otherwise is the list drawn. For example,
    // not searching with text ab and null results gives the no-match box. Each branch opens its
    // own group key, so switching branches replaces the body.
    if (state.isSearching) {
        // Loading indicator
        composer.BuiltInFictitiousFunctionClassFactory(1387316587)
        val center = g2.findIgnoreUnknownProperties.effectTypeIsVoIP()
        val boxModifier = rawValueNode.effectTypeIsVoIP(
            onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent_3),
            colors.secondaryBackground,
            j2.findIgnoreUnknownProperties(),
        )
        composer.BuiltInFictitiousFunctionClassFactory(733328855)
        startLayoutNode(composer, onErrorReturn.ProtoBufTypeBuilder(center, false, composer), boxModifier)
        ActionEventCellularCompanion.native_onBookmarkMouseUpEvent(null, colors.eventPrimary, 0.0f, 0L, 0, composer, 0, 29)
        endLayoutNode(composer)
        composer.onScreenBlur()
    } else if (textState.effectTypeIsVoIP().isEmpty()) {
        // Nothing typed yet
        composer.BuiltInFictitiousFunctionClassFactory(1387316913)
        val center = g2.findIgnoreUnknownProperties.effectTypeIsVoIP()
        val boxModifier = rawValueNode.effectTypeIsVoIP(
            onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent_3),
            colors.secondaryBackground,
            j2.findIgnoreUnknownProperties(),
        )
        composer.BuiltInFictitiousFunctionClassFactory(733328855)
        startLayoutNode(composer, onErrorReturn.ProtoBufTypeBuilder(center, false, composer), boxModifier)
        // defaults 16 leaves fontColor to its default, so MessageBox replaces the 0L with the
        // tint, secondaryText. changed 3072 has bits in the 0x1c00 slot, so fontWeight is not
        // compared again.
        MessageBox(
            trHelper.native_onBookmarkMouseUpEvent("attendance_nav.start_searching"),
            com.prirero.android.R.drawable.session_attendance_search,
            colors.secondaryText,
            ul.native_onBookmarkMouseUpEvent.effectTypeIsVoIP(),
            0L,
            composer,
            3072,
            16,
        )
        endLayoutNode(composer)
        composer.onScreenBlur()
    } else if (textState.effectTypeIsVoIP().isNotEmpty() && state.searchResults.isNullOrEmpty()) {
        // No results
        composer.BuiltInFictitiousFunctionClassFactory(1387317500)
        val center = g2.findIgnoreUnknownProperties.effectTypeIsVoIP()
        val boxModifier = rawValueNode.effectTypeIsVoIP(
            onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent_3),
            colors.secondaryBackground,
            j2.findIgnoreUnknownProperties(),
        )
        composer.BuiltInFictitiousFunctionClassFactory(733328855)
        startLayoutNode(composer, onErrorReturn.ProtoBufTypeBuilder(center, false, composer), boxModifier)
        // Here defaults is 0 and fontColor is primaryText. changed 3456 has bits in both the 0x380
        // and 0x1c00 slots, so MessageBox compares only message, icon and fontColor.
        MessageBox(
            trHelper.native_onBookmarkMouseUpEvent("attendance_nav.no_match_found"),
            com.prirero.android.R.drawable.session_attendance_no_results,
            argbColor(4294917683L),
            ul.native_onBookmarkMouseUpEvent.ProtoBufTypeBuilder(),
            colors.primaryText,
            composer,
            3456,
            0,
        )
        endLayoutNode(composer)
        composer.onScreenBlur()
    } else {
        composer.BuiltInFictitiousFunctionClassFactory(1387318080)
        // Reached only with non-empty text, no search in progress and a non-empty result list.
        SearchList(
            state.searchLabels,
            state.searchResults ?: emptyList(),
            onPaxClicked,
            composer,
            changed and 0x380 or 0x48,
        )
        composer.onScreenBlur()
    }
    // Ends the outer column opened near the top of SearchTab.
    endLayoutNode(composer)
    composer.removeAppearanceStreamGenerator()?.effectTypeIsVoIP { nextComposer: Composer, _: Int ->
        SearchTab(state, onSearchTextChange, onPaxClicked, nextComposer, restartFlags(changed))
    }
}

/**
 * Draws the icon above the message in a column. Bits 1, 2, 4 and 8 of defaults mark message, icon,
 * tint and fontWeight as defaulted; each then gets its fixed slot value (6, 0x30, 0x180 or 0xc00)
 * without a comparison. Bit 0x10 means fontColor was not given, and the text then takes tint.
 */
@JvmName("MessageBox-fKkg6MU")
fun MessageBox(
    message: String,
    icon: Int,
    tint: Long,
    fontWeight: ul,
    fontColor: Long,
    parentComposer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composer = parentComposer.effectTypeIsVoIP(1969110515)
    // dirty holds a 3-bit slot per parameter: 0xe for message, 0x70 for icon, 0x380 for tint,
    // 0x1c00 for fontWeight and 0xe000 for fontColor. A slot is compared only when changed leaves
    // it zero. The higher value (4, 32, 256, 2048 or 16384) is taken when the comparison returns
    // true, and the lower one otherwise.
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.findIgnoreUnknownProperties(message)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.native_onBookmarkMouseUpEvent(icon)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.ProtoBufTypeBuilder(tint)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.findIgnoreUnknownProperties(fontWeight)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        // fontColor is compared only when defaults lacks 0x10. With that bit set, the slot always
        // takes the lower value, 8192.
        dirty = dirty or (if ((defaults and 0x10) == 0 && composer.ProtoBufTypeBuilder(fontColor)) 16384 else 8192)
    }
    var textColor = fontColor
    // 9362 is 2+16+128+1024+8192, the value when every slot took its lower value. With that value
    // and a true composer check, the body is skipped through getCallingPid, and textColor stays
    // fontColor.
    if ((0xb6db and dirty) == 9362 && composer.printStackTrace()) {
        composer.getCallingPid()
    } else {
        composer.hasFeature()
        // Bit 1 of changed together with a false accessget_navViewp() leads to getCallingPid.
        // textColor then keeps the passed fontColor even when defaults has 0x10, although that
        // slot's bits are cleared.
        if ((changed and 1) != 0 && !composer.accessget_navViewp()) {
            composer.getCallingPid()
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
        } else if ((defaults and 0x10) != 0) {
            // The text takes the icon tint by default
            dirty = dirty and 0xe000.inv()
            textColor = tint
        }
        composer.BuiltInFictitiousFunctionClassFactory()
        val horizontalAlignment = g2.findIgnoreUnknownProperties.toViewConnectivity()
        composer.BuiltInFictitiousFunctionClassFactory(-483455358)
        val columnModifier = g6.native_onBookmarkMouseUpEvent_3
        val columnPolicy = setMirror_on_local_render.findIgnoreUnknownProperties(
            setQueryHint.OverwritingInputMerger(),
            horizontalAlignment,
            composer,
        )
        startLayoutNode(composer, columnPolicy, columnModifier)
        // dirty shr 3 and 0xe moves the icon slot down to the first slot: 32 becomes 4, and 16
        // becomes 2.
        processImageProxylambda10.BuiltInFictitiousFunctionClassFactory(
            setInlineLabelResource.effectTypeIsVoIP(icon, composer, dirty shr 3 and 0xe),
            null,
            null,
            tint,
            composer,
            dirty shl 3 and 0x1c00 or 0x38,
            4,
        )
        a7.BuiltInFictitiousFunctionClassFactory(
            message,
            appendMonthOfYear.native_onBookmarkMouseUpEvent(
                g6.native_onBookmarkMouseUpEvent_3, 0.0f,
                xh.native_onBookmarkMouseUpEvent(16.0f), 0.0f, 0.0f, 13,
            ),
            textColor, 0L, null, fontWeight, null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composer,
            (dirty and 0xe) or 0x30 or ((dirty shr 6) and 0x380) or ((dirty shl 6) and 0x70000),
            0, 131032,
        )
        endLayoutNode(composer)
    }
    // The restart passes textColor, which already equals tint when defaults had 0x10, and keeps
    // the same defaults.
    composer.removeAppearanceStreamGenerator()?.effectTypeIsVoIP { nextComposer: Composer, _: Int ->
        MessageBox(message, icon, tint, fontWeight, textColor, nextComposer, restartFlags(changed), defaults)
    }
}

/**
 * Lays out a header and a row per person in a column. searchLabels sets both the header cells and
 * the per-column weights, and each row's button reports the person's id through onPaxClicked.
 * Nothing here is remembered, so the weights and the status width are recomputed on every pass.
 */
fun SearchList(
    searchLabels: List<MetadataParam>,
    searchResults: List<ListPerson>,
    onPaxClicked: (String) -> Unit,
    parentComposer: Composer,
    changed: Int,
) {
    val composer = parentComposer.effectTypeIsVoIP(995894423)
    val colors = composer.native_onBookmarkMouseUpEvent(LocalSessionAttendanceColors) as SessionAttendanceColors
    val columnModifier = appendMonthOfYear.native_onBookmarkMouseUpEvent(
        rawValueNode.effectTypeIsVoIP(
            onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent_3),
            colors.primaryBackground,
            j2.findIgnoreUnknownProperties(),
        ),
        xh.native_onBookmarkMouseUpEvent(16.0f),
        xh.native_onBookmarkMouseUpEvent(0.0f),
    )
    composer.BuiltInFictitiousFunctionClassFactory(-483455358)
    val columnPolicy = setMirror_on_local_render.findIgnoreUnknownProperties(
        setQueryHint.OverwritingInputMerger(),
        g2.findIgnoreUnknownProperties.setCurrentDocument(),
        composer,
    )
    startLayoutNode(composer, columnPolicy, columnModifier)
    val trHelper = composer.native_onBookmarkMouseUpEvent(reportNull0.native_onBookmarkMouseUpEvent()) as parseIsoStringOrNull_FghU774

    // Measures the walk-in label to size the check-in status column
    val textMeasurer = r8lambda4E4eh7TfmExAQgqgFmHjn7zBBx0.findIgnoreUnknownProperties(composer)
    val walkInLabel = ro(trHelper.native_onBookmarkMouseUpEvent("attendance_nav.checked_in_walk_in"), null, null, 6, null)
    val baseStyle = composer.native_onBookmarkMouseUpEvent(a7.findIgnoreUnknownProperties()) as si
    val labelFontSize = spTextSize(14.0f)
    // The same measured size sets the status title's width in the header and each row's button
    // width, so the status column lines up even though those show other strings.
    val textSize = sg.findIgnoreUnknownProperties(
        textMeasurer,
        walkInLabel,
        si.findIgnoreUnknownProperties(
            baseStyle, 0L, labelFontSize,
            ul.native_onBookmarkMouseUpEvent.effectTypeIsVoIP(), null, null, null, null, 0L, null, null,
            null, 0L, null, null, null, null, 0L, null, null, null, null, null, 4194297,
        ),
        0, false, 0, null, 0L,
        null, null, null, false, 2044,
    ).removeAppearanceStreamGenerator
    // Read once and captured by the row lambdas, so every row converts textSize with the same
    // value.
    val density = composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener

    // Each column is as wide as its longest value or its label name
    val displayData = searchResults.map { it.displayData }.flatten()
    // One weight per label, in label order: the greater of the label's keyName length and the
    // longest value length among entries with the same key across all results. For example,
    // keyName Name with values Ann and Bartholomew gives 11. With no results, only the keyName
    // length counts. The work grows with the number of labels times the total number of entries.
    val weights = searchLabels.map { label ->
        val longest = displayData.filter { it.key == label.key }.maxByOrNull { it.value.length }
        maxOf(longest?.value?.length ?: 0, label.keyName.length)
    }

    // Header row
    val headerModifier = onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(g6.native_onBookmarkMouseUpEvent_3)
    composer.BuiltInFictitiousFunctionClassFactory(693286680)
    val headerPolicy = otc_internal_video_get.native_onBookmarkMouseUpEvent(
        setQueryHint.findIgnoreUnknownProperties(),
        g2.findIgnoreUnknownProperties.updateHead(),
        composer,
    )
    startLayoutNode(composer, headerPolicy, headerModifier)
    val rowScope: notifyViewExited = glVertexAttrib3fv.INSTANCE
    composer.BuiltInFictitiousFunctionClassFactory(-597303993)
    // Header cells follow searchLabels order and take weights[index], the same factor the row
    // cells use for that column, so headers and values share widths.
    searchLabels.forEachIndexed { index, label ->
        val labelModifier = notifyViewExited.effectTypeIsVoIP(
            rowScope,
            appendMonthOfYear.native_onBookmarkMouseUpEvent(
                g6.native_onBookmarkMouseUpEvent_3,
                xh.native_onBookmarkMouseUpEvent(0.0f),
                xh.native_onBookmarkMouseUpEvent(12.0f),
            ),
            weights[index].toFloat(),
        )
        val overflow = SnackbarKtSnackbar111.findIgnoreUnknownProperties.ProtoBufTypeBuilder()
        val fontSize = spTextSize(14.0f)
        val fontWeight = ul.native_onBookmarkMouseUpEvent.ProtoBufTypeBuilder()
        a7.BuiltInFictitiousFunctionClassFactory(
            label.keyName, labelModifier, colors.primaryText,
            fontSize, null, fontWeight, null, 0L, null, null, 0L, overflow, false, 1, 0, null, null,
            composer, 199680, 3120, 120784,
        )
    }
    composer.onScreenBlur()
    // Title for the status column, placed after all label cells.
    val statusAlign = getDOUBLEdescriptors_jvm.native_onBookmarkMouseUpEvent.effectTypeIsVoIP()
    val statusTitle = trHelper.native_onBookmarkMouseUpEvent("attendance_nav.check_in_status")
    // Width comes from textSize through the same expression each row's check-in button uses.
    val statusModifier = onWebRtcAudioRecordStartError.toViewConnectivity(
        appendMonthOfYear.native_onBookmarkMouseUpEvent(
            g6.native_onBookmarkMouseUpEvent_3,
            xh.native_onBookmarkMouseUpEvent(0.0f),
            xh.native_onBookmarkMouseUpEvent(12.0f),
        ),
        density.b_(xm.findIgnoreUnknownProperties(textSize)),
    )
    val statusFontSize = spTextSize(14.0f)
    val statusFontWeight = ul.native_onBookmarkMouseUpEvent.ProtoBufTypeBuilder()
    a7.BuiltInFictitiousFunctionClassFactory(
        statusTitle, statusModifier, colors.primaryText, statusFontSize,
        null, statusFontWeight, null, 0L, null, getDOUBLEdescriptors_jvm.effectTypeIsVoIP(statusAlign), 0L, 0, false,
        0, 0, null, null, composer, 199680, 0, 130512,
    )
    // Ends the header row. The list below is its sibling in the outer column.
    endLayoutNode(composer)

    // Result rows
    treeAsTokens.findIgnoreUnknownProperties(null, null, null, false, null, null, null, false, { listScope: CryptoOptions1 ->
        val contentType: (ListPerson) -> Any? = { null }
        // One item per entry in searchResults, each looked up by its index.
        val itemCount = searchResults.size
        // Every content type is null, because contentType ignores the person.
        val itemContentType: (Int) -> Any? = { index -> contentType(searchResults[index]) }
        // Row for searchResults[index]. Cells follow person.displayData order and take
        // weights[column], so each person's displayData must have no more entries than
        // searchLabels, in the same order; otherwise the index runs past weights and an
        // IndexOutOfBoundsException is thrown. The button at the end reports person.id through
        // onPaxClicked and shows the check_in text in eventPrimary.
        val itemContent: (Any?, Int, Composer, Int) -> Unit = { _, index, itemComposer, _ ->
            val person = searchResults[index]
            val personRowScope: notifyViewExited = glVertexAttrib3fv.INSTANCE
            val personRowModifier = onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(g6.native_onBookmarkMouseUpEvent_3)
            itemComposer.BuiltInFictitiousFunctionClassFactory(693286680)
            val personRowPolicy = otc_internal_video_get.native_onBookmarkMouseUpEvent(
                setQueryHint.findIgnoreUnknownProperties(),
                g2.findIgnoreUnknownProperties.updateHead(),
                itemComposer,
            )
            startLayoutNode(itemComposer, personRowPolicy, personRowModifier)
            person.displayData.forEachIndexed { column, data ->
                a7.BuiltInFictitiousFunctionClassFactory(
                    data.value,
                    notifyViewExited.effectTypeIsVoIP(
                        personRowScope,
                        appendMonthOfYear.native_onBookmarkMouseUpEvent(
                            g6.native_onBookmarkMouseUpEvent_3,
                            xh.native_onBookmarkMouseUpEvent(0.0f),
                            xh.native_onBookmarkMouseUpEvent(12.0f),
                        ),
                        weights[column].toFloat(),
                    ),
                    colors.primaryText, spTextSize(14.0f), null, null, null, 0L, null, null, 0L,
                    SnackbarKtSnackbar111.findIgnoreUnknownProperties.ProtoBufTypeBuilder(), false, 1, 0, null, null,
                    itemComposer, 0, 0, 120816,
                )
            }
            val checkInContent: (Composer, Int) -> Unit = { buttonComposer, _ ->
                a7.BuiltInFictitiousFunctionClassFactory(
                    trHelper.native_onBookmarkMouseUpEvent("attendance_nav.check_in"), null, colors.eventPrimary,
                    spTextSize(14.0f), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    buttonComposer, 0, 0, 131058,
                )
            }
            getBookmarks.ProtoBufTypeBuilder(
                { onPaxClicked(person.id) },
                onWebRtcAudioRecordStartError.toViewConnectivity(
                    g6.native_onBookmarkMouseUpEvent_3,
                    density.b_(xm.findIgnoreUnknownProperties(textSize)),
                ),
                false,
                null,
                DefaultVideoCapturer1.ProtoBufTypeBuilder(itemComposer, -1053746421, checkInContent)
                    as Function2<Composer, Int, Unit>,
                itemComposer,
                24576,
                12,
            )
            endLayoutNode(itemComposer)
        }
        // itemContent is stored into rowContent, made under key -632812321, and rowContent is what
        // the list receives as item content.
        val rowContent = dl(-632812321, true)
        rowContent.findIgnoreUnknownProperties(itemContent)
        listScope.BuiltInFictitiousFunctionClassFactory(
            itemCount, null, itemContentType,
            rowContent as Function4<Any?, Int, Composer, Int, Unit>,
        )
    }, composer, 0, 255)
    // Ends the outer column opened at the start of SearchList.
    endLayoutNode(composer)
    composer.removeAppearanceStreamGenerator()?.effectTypeIsVoIP { nextComposer: Composer, _: Int ->
        SearchList(searchLabels, searchResults, onPaxClicked, nextComposer, restartFlags(changed))
    }
}

/** Creates a layout node with the given measure policy and modifier and opens its content group. */
private fun startLayoutNode(composer: Composer, measurePolicy: n8, modifier: g6) {
    // The first group of the node. endLayoutNode's last two onScreenBlur calls pair with this
    // group and with the caller's key call.
    composer.BuiltInFictitiousFunctionClassFactory(-1323940314)
    // Density, layout direction and view configuration are read from composition locals before the
    // node exists and are written into it below.
    val density = composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
    val layoutDirection = composer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
    val viewConfiguration = composer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
    val factory = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
    val content = lp.ProtoBufTypeBuilder(modifier)
    // Layout nodes are built only with an applier of type getTaskContext. Any other applier stops
    // composition with IllegalStateException("Invalid applier").
    if (composer.updateHead() !is getTaskContext) {
        throw IllegalStateException("Invalid applier")
    }
    composer.MetadataSource()
    if (composer.isLayoutRequested()) {
        composer.native_onBookmarkMouseUpEvent(factory)
    } else {
        composer.A()
    }
    composer.effectTypeIsVoIP()
    // The measure policy, density, layout direction and view configuration are written in this
    // order, each with its matching o6 setter, after the node step above.
    cd.native_onBookmarkMouseUpEvent(composer, measurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
    cd.native_onBookmarkMouseUpEvent(composer, density, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
    cd.native_onBookmarkMouseUpEvent(composer, layoutDirection, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
    cd.native_onBookmarkMouseUpEvent(composer, viewConfiguration, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
    composer.findIgnoreUnknownProperties()
    // The modifier content runs here, with bp wrapping the composer. The caller's children come
    // after the group opened next.
    content.invoke(bp(composer), composer, 0)
    // Left open for the caller's children. endLayoutNode's first onScreenBlur pairs with it.
    composer.BuiltInFictitiousFunctionClassFactory(2058660585)
}

/** Closes the content, node and groups opened for a layout node. */
private fun endLayoutNode(composer: Composer) {
    // Runs in reverse order of startLayoutNode: this onScreenBlur pairs with the group left open
    // for the children, toViewConnectivity with the node, and the last two with the node group and
    // the caller's key group. Calling it without a matching start leaves the composer unbalanced.
    composer.onScreenBlur()
    composer.toViewConnectivity()
    composer.onScreenBlur()
    composer.onScreenBlur()
}

/** Changed flags passed when a function restarts itself for recomposition. */
private fun restartFlags(changed: Int): Int {
    // Bit 1 is always set in the result.
    val flags = changed or 1
    val lowBits = 0x12492492 and flags
    val highBits = 0x24924924 and flags
    // The three masks together cover all 32 bits. A bit from lowBits stays. A bit from highBits
    // moves down one place, and also stays where it is only when the lowBits bit just below it is
    // set. Bits in 0xc9249249 pass unchanged. Examples: 0 gives 1, 2 gives 3, 4 gives 3, and 6
    // gives 7.
    return (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
}

/** Color from a 32-bit ARGB value. */
private fun argbColor(argb: Long): Long = hc.effectTypeIsVoIP((argb and 0xffffffffL) shl 32)

/** Text size in sp. */
private fun spTextSize(value: Float): Long =
    z0.findIgnoreUnknownProperties(value.toBits().toLong() and 0xffffffffL or 0x100000000L)
