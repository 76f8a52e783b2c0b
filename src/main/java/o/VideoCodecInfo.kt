/*
 * Emits a separator and a box through restartable functions. Each one first folds the caller's
 * changed and defaults bits into a dirty mask. It then either skips its body or fills in any
 * defaulted arguments and makes its drawing call. Last, it registers a lambda that calls itself
 * again with the same arguments. animatedModifier builds a modifier from two AccountDataModel
 * values, each turned into a state whose current value feeds the result. The dp fields are
 * computed once when the object is first used and are shared by the defaults and the two getters.
 */
package o

object VideoCodecInfo {

    /**
     * Computed once at object initialization by xh.native_onBookmarkMouseUpEvent and used only as
     * Separator's default thickness.
     */
    private val dp1 = xh.native_onBookmarkMouseUpEvent(1f)

    private val dp2 = xh.native_onBookmarkMouseUpEvent(2f)

    private val dp52 = xh.native_onBookmarkMouseUpEvent(52f)

    /**
     * Flag layout: bit 0 makes the body run. Then comes one 3-bit group per argument: modifier in
     * 0xe, thickness in 0x70, color in 0x380 and the receiver in 0x1c00. In each group the lowest
     * bit (2, 16, 128, 1024) records a false result from the composer's check, and the next bit
     * (4, 32, 256, 2048) records a true one. Bits 1, 2, 4 and 8 of defaults ask for the defaults
     * of modifier, thickness, color and receiver.
     */
    fun Separator(
        modifier: g6?,
        thickness: Float,
        color: Long,
        composer: collectInitialPrefetchPositions,
        changed: Int,
        defaults: Int
    ) {
        // bit flags telling which arguments changed and which use their defaults
        var dirty = changed
        // Later composer calls in this function all go through restartComposer, which is opened
        // here under this fixed key.
        val restartComposer = composer.effectTypeIsVoIP(910934799)
        val defaultModifier = defaults and 1
        var actualModifier: g6?
        var actualThickness = thickness
        var actualColor = color
        if (defaultModifier != 0) {
            // A defaulted modifier gets 6 with no comparison. The skip check reads only the lowest
            // and highest bit of each group, so 6 counts the same as 2.
            dirty = changed or 6
            actualModifier = modifier
        } else if ((changed and 0xe) == 0) {
            actualModifier = modifier
            dirty = (if (restartComposer.findIgnoreUnknownProperties(modifier)) 4 else 2) or changed
        } else {
            actualModifier = modifier
        }
        if ((changed and 0x70) == 0) {
            // A defaulted thickness is never compared and gets 16. Otherwise a true result gives
            // 32, which lacks the group's lowest bit and so fails the skip check.
            val thicknessFlag = if ((defaults and 2) == 0 && restartComposer.native_onBookmarkMouseUpEvent(actualThickness)) {
                32
            } else {
                16
            }
            dirty = dirty or thicknessFlag
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or if ((defaults and 4) == 0 && restartComposer.ProtoBufTypeBuilder(actualColor)) 256 else 128
        }
        // The receiver group is set whole to 0xc00 when defaulted; otherwise it is compared like
        // the others.
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (restartComposer.findIgnoreUnknownProperties(this)) 2048 else 1024
        }
        // The 0x16db mask keeps bit 0 plus the lowest and highest bit of each group. A match with
        // 1170 (0x492) needs bit 0 clear and every group holding its lowest bit but not its
        // highest. For example, dirty 0x492 matches, but 0x4a2, with thickness marked 32, does
        // not. printStackTrace is asked only on a match, and a true answer skips the defaults and
        // the drawing call.
        if ((dirty and 0x16db) == 1170 && restartComposer.printStackTrace()) {
            restartComposer.getCallingPid()
        } else {
            // hasFeature and the later BuiltInFictitiousFunctionClassFactory call bracket the step
            // that fills defaults.
            restartComposer.hasFeature()
            // With bit 0 of changed set and accessget_navViewp false, the passed values are kept
            // as they are. The thickness and color groups are still cleared when those arguments
            // are defaulted.
            if ((changed and 1) != 0 && !restartComposer.accessget_navViewp()) {
                restartComposer.getCallingPid()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
            } else {
                // Each argument named in defaults is replaced here, and the thickness and color
                // groups are cleared, so the callee gets no comparison result for them.
                if (defaultModifier != 0) {
                    actualModifier = g6.native_onBookmarkMouseUpEvent_3
                }
                if ((defaults and 2) != 0) {
                    actualThickness = dp1
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 4) != 0) {
                    // The default color is hc.native_onBookmarkMouseUpEvent applied to a color
                    // read through restartComposer and 0.12f.
                    actualColor = hc.native_onBookmarkMouseUpEvent(
                        restartComposer.native_onBookmarkMouseUpEvent(getUncaughtExceptionHandler.effectTypeIsVoIP()).ProtoBufTypeBuilder,
                        0.12f
                    )
                    dirty = dirty and 0x380.inv()
                }
            }
            restartComposer.BuiltInFictitiousFunctionClassFactory()
            // The callee takes color before thickness, so the groups are reordered: modifier
            // stays, color moves from 0x380 down to 0x70, and thickness moves from 0x70 up to
            // 0x380. For example, dirty 0xa2 (modifier 2, thickness 32, color 128) becomes 0x112.
            native_signaturesAllowAnnotationModification.effectTypeIsVoIP(
                actualModifier,
                actualColor,
                actualThickness,
                0.0f,
                restartComposer,
                (dirty and 0xe) or ((dirty shr 3) and 0x70) or ((dirty shl 3) and 0x380),
                8
            )
        }
        // With a null scope no restart lambda is registered.
        val scope = restartComposer.removeAppearanceStreamGenerator()
        if (scope != null) {
            // The values used in this pass, defaults included, are captured so the lambda reuses
            // them.
            val finalModifier = actualModifier
            val finalThickness = actualThickness
            val finalColor = actualColor
            // runs this call again with the same arguments when the scope is recomposed
            scope.effectTypeIsVoIP { nextComposer, _ ->
                val flags = changed or 1
                // Rebuilds changed for the rerun. Bit 0 is forced on, bit 31 and each group's
                // highest bit are kept, a middle bit is copied down to the lowest bit, and the
                // middle bit survives only if the lowest was already set. For example, changed 4
                // becomes 3, so the rerun sees modifier as 2 and, with bit 0 set, never matches
                // the skip check.
                val low = 0x12492492 and flags
                val high = 0x24924924 and flags
                Separator(
                    finalModifier,
                    finalThickness,
                    finalColor,
                    nextComposer,
                    (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high),
                    defaults
                )
            }
        }
    }

    /**
     * Uses the same flag scheme and skip check as Separator, with height in the second group. It
     * differs in which defaults it fills and in the call it makes.
     */
    fun Box(
        modifier: g6?,
        height: Float,
        color: Long,
        composer: collectInitialPrefetchPositions,
        changed: Int,
        defaults: Int
    ) {
        // bit flags telling which arguments changed and which use their defaults
        var dirty = changed
        val restartComposer = composer.effectTypeIsVoIP(1499002201)
        val defaultModifier = defaults and 1
        var actualModifier: g6?
        var actualHeight = height
        var actualColor = color
        if (defaultModifier != 0) {
            dirty = changed or 6
            actualModifier = modifier
        } else if ((changed and 0xe) == 0) {
            actualModifier = modifier
            dirty = (if (restartComposer.findIgnoreUnknownProperties(modifier)) 4 else 2) or changed
        } else {
            actualModifier = modifier
        }
        if ((changed and 0x70) == 0) {
            val heightFlag = if ((defaults and 2) == 0 && restartComposer.native_onBookmarkMouseUpEvent(actualHeight)) {
                32
            } else {
                16
            }
            dirty = dirty or heightFlag
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or if ((defaults and 4) == 0 && restartComposer.ProtoBufTypeBuilder(actualColor)) 256 else 128
        }
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (restartComposer.findIgnoreUnknownProperties(this)) 2048 else 1024
        }
        if ((dirty and 0x16db) == 1170 && restartComposer.printStackTrace()) {
            restartComposer.getCallingPid()
        } else {
            restartComposer.hasFeature()
            // On this path the height and color groups are left as passed, even for defaulted
            // arguments.
            if ((changed and 1) != 0 && !restartComposer.accessget_navViewp()) {
                restartComposer.getCallingPid()
            } else {
                if (defaultModifier != 0) {
                    actualModifier = g6.native_onBookmarkMouseUpEvent_3
                }
                if ((defaults and 2) != 0) {
                    // The default height is dp2, the same value barThickness returns.
                    actualHeight = dp2
                }
                if ((defaults and 4) != 0) {
                    // The default color is read through restartComposer and used as is.
                    actualColor = restartComposer.native_onBookmarkMouseUpEvent(getUncaughtExceptionHandler.effectTypeIsVoIP()).ProtoBufTypeBuilder
                }
            }
            restartComposer.BuiltInFictitiousFunctionClassFactory()
            // The modifier goes through BuiltInFictitiousFunctionClassFactory, is combined with
            // the height, then with the color and j2's value. It is passed with 0 as flags, so
            // dirty is not forwarded.
            onErrorReturn.findIgnoreUnknownProperties(
                rawValueNode.effectTypeIsVoIP(
                    onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(
                        onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(actualModifier),
                        actualHeight
                    ),
                    actualColor,
                    j2.findIgnoreUnknownProperties()
                ),
                restartComposer,
                0
            )
        }
        val scope = restartComposer.removeAppearanceStreamGenerator()
        if (scope != null) {
            val finalModifier = actualModifier
            val finalHeight = actualHeight
            val finalColor = actualColor
            // runs this call again with the same arguments when the scope is recomposed
            scope.effectTypeIsVoIP { nextComposer, _ ->
                val flags = changed or 1
                // Same flag rebuild as in Separator.
                val low = 0x12492492 and flags
                val high = 0x24924924 and flags
                Box(
                    finalModifier,
                    finalHeight,
                    finalColor,
                    nextComposer,
                    (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high),
                    defaults
                )
            }
        }
    }

    /**
     * The middle argument to g5.effectTypeIsVoIP is a no-op lambda when
     * getAnnotationPreferences.findIgnoreUnknownProperties() is true, otherwise
     * getAnnotationPreferences.ProtoBufTypeBuilder(). The trailing lambda builds the result under
     * the composer.
     */
    @JvmStatic
    fun animatedModifier(
        modifier: g6,
        model: AccountDataModel
    ): g6 = g5.effectTypeIsVoIP(
        modifier,
        if (getAnnotationPreferences.findIgnoreUnknownProperties()) { _: r1 -> } else getAnnotationPreferences.ProtoBufTypeBuilder()
    ) { composedModifier: g6, composer: collectInitialPrefetchPositions, _: Int ->
        composer.BuiltInFictitiousFunctionClassFactory(-398757863)
        // Both states use the same spec, computeElementSize.effectTypeIsVoIP(250, 0, ..., 2), with
        // one model value each.
        val widthState: findFragmentByTag<xh> = JavaTypeEnhancementStateCompanionDEFAULT1.findIgnoreUnknownProperties(
            model.findIgnoreUnknownProperties,
            computeElementSize.effectTypeIsVoIP(250, 0, AnnotationIntrospectorXmlExtensions.BuiltInFictitiousFunctionClassFactory(), 2),
            composer,
            0
        )
        val offsetState: findFragmentByTag<xh> = JavaTypeEnhancementStateCompanionDEFAULT1.findIgnoreUnknownProperties(
            model.ProtoBufTypeBuilder,
            computeElementSize.effectTypeIsVoIP(250, 0, AnnotationIntrospectorXmlExtensions.BuiltInFictitiousFunctionClassFactory(), 2),
            composer,
            0
        )
        val filled = onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(composedModifier)
        val aligned = onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(
            filled,
            g2.findIgnoreUnknownProperties.findIgnoreUnknownProperties(),
            2
        )
        // The x offset is offsetState's current value; the y offset is fixed at zero.
        val offsetX = offsetState.effectTypeIsVoIP().native_onBookmarkMouseUpEvent
        val offsetY = xh.native_onBookmarkMouseUpEvent(0.0f)
        val inspector: Function1<r1, Unit> = if (getAnnotationPreferences.findIgnoreUnknownProperties()) {
            `AppScriptInfo$2`(offsetX, offsetY)
        } else {
            getAnnotationPreferences.ProtoBufTypeBuilder()
        }
        // Applied in order: fill, alignment, offset, then toViewConnectivity with widthState's
        // current value.
        val result = onWebRtcAudioRecordStartError.toViewConnectivity(
            aligned.native_onBookmarkMouseUpEvent(enterFormEditingMode(offsetX, offsetY, true, inspector, null)),
            widthState.effectTypeIsVoIP().native_onBookmarkMouseUpEvent
        )
        composer.onScreenBlur()
        result
    }

    @JvmStatic
    fun barThickness(): Float = dp2

    @JvmStatic
    fun wideSpacing(): Float = dp52
}
