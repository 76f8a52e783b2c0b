/*
 * Builds a UI element whose content is a delete icon next to a translated delete label. It passes
 * that content, together with a cached lambda that calls onDismiss, to
 * zzgezzlzza.findIgnoreUnknownProperties. Everything goes through the
 * collectInitialPrefetchPositions handle that changed2 returns. The changed bit flags decide
 * whether the body runs or getCallingPid is called instead. Either way, if
 * removeAppearanceStreamGenerator returns a handle, it is given a lambda that calls this function
 * again with reworked flags.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.R

/**
 * The changed flags are read in three-bit groups, and the group at bits 1 to 3 belongs to
 * onDismiss.
 */
fun SetBrandingDialog(
    onDismiss: () -> Unit,
    composer: collectInitialPrefetchPositions,
    changed: Int
) {
    val changed2 = composer.effectTypeIsVoIP(
        1868898846
    )
    // Mask 14 covers bits 1 to 3. If none are set, the result of effectTypeIsVoIP(onDismiss) fills
    // them in: changed 0 becomes 4 when that call returns true and 2 when it returns false. A
    // caller value such as 6 is kept unchanged.
    val changed3 = if (changed and 14 == 0) {
        (if (changed2.effectTypeIsVoIP(onDismiss)) 4 else 2) or changed
    } else {
        changed
    }
    // Mask 11 keeps bits 0, 1 and 3, so the test passes only when bit 1 is the only one of those
    // set. For example 2 passes but 4 gives 0. Even then the body is avoided only if
    // printStackTrace() also returns true.
    if (changed3 and 11 == 2 && changed2.printStackTrace()) {
        changed2.getCallingPid()
    } else {
        // The Translator is read here, outside the content lambda, and captured by it to look up
        // the label text.
        val recomposeScopeImpl = changed2.native_onBookmarkMouseUpEvent(
            TranslatorLocal.getLocalTranslator()
        ) as Translator
        val androidx = onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(
            g6.native_onBookmarkMouseUpEvent_3
        )
        val unspecified = hc.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
        val null2 = hc.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory()
        val colors = accessgetSTAT_FILEcp.native_onBookmarkMouseUpEvent(
            unspecified, null2, 0L, 0L, changed2, 54, 12
        )
        val dp = xh.native_onBookmarkMouseUpEvent(
            0.0f
        )
        val dp2 = xh.native_onBookmarkMouseUpEvent(
            0.0f
        )
        // Both dp values and the three extra arguments are all 0.0f.
        val i2 = accessgetSTAT_FILEcp.effectTypeIsVoIP(
            dp, dp2, 0.0f, 0.0f, 0.0f, changed2, 28
        )
        // This keyed call brackets the remembered-lambda block, which ends with
        // changed2.onScreenBlur().
        changed2.BuiltInFictitiousFunctionClassFactory(
            1157296644
        )
        val changed4: Boolean = changed2.findIgnoreUnknownProperties(
            onDismiss
        )
        // A new wrapper around onDismiss is built and stored through ProtoBufTypeBuilder only when
        // findIgnoreUnknownProperties(onDismiss) is true or the stored value is the sentinel.
        // Otherwise the earlier wrapper is passed on, so its identity stays the same across calls.
        var rememberedValue: Any? = changed2.SubSequence()
        if (changed4 || rememberedValue === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
            val lambda: () -> Unit = {
                onDismiss.invoke()
            }
            changed2.ProtoBufTypeBuilder(
                lambda
            )
            rememberedValue = lambda
        }
        changed2.onScreenBlur()
        zzgezzlzza.findIgnoreUnknownProperties(
            rememberedValue as () -> Unit,
            androidx,
            false,
            null,
            i2,
            null,
            null,
            colors,
            null,
            DefaultVideoCapturer1.ProtoBufTypeBuilder(
                changed2,
                -1956464114,
                { rowScope: notifyViewExited, composer: collectInitialPrefetchPositions, i: Int ->
                    if (i and 81 == 16 && composer.printStackTrace()) {
                        composer.getCallingPid()
                    } else {
                        val androidx2 = onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(
                            g6.native_onBookmarkMouseUpEvent_3
                        )
                        val verticalAlignment = g2.findIgnoreUnknownProperties.setIconSize()
                        composer.BuiltInFictitiousFunctionClassFactory(693286680)
                        val defaultMeasurePolicy = otc_internal_video_get.native_onBookmarkMouseUpEvent(
                            setQueryHint.findIgnoreUnknownProperties(),
                            verticalAlignment,
                            composer
                        )
                        composer.BuiltInFictitiousFunctionClassFactory(-1323940314)
                        // Each cast throws ClassCastException if the composer holds a value of
                        // another type for that key.
                        val androidx3 =
                            composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
                        val androidx4 =
                            composer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
                        val androidx5 =
                            composer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
                        val skipToGroupEnd = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
                        val string3 = lp.ProtoBufTypeBuilder(androidx2)
                        // The applier must be a getTaskContext; any other applier stops here with
                        // IllegalStateException.
                        if (composer.updateHead() !is getTaskContext) {
                            throw IllegalStateException("Invalid applier")
                        }
                        composer.MetadataSource()
                        // isLayoutRequested() picks between passing skipToGroupEnd to
                        // native_onBookmarkMouseUpEvent and calling A().
                        if (composer.isLayoutRequested()) {
                            composer.native_onBookmarkMouseUpEvent(skipToGroupEnd)
                        } else {
                            composer.A()
                        }
                        composer.effectTypeIsVoIP()
                        // The measure policy and the three values read from the composer each go
                        // through the same call, each with a different
                        // o6.native_onBookmarkMouseUpEvent member.
                        cd.native_onBookmarkMouseUpEvent(
                            composer,
                            defaultMeasurePolicy,
                            o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP()
                        )
                        cd.native_onBookmarkMouseUpEvent(
                            composer,
                            androidx3,
                            o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory()
                        )
                        cd.native_onBookmarkMouseUpEvent(
                            composer,
                            androidx4,
                            o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties()
                        )
                        cd.native_onBookmarkMouseUpEvent(
                            composer,
                            androidx5,
                            o6.native_onBookmarkMouseUpEvent.toViewConnectivity()
                        )
                        composer.findIgnoreUnknownProperties()
                        // string3 comes from the g6-based modifier and runs between
                        // findIgnoreUnknownProperties() and the next keyed call.
                        string3.invoke(
                            bp<o6>(composer), composer, 0
                        )
                        composer.BuiltInFictitiousFunctionClassFactory(2058660585)
                        val iconModifier = onWebRtcAudioRecordStartError.setIconSize(
                            g6.native_onBookmarkMouseUpEvent_3,
                            xh.native_onBookmarkMouseUpEvent(
                                16.0f
                            )
                        )
                        // The ic_delete drawable is passed with the string "bin" and a modifier
                        // built from 16.0f.
                        processImageProxylambda10.BuiltInFictitiousFunctionClassFactory(
                            setInlineLabelResource.effectTypeIsVoIP(R.drawable.ic_delete, composer, 0),
                            "bin",
                            iconModifier,
                            0L,
                            composer,
                            440,
                            8
                        )
                        val textModifier = appendMonthOfYear.native_onBookmarkMouseUpEvent(
                            g6.native_onBookmarkMouseUpEvent_3,
                            xh.native_onBookmarkMouseUpEvent(
                                12.0f
                            ),
                            0.0f,
                            0.0f,
                            0.0f,
                            14
                        )
                        // The label text is looked up with the captured Translator. The font size
                        // value that follows holds the raw bits of 14.0f (0x41600000) in its low
                        // 32 bits and 1 in bit 32, which gives 0x141600000.
                        val text = recomposeScopeImpl.translate("newmeeting_nav.delete_button")
                        // 14 sp packed as a text unit value
                        val fontSize = z0.findIgnoreUnknownProperties(
                            (14.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L
                        )
                        a7.BuiltInFictitiousFunctionClassFactory(
                            text,
                            textModifier,
                            0L,
                            fontSize,
                            null,
                            ul.native_onBookmarkMouseUpEvent.onScreenBlur(),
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
                            199728,
                            0,
                            131028
                        )
                        // There are three onScreenBlur calls here to match the three keyed
                        // BuiltInFictitiousFunctionClassFactory calls above, so the count must
                        // stay equal when a keyed call is added or removed.
                        composer.onScreenBlur()
                        composer.toViewConnectivity()
                        composer.onScreenBlur()
                        composer.onScreenBlur()
                    }
                }
            ) as Function3<notifyViewExited, collectInitialPrefetchPositions, Int, Unit>,
            changed2,
            805306416,
            364
        )
    }
    // This runs after both branches, so the re-call lambda is registered whether or not the body
    // ran.
    val endRestartGroup = changed2.removeAppearanceStreamGenerator()
    if (endRestartGroup != null) {
        // Restarts this composable with the same arguments on recomposition
        endRestartGroup.effectTypeIsVoIP { composer: collectInitialPrefetchPositions, _: Int ->
            val flags = changed or 1
            // Bit 0 is forced on. In each three-bit group the middle bit becomes the old top bit
            // or the old middle bit, and the top bit survives only if both were set. Bits masked
            // by 0xc9249249 pass through unchanged. For example, changed 4 gives flags 5, lowBits
            // 0 and highBits 4, so the new value is 1 or 2, which is 3.
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            SetBrandingDialog(
                onDismiss,
                composer,
                (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
            )
        }
    }
}
