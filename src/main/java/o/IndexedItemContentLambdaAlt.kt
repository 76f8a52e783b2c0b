/*
 * Draws the list element at a given index through ItemListContent.SegmentItem, with the same attrs
 * mask completion and early skip as IndexedItemContentLambda. When it draws, it builds a modifier
 * from nested calls with fixed sizes and item, reads a ContrastPalette from flags, and wraps the
 * modifier with that palette's Background1 color. It then passes the result on with asideCalendar
 * and a flags value derived from bg.
 */
package o

import com.prirero.android.helpers.ContrastModeColor

internal class IndexedItemContentLambdaAlt(
    private val list: List<*>,
    private val asideCalendar: Function2<*, *, *>,
    private val item: Float,
    private val bg: Int,
) : Function4<NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221, Int, collectInitialPrefetchPositions, Int, Unit> {

    override fun invoke(
        p1: NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221,
        p2: Int,
        p3: collectInitialPrefetchPositions,
        p4: Int,
    ) = this.content(p1, p2, p3, p4)

    fun content(
        scope: NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221,
        index: Int,
        flags: collectInitialPrefetchPositions,
        attrs: Int,
    ) {
        var mask = attrs
        if (attrs and 14 == 0) {
            // Filled only when attrs leaves bits 1 to 3 clear: 4 when
            // flags.findIgnoreUnknownProperties(scope) is true, else 2. The next step does the
            // same for bits 4 to 6 with 32 or 16.
            mask = attrs or if (flags.findIgnoreUnknownProperties(scope)) 4 else 2
        }
        if (attrs and 112 == 0) {
            mask = mask or if (flags.native_onBookmarkMouseUpEvent(index)) 32 else 16
        }
        // Skips the item when nothing it depends on has changed
        if (mask and 731 == 146 && flags.printStackTrace()) {
            // For example, attrs 128 with both checks false yields 128 or 2 or 16 = 146, so the
            // draw is skipped when flags.printStackTrace() is true.
            flags.getCallingPid()
            return
        }
        // Throws ClassCastException if the element is not a MobileSegmentShapeBorder.
        val asset = list[index] as MobileSegmentShapeBorder
        val modifier = onWebRtcAudioRecordStartError.toViewConnectivity(
            onWebRtcAudioRecordStartError.ProtoBufTypeBuilder(
                appendMonthOfYear.native_onBookmarkMouseUpEvent(
                    fn.ProtoBufTypeBuilder(
                        g6.native_onBookmarkMouseUpEvent_3,
                        xh.native_onBookmarkMouseUpEvent(8f),
                        getBaseSettings.native_onBookmarkMouseUpEvent(xh.native_onBookmarkMouseUpEvent(8f)),
                        false,
                        hc.native_onBookmarkMouseUpEvent(hl.BuiltInFictitiousFunctionClassFactory(), 0.15f),
                        hc.native_onBookmarkMouseUpEvent(hl.BuiltInFictitiousFunctionClassFactory(), 0.15f)
                    ),
                    0f,
                    0f,
                    xh.native_onBookmarkMouseUpEvent(8f),
                    0f,
                    11
                ),
                0f,
                xh.native_onBookmarkMouseUpEvent(116f),
                1
            ),
            item
        )
        // The cast throws if the value flags returns for the local contrast palette is not a
        // ContrastPalette.
        val palette = flags.native_onBookmarkMouseUpEvent(ContrastPaletteLocal.getLocalContrastPalette()) as ContrastPalette
        // The fourth argument is ((bg shr 3) and 112) or 8, because Kotlin infix calls group left
        // to right: bg 128 gives 16, and 16 and 112 is 16, so the result is 24. With bg 0 the
        // result is 8.
        ItemListContent.SegmentItem(
            asset,
            asideCalendar,
            appendMonthOfYear.native_onBookmarkMouseUpEvent(
                rawValueNode.effectTypeIsVoIP(
                    modifier,
                    palette.colorFor(
                        hc.native_onBookmarkMouseUpEvent.setIconSize(),
                        ContrastModeColor.Background1,
                        true
                    ),
                    getBaseSettings.native_onBookmarkMouseUpEvent(xh.native_onBookmarkMouseUpEvent(8f))
                ),
                xh.native_onBookmarkMouseUpEvent(8f),
                xh.native_onBookmarkMouseUpEvent(0f)
            ),
            flags,
            bg shr 3 and 112 or 8,
            0
        )
    }
}
