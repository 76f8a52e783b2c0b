/*
 * Composes the live-stream overlay: OverlayContent pads a layout node according to the overlay's
 * states and places OverlayBody in it, and OverlayBody creates the stream view and ties it to a
 * lifecycle owner. Both functions fold their parameters into a change mask of 3-bit slots, skip
 * their body when every slot reads unchanged and skipping is allowed, and register a lambda that
 * calls them again with restartFlags. The view reaches LiveStreamLifecycleObserver through a Ref
 * filled by the view factory.
 */
package o

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref

/**
 * Bits 1, 2, 4 and 8 of defaults mark modifier, localization, streamId and isTimerEnabled as
 * defaulted.
 */
fun OverlayContent(
    modifier: g6?,
    localization: OverlayColors,
    streamId: String,
    isTimerEnabled: Boolean,
    composer: collectInitialPrefetchPositions,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.effectTypeIsVoIP(432241718)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    // Per-parameter change flags: defaulted, or compared with the previous composition
    var dirty = if (modifierDefault != 0) {
        // A defaulted modifier sets both high bits of slot 0, so changed 0 gives 6; otherwise the
        // comparison adds 4 when it returns true and 2 when it returns false.
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (restartComposer.findIgnoreUnknownProperties(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        // Later parameters use the next slots, 0x30, 0x180 and 0xc00, with the same two flags
        // shifted up 3 bits each: 32 or 16, 256 or 128, 2048 or 1024.
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.findIgnoreUnknownProperties(localization)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.findIgnoreUnknownProperties(streamId)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.BuiltInFictitiousFunctionClassFactory(isTimerEnabled)) 2048 else 1024)
    }
    // Skip when no parameter changed
    if ((dirty and 0x16db) == 1170 && restartComposer.printStackTrace()) {
        restartComposer.getCallingPid()
    } else {
        if (modifierDefault != 0) {
            currentModifier = g6.native_onBookmarkMouseUpEvent_3
        }
        // When enabledState's check is false nothing is laid out, and the restart lambda is
        // registered here because the return skips the one at the end.
        if (!localization.enabledState.effectTypeIsVoIP()) {
            restartComposer.removeAppearanceStreamGenerator()?.effectTypeIsVoIP { nextComposer: collectInitialPrefetchPositions, _: Int ->
                OverlayContent(currentModifier, localization, streamId, isTimerEnabled, nextComposer, restartFlags(changed or 1), defaults)
            }
            return
        }
        // Bottom padding depends on the overlay's states
        val bottomPadding = if (localization.primaryState.effectTypeIsVoIP()) {
            // primaryState takes precedence: 72 when its check is true, else 12 when neither the
            // secondary nor the tertiary check is true, else 52.
            xh.native_onBookmarkMouseUpEvent(72.0f)
        } else if (!localization.secondaryState.effectTypeIsVoIP() && !localization.tertiaryState.effectTypeIsVoIP()) {
            xh.native_onBookmarkMouseUpEvent(12.0f)
        } else {
            xh.native_onBookmarkMouseUpEvent(52.0f)
        }
        val paddedModifier = appendMonthOfYear.native_onBookmarkMouseUpEvent(
            currentModifier, 0.0f, 0.0f, xh.native_onBookmarkMouseUpEvent(8.0f), bottomPadding, 3
        )
        restartComposer.BuiltInFictitiousFunctionClassFactory(733328855)
        val measurePolicy = onErrorReturn.ProtoBufTypeBuilder(g2.findIgnoreUnknownProperties.scheduleImpl(), false, restartComposer)
        restartComposer.BuiltInFictitiousFunctionClassFactory(-1323940314)
        val density = restartComposer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory())
        val layoutDirection: LayoutDirection = restartComposer.native_onBookmarkMouseUpEvent(pd.setIconSize())
        val viewConfiguration = restartComposer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage())
        val nodeFactory: () -> o6 = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
        val content: (bp<o6>, collectInitialPrefetchPositions, Int) -> Unit = lp.ProtoBufTypeBuilder(paddedModifier)
        // Any applier other than getTaskContext makes node insertion fail with
        // IllegalStateException.
        if (restartComposer.updateHead() !is getTaskContext<*>) {
            throw IllegalStateException("Invalid applier")
        }
        restartComposer.MetadataSource()
        if (restartComposer.isLayoutRequested()) {
            restartComposer.native_onBookmarkMouseUpEvent(nodeFactory)
        } else {
            restartComposer.A()
        }
        restartComposer.effectTypeIsVoIP()
        cd.native_onBookmarkMouseUpEvent(restartComposer, measurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
        cd.native_onBookmarkMouseUpEvent(restartComposer, density, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
        cd.native_onBookmarkMouseUpEvent(restartComposer, layoutDirection, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
        cd.native_onBookmarkMouseUpEvent(restartComposer, viewConfiguration, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
        restartComposer.findIgnoreUnknownProperties()
        content.invoke(bp(restartComposer), restartComposer, 0)
        restartComposer.BuiltInFictitiousFunctionClassFactory(2058660585)
        val boxScope: RumActionScopeCompanion = SignatureEnhancement
        val alignedModifier = boxScope.native_onBookmarkMouseUpEvent(
            g6.native_onBookmarkMouseUpEvent_3, g2.findIgnoreUnknownProperties.native_onBookmarkMouseUpEvent()
        )
        val lifecycleOwner = restartComposer.native_onBookmarkMouseUpEvent(q5.BuiltInFictitiousFunctionClassFactory())
        // Shifting by 3 maps these slots onto OverlayBody's: streamId moves from 0x380 to 0x70 and
        // isTimerEnabled from 0x1c00 to 0x380, while the modifier slot gets no flags.
        val shifted = dirty shr 3
        OverlayBody(alignedModifier, streamId, isTimerEnabled, lifecycleOwner, restartComposer, (shifted and 0x70) or 0x1000 or (shifted and 0x380), 0)
        restartComposer.onScreenBlur()
        restartComposer.toViewConnectivity()
        restartComposer.onScreenBlur()
        restartComposer.onScreenBlur()
    }
    // Registers a restart that repeats the call with the same arguments and bit 0 forced on;
    // nothing is registered when removeAppearanceStreamGenerator returns null.
    restartComposer.removeAppearanceStreamGenerator()?.effectTypeIsVoIP { nextComposer: collectInitialPrefetchPositions, _: Int ->
        OverlayContent(currentModifier, localization, streamId, isTimerEnabled, nextComposer, restartFlags(changed or 1), defaults)
    }
}

/**
 * Creates a StreamHolderInterface view that carries streamId and isTimerEnabled, and attaches a
 * LiveStreamLifecycleObserver when a lifecycle owner is present.
 */
fun OverlayBody(
    modifier: g6,
    streamId: String,
    isTimerEnabled: Boolean,
    lifecycleOwner: setSpeakerMute?,
    composer: collectInitialPrefetchPositions,
    changed: Int,
    defaults: Int
) {
    var owner = lifecycleOwner
    val restartComposer = composer.effectTypeIsVoIP(1229207385)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (restartComposer.findIgnoreUnknownProperties(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.findIgnoreUnknownProperties(streamId)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.BuiltInFictitiousFunctionClassFactory(isTimerEnabled)) 256 else 128)
    }
    // Bit 8 of defaults marks the owner as defaulted; 0x400 then makes its slot read unchanged for
    // the 1170 test.
    val ownerDefault = defaults and 8
    // The lifecycle owner is not compared, so skipping is only possible when it is defaulted
    if (ownerDefault == 8 && ((if (ownerDefault != 0) dirty or 0x400 else dirty) and 0x16db) == 1170 && restartComposer.printStackTrace()) {
        restartComposer.getCallingPid()
    } else {
        // A defaulted owner becomes null, so no observer is attached below.
        if (ownerDefault != 0) {
            owner = null
        }
        val holderRef = Ref.ObjectRef<StreamHolderInterface?>()
        val sizedModifier = onWebRtcAudioRecordStartError.toViewConnectivity(modifier, xh.native_onBookmarkMouseUpEvent(120.0f))
        // The factory copies streamId and isTimerEnabled into the view's streamId and started
        // fields, then stores the view in holderRef before returning it.
        z2.native_onBookmarkMouseUpEvent({ context: Context ->
            val view = StreamHolderInterface(context)
            view.streamId = streamId
            view.started = isTimerEnabled
            holderRef.element = view
            view
        }, sizedModifier, ClipChildrenDisabler, restartComposer, 384, 0)
        if (owner != null) {
            val effectOwner: setSpeakerMute = owner
            // The lambda adds the observer to the owner's lifecycle with ProtoBufTypeBuilder and
            // returns a LiveStreamDisposable that holds the same owner and observer.
            PropertySerializerMapMulti.effectTypeIsVoIP(owner, {
                val observer = LiveStreamLifecycleObserver(holderRef)
                effectOwner.lifecycle.ProtoBufTypeBuilder(observer)
                LiveStreamDisposable(effectOwner, observer)
            }, restartComposer)
        }
    }
    // The restart lambda captures the owner as finally used, which is null when defaulted.
    val scopeOwner = owner
    restartComposer.removeAppearanceStreamGenerator()?.effectTypeIsVoIP { nextComposer: collectInitialPrefetchPositions, _: Int ->
        OverlayBody(modifier, streamId, isTimerEnabled, scopeOwner, nextComposer, restartFlags(changed or 1), defaults)
    }
}

// Change flags handed to a restarted call of a function
private fun restartFlags(flags: Int): Int {
    // 0x12492492 picks each slot's middle bit, 0x24924924 its top bit, and 0xc9249249 keeps each
    // lowest bit plus bits 30 and 31.
    val forcedBits = flags and 0x12492492
    val changedBits = flags and 0x24924924
    // A lone top bit moves to the middle bit, and a slot with both bits set stays as it is: slot 4
    // becomes 2, 2 stays 2, 6 stays 6, and a set lowest bit is kept.
    return (flags and 0xc9249249.toInt()) or ((changedBits shr 1) or forcedBits) or ((forcedBits shl 1) and changedBits)
}
