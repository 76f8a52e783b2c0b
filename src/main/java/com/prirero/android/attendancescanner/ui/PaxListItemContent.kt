/*
 * Draws the attendee at items[index] as a column holding a divider in colors.dividerColor followed
 * by a row whose click passes that person to onPaxClicked. First come the recomposition skip check
 * and a guard requiring one display value per tab label. The row then shows each displayData value
 * as text in colors.primaryText, with every cell built the same way. Column and row each run the
 * same sequence: applier check, isLayoutRequested branch and four stored values. All groups opened
 * along the way are closed together at the end in reverse order.
 */
package com.prirero.android.attendancescanner.ui

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.attendancescanner.ui.container.SessionAttendanceColors
import o.CrossfadeKtCrossfade31
import o.NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221
import o.a7
import o.appendMonthOfYear
import o.bp
import o.cd
import androidx.compose.runtime.Composer
import o.constructAnySetter
import o.g2
import o.g6
import o.getTaskContext
import o.glVertexAttrib3fv
import o.lp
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
import o.z0

// One attendee row: a divider above a clickable row holding the attendee's display values.
internal fun paxListItemContent(
    items: List<ListPerson>,
    itemScope: NewMeetingRepositoryperformSearchOnServer2invokeSuspendinlinedexecuteAppScriptFlowdefault221,
    index: Int,
    composer: Composer,
    changed: Int,
    colors: SessionAttendanceColors,
    onPaxClicked: (ListPerson) -> Unit,
    item: PaxListTab
) {
    // dirty starts as changed and gains bits only for a slot whose bits in changed are all zero.
    var dirty = changed
    // Slot 0xe holds itemScope: it becomes 4 when the composer check on itemScope returns true,
    // else 2.
    if ((changed and 0xe) == 0) {
        dirty = changed or (if (composer.findIgnoreUnknownProperties(itemScope)) 4 else 2)
    }
    // Slot 0x70 holds index: it becomes 32 when the composer check on index returns true, else 16.
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.native_onBookmarkMouseUpEvent(index)) 32 else 16)
    }
    // Nothing changed and recomposition may be skipped
    if ((dirty and 0x2db) == 146 && composer.printStackTrace()) {
        // Example: changed = 128 with both checks false gives dirty = 146, and 146 and 0x2db is
        // 146, so the row is skipped if printStackTrace returns true. If the index check is true
        // instead, dirty = 162, the mask gives 130, and the row is drawn again.
        composer.getCallingPid()
        return
    }
    // An index outside items throws IndexOutOfBoundsException here, before anything is emitted.
    val person = items[index]
    // This returns before any group opens. A person with 3 display values against 4 labels
    // therefore shows neither row nor divider.
    if (person.displayData.size != item.listLabels.size) {
        return
    }
    // Each BuiltInFictitiousFunctionClassFactory opened from here on is matched by an onScreenBlur
    // at the end, and each MetadataSource by a toViewConnectivity.
    composer.BuiltInFictitiousFunctionClassFactory(-483455358)
    val columnModifier = g6.native_onBookmarkMouseUpEvent_3
    val verticalArrangement = setQueryHint.OverwritingInputMerger()
    val columnPolicy = setMirror_on_local_render.findIgnoreUnknownProperties(
        verticalArrangement,
        g2.findIgnoreUnknownProperties.setCurrentDocument(), composer
    )
    composer.BuiltInFictitiousFunctionClassFactory(-1323940314)
    val density = composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
    val direction = composer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
    val viewConfiguration = composer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
    val factory = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
    val skippableUpdate = lp.ProtoBufTypeBuilder(columnModifier)
    if (composer.updateHead() !is getTaskContext<*>) {
        throw IllegalStateException("Invalid applier")
    }
    composer.MetadataSource()
    if (composer.isLayoutRequested()) {
        composer.native_onBookmarkMouseUpEvent(factory)
    } else {
        composer.A()
    }
    composer.effectTypeIsVoIP()
    cd.native_onBookmarkMouseUpEvent(composer, columnPolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
    cd.native_onBookmarkMouseUpEvent(composer, density, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
    cd.native_onBookmarkMouseUpEvent(composer, direction, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
    cd.native_onBookmarkMouseUpEvent(composer, viewConfiguration, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
    composer.findIgnoreUnknownProperties()
    skippableUpdate.invoke(bp<o6>(composer), composer, 0)
    composer.BuiltInFictitiousFunctionClassFactory(2058660585)
    // The divider is emitted first in the column, before the row, using colors.dividerColor.
    native_signaturesAllowAnnotationModification.effectTypeIsVoIP(
        onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(
            g6.native_onBookmarkMouseUpEvent_3,
            xh.native_onBookmarkMouseUpEvent(1.0f)
        ),
        colors.dividerColor, 0.0f, 0.0f, composer, 6, 12
    )
    // The click lambda captures person from this composition, so a click reports the attendee read
    // from items[index] when the row was last built.
    val rowModifier = CrossfadeKtCrossfade31.ProtoBufTypeBuilder(
        g6.native_onBookmarkMouseUpEvent_3, false,
        { onPaxClicked(person) }, 7
    )
    // The row repeats the column's steps with rowPolicy and its own reads of density, direction
    // and view configuration.
    composer.BuiltInFictitiousFunctionClassFactory(693286680)
    val horizontalArrangement = setQueryHint.findIgnoreUnknownProperties()
    val rowPolicy = otc_internal_video_get.native_onBookmarkMouseUpEvent(
        horizontalArrangement,
        g2.findIgnoreUnknownProperties.updateHead(), composer
    )
    composer.BuiltInFictitiousFunctionClassFactory(-1323940314)
    val rowDensity = composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
    val rowDirection = composer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
    val rowViewConfiguration = composer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
    val rowFactory = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
    val rowSkippableUpdate = lp.ProtoBufTypeBuilder(rowModifier)
    if (composer.updateHead() !is getTaskContext<*>) {
        throw IllegalStateException("Invalid applier")
    }
    composer.MetadataSource()
    if (composer.isLayoutRequested()) {
        composer.native_onBookmarkMouseUpEvent(rowFactory)
    } else {
        composer.A()
    }
    composer.effectTypeIsVoIP()
    cd.native_onBookmarkMouseUpEvent(composer, rowPolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
    cd.native_onBookmarkMouseUpEvent(composer, rowDensity, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
    cd.native_onBookmarkMouseUpEvent(composer, rowDirection, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
    cd.native_onBookmarkMouseUpEvent(composer, rowViewConfiguration, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
    composer.findIgnoreUnknownProperties()
    rowSkippableUpdate.invoke(bp<o6>(composer), composer, 0)
    composer.BuiltInFictitiousFunctionClassFactory(2058660585)
    // rowScope comes from glVertexAttrib3fv.INSTANCE and is used only to build each cell modifier.
    val rowScope = glVertexAttrib3fv.INSTANCE as notifyViewExited
    // This group wraps the whole loop, so every cell sits in one group however many entries
    // displayData has.
    composer.BuiltInFictitiousFunctionClassFactory(607077800)
    for (param in person.displayData) {
        val value = param.value
        // Every cell gets a modifier built from the same rowScope, 0.3f and 12.0f, so cells are
        // laid out alike whatever their text.
        val cellModifier = appendMonthOfYear.findIgnoreUnknownProperties(
            notifyViewExited.effectTypeIsVoIP(rowScope, g6.native_onBookmarkMouseUpEvent_3, 0.3f),
            xh.native_onBookmarkMouseUpEvent(12.0f)
        )
        // 12 sp packed as a text unit
        val fontSize = z0.findIgnoreUnknownProperties(
            java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL or 0x100000000L
        )
        val fontWeight = ul.native_onBookmarkMouseUpEvent.ProtoBufTypeBuilder()
        // value is the only argument that differs between cells; colors.primaryText, fontSize and
        // fontWeight are shared by all of them.
        a7.BuiltInFictitiousFunctionClassFactory(
            value, cellModifier, colors.primaryText,
            fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 199680, 0, 131024
        )
    }
    // Closes in reverse: onScreenBlur for 607077800 and the row's 2058660585, then
    // toViewConnectivity for the row's MetadataSource. Next come onScreenBlur for the row's
    // -1323940314 and 693286680, the same three-step close for the column, and finally -483455358.
    composer.onScreenBlur()
    composer.onScreenBlur()
    composer.toViewConnectivity()
    composer.onScreenBlur()
    composer.onScreenBlur()
    composer.onScreenBlur()
    composer.toViewConnectivity()
    composer.onScreenBlur()
    composer.onScreenBlur()
}
