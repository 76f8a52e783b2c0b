/*
 * Draws one row of a person list as a four-argument composable lambda: it takes an item scope and
 * an index, looks up the `ListPerson` at that index and emits a column holding a divider and a
 * clickable row. The row holds one text cell per `displayData` entry, weighted by `weights`, then
 * a status cell whose text is translated by `trHelper` and whose color is picked from `colors` by
 * check-in status. Clicking the row hands that person to `onPaxClicked`. The outer column and the
 * row are built with the same run of composer calls, and the calls at the end of `invoke` match
 * them in number.
 */
package com.prirero.android.attendancescanner.ui

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.attendancescanner.ui.container.SessionAttendanceColors
import kotlin.jvm.internal.Lambda
import o.CrossfadeKtCrossfade31
import o.NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221
import o.SnackbarKtSnackbar111
import o.TrHelper
import o.a7
import o.appendMonthOfYear
import o.bp
import o.cd
import androidx.compose.runtime.Composer
import o.constructAnySetter
import o.g2
import o.g6
import o.getDOUBLEdescriptors_jvm
import o.getTaskContext
import o.glVertexAttrib3fv
import o.lp
import o.n8
import o.native_signaturesAllowAnnotationModification
import o.notifyViewExited
import o.o6
import o.onWebRtcAudioRecordStartError
import o.otc_internal_video_get
import o.pd
import o.removeOnUnhandledKeyEventListener
import o.setMirror_on_local_render
import o.setQueryHint
import o.ul
import o.xh
import o.xm
import o.z0

/**
 * `items` is indexed by the list index, and `weights` by the position of each `displayData` entry.
 * `textSize` is turned into the status cell's width through `density`; that `density` is the
 * constructor value, not the one read from the composer inside `invoke`.
 */
