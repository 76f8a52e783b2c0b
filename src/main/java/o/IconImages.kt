/*
 * Builds one node sized by size and, when onClick is given, made clickable, then passes it to
 * TextFieldSelectionManagershowSelectionToolbarpaste1.effectTypeIsVoIP once with a painter built
 * from source (when loadSource is true) and once with the passed painter (when it is non-null), so
 * both can appear. Flags in changed and defaults are first folded into dirty, which decides
 * whether the body can be skipped. The body keeps remembered values in the composer's slots,
 * reusing them until their key argument changes. A restart lambda registered at the end replays
 * the call with the same arguments.
 */
@file:JvmName("IconImages")

package o

import androidx.compose.ui.unit.LayoutDirection

/**
 * changed carries one 3-bit slot per parameter plus a force bit at bit 0, and defaults has one bit
 * per parameter (1 size, 2 painter, 4 source, 8 modifier, 16 loadSource, 32 onClick) telling that
 * the caller left it to its default.
 */
fun IconImage(
    size: Float,
    painter: lambdashowPrePermissionRequestDialog7com_prirero_android_notes_NoteNavUi?,
    source: String,
    modifier: g6?,
    loadSource: Boolean,
    onClick: (() -> Unit)?,
    composer: collectInitialPrefetchPositions,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.effectTypeIsVoIP(892556146)
    var currentPainter = painter
    var currentModifier = modifier
    var currentOnClick = onClick
    // Size occupies slot mask 14: 6 when defaulted, otherwise, if the caller gave no state, 4 when
    // the composer reports the value as differing and 2 when not; the later slots follow the same
    // pattern, scaled by 8 each time.
    var dirty = if ((defaults and 1) != 0) changed or 6 else if ((changed and 14) == 0) changed or (if (restartComposer.native_onBookmarkMouseUpEvent(size)) 4 else 2) else changed
    val painterDefault = defaults and 2
    if (painterDefault != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (restartComposer.findIgnoreUnknownProperties(painter)) 32 else 16
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or if (restartComposer.findIgnoreUnknownProperties(source)) 256 else 128
    }
    val modifierDefault = defaults and 8
    if (modifierDefault != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or if (restartComposer.findIgnoreUnknownProperties(modifier)) 2048 else 1024
    }
    if ((defaults and 16) != 0) {
        dirty = dirty or 24576
    } else if ((57344 and changed) == 0) {
        dirty = dirty or if (restartComposer.BuiltInFictitiousFunctionClassFactory(loadSource)) 16384 else 8192
    }
    val onClickDefault = defaults and 32
    if (onClickDefault != 0) {
        dirty = dirty or 196608
    } else if ((458752 and changed) == 0) {
        dirty = dirty or if (restartComposer.effectTypeIsVoIP(onClick)) 131072 else 65536
    }
    // 374491 picks the two low bits of every slot plus the force bit, and 74898 is the pattern
    // where each slot reads "unchanged" (for example 2 for size, 16 for painter) with force clear;
    // only then, and if the composer check passes, is the body skipped.
    if ((374491 and dirty) == 74898 && restartComposer.printStackTrace()) {
        restartComposer.getCallingPid()
    } else {
        var clickModifier: g6? = null
        // Defaulted parameters get their default values only here, after skipping is ruled out, so
        // a skipped call never touches them.
        if (painterDefault != 0) {
            currentPainter = null
        }
        if (modifierDefault != 0) {
            currentModifier = g6.native_onBookmarkMouseUpEvent
        }
        if (onClickDefault != 0) {
            currentOnClick = null
        }
        val sizeModifier = onWebRtcAudioRecordStartError.setIconSize(g6.native_onBookmarkMouseUpEvent, size)
        // Every integer-keyed call on the composer in this body is closed later by one
        // onScreenBlur(), nested like brackets, and branches skip each pair together, so adding or
        // removing a branch must keep the pairs balanced.
        restartComposer.BuiltInFictitiousFunctionClassFactory(-816777992)
        if (currentOnClick != null) {
            val callback: () -> Unit = currentOnClick
            val baseModifier = g6.native_onBookmarkMouseUpEvent
            restartComposer.BuiltInFictitiousFunctionClassFactory(1157296644)
            val onClickChanged = restartComposer.findIgnoreUnknownProperties(currentOnClick)
            var clickHandler = restartComposer.SubSequence()
            // The wrapper lambda is rebuilt and stored only when onClick compares as changed or
            // the slot read back is identical to the marker from collectInitialPrefetchPositions;
            // otherwise the stored lambda is reused across recompositions.
            if (onClickChanged || clickHandler === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                clickHandler = { callback() }
                restartComposer.ProtoBufTypeBuilder(clickHandler)
            }
            restartComposer.onScreenBlur()
            @Suppress("UNCHECKED_CAST")
            clickModifier = CrossfadeKtCrossfade31.ProtoBufTypeBuilder(baseModifier, false, clickHandler as () -> Unit, 7)
        }
        restartComposer.onScreenBlur()
        // With no onClick the click part falls back to g6.native_onBookmarkMouseUpEvent, so
        // contentModifier always has the size part.
        val contentModifier = sizeModifier.native_onBookmarkMouseUpEvent(clickModifier ?: g6.native_onBookmarkMouseUpEvent)
        restartComposer.BuiltInFictitiousFunctionClassFactory(733328855)
        val measurePolicy = onErrorReturn.ProtoBufTypeBuilder(g2.findIgnoreUnknownProperties.scheduleImpl(), false, restartComposer)
        restartComposer.BuiltInFictitiousFunctionClassFactory(-1323940314)
        val listener = restartComposer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
        val layoutDirection = restartComposer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
        val setter = restartComposer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
        val nodeFactory = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
        val materializer = lp.ProtoBufTypeBuilder(contentModifier)
        // The node can only be emitted under an applier of type getTaskContext; any other applier
        // ends with IllegalStateException.
        if (restartComposer.updateHead() !is getTaskContext<*>) {
            throw IllegalStateException("Invalid applier")
        }
        restartComposer.MetadataSource()
        // When isLayoutRequested() is true a new node is made from nodeFactory; otherwise A() is
        // called instead.
        if (restartComposer.isLayoutRequested()) {
            restartComposer.native_onBookmarkMouseUpEvent(nodeFactory)
        } else {
            restartComposer.A()
        }
        restartComposer.effectTypeIsVoIP()
        // The measure policy, listener, layout direction and setter read above are written into
        // the node, each paired with its own o6 member.
        cd.native_onBookmarkMouseUpEvent(restartComposer, measurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
        cd.native_onBookmarkMouseUpEvent(restartComposer, listener, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
        cd.native_onBookmarkMouseUpEvent(restartComposer, layoutDirection, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
        cd.native_onBookmarkMouseUpEvent(restartComposer, setter, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
        restartComposer.findIgnoreUnknownProperties()
        materializer.invoke(bp(restartComposer), restartComposer, 0)
        restartComposer.BuiltInFictitiousFunctionClassFactory(2058660585)
        val scope: RumActionScopeCompanion = SignatureEnhancement
        restartComposer.BuiltInFictitiousFunctionClassFactory(-2095577119)
        // The request built from source is remembered keyed on source, so a new request is only
        // built when source changes.
        if (loadSource) {
            restartComposer.BuiltInFictitiousFunctionClassFactory(1157296644)
            val sourceChanged = restartComposer.findIgnoreUnknownProperties(source)
            var sourceRequest = restartComposer.SubSequence()
            if (sourceChanged || sourceRequest === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                sourceRequest = setFooterLineHeight.BuiltInFictitiousFunctionClassFactory(source)
                restartComposer.ProtoBufTypeBuilder(sourceRequest)
            }
            restartComposer.onScreenBlur()
            val request = sourceRequest as _verifyNullForPrimitiveCoercion
            restartComposer.BuiltInFictitiousFunctionClassFactory(1998134191)
            val sourcePainter = SimpleFunctionDescriptorImpl.ProtoBufTypeBuilder(request, restartComposer)
            restartComposer.onScreenBlur()
            TextFieldSelectionManagershowSelectionToolbarpaste1.effectTypeIsVoIP(sourcePainter as removeAllSecureStops, null, onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(currentModifier!!), null, null, 0.0f, null, restartComposer, 48, 120)
        }
        restartComposer.onScreenBlur()
        restartComposer.BuiltInFictitiousFunctionClassFactory(-816777558)
        if (currentPainter != null) {
            restartComposer.BuiltInFictitiousFunctionClassFactory(1157296644)
            val painterChanged = restartComposer.findIgnoreUnknownProperties(currentPainter)
            var remembered = restartComposer.SubSequence()
            if (painterChanged || remembered === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                // The first composition stores false; later passes reuse the stored Boolean until
                // currentPainter compares as changed, which resets it to false.
                remembered = false
                restartComposer.ProtoBufTypeBuilder(remembered)
            }
            restartComposer.onScreenBlur()
            val booleanValue = remembered as Boolean
            TextFieldSelectionManagershowSelectionToolbarpaste1.effectTypeIsVoIP(currentPainter as removeAllSecureStops, null, onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(currentModifier!!), null, null, 0.0f, null, restartComposer, 48, 120)
            if ((currentPainter.removeAppearanceStreamGenerator.effectTypeIsVoIP() is lambdashowPrePermissionRequestDialog7com_prirero_android_notes_NoteNavUi.BuiltInFictitiousFunctionClassFactory.BuiltInFictitiousFunctionClassFactory || booleanValue) && !loadSource) {
                val stateValue = currentPainter.onScreenBlur.effectTypeIsVoIP().setIconSize
            }
        }
        restartComposer.onScreenBlur()
        restartComposer.onScreenBlur()
        restartComposer.toViewConnectivity()
        restartComposer.onScreenBlur()
        restartComposer.onScreenBlur()
    }
    val updateScope = restartComposer.removeAppearanceStreamGenerator()
    if (updateScope != null) {
        updateScope.effectTypeIsVoIP { nextComposer, _ ->
            // Recompute the changed flags for the restarted call
            val forced = changed or 1
            // The restart recomputes changed: bit 0 is forced on and, in each slot, the middle bit
            // is moved down to the low bit unless both are set. For example changed = 4 gives
            // forced = 5, lowBits = 0, highBits = 4, so the result is 1 or 2 or 0 = 3; changed = 6
            // gives 7.
            val lowBits = 0x12492492 and forced
            val highBits = 0x24924924 and forced
            IconImage(size, currentPainter, source, currentModifier, loadSource, currentOnClick, nextComposer, (forced and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits), defaults)
        }
    }
}
