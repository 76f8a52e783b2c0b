/*
 * Emits a box whose modifier chain applies the color on a rectangle shape, a 1-dp border in
 * borderColor and an 8-dp value, with content inside, in compiled Compose form. Each argument gets
 * a 3-bit group in dirty: modifier in bits 1–3, color in 4–6, borderColor in 7–9 and content in
 * 10–12. The body is skipped when all four are unchanged. Otherwise omitted arguments are
 * defaulted, a layout node is created or reused and given its measure policy, density, layout
 * direction and view configuration, and content runs inside it.
 */
package o

import androidx.compose.ui.unit.LayoutDirection

object LocalTime {
    /**
     * Lays out [content] in a box decorated with [color] and [borderColor].
     */
    @JvmStatic
    fun native_onBookmarkMouseUpEvent(
        modifier: UiModifier?,
        color: Long,
        borderColor: Long,
        content: (collectInitialPrefetchPositions, Int) -> Unit,
        composer: collectInitialPrefetchPositions,
        changed: Int,
        defaults: Int
    ) {
        val restarted = composer.effectTypeIsVoIP(179043915)
        // Bit 0 of defaults marks an omitted modifier, bit 1 color, bit 2 borderColor and bit 3
        // content.
        val modifierDefault = defaults and 1
        var dirty: Int
        var currentModifier: UiModifier? = modifier
        if (modifierDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (restarted.findIgnoreUnknownProperties(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val colorDefault = defaults and 2
        var currentColor = color
        if (colorDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restarted.ProtoBufTypeBuilder(color)) 32 else 16)
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (restarted.ProtoBufTypeBuilder(borderColor)) 256 else 128)
        }
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (restarted.effectTypeIsVoIP(content)) 2048 else 1024)
        }
        // Skip when no argument changed and the composer allows skipping
        if ((dirty and 0x16db) == 1170 && restarted.printStackTrace()) {
            restarted.getCallingPid()
        } else {
            if (modifierDefault != 0) {
                currentModifier = UiModifier.native_onBookmarkMouseUpEvent_3
            }
            if (colorDefault != 0) {
                currentColor = UiColor.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
            }
            val boxModifier = TopicBlockInfo.findIgnoreUnknownProperties(
                rawValueNode.effectTypeIsVoIP(
                    onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(currentModifier),
                    currentColor,
                    RectangleShapes.findIgnoreUnknownProperties()
                ),
                DpUnits.native_onBookmarkMouseUpEvent(1.0f),
                borderColor,
                getBaseSettings.native_onBookmarkMouseUpEvent(DpUnits.native_onBookmarkMouseUpEvent(8.0f))
            )
            restarted.BuiltInFictitiousFunctionClassFactory(733328855)
            val measurePolicy = onErrorReturn.ProtoBufTypeBuilder(
                BoxAlignment.findIgnoreUnknownProperties.scheduleImpl(), false, restarted
            )
            restarted.BuiltInFictitiousFunctionClassFactory(-1323940314)
            val density: removeOnUnhandledKeyEventListener =
                restarted.native_onBookmarkMouseUpEvent(LocalsRegistry.BuiltInFictitiousFunctionClassFactory())
            val layoutDirection: LayoutDirection =
                restarted.native_onBookmarkMouseUpEvent(LocalsRegistry.setIconSize())
            val viewConfiguration: constructAnySetter =
                restarted.native_onBookmarkMouseUpEvent(LocalsRegistry.accessconstructMessage())
            val nodeFactory = LayoutNodeOps.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
            val skippableContent = LayoutMaterializer.ProtoBufTypeBuilder(boxModifier)
            // Throws IllegalStateException when the applier is not a getTaskContext.
            if (restarted.updateHead() !is getTaskContext<*>) {
                throw IllegalStateException("Invalid applier")
            }
            restarted.MetadataSource()
            // When true, the node is created from nodeFactory; otherwise A() is called in its
            // place.
            if (restarted.isLayoutRequested()) {
                restarted.native_onBookmarkMouseUpEvent(nodeFactory)
            } else {
                restarted.A()
            }
            restarted.effectTypeIsVoIP()
            // The four values are each paired with their own entry of
            // LayoutNodeOps.native_onBookmarkMouseUpEvent, in this order.
            NodeUpdater.native_onBookmarkMouseUpEvent(restarted, measurePolicy, LayoutNodeOps.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
            NodeUpdater.native_onBookmarkMouseUpEvent(restarted, density, LayoutNodeOps.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
            NodeUpdater.native_onBookmarkMouseUpEvent(restarted, layoutDirection, LayoutNodeOps.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
            NodeUpdater.native_onBookmarkMouseUpEvent(restarted, viewConfiguration, LayoutNodeOps.native_onBookmarkMouseUpEvent.toViewConnectivity())
            restarted.findIgnoreUnknownProperties()
            skippableContent.invoke(SkippableComposer(restarted), restarted, 0)
            restarted.BuiltInFictitiousFunctionClassFactory(2058660585)
            // Content's group moves down to bits 1–3, and bit 0 is cleared. For example, 1024
            // becomes 2 and 2048 becomes 4.
            content(restarted, (dirty shr 9) and 0xe)
            // The three onScreenBlur calls match the three keyed
            // BuiltInFictitiousFunctionClassFactory calls, so adding or removing one unbalances
            // them.
            restarted.onScreenBlur()
            restarted.toViewConnectivity()
            restarted.onScreenBlur()
            restarted.onScreenBlur()
        }
        val scope = restarted.removeAppearanceStreamGenerator()
        if (scope != null) {
            // Restart with the same arguments on recomposition
            scope.effectTypeIsVoIP { nextComposer, _ ->
                val flags = changed or 1
                // The rerun receives the resolved modifier and color but the original defaults, so
                // omitted arguments are defaulted again. Bit 0 is always set, and, for example,
                // changed 4 becomes 3.
                val lowBits = 0x12492492 and flags
                val highBits = 0x24924924 and flags
                native_onBookmarkMouseUpEvent(
                    currentModifier, currentColor, borderColor, content, nextComposer,
                    (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits),
                    defaults
                )
            }
        }
    }
}