class SearchListItemContent(
    private val items: List<ListPerson>,
    private val colors: SessionAttendanceColors,
    private val onPaxClicked: (ListPerson) -> Unit,
    private val trHelper: TrHelper,
    private val density: removeOnUnhandledKeyEventListener,
    private val weights: List<Int>,
    private val textSize: Long
) : Lambda<Unit>(4),
    Function4<NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Worked case: with `changed` = 128 and both composer checks false, bits 0xe are clear so
        // `dirty` = 128|2 = 130, then bits 0x70 are clear so `dirty` = 130|16 = 146.
        var dirty = changed
        if (changed and 0xe == 0) {
            dirty = changed or (if (composer.findIgnoreUnknownProperties(itemScope)) 4 else 2)
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or (if (composer.native_onBookmarkMouseUpEvent(index)) 32 else 16)
        }
        // Continuing, 146 and 0x2db is 146, so the row is skipped only if `printStackTrace` also
        // returns true. With `changed` = 0, `dirty` is at most 4|32 = 36, which never masks to
        // 146, so the row is always drawn.
        if (dirty and 0x2db == 146 && composer.printStackTrace()) {
            composer.getCallingPid()
            return
        }

        // Throws `IndexOutOfBoundsException` if `index` is outside `items`.
        val pax = items[index]

        // item column: divider above a clickable row
        composer.BuiltInFictitiousFunctionClassFactory(-483455358)
        val outerModifier: g6 = g6.native_onBookmarkMouseUpEvent_3
        val outerMeasurePolicy: n8 = setMirror_on_local_render.findIgnoreUnknownProperties(
            setQueryHint.OverwritingInputMerger(),
            g2.findIgnoreUnknownProperties.setCurrentDocument(), composer
        )
        composer.BuiltInFictitiousFunctionClassFactory(-1323940314)
        // The three values read from the composer are cast to their expected types; a value of
        // another type throws `ClassCastException` here.
        val outerDensity = composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
        val outerLayoutDirection = composer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
        val outerViewConfiguration = composer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
        val outerNodeFactory: () -> o6 = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
        val outerContent: (bp<o6>, Composer, Int) -> Unit = lp.ProtoBufTypeBuilder(outerModifier)
        // Both the column and the row stop with `IllegalStateException` unless `updateHead`
        // returns a `getTaskContext`.
        if (composer.updateHead() !is getTaskContext) {
            throw IllegalStateException("Invalid applier")
        }
        composer.MetadataSource()
        if (composer.isLayoutRequested()) {
            composer.native_onBookmarkMouseUpEvent(outerNodeFactory)
        } else {
            composer.A()
        }
        composer.effectTypeIsVoIP()
        // The measure policy and the three values read above are passed on one by one in a fixed
        // order, measure policy first; the row block below repeats this with its own values.
        cd.native_onBookmarkMouseUpEvent(composer, outerMeasurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
        cd.native_onBookmarkMouseUpEvent(composer, outerDensity,
            o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
        cd.native_onBookmarkMouseUpEvent(composer, outerLayoutDirection,
            o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
        cd.native_onBookmarkMouseUpEvent(composer, outerViewConfiguration, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
        composer.findIgnoreUnknownProperties()
        outerContent.invoke(bp<o6>(composer), composer, 0)
        composer.BuiltInFictitiousFunctionClassFactory(2058660585)

        val dividerModifier = onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent_3,
            xh.native_onBookmarkMouseUpEvent(1.0f))
        native_signaturesAllowAnnotationModification.effectTypeIsVoIP(dividerModifier, colors.dividerColor, 0.0f, 0.0f, composer, 6,
            12)

        // The click lambda captures this row's `pax`, so each row reports its own person, not
        // whatever is at the index at click time.
        val rowModifier = CrossfadeKtCrossfade31.ProtoBufTypeBuilder(g6.native_onBookmarkMouseUpEvent_3, false,
            { onPaxClicked(pax) }, 7)
        composer.BuiltInFictitiousFunctionClassFactory(693286680)
        val rowMeasurePolicy: n8 = otc_internal_video_get.native_onBookmarkMouseUpEvent(setQueryHint.findIgnoreUnknownProperties(),
            g2.findIgnoreUnknownProperties.updateHead(), composer)
        composer.BuiltInFictitiousFunctionClassFactory(-1323940314)
        val rowDensity = composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
        val rowLayoutDirection = composer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
        val rowViewConfiguration = composer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
        val rowNodeFactory: () -> o6 = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
        val rowContent: (bp<o6>, Composer, Int) -> Unit = lp.ProtoBufTypeBuilder(rowModifier)
        if (composer.updateHead() !is getTaskContext) {
            throw IllegalStateException("Invalid applier")
        }
        composer.MetadataSource()
        if (composer.isLayoutRequested()) {
            composer.native_onBookmarkMouseUpEvent(rowNodeFactory)
        } else {
            composer.A()
        }
        composer.effectTypeIsVoIP()
        cd.native_onBookmarkMouseUpEvent(composer, rowMeasurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
        cd.native_onBookmarkMouseUpEvent(composer, rowDensity,
            o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
        cd.native_onBookmarkMouseUpEvent(composer, rowLayoutDirection,
            o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
        cd.native_onBookmarkMouseUpEvent(composer, rowViewConfiguration, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
        composer.findIgnoreUnknownProperties()
        rowContent.invoke(bp<o6>(composer), composer, 0)
        composer.BuiltInFictitiousFunctionClassFactory(2058660585)
        // `rowScope` is the receiver the cell modifiers below are built on, so every weight
        // applies within this row.
        val rowScope = glVertexAttrib3fv.INSTANCE as notifyViewExited

        // one cell per display field, sized by its weight
        composer.BuiltInFictitiousFunctionClassFactory(-2029428822)
        // `weights` needs at least as many entries as `displayData`, otherwise
        // `weights[paramIndex]` throws. With three fields and weights [2, 1, 1], the first cell is
        // given 2 and the other two 1.
        pax.displayData.forEachIndexed { paramIndex, data ->
            val value = data.value
            val cellModifier = notifyViewExited.effectTypeIsVoIP(rowScope,
                appendMonthOfYear.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent_3,
                    xh.native_onBookmarkMouseUpEvent(0.0f), xh.native_onBookmarkMouseUpEvent(20.0f)),
                weights[paramIndex])
            // packed text size of 14f with its unit type flag
            val fontSize = z0.findIgnoreUnknownProperties(0xffffffffL and 14.0f.toBits().toLong()
                    or 0x100000000L)
            val overflow = SnackbarKtSnackbar111.findIgnoreUnknownProperties.ProtoBufTypeBuilder()
            val fontWeight: ul = ul.native_onBookmarkMouseUpEvent.effectTypeIsVoIP()
            // Each cell shows `data.value` in `colors.primaryText`, with the same size and weight
            // values that the status cell uses.
            a7.BuiltInFictitiousFunctionClassFactory(value, cellModifier, colors.primaryText,
                fontSize, null, fontWeight, null, 0L, null, null, 0L, overflow, false, 1, 0, null, null,
                composer, 199680, 3120, 120784)
        }
        // Matches the keyed composer call made just before the loop.
        composer.onScreenBlur()

        // check-in status cell
        val textAlign = getDOUBLEdescriptors_jvm.native_onBookmarkMouseUpEvent.effectTypeIsVoIP()
        // The title of the check-in status is shown only after translation, so an untranslated
        // title reaches the screen only if `translate` returns it unchanged.
        val statusText = trHelper.translate(pax.checkInStatus.title)
        // Unlike the weighted cells, the status cell gets a fixed width derived from `textSize`
        // through `density`, so it does not share space by weight.
        val statusModifier = onWebRtcAudioRecordStartError.toViewConnectivity(
            appendMonthOfYear.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent_3,
                xh.native_onBookmarkMouseUpEvent(0.0f), xh.native_onBookmarkMouseUpEvent(20.0f)),
            xh.effectTypeIsVoIP(density.b_(xm.findIgnoreUnknownProperties(textSize))).native_onBookmarkMouseUpEvent)
        val statusFontSize = z0.findIgnoreUnknownProperties(0xffffffffL and 14.0f.toBits().toLong()
                or 0x100000000L)
        val statusOverflow = SnackbarKtSnackbar111.findIgnoreUnknownProperties.ProtoBufTypeBuilder()
        val statusFontWeight: ul = ul.native_onBookmarkMouseUpEvent.effectTypeIsVoIP()
        // The `when` has no `else` branch and is used as a value, so it must cover every check-in
        // status; adding a status needs a branch here. `NotTargeted` reuses the `notRegistered`
        // color.
        val statusColor = when (pax.checkInStatus) {
            CheckInStatus.CheckedIn -> colors.checkedIn
            CheckInStatus.NotCheckedIn -> colors.notCheckedIn
            CheckInStatus.WalkIn -> colors.walkIn
            CheckInStatus.NotRegistered -> colors.notRegistered
            CheckInStatus.NotTargeted -> colors.notRegistered
        }
        // This is the same text call as the cells, except that it passes `textAlign` where the
        // cells pass `null`, and it ends with a different final flag.
        a7.BuiltInFictitiousFunctionClassFactory(statusText, statusModifier, statusColor, statusFontSize, null,
            statusFontWeight, null, 0L, null, getDOUBLEdescriptors_jvm.effectTypeIsVoIP(textAlign), 0L, statusOverflow,
            false, 1, 0, null, null, composer, 199680, 3120, 120272)
        // These closing calls bring the total to seven `onScreenBlur` calls, matching the seven
        // keyed calls, and two `toViewConnectivity` calls, matching the two node blocks; changing
        // the nesting means keeping both counts in step.
        composer.onScreenBlur()
        composer.toViewConnectivity()
        composer.onScreenBlur()
        composer.onScreenBlur()
        composer.onScreenBlur()
        composer.toViewConnectivity()
        composer.onScreenBlur()
        composer.onScreenBlur()
    }
}
