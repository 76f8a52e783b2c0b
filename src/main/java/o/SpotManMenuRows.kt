/*
 * Builds menu rows from row models. SyncRowView, ItemRowView and TabBarItemRowView hand their
 * fields to ItemCellView. HeaderRowView and ProfileRowView lay out their own content, and
 * ProfileRowView hands the picture to ProfileAvatar. Each function swaps positions for
 * positions.effectTypeIsVoIP(key) and threads that object through every nested call, so edits must
 * keep the keyed BuiltInFictitiousFunctionClassFactory calls, the onScreenBlur calls and the
 * sentinel-checked SubSequence reads balanced and in order. Colours come from a themed JsonNode
 * that ThemeHelper.getRow builds from a RowRenderType and the row's theme override, and from
 * ContrastModeHelper's Appearance.Dark check. Each function ends by giving
 * removeAppearanceStreamGenerator's result a lambda that calls it again with the same arguments
 * and rewritten flags.
 */
package o

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow

/**
 * Emits three things in order. First comes a block whose modifier chain takes 16.0f through
 * xh.native_onBookmarkMouseUpEvent and a colour. Then comes an ItemCellView for the row's title
 * and image, with no badge and isDisabled false. Last comes a second coloured block holding the
 * last-update text. The ContrastModeHelper read from positions1 decides both colours. Only parts
 * of i are forwarded to ItemCellView, as traced at that call.
 */
fun SyncRowView(row: SyncRow, isLast: Boolean, onClick: () -> Unit, positions: collectInitialPrefetchPositions, i: Int) {
    // Every later call in this function goes through positions1, never positions; each function in
    // this file passes its own Int here.
    val positions1: collectInitialPrefetchPositions = positions.effectTypeIsVoIP(-1864837914)

    // Read once and used for all three colour choices below. When its
    // native_onBookmarkMouseUpEvent is Appearance.Dark, the colour comes from its palette
    // (Background2 or Foreground2); otherwise a fixed constant is used.
    val helper: ContrastModeHelper =
        positions1.native_onBookmarkMouseUpEvent(reportNull0.BuiltInFictitiousFunctionClassFactory()) as ContrastModeHelper
    val g: g6 =
        onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(
            onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(g6.native_onBookmarkMouseUpEvent_3),
            xh.native_onBookmarkMouseUpEvent(16.0f))
    // The Int colour is widened with toLong(), which sign-extends, then shifted left by 32, so its
    // bits end up in the upper half and the lower half is zero. For example, -1 (0xFFFFFFFF)
    // becomes 0xFFFFFFFF00000000. The constant is masked to 32 bits first so it lands the same
    // way. rawValueNode.effectTypeIsVoIP then adds that colour and
    // j2.findIgnoreUnknownProperties() to g.
    val backgroundModifier: g6 =
        rawValueNode.effectTypeIsVoIP(
            g,
            if (helper.native_onBookmarkMouseUpEvent == ContrastModeHelper.Appearance.Dark)
                hc.effectTypeIsVoIP(
                    helper.BuiltInFictitiousFunctionClassFactory(ContrastModeColor.Background2).toLong() shl 32)
            else
                hc.effectTypeIsVoIP((3656906743L and 0xFFFFFFFFL) shl 32),
            j2.findIgnoreUnknownProperties())
    // Opens the first of three keyed calls for this block. Throughout this file each builder is
    // preceded by the same value: 733328855 before onErrorReturn.ProtoBufTypeBuilder, 693286680
    // before otc_internal_video_get.native_onBookmarkMouseUpEvent, and -483455358 before
    // setMirror_on_local_render.findIgnoreUnknownProperties. Keep each key with its builder when
    // moving code.
    positions1.BuiltInFictitiousFunctionClassFactory(733328855)
    val n: n8 = onErrorReturn.ProtoBufTypeBuilder(
        g2.findIgnoreUnknownProperties.scheduleImpl(),
        false,
        positions1)
    // After this key, three values are read from positions1 through the pd getters and cast to
    // removeOnUnhandledKeyEventListener, LayoutDirection and constructAnySetter. A value of
    // another type fails its cast with ClassCastException.
    positions1.BuiltInFictitiousFunctionClassFactory(-1323940314)
    val listener: removeOnUnhandledKeyEventListener =
        positions1.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory())
                as removeOnUnhandledKeyEventListener
    val direction: LayoutDirection =
        positions1.native_onBookmarkMouseUpEvent(pd.setIconSize())
                as LayoutDirection
    val setter: constructAnySetter =
        positions1.native_onBookmarkMouseUpEvent(pd.accessconstructMessage())
                as constructAnySetter
    val function1: () -> o6 =
        o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
    val function2: (bp<o6>, collectInitialPrefetchPositions, Int) -> Unit = lp.ProtoBufTypeBuilder(
        backgroundModifier)
    // Guard repeated before every block in this file: unless updateHead() returns a
    // getTaskContext, the function throws IllegalStateException before anything for the block is
    // written.
    if (positions1
            .updateHead() !is getTaskContext
    ) throw IllegalStateException(
        "Invalid applier")
    positions1.MetadataSource()
    // The factory function1 goes to positions1 only when isLayoutRequested() is true; otherwise
    // A() is called and the factory is not used on this pass.
    if (positions1
            .isLayoutRequested()
    ) positions1.native_onBookmarkMouseUpEvent(
        function1) else positions1.A()
    positions1.effectTypeIsVoIP()
    // The four cd calls run in a fixed order, pairing n, listener, direction and setter with four
    // different members of o6.native_onBookmarkMouseUpEvent. Both the pairing and the values must
    // stay as they are.
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        n,
        o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        listener,
        o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        direction,
        o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        setter,
        o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
    positions1.findIgnoreUnknownProperties()
    // Runs the builder made from backgroundModifier with a new bp wrapping positions1 and 0 as its
    // Int.
    function2.invoke(
        bp(positions1),
        positions1,
        0
    )
    positions1.BuiltInFictitiousFunctionClassFactory(2058660585)
    // Nothing is emitted between the last keyed call and these closing calls, so this block
    // contributes only its modifier, and the ItemCellView below is its sibling. The three
    // onScreenBlur calls match the block's three keyed BuiltInFictitiousFunctionClassFactory
    // calls, with toViewConnectivity after the first.
    positions1.onScreenBlur()
    positions1.toViewConnectivity()
    positions1.onScreenBlur()
    positions1.onScreenBlur()

    // Flags for ItemCellView: bits 4–6 of i move up by 9 to bits 13–15, and bits 7–9 move up by 12
    // to bits 19–21, OR-ed with 0x31030. For i = 0x70, (0x70 shl 9) and 0xe000 gives 0xe000 and
    // the second mask gives 0, so the result is 0x3f030. For i = 0x380 the result is 0x3b1030.
    ItemCellView(
        row.getTitle(),
        null,
        row.getImgUrl(),
        row.getRowThemeOverride(),
        isLast,
        false,
        onClick,
        positions1,
        (i shl 9 and 0xe000) or 0x31030 or (i shl 12 and 0x380000),
        0)

    // Unlike the first block, which passed scheduleImpl(), this one gives the onErrorReturn
    // builder effectTypeIsVoIP() of the same g2 object.
    val g3 = g2.findIgnoreUnknownProperties.effectTypeIsVoIP()
    // Here the colour and j2 value go onto the bare g6.native_onBookmarkMouseUpEvent_3 first, and
    // the 16.0f steps wrap them afterwards. This is the reverse of the first block, where the
    // colour was added last.
    val g4: g6 =
        appendMonthOfYear.findIgnoreUnknownProperties(
            onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(
                rawValueNode.effectTypeIsVoIP(
                    g6.native_onBookmarkMouseUpEvent_3,
                    if (helper.native_onBookmarkMouseUpEvent == ContrastModeHelper.Appearance.Dark)
                        hc.effectTypeIsVoIP(
                            helper.BuiltInFictitiousFunctionClassFactory(ContrastModeColor.Background2).toLong() shl 32)
                    else
                        hc.effectTypeIsVoIP((3656906743L and 0xFFFFFFFFL) shl 32),
                    j2.findIgnoreUnknownProperties())),
            xh.native_onBookmarkMouseUpEvent(16.0f))
    positions1.BuiltInFictitiousFunctionClassFactory(733328855)
    val n1: n8 = onErrorReturn.ProtoBufTypeBuilder(g3, false, positions1)
    positions1.BuiltInFictitiousFunctionClassFactory(-1323940314)
    val listener1: removeOnUnhandledKeyEventListener =
        positions1.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory())
                as removeOnUnhandledKeyEventListener
    val direction1: LayoutDirection =
        positions1.native_onBookmarkMouseUpEvent(pd.setIconSize())
                as LayoutDirection
    val setter1: constructAnySetter =
        positions1.native_onBookmarkMouseUpEvent(pd.accessconstructMessage())
                as constructAnySetter
    val function3: () -> o6 =
        o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
    val function4: (bp<o6>, collectInitialPrefetchPositions, Int) -> Unit = lp.ProtoBufTypeBuilder(g4)
    if (positions1
            .updateHead() !is getTaskContext
    ) throw IllegalStateException(
        "Invalid applier")
    positions1.MetadataSource()
    if (positions1
            .isLayoutRequested()
    ) positions1.native_onBookmarkMouseUpEvent(
        function3) else positions1.A()
    positions1.effectTypeIsVoIP()
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        n1,
        o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        listener1,
        o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        direction1,
        o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        setter1,
        o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
    positions1.findIgnoreUnknownProperties()
    function4.invoke(
        bp(positions1),
        positions1,
        0
    )
    positions1.BuiltInFictitiousFunctionClassFactory(2058660585)
    // The text is the value positions1 yields for reportNull0.native_onBookmarkMouseUpEvent(),
    // asked for key "sync.last_update", then one space, then row.getLastUpdateDate(). A lookup
    // result "A" and a date "B" give "A B".
    val lastUpdateText: String = StringBuilder()
        .append(
            (positions1.native_onBookmarkMouseUpEvent(reportNull0.native_onBookmarkMouseUpEvent()) as parseIsoStringOrNull_FghU774)
                .native_onBookmarkMouseUpEvent("sync.last_update"))
        .append(' ')
        .append(row.getLastUpdateDate())
        .toString()
    // Packs the float's bit pattern into the low half of a Long with bit 32 set: 12.0f has bits
    // 0x41400000, so the argument is 0x141400000. The 10.0f badge size and the 24.0f initials size
    // are packed the same way.
    val fontSize = z0.findIgnoreUnknownProperties((12.0f.toBits().toLong() and 0xFFFFFFFFL) or 0x100000000L)
    // The text colour follows the same dark check as the backgrounds but reads Foreground2 and
    // falls back to a different fixed constant.
    a7.BuiltInFictitiousFunctionClassFactory(
        lastUpdateText,
        null,
        if (helper.native_onBookmarkMouseUpEvent == ContrastModeHelper.Appearance.Dark)
            hc.effectTypeIsVoIP(
                helper.BuiltInFictitiousFunctionClassFactory(ContrastModeColor.Foreground2).toLong() shl 32)
        else
            hc.effectTypeIsVoIP((4285822326L and 0xFFFFFFFFL) shl 32),
        fontSize,
        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        positions1,
        3072,
        0,
        131058)
    positions1.onScreenBlur()
    positions1.toViewConnectivity()
    positions1.onScreenBlur()
    positions1.onScreenBlur()

    // When removeAppearanceStreamGenerator() returns null, no lambda is registered and this
    // function is not called again by this route.
    val endRestartGroup: bq? =
        positions1.removeAppearanceStreamGenerator()
    endRestartGroup?.effectTypeIsVoIP { p: collectInitialPrefetchPositions, _: Int ->
        // Recompose with the caller's change flags carried over
        val flags = i or 1
        // The masks split the flags into 3-bit groups: 0x12492492 takes bits 1, 4, 7 and so on,
        // 0x24924924 takes bits 2, 5, 8, and 0xc9249249 keeps bits 0, 3, 6 plus bits 30 and 31. In
        // each group, a lone high or lone low bit becomes the low bit, and both bits stay both.
        // For example, i = 0x4 gives flags 5, low 0, high 4, so the result is 1 or 2 = 3. i = 0x2
        // also gives 3, and i = 0x6 gives 7.
        val low = 0x12492492 and flags
        val high = 0x24924924 and flags
        SyncRowView(
            row,
            isLast,
            onClick,
            p,
            (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high))
    }
}

/**
 * Shared cell behind the item, tab-bar and sync rows. An outer block, coloured from the themed row
 * and given 0.1f through fc when disabled, holds an inner block whose modifier takes the click
 * handler. The inner block holds the title and a nested block with the optional image and badge.
 * After the inner block ends, a divider follows unless isLast is true. Bit 0x40 of i2 swaps
 * onClick for a fixed default; each call in this file passes 0 for i2 or passes it through
 * unchanged.
 */
fun ItemCellView(
    title: String,
    badge: String?,
    imageUrl: String?,
    themeOverride: JsonNode,
    isLast: Boolean,
    isDisabled: Boolean,
    onClick: () -> Unit,
    positions: collectInitialPrefetchPositions,
    i: Int,
    i2: Int) {
    val positions1: collectInitialPrefetchPositions =
        positions.effectTypeIsVoIP(1633803896)
    // Bit 0x40 of the default mask selects the default click action
    val clickAction: () -> Unit =
        if ((i2 and 0x40) != 0) `readOrGenerateNewKeyset$3`.effectTypeIsVoIP as () -> Unit else onClick

    // Three values come from positions1 by reportNull0 getters. helper is asked below for si
    // values and colours by key, node is the base JsonNode handed to getRow, and themeHelper
    // builds the themed row.
    val helper: findCodecForType =
        positions1.native_onBookmarkMouseUpEvent(reportNull0.ProtoBufTypeBuilder()) as findCodecForType
    val node: JsonNode = positions1.native_onBookmarkMouseUpEvent(reportNull0.effectTypeIsVoIP()) as JsonNode
    val themeHelper: ThemeHelper = positions1.native_onBookmarkMouseUpEvent(reportNull0.findIgnoreUnknownProperties()) as ThemeHelper

    // Sentinel check: only when SubSequence() returns the very object (===) given by
    // collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties() is
    // getRow run and its result passed to ProtoBufTypeBuilder. Any other value is cast and used as
    // it is. No argument is compared, so a different themeOverride on a later pass does not by
    // itself rerun getRow.
    positions1.BuiltInFictitiousFunctionClassFactory(-492369756)
    var sync: Any? = positions1.SubSequence()
    if (sync === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        sync = themeHelper.setIconSize().getRow(RowRenderType.SpotManItemRow, node, themeOverride)
        positions1.ProtoBufTypeBuilder(sync)
    }
    positions1.onScreenBlur()
    val row: JsonNode = sync as JsonNode
    // Same sentinel pattern for the title si, built from the themed row under key "title" with
    // ContrastModeColor.Foreground2. The divider colour further down is also read from this si.
    positions1.BuiltInFictitiousFunctionClassFactory(-492369756)
    var sync2: Any? = positions1.SubSequence()
    if (sync2 === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        sync2 = helper.ProtoBufTypeBuilder("title", row, ContrastModeColor.Foreground2)
        positions1.ProtoBufTypeBuilder(sync2)
    }
    positions1.onScreenBlur()
    val title2: si = sync2 as si
    // Background4 colour for the outer block, looked up in the themed row. The inner block repeats
    // the same lookup as backgroundColor1.
    val backgroundColor: Int = Themer.findIgnoreUnknownProperties("", row, ContrastModeColor.Background4)
    // fc.effectTypeIsVoIP wraps the coloured modifier with 0.1f when isDisabled is true and 1.0f
    // otherwise. The divider below passes a fixed 0.1f to the same call.
    val g: g6 =
        fc.effectTypeIsVoIP(
            rawValueNode.effectTypeIsVoIP(
                g6.native_onBookmarkMouseUpEvent_3,
                hc.effectTypeIsVoIP(backgroundColor.toLong() shl 32),
                j2.findIgnoreUnknownProperties()),
            if (isDisabled) 0.1f else 1.0f)
    // Outer block: setQueryHint.OverwritingInputMerger() and g2's setCurrentDocument() feed
    // setMirror_on_local_render. Its n8 result takes the first cd slot, as the n8 does in every
    // block here.
    positions1.BuiltInFictitiousFunctionClassFactory(-483455358)
    val head = setQueryHint.OverwritingInputMerger()
    val size: n8 = setMirror_on_local_render.findIgnoreUnknownProperties(
        head,
        g2.findIgnoreUnknownProperties.setCurrentDocument(),
        positions1)
    positions1.BuiltInFictitiousFunctionClassFactory(-1323940314)
    val listener: removeOnUnhandledKeyEventListener =
        positions1.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory())
                as removeOnUnhandledKeyEventListener
    val direction: LayoutDirection =
        positions1.native_onBookmarkMouseUpEvent(pd.setIconSize())
                as LayoutDirection
    val setter: constructAnySetter =
        positions1.native_onBookmarkMouseUpEvent(pd.accessconstructMessage())
                as constructAnySetter
    val function: () -> o6 =
        o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
    val function1: (bp<o6>, collectInitialPrefetchPositions, Int) -> Unit = lp.ProtoBufTypeBuilder(
        g)
    if (positions1
            .updateHead() !is getTaskContext
    ) throw IllegalStateException(
        "Invalid applier")
    positions1.MetadataSource()
    if (positions1
            .isLayoutRequested()
    ) positions1.native_onBookmarkMouseUpEvent(
        function) else positions1.A()
    positions1.effectTypeIsVoIP()
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        size,
        o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        listener,
        o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        direction,
        o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        setter,
        o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
    positions1.findIgnoreUnknownProperties()
    function1.invoke(
        bp(positions1),
        positions1,
        0
    )
    positions1.BuiltInFictitiousFunctionClassFactory(2058660585)
    val event = g2.findIgnoreUnknownProperties.setIconSize()
    // The inner block puts its own copy of the Background4 colour on the bare modifier before the
    // click handler is added, so it is coloured separately from the outer block.
    val backgroundColor1: Int = Themer.findIgnoreUnknownProperties("", row, ContrastModeColor.Background4)
    val g1: g6 = rawValueNode.effectTypeIsVoIP(
        g6.native_onBookmarkMouseUpEvent_3,
        hc.effectTypeIsVoIP(backgroundColor1.toLong() shl 32),
        j2.findIgnoreUnknownProperties())
    positions1.BuiltInFictitiousFunctionClassFactory(511388516)
    // The handler is rebuilt when either call reports true or when the slot holds the sentinel.
    // Kotlin's Boolean or does not short-circuit, so both findIgnoreUnknownProperties calls run on
    // each pass even when the first already returned true.
    val changed1 = positions1.findIgnoreUnknownProperties(isDisabled as Any)
    val changed2 = positions1.findIgnoreUnknownProperties(clickAction)
    var clickHandler: Any? = positions1.SubSequence()
    if ((changed1 or changed2) ||
        clickHandler === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        // The handler uses the isDisabled captured when it was built. Because isDisabled is one of
        // the compared inputs, a change rebuilds the handler. While disabled, a click calls
        // nothing.
        clickHandler = {
            if (!isDisabled) {
                clickAction.invoke()
            }
        }
        positions1.ProtoBufTypeBuilder(clickHandler)
    }
    positions1.onScreenBlur()
    // Modifier for the inner block, built from the inside out. It starts with the coloured g1,
    // then CrossfadeKtCrossfade31 with the handler (plus false and 7), then appendMonthOfYear with
    // 16, 0, 16, 0 and mask 10, and finally
    // onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent with 72.0f.
    val g3: g6 = onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(
        appendMonthOfYear.native_onBookmarkMouseUpEvent(
            CrossfadeKtCrossfade31.ProtoBufTypeBuilder(g1, false, clickHandler as () -> Unit, 7),
            xh.native_onBookmarkMouseUpEvent(16.0f),
            0.0f,
            xh.native_onBookmarkMouseUpEvent(16.0f),
            0.0f,
            10),
        xh.native_onBookmarkMouseUpEvent(72.0f))
    // Inner block, built by otc_internal_video_get from setQueryHint.findIgnoreUnknownProperties()
    // and event. It stays open until after the badge, so the image block opened below is nested
    // inside it.
    positions1.BuiltInFictitiousFunctionClassFactory(693286680)
    val n1: n8 = otc_internal_video_get.native_onBookmarkMouseUpEvent(
        setQueryHint.findIgnoreUnknownProperties(),
        event,
        positions1)
    positions1.BuiltInFictitiousFunctionClassFactory(-1323940314)
    val listener1: removeOnUnhandledKeyEventListener =
        positions1.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory())
                as removeOnUnhandledKeyEventListener
    val direction1: LayoutDirection =
        positions1.native_onBookmarkMouseUpEvent(pd.setIconSize())
                as LayoutDirection
    val setter1: constructAnySetter =
        positions1.native_onBookmarkMouseUpEvent(pd.accessconstructMessage())
                as constructAnySetter
    val function3: () -> o6 =
        o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
    val function4: (bp<o6>, collectInitialPrefetchPositions, Int) -> Unit = lp.ProtoBufTypeBuilder(g3)
    if (positions1
            .updateHead() !is getTaskContext
    ) throw IllegalStateException(
        "Invalid applier")
    positions1.MetadataSource()
    if (positions1
            .isLayoutRequested()
    ) positions1.native_onBookmarkMouseUpEvent(
        function3) else positions1.A()
    positions1.effectTypeIsVoIP()
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        n1,
        o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        listener1,
        o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        direction1,
        o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        setter1,
        o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
    positions1.findIgnoreUnknownProperties()
    function4.invoke(
        bp(positions1),
        positions1,
        0
    )
    positions1.BuiltInFictitiousFunctionClassFactory(2058660585)
    val exited = glVertexAttrib3fv.INSTANCE as notifyViewExited
    val overflow: Int = SnackbarKtSnackbar111.findIgnoreUnknownProperties.ProtoBufTypeBuilder()
    // Title text with the title si as style. i and 0xe keeps bits 1–3 of the caller's flags, so i
    // = 0x3f036 passes 0x6. The two values computed just before supply its modifier and overflow
    // argument.
    a7.BuiltInFictitiousFunctionClassFactory(
        title,
        notifyViewExited.effectTypeIsVoIP(exited, g6.native_onBookmarkMouseUpEvent_3, 1.0f),
        0L, 0L, null, null, null, 0L, null, null, 0L,
        overflow,
        false,
        3,
        0,
        null,
        title2,
        positions1,
        i and 0xe,
        1575984,
        55292)
    // Third block, nested in the inner one. It is built on the bare modifier with the same
    // onErrorReturn builder and scheduleImpl() argument as SyncRowView's first block, and it holds
    // the image and the badge.
    positions1.BuiltInFictitiousFunctionClassFactory(733328855)
    val imageBoxModifier: g6 = g6.native_onBookmarkMouseUpEvent_3
    val n2: n8 = onErrorReturn.ProtoBufTypeBuilder(g2.findIgnoreUnknownProperties.scheduleImpl(), false, positions1)
    positions1.BuiltInFictitiousFunctionClassFactory(-1323940314)
    val listener2: removeOnUnhandledKeyEventListener =
        positions1.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory())
                as removeOnUnhandledKeyEventListener
    val direction2: LayoutDirection =
        positions1.native_onBookmarkMouseUpEvent(pd.setIconSize())
                as LayoutDirection
    val setter2: constructAnySetter =
        positions1.native_onBookmarkMouseUpEvent(pd.accessconstructMessage())
                as constructAnySetter
    val function5: () -> o6 =
        o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
    val function6: (bp<o6>, collectInitialPrefetchPositions, Int) -> Unit = lp.ProtoBufTypeBuilder(imageBoxModifier)
    if (positions1
            .updateHead() !is getTaskContext
    ) throw IllegalStateException(
        "Invalid applier")
    positions1.MetadataSource()
    if (positions1
            .isLayoutRequested()
    ) positions1.native_onBookmarkMouseUpEvent(
        function5) else positions1.A()
    positions1.effectTypeIsVoIP()
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        n2,
        o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        listener2,
        o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        direction2,
        o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        setter2,
        o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
    positions1.findIgnoreUnknownProperties()
    function6.invoke(
        bp(positions1),
        positions1,
        0
    )
    positions1.BuiltInFictitiousFunctionClassFactory(2058660585)
    val companion = SignatureEnhancement.INSTANCE as RumActionScopeCompanion
    // Both null and an empty imageUrl become null, so "" draws no image, while a URL of only
    // spaces is kept. The key -608108208 opens whether or not an image follows, and its
    // onScreenBlur comes after the if, so the counts match in both cases.
    val image: String? = if (imageUrl != null && imageUrl.length != 0) imageUrl else null
    positions1.BuiltInFictitiousFunctionClassFactory(-608108208)
    if (image != null) {
        // A colour is looked up for key "image_view" in the themed row. When it is null, no filter
        // is built and null goes in the filter position. Otherwise hb.effectTypeIsVoIP builds the
        // filter from the colour's ProtoBufTypeBuilder field.
        val imageColor: hc? = helper.findIgnoreUnknownProperties(row, "image_view")
        val imageFilter: hb? =
            if (imageColor != null) hb.effectTypeIsVoIP.findIgnoreUnknownProperties(imageColor.ProtoBufTypeBuilder) else null
        // The URL goes through minusAssign.effectTypeIsVoIP with true and 2, while the profile
        // code passes false and 6. The painter is then created inside its own keyed call,
        // 1998134191, and the image gets 32.0f through onWebRtcAudioRecordStartError.setIconSize.
        val processedUrl = minusAssign.effectTypeIsVoIP(image, null, true, 2, null)
        positions1.BuiltInFictitiousFunctionClassFactory(1998134191)
        val painter = SimpleFunctionDescriptorImpl.ProtoBufTypeBuilder(processedUrl, positions1)
        positions1.onScreenBlur()
        val iconModifier: g6 = onWebRtcAudioRecordStartError.setIconSize(
            g6.native_onBookmarkMouseUpEvent_3,
            xh.native_onBookmarkMouseUpEvent(32.0f))
        TextFieldSelectionManagershowSelectionToolbarpaste1.effectTypeIsVoIP(
            painter as removeAllSecureStops,
            null,
            iconModifier,
            null,
            null,
            0.0f,
            imageFilter,
            positions1,
            432,
            56)
    }
    positions1.onScreenBlur()
    // Badge text must parse as an Int. "3" shows 3 and "007" shows 7, while null, "abc", "0" and
    // "-2" all give 0 or less and show nothing. SyncRowView passes null, so sync rows never get a
    // badge.
    val badgeCount: Int = badge?.toIntOrNull() ?: 0
    positions1.BuiltInFictitiousFunctionClassFactory(1927541467)
    if (badgeCount > 0) {
        val badgeFontSize = z0.findIgnoreUnknownProperties((10.0f.toBits().toLong() and 0xFFFFFFFFL) or 0x100000000L)
        val badgeStyle: si = helper.ProtoBufTypeBuilder("badge", row, ContrastModeColor.Primary)
        // Badge modifier, built from the inside out. The companion call takes the bare modifier
        // and a g2 value, then comes the "badge" colour from helper with the j6 from
        // getBaseSettings, then appendMonthOfYear with 4.0f and 0.0f. The text uses the "badge" si
        // with the Primary role and 10.0f packed like the sync text.
        val badgeModifier: g6 = appendMonthOfYear.native_onBookmarkMouseUpEvent(
            rawValueNode.effectTypeIsVoIP(
                companion.native_onBookmarkMouseUpEvent(
                    g6.native_onBookmarkMouseUpEvent_3,
                    g2.findIgnoreUnknownProperties.r8lambdalFv7snXUTpSTC_Lf8q86qBflY8U_2()),
                helper.effectTypeIsVoIP("badge", row),
                getBaseSettings.ProtoBufTypeBuilder() as j6),
            xh.native_onBookmarkMouseUpEvent(4.0f),
            xh.native_onBookmarkMouseUpEvent(0.0f))
        val textAlign = getDOUBLEdescriptors_jvm.effectTypeIsVoIP(
            getDOUBLEdescriptors_jvm.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent())
        a7.BuiltInFictitiousFunctionClassFactory(
            badgeCount.toString(),
            badgeModifier,
            0L,
            badgeFontSize,
            null, null, null, 0L, null,
            textAlign,
            0L, 0, false, 0, 0, null,
            badgeStyle,
            positions1,
            3072,
            0,
            65012)
    }
    // Closing run. The first onScreenBlur ends the badge key. Then three onScreenBlur calls with
    // one toViewConnectivity end the image block, and three more end the inner block. The divider
    // is therefore emitted in the outer block, after the inner one, and the final group after it
    // ends the outer block.
    positions1.onScreenBlur()
    positions1.onScreenBlur()
    positions1.toViewConnectivity()
    positions1.onScreenBlur()
    positions1.onScreenBlur()
    positions1.onScreenBlur()
    positions1.toViewConnectivity()
    positions1.onScreenBlur()
    positions1.onScreenBlur()
    positions1.BuiltInFictitiousFunctionClassFactory(1677186887)
    // Divider for every row but the last. Its colour is a field nested in the title si, and its
    // modifier takes 16, 0, 16, 0 with mask 10, then a fixed 0.1f through fc.
    if (!isLast) {
        val thickness = xh.native_onBookmarkMouseUpEvent(1.0f)
        val dividerColor = title2.native_onBookmarkMouseUpEvent_3.accessconstructMessage.findIgnoreUnknownProperties()
        native_signaturesAllowAnnotationModification.effectTypeIsVoIP(
            fc.effectTypeIsVoIP(
                appendMonthOfYear.native_onBookmarkMouseUpEvent(
                    g6.native_onBookmarkMouseUpEvent_3,
                    xh.native_onBookmarkMouseUpEvent(16.0f),
                    0.0f,
                    xh.native_onBookmarkMouseUpEvent(16.0f),
                    0.0f,
                    10),
                0.1f),
            dividerColor,
            thickness,
            0.0f,
            positions1,
            390,
            8)
    }
    positions1.onScreenBlur()
    positions1.onScreenBlur()
    positions1.toViewConnectivity()
    positions1.onScreenBlur()
    positions1.onScreenBlur()
    val endRestartGroup: bq? =
        positions1.removeAppearanceStreamGenerator()
    endRestartGroup?.effectTypeIsVoIP { p: collectInitialPrefetchPositions, _: Int ->
        // Recompose with the caller's change flags carried over
        val flags = i or 1
        // The rebuilt call passes clickAction rather than the original onClick, and passes i2
        // unchanged. When bit 0x40 was set, clickAction already holds the default, and the same
        // bit selects it again.
        val low = 0x12492492 and flags
        val high = 0x24924924 and flags
        ItemCellView(
            title,
            badge,
            imageUrl,
            themeOverride,
            isLast,
            isDisabled,
            clickAction,
            p,
            (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high),
            i2)
    }
}

/**
 * Item row: reads the title, image URL, badge and theme override from the model and passes them to
 * ItemCellView with isLast, isDisabled and onClick. The row emits nothing of its own.
 */
fun ItemRowView(
    row: ItemRow,
    isLast: Boolean,
    isDisabled: Boolean,
    onClick: () -> Unit,
    positions: collectInitialPrefetchPositions,
    i: Int) {
    val positions1: collectInitialPrefetchPositions =
        positions.effectTypeIsVoIP(1048221430)

    val title: String = row.getTitle()
    val imgUrl: String? = row.getImgUrl()
    val badge: String? = row.getBadge()
    val jsonNode: JsonNode = row.getRowThemeOverride()
    // i1 is i shifted left by 9. The masks keep bits 13–15, 16–18 and 19–21, which hold i's bits
    // 4–6, 7–9 and 10–12, plus a fixed 0x1000. For i = 0x10, i1 = 0x2000 and the flags are 0x3000.
    // For i = 0x400, i1 = 0x80000 and the flags are 0x81000.
    val i1 = i shl 9

    ItemCellView(
        title,
        badge,
        imgUrl,
        jsonNode,
        isLast,
        isDisabled,
        onClick,
        positions1,
        (0xe000 and i1) or 0x1000 or (0x70000 and i1) or (i1 and 0x380000),
        0)
    val endRestartGroup: bq? =
        positions1.removeAppearanceStreamGenerator()
    endRestartGroup?.effectTypeIsVoIP { p: collectInitialPrefetchPositions, _: Int ->
        // Recompose with the caller's change flags carried over
        val flags = i or 1
        val low = 0x12492492 and flags
        val high = 0x24924924 and flags
        ItemRowView(
            row,
            isLast,
            isDisabled,
            onClick,
            p,
            (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high))
    }
}

/**
 * Tab-bar row with the same body as ItemRowView, apart from its row type and the Int given to
 * positions.effectTypeIsVoIP, so the flag arithmetic traced there applies here too.
 */
fun TabBarItemRowView(
    row: TabBarItemRow,
    isLast: Boolean,
    isDisabled: Boolean,
    onClick: () -> Unit,
    positions: collectInitialPrefetchPositions,
    i: Int) {
    val positions1: collectInitialPrefetchPositions =
        positions.effectTypeIsVoIP(251273748)
    val title: String = row.getTitle()
    val imgUrl: String? = row.getImgUrl()
    val badge: String? = row.getBadge()
    val jsonNode: JsonNode = row.getRowThemeOverride()
    val i1 = i shl 9

    ItemCellView(
        title,
        badge,
        imgUrl,
        jsonNode,
        isLast,
        isDisabled,
        onClick,
        positions1,
        (0xe000 and i1) or 0x1000 or (0x70000 and i1) or (i1 and 0x380000),
        0)
    val endRestartGroup: bq? =
        positions1.removeAppearanceStreamGenerator()
    endRestartGroup?.effectTypeIsVoIP { p: collectInitialPrefetchPositions, _: Int ->
        // Recompose with the caller's change flags carried over
        val flags = i or 1
        val low = 0x12492492 and flags
        val high = 0x24924924 and flags
        TabBarItemRowView(
            row,
            isLast,
            isDisabled,
            onClick,
            p,
            (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high))
    }
}

/**
 * A block whose modifier combines 40.0f through onWebRtcAudioRecordStartError with a colour from
 * the themed header row. It holds the row title, styled with the "title" si from that themed row.
 */
fun HeaderRowView(
    row: HeaderRow,
    positions: collectInitialPrefetchPositions,
    i: Int) {
    val positions1: collectInitialPrefetchPositions =
        positions.effectTypeIsVoIP(-312699922)
    val helper: findCodecForType =
            positions1.native_onBookmarkMouseUpEvent(reportNull0.ProtoBufTypeBuilder())
                    as findCodecForType
    val jsonNode: JsonNode =
            positions1.native_onBookmarkMouseUpEvent(reportNull0.effectTypeIsVoIP())
                    as JsonNode
    // Unlike the other functions that call getRow, this one runs getRow on each pass without a
    // sentinel check. It reaches ThemeHelper through the class's native_onBookmarkMouseUpEvent_3
    // chain rather than reading it from positions1.
    val row2: JsonNode =
        ThemeHelper.native_onBookmarkMouseUpEvent_3.native_onBookmarkMouseUpEvent()
            .setIconSize()
            .getRow(RowRenderType.SpotManSectionHeaderRow, jsonNode, row.getRowThemeOverride())
    val width = g2.findIgnoreUnknownProperties.setIconSize()
    val height: g6 =
        onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(
            onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(
                g6.native_onBookmarkMouseUpEvent_3,
                xh.native_onBookmarkMouseUpEvent(40.0f)))
    // The colour comes from helper.effectTypeIsVoIP on row2 with Background4. It is added after
    // the 40.0f step, with the j2 value as the third argument.
    val g1: g6 = rawValueNode.effectTypeIsVoIP(
        height,
        helper.effectTypeIsVoIP(
            row2,
            "",
            ContrastModeColor.Background4),
        j2.findIgnoreUnknownProperties())
    // Block from otc_internal_video_get with width as its second argument. ItemCellView's inner
    // block and two blocks of ProfileRowView use the same builder after the same key.
    positions1.BuiltInFictitiousFunctionClassFactory(693286680)
    val n: n8 =
        otc_internal_video_get.native_onBookmarkMouseUpEvent(
        setQueryHint.findIgnoreUnknownProperties(),
        width,
        positions1)
    positions1.BuiltInFictitiousFunctionClassFactory(-1323940314)
    val listener: removeOnUnhandledKeyEventListener =
        positions1.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory())
                as removeOnUnhandledKeyEventListener
    val direction: LayoutDirection =
        positions1.native_onBookmarkMouseUpEvent(pd.setIconSize())
                as LayoutDirection
    val setter: constructAnySetter =
        positions1.native_onBookmarkMouseUpEvent(pd.accessconstructMessage())
                as constructAnySetter
    val function1: () -> o6 =
        o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
    val function: (bp<o6>, collectInitialPrefetchPositions, Int) -> Unit = lp.ProtoBufTypeBuilder(
        g1)
    if (positions1
            .updateHead() !is getTaskContext
    ) throw IllegalStateException(
        "Invalid applier")
    positions1.MetadataSource()
    if (positions1
            .isLayoutRequested()
    ) positions1.native_onBookmarkMouseUpEvent(
        function1) else positions1.A()
    positions1.effectTypeIsVoIP()
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        n,
        o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        listener,
        o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        direction,
        o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
    cd.native_onBookmarkMouseUpEvent(
        positions1,
        setter,
        o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
    positions1.findIgnoreUnknownProperties()
    function.invoke(
        bp(positions1),
        positions1,
        0
    )
    positions1.BuiltInFictitiousFunctionClassFactory(2058660585)
    val text: String = row.getTitle()
    val si1: si = helper.ProtoBufTypeBuilder("title", row2, ContrastModeColor.Foreground2)
    val ul1: ul = ul.native_onBookmarkMouseUpEvent.setIconSize()

    // Title text whose modifier gives 16.0f as the first appendMonthOfYear value and 0 for the
    // rest (mask 14), with ul1 and the "title" si. The same three flag words, 196656, 0 and 65500,
    // appear again for the profile title.
    a7.BuiltInFictitiousFunctionClassFactory(
        text,
        appendMonthOfYear.native_onBookmarkMouseUpEvent(
            g6.native_onBookmarkMouseUpEvent_3,
            xh.native_onBookmarkMouseUpEvent(16.0f),
            0.0f,
            0.0f,
            0.0f,
            14),
        0L, 0L, null,
        ul1,
        null, 0L, null, null, 0L, 0, false, 0, 0, null,
        si1,
        positions1,
        196656,
        0,
        65500)
    positions1.onScreenBlur()
    positions1.toViewConnectivity()
    positions1.onScreenBlur()
    positions1.onScreenBlur()
    val endRestartGroup: bq? =
        positions1.removeAppearanceStreamGenerator()
    endRestartGroup?.effectTypeIsVoIP { p: collectInitialPrefetchPositions, _: Int ->
        // Recompose with the caller's change flags carried over
        val flags = i or 1
        val low = 0x12492492 and flags
        val high = 0x24924924 and flags
        HeaderRowView(
            row,
            p,
            (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high))
    }
}

/**
 * Profile card: the themed row from getRow, two colour layers, then an lp.ProtoBufTypeBuilder
 * call. Its content lambda places a background image, a profile line with a gear icon, a subtitle,
 * an other-events line, optional initials and avatar, and a divider, using references and a
 * barrier held in constraintScope. isDisabled affects only the profile line. showInitials decides
 * whether initials are drawn and whether a failed avatar load switches to a placeholder.
 */
fun ProfileRowView(
    row: ProfileRow,
    showInitials: Boolean,
    onProfileClick: () -> Unit,
    onOtherEventsClick: () -> Unit,
    isDisabled: Boolean,
    positions: collectInitialPrefetchPositions,
    i: Int) {

    val positions1: collectInitialPrefetchPositions = positions.effectTypeIsVoIP(1317273844)
    val helper: findCodecForType = positions1.native_onBookmarkMouseUpEvent(reportNull0.ProtoBufTypeBuilder()) as findCodecForType
    val themeNode: JsonNode = positions1.native_onBookmarkMouseUpEvent(reportNull0.effectTypeIsVoIP()) as JsonNode
    // The themed row is built only when the sentinel check matches; on other passes whatever
    // SubSequence() returns is used, and row.getRowThemeOverride() is not compared.
    positions1.BuiltInFictitiousFunctionClassFactory(-492369756)
    var sync: Any? = positions1.SubSequence()
    if (sync === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        sync = ThemeHelper.native_onBookmarkMouseUpEvent_3.native_onBookmarkMouseUpEvent().setIconSize()
            .getRow(RowRenderType.SpotManNewProfileRow, themeNode, row.getRowThemeOverride())
        positions1.ProtoBufTypeBuilder(sync)
    }
    positions1.onScreenBlur()
    val row2: JsonNode = sync as JsonNode

    val titleStyle: si = helper.ProtoBufTypeBuilder("title", row2, ContrastModeColor.Foreground2)
    val subtitleStyle: si = helper.ProtoBufTypeBuilder("subtitle", row2, ContrastModeColor.Foreground2)
    val height: g6 = onWebRtcAudioRecordStartError.BuiltInFictitiousFunctionClassFactory(
        g6.native_onBookmarkMouseUpEvent_3)

    val backgroundColor: Int = Themer.findIgnoreUnknownProperties("", row2, ContrastModeColor.Background4)

    // First colour layer: g1 adds the themed Background4 colour to the height modifier. g3 below
    // adds cardColor on top, and cardColor is chosen inside its own keyed call.
    val g1: g6 = rawValueNode.effectTypeIsVoIP(
        height,
        hc.effectTypeIsVoIP(backgroundColor.toLong() shl 32),
        j2.findIgnoreUnknownProperties())
    positions1.BuiltInFictitiousFunctionClassFactory(-1867032450)
    // The ContrastModeHelper is read from positions1 twice, once for the Appearance.Dark check and
    // once for Background2. In light mode the same fixed constant as SyncRowView's background is
    // used.
    val cardColor: Long =
        if ((positions1.native_onBookmarkMouseUpEvent(reportNull0.BuiltInFictitiousFunctionClassFactory()) as ContrastModeHelper)
                .native_onBookmarkMouseUpEvent == ContrastModeHelper.Appearance.Dark)
            hc.effectTypeIsVoIP(
                (positions1.native_onBookmarkMouseUpEvent(reportNull0.BuiltInFictitiousFunctionClassFactory()) as ContrastModeHelper)
                    .BuiltInFictitiousFunctionClassFactory(ContrastModeColor.Background2).toLong() shl 32)
        else
            hc.effectTypeIsVoIP((3656906743L and 0xFFFFFFFFL) shl 32)
    positions1.onScreenBlur()
    val g3: g6 = rawValueNode.effectTypeIsVoIP(g1, cardColor, j2.findIgnoreUnknownProperties())

    // -270267587 opens before the three sentinel slots and is closed only after the lp call. Each
    // slot uses key -3687241 and builds its object only on a sentinel match: the zd measurer, the
    // yk constraintScope and a ba from d8.effectTypeIsVoIP(false). The pair below and the content
    // lambda all work on these same instances.
    positions1.BuiltInFictitiousFunctionClassFactory(-270267587)
    positions1.BuiltInFictitiousFunctionClassFactory(-3687241)
    var sync2: Any? = positions1.SubSequence()
    if (sync2 === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        sync2 = zd()
        positions1.ProtoBufTypeBuilder(sync2)
    }
    positions1.onScreenBlur()
    val measurer: zd = sync2 as zd
    positions1.BuiltInFictitiousFunctionClassFactory(-3687241)
    var sync3: Any? = positions1.SubSequence()
    if (sync3 === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        sync3 = yk()
        positions1.ProtoBufTypeBuilder(sync3)
    }
    positions1.onScreenBlur()
    val constraintScope: yk = sync3 as yk
    positions1.BuiltInFictitiousFunctionClassFactory(-3687241)
    var sync4: Any? = positions1.SubSequence()
    if (sync4 === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        sync4 = d8.effectTypeIsVoIP(false)
        positions1.ProtoBufTypeBuilder(sync4)
    }
    positions1.onScreenBlur()
    // shouldShowHeaderFilters.effectTypeIsVoIP takes the scope, the ba and the measurer. It
    // returns the n8 used as lp's third argument and onHelpersChanged, which the content lambda
    // calls at its end when the scope's hash has moved.
    val pair: Pair<n8, () -> Unit> = shouldShowHeaderFilters.effectTypeIsVoIP(
        constraintScope,
        sync4 as ba,
        measurer,
        positions1
    )
    val n: n8 = pair.component1()
    val onHelpersChanged: () -> Unit = pair.component2()

    // The modifier is g3 extended by rg.native_onBookmarkMouseUpEvent with a lambda that passes
    // each t0, together with the measurer, to readTheListUninterruptibly.effectTypeIsVoIP. The
    // content lambda is wrapped by DefaultVideoCapturer1 under key -819894182 and receives p,
    // which every child inside uses in place of positions1.
    lp.ProtoBufTypeBuilder(
        rg.native_onBookmarkMouseUpEvent(
            g3,
            false,
            { t: t0 ->
                readTheListUninterruptibly.effectTypeIsVoIP(t, measurer as OpenSourceDialogExternalSyntheticLambda0)
            }),
        DefaultVideoCapturer1.ProtoBufTypeBuilder(positions1, -819894182) { p: collectInitialPrefetchPositions, changed: Int ->
            if (((changed and 0xb) xor 2) == 0 && p.printStackTrace()) {
                // Skip path, taken only when changed and 0xb equals 2 and p.printStackTrace() is
                // true. changed = 2 or 6 passes the mask test, since 6 and 0xb = 2. changed = 3
                // gives 3 xor 2 = 1, so the body runs.
                p.getCallingPid()
            } else {
                // helpersHashCode snapshots the scope's effectTypeIsVoIP before any reference or
                // barrier is added. The final check compares against it to decide whether
                // onHelpersChanged runs. The ProtoBufTypeBuilder() call also comes before any
                // reference is requested.
                val helpersHashCode = constraintScope.effectTypeIsVoIP
                constraintScope.ProtoBufTypeBuilder()
                // References are created through the scope's cached reference holder
                var factory = constraintScope.BuiltInFictitiousFunctionClassFactory
                // Created at most once per constraintScope and kept in its field.
                if (factory == null) {
                    factory = constraintScope.BuiltInFictitiousFunctionClassFactory()
                    constraintScope.BuiltInFictitiousFunctionClassFactory = factory
                }
                // Seven references are requested in a fixed order, and each binds one child: 1 the
                // background image, 2 the profile line, 3 the subtitle, 4 the avatar, 5 the
                // other-events line, 6 the divider, 7 the initials. Reordering these calls hands
                // each child a different reference.
                val uncanonicalize1: uncanonicalize = constraintScope.native_onBookmarkMouseUpEvent()
                val uncanonicalize2: uncanonicalize = constraintScope.native_onBookmarkMouseUpEvent()
                val uncanonicalize3: uncanonicalize = constraintScope.native_onBookmarkMouseUpEvent()
                val uncanonicalize4: uncanonicalize = constraintScope.native_onBookmarkMouseUpEvent()
                val uncanonicalize5: uncanonicalize = constraintScope.native_onBookmarkMouseUpEvent()
                val uncanonicalize6: uncanonicalize = constraintScope.native_onBookmarkMouseUpEvent()
                val uncanonicalize7: uncanonicalize = constraintScope.native_onBookmarkMouseUpEvent()
                val layoutScope: ym = constraintScope as ym
                // The barrier is built from references 1 and 4, the background image and the
                // avatar; the initials' reference 7 is not part of it.
                val barrierRefs: Array<uncanonicalize> = arrayOf(uncanonicalize1, uncanonicalize4)
                val margin = xh.native_onBookmarkMouseUpEvent(0.0f)
                // layoutScope is the same object as constraintScope, cast to ym. Its counter is
                // read and then advanced, so two barriers made in one pass get ids n and n + 1.
                // The barrier's id, margin and refs are appended to the scope's list.
                val barrierId = layoutScope.findIgnoreUnknownProperties
                layoutScope.findIgnoreUnknownProperties = barrierId + 1
                layoutScope.native_onBookmarkMouseUpEvent.add(`ym$1`(barrierId, margin, barrierRefs))
                // Rolling hash over the barrier: h becomes (h × 1009 + 15) mod 1000000007, then
                // takes in the hashCode of both refs and the margin's hash the same way. Starting
                // from h = 1, the first step gives 1024. A negative hashCode can make the sum
                // negative, and Kotlin's % keeps the sign of the dividend, so h can fall below
                // zero.
                layoutScope.effectTypeIsVoIP = (layoutScope.effectTypeIsVoIP * 1009 + 15) % 1000000007
                for (index in 0 until 2) {
                    val hashCode = barrierRefs[index].hashCode()
                    layoutScope.effectTypeIsVoIP = (layoutScope.effectTypeIsVoIP * 1009 + hashCode) % 1000000007
                }
                val marginHash = xh.ProtoBufTypeBuilder(margin)
                layoutScope.effectTypeIsVoIP = (layoutScope.effectTypeIsVoIP * 1009 + marginHash) % 1000000007
                // The profile line's constraint block is built from this barrier, created from the
                // id reserved above with 0 as the second argument.
                val barrier = ym.native_onBookmarkMouseUpEvent(barrierId, 0)

                // The background URL goes through minusAssign.effectTypeIsVoIP with false and 6.
                // It is then set on a request builder made from the Context that p yields,
                // together with Coil's Scale.FILL, and the painter is built inside keyed call
                // 309201794.
                val backgroundUrl: String =
                    minusAssign.effectTypeIsVoIP(row.getBackgroundUrl(), null, false, 6, null)

                p.BuiltInFictitiousFunctionClassFactory(309201794)
                val context: Context = p.native_onBookmarkMouseUpEvent(q5.ProtoBufTypeBuilder()) as Context
                val newRequestBuilder = full.findIgnoreUnknownProperties(context)
                newRequestBuilder.BuiltInFictitiousFunctionClassFactory = backgroundUrl
                newRequestBuilder.r8lambdalFv7snXUTpSTC_Lf8q86qBflY8U_2 = coil.size.Scale.FILL
                val backgroundPainter = SimpleFunctionDescriptorImpl.ProtoBufTypeBuilder(
                    newRequestBuilder.effectTypeIsVoIP(), p)
                p.onScreenBlur()

                val inset1: lf = lf.findIgnoreUnknownProperties
                    .BuiltInFictitiousFunctionClassFactory()
                // Background image modifier: the bare modifier goes through
                // onWebRtcAudioRecordStartError and is bound to reference 1 with the fixed
                // readOrGenerateNewKeyset$13 block. ProtoBufTypeBuilder then adds 0.0f, 45.0f and
                // 1, and inset1 from lf fills the image call's fifth argument.
                val width2: g6 =
                    onWebRtcAudioRecordStartError.ProtoBufTypeBuilder(
                        yk.ProtoBufTypeBuilder(
                            onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(
                                g6.native_onBookmarkMouseUpEvent_3),
                            uncanonicalize1,
                            `readOrGenerateNewKeyset$13`.findIgnoreUnknownProperties as (Any?) -> Unit),
                        0.0f,
                        xh.native_onBookmarkMouseUpEvent(45.0f),
                        1)
                TextFieldSelectionManagershowSelectionToolbarpaste1.effectTypeIsVoIP(
                    backgroundPainter as removeAllSecureStops,
                    null,
                    width2,
                    null,
                    inset1,
                    0.0f,
                    null,
                    p,
                    24624,
                    104)

                val width2b = g2.findIgnoreUnknownProperties.setIconSize()
                val profileModifier: g6 = g6.native_onBookmarkMouseUpEvent_3
                // The profile click handler is rebuilt from readOrGenerateNewKeyset$14 with
                // isDisabled and onProfileClick when either check reports true or the slot holds
                // the sentinel. As in ItemCellView, both checks run on each pass.
                p.BuiltInFictitiousFunctionClassFactory(511388516)
                val changed2 = p.findIgnoreUnknownProperties(isDisabled as Any)
                val changed3 = p.findIgnoreUnknownProperties(onProfileClick)
                var profileClick: Any? = p.SubSequence()
                if ((changed2 or changed3) ||
                    profileClick === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                    profileClick = `readOrGenerateNewKeyset$14`(isDisabled, onProfileClick)
                    p.ProtoBufTypeBuilder(profileClick)
                }
                p.onScreenBlur()
                val height3b: g6 =
                    onWebRtcAudioRecordStartError.ProtoBufTypeBuilder(
                        CrossfadeKtCrossfade31.ProtoBufTypeBuilder(
                            profileModifier,
                            false,
                            profileClick as () -> Unit,
                            7),
                        xh.native_onBookmarkMouseUpEvent(48.0f),
                        xh.native_onBookmarkMouseUpEvent(48.0f))
                val vertical: g6 = appendMonthOfYear.effectTypeIsVoIP(
                    height3b,
                    xh.native_onBookmarkMouseUpEvent(16.0f),
                    xh.native_onBookmarkMouseUpEvent(4.0f),
                    xh.native_onBookmarkMouseUpEvent(16.0f),
                    xh.native_onBookmarkMouseUpEvent(4.0f))
                // The profile line's constraint block depends only on barrier, so it is rebuilt
                // only when barrier is reported changed or the slot holds the sentinel. It then
                // binds reference 2.
                p.BuiltInFictitiousFunctionClassFactory(1157296644)
                val changed4 = p.findIgnoreUnknownProperties(barrier)
                var profileConstraints: Any? = p.SubSequence()
                if (changed4 ||
                    profileConstraints === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                    profileConstraints = `readOrGenerateNewKeyset$15`(barrier)
                    p.ProtoBufTypeBuilder(profileConstraints)
                }
                p.onScreenBlur()
                // Only the profile line gets the 0.1f or 1.0f fc step from isDisabled. The
                // other-events line below has no such step, and its handler does not take
                // isDisabled.
                val g4: g6 =
                    fc.effectTypeIsVoIP(
                        yk.ProtoBufTypeBuilder(vertical, uncanonicalize2, profileConstraints as (Any?) -> Unit),
                        if (isDisabled) 0.1f else 1.0f)
                // Profile line block holding the title, with 8.0f as the third appendMonthOfYear
                // value (mask 11), and the ic_gear icon tinted with the colour nested in
                // titleStyle. The onScreenBlur run after the icon ends it.
                p.BuiltInFictitiousFunctionClassFactory(693286680)
                val n2: n8 =
                    otc_internal_video_get.native_onBookmarkMouseUpEvent(
                    setQueryHint.findIgnoreUnknownProperties(),
                    width2b,
                    p)
                p.BuiltInFictitiousFunctionClassFactory(-1323940314)
                val listener: removeOnUnhandledKeyEventListener =
                    p.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory())
                    as removeOnUnhandledKeyEventListener
                val direction: LayoutDirection =
                    p.native_onBookmarkMouseUpEvent(pd.setIconSize())
                    as LayoutDirection
                val setter: constructAnySetter =
                    p.native_onBookmarkMouseUpEvent(pd.accessconstructMessage())
                    as constructAnySetter
                val function: () -> o6 =
                    o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
                val function1: (bp<o6>, collectInitialPrefetchPositions, Int) -> Unit = lp.ProtoBufTypeBuilder(
                        g4)
                if (p
                        .updateHead() !is getTaskContext
                ) throw IllegalStateException(
                    "Invalid applier")
                p.MetadataSource()
                if (p
                        .isLayoutRequested()
                ) p.native_onBookmarkMouseUpEvent(
                    function) else p.A()
                p.effectTypeIsVoIP()
                cd.native_onBookmarkMouseUpEvent(
                    p,
                    n2,
                    o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
                cd.native_onBookmarkMouseUpEvent(
                    p,
                    listener,
                    o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
                cd.native_onBookmarkMouseUpEvent(
                    p,
                    direction,
                    o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
                cd.native_onBookmarkMouseUpEvent(
                    p,
                    setter,
                    o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
                p.findIgnoreUnknownProperties()
                function1.invoke(
                    bp(p),
                    p,
                    0
                )
                p.BuiltInFictitiousFunctionClassFactory(2058660585)
                val ul1: ul = ul.native_onBookmarkMouseUpEvent.ProtoBufTypeBuilder()
                a7.BuiltInFictitiousFunctionClassFactory(
                    row.getTitle(),
                    appendMonthOfYear.native_onBookmarkMouseUpEvent(
                        g6.native_onBookmarkMouseUpEvent_3,
                        0.0f,
                        0.0f,
                        xh.native_onBookmarkMouseUpEvent(8.0f),
                        0.0f,
                        11),
                    0L, 0L, null,
                    ul1,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle,
                    p,
                    196656,
                    0,
                    65500)
                processImageProxylambda10.BuiltInFictitiousFunctionClassFactory(
                    setInlineLabelResource.effectTypeIsVoIP(com.prirero.android.R.drawable.ic_gear, p, 0),
                    null,
                    null,
                    titleStyle.native_onBookmarkMouseUpEvent_3.accessconstructMessage.findIgnoreUnknownProperties(),
                    p,
                    56,
                    4)
                p.onScreenBlur()
                p.toViewConnectivity()
                p.onScreenBlur()
                p.onScreenBlur()

                val subtitle: String = row.getSubtitle()
                val g5: g6 = appendMonthOfYear.native_onBookmarkMouseUpEvent(
                    g6.native_onBookmarkMouseUpEvent_3,
                    xh.native_onBookmarkMouseUpEvent(16.0f),
                    0.0f,
                    0.0f,
                    0.0f,
                    14)
                // The subtitle's constraint block is keyed on reference 2, the profile line. The
                // subtitle binds reference 3, which keys the other-events constraints, so the
                // chain runs profile line, subtitle, other-events line, divider.
                p.BuiltInFictitiousFunctionClassFactory(1157296644)
                val changed5 = p.findIgnoreUnknownProperties(uncanonicalize2)
                var subtitleConstraints: Any? = p.SubSequence()
                if (changed5 ||
                    subtitleConstraints === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                    subtitleConstraints = `readOrGenerateNewKeyset$16`(uncanonicalize2)
                    p.ProtoBufTypeBuilder(subtitleConstraints)
                }
                p.onScreenBlur()
                val g7: g6 = yk.ProtoBufTypeBuilder(g5, uncanonicalize3, subtitleConstraints as (Any?) -> Unit)
                a7.BuiltInFictitiousFunctionClassFactory(
                    subtitle,
                    g7,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    subtitleStyle,
                    p,
                    0,
                    0,
                    65532)

                val event2 = g2.findIgnoreUnknownProperties.setIconSize()
                val otherEventsModifier: g6 = g6.native_onBookmarkMouseUpEvent_3
                // readOrGenerateNewKeyset$17 takes only onOtherEventsClick, so this handler is
                // rebuilt only when that function is reported changed or the slot holds the
                // sentinel.
                p.BuiltInFictitiousFunctionClassFactory(1157296644)
                val changed6 = p.findIgnoreUnknownProperties(onOtherEventsClick)
                var otherEventsClick: Any? = p.SubSequence()
                if (changed6 ||
                    otherEventsClick === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                    otherEventsClick = `readOrGenerateNewKeyset$17`(onOtherEventsClick)
                    p.ProtoBufTypeBuilder(otherEventsClick)
                }
                p.onScreenBlur()
                val g8: g6 = onWebRtcAudioRecordStartError.ProtoBufTypeBuilder(
                    CrossfadeKtCrossfade31.ProtoBufTypeBuilder(
                        otherEventsModifier,
                        false,
                        otherEventsClick as () -> Unit,
                        7),
                    xh.native_onBookmarkMouseUpEvent(48.0f),
                    xh.native_onBookmarkMouseUpEvent(48.0f))
                val g9: g6 = appendMonthOfYear.effectTypeIsVoIP(
                    g8,
                    xh.native_onBookmarkMouseUpEvent(16.0f),
                    xh.native_onBookmarkMouseUpEvent(4.0f),
                    xh.native_onBookmarkMouseUpEvent(16.0f),
                    xh.native_onBookmarkMouseUpEvent(4.0f))
                // Constraint block keyed on reference 3; it binds reference 5 to the other-events
                // line, and reference 5 in turn keys the divider's block.
                p.BuiltInFictitiousFunctionClassFactory(1157296644)
                val changed7 = p.findIgnoreUnknownProperties(uncanonicalize3)
                var otherEventsConstraints: Any? = p.SubSequence()
                if (changed7 ||
                    otherEventsConstraints === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                    otherEventsConstraints = `readOrGenerateNewKeyset$18`(uncanonicalize3)
                    p.ProtoBufTypeBuilder(otherEventsConstraints)
                }
                p.onScreenBlur()
                val g10: g6 = yk.ProtoBufTypeBuilder(g9, uncanonicalize5, otherEventsConstraints as (Any?) -> Unit)
                p.BuiltInFictitiousFunctionClassFactory(693286680)
                val n1: n8 = otc_internal_video_get.native_onBookmarkMouseUpEvent(
                    setQueryHint.findIgnoreUnknownProperties(),
                    event2,
                    p)
                p.BuiltInFictitiousFunctionClassFactory(-1323940314)
                val listener1: removeOnUnhandledKeyEventListener =
                    p.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory())
                    as removeOnUnhandledKeyEventListener
                val direction1: LayoutDirection =
                    p.native_onBookmarkMouseUpEvent(pd.setIconSize())
                    as LayoutDirection
                val setter1: constructAnySetter =
                    p.native_onBookmarkMouseUpEvent(pd.accessconstructMessage())
                    as constructAnySetter
                val function2: () -> o6 =
                    o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
                val function3: (bp<o6>, collectInitialPrefetchPositions, Int) -> Unit = lp.ProtoBufTypeBuilder(g10)
                if (p
                        .updateHead() !is getTaskContext
                ) throw IllegalStateException(
                    "Invalid applier")
                p.MetadataSource()
                if (p
                        .isLayoutRequested()
                ) p.native_onBookmarkMouseUpEvent(
                    function2) else p.A()
                p.effectTypeIsVoIP()
                cd.native_onBookmarkMouseUpEvent(
                    p,
                    n1,
                    o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
                cd.native_onBookmarkMouseUpEvent(
                    p,
                    listener1,
                    o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
                cd.native_onBookmarkMouseUpEvent(
                    p,
                    direction1,
                    o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
                cd.native_onBookmarkMouseUpEvent(
                    p,
                    setter1,
                    o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
                p.findIgnoreUnknownProperties()
                function3.invoke(
                    bp(p),
                    p,
                    0
                )
                p.BuiltInFictitiousFunctionClassFactory(2058660585)
                val iconTint = titleStyle.native_onBookmarkMouseUpEvent_3.accessconstructMessage.findIgnoreUnknownProperties()
                processImageProxylambda10.BuiltInFictitiousFunctionClassFactory(
                    setInlineLabelResource.effectTypeIsVoIP(com.prirero.android.R.drawable.ic_my_events, p, 0),
                    null,
                    appendMonthOfYear.native_onBookmarkMouseUpEvent(
                        g6.native_onBookmarkMouseUpEvent_3,
                        0.0f,
                        0.0f,
                        xh.native_onBookmarkMouseUpEvent(8.0f),
                        0.0f,
                        11),
                    iconTint,
                    p,
                    440,
                    0)
                // Label text is the value p yields for
                // reportNull0.native_onBookmarkMouseUpEvent(), asked for key
                // "section_title.other_events". It takes the title's colour but is styled with
                // subtitleStyle.
                a7.BuiltInFictitiousFunctionClassFactory(
                    (p.native_onBookmarkMouseUpEvent(reportNull0.native_onBookmarkMouseUpEvent()) as parseIsoStringOrNull_FghU774)
                        .native_onBookmarkMouseUpEvent("section_title.other_events"),
                    null,
                    titleStyle.native_onBookmarkMouseUpEvent_3.accessconstructMessage.findIgnoreUnknownProperties(),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    subtitleStyle,
                    p,
                    0,
                    0,
                    65530)
                p.onScreenBlur()
                p.toViewConnectivity()
                p.onScreenBlur()
                p.onScreenBlur()
                // 1573181353 opens on every pass and closes after the if. 1573181399 opens only
                // when the avatar is enabled and closes inside that branch before ProfileAvatar,
                // so both paths end balanced. With getAvatarDisabled() true, neither the initials,
                // the avatar nor their constraint slots run.
                p.BuiltInFictitiousFunctionClassFactory(1573181353)
                if (!row.getAvatarDisabled()) {
                    p.BuiltInFictitiousFunctionClassFactory(1573181399)
                    // Initials are emitted before the avatar image. Both use constraint blocks
                    // keyed on reference 1; the initials bind reference 7 and the avatar binds
                    // reference 4.
                    if (showInitials) {
                        val initialsColor = hc.effectTypeIsVoIP(
                            (p.native_onBookmarkMouseUpEvent(reportNull0.findIgnoreUnknownProperties()) as ThemeHelper)
                                .findIgnoreUnknownProperties().toLong() shl 32)
                        val initialsFontSize = z0.findIgnoreUnknownProperties(
                            (24.0f.toBits().toLong() and 0xFFFFFFFFL) or 0x100000000L)
                        val textAlign = getDOUBLEdescriptors_jvm.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
                        // The initials string is derived from row.getTitle() by
                        // assignSerializer.BuiltInFictitiousFunctionClassFactory. It is shown at
                        // 24.0f, packed like the other sizes, in a modifier with 12.0f as the
                        // first appendMonthOfYear value (mask 14) and 60.0f through setIconSize.
                        val initials: String = assignSerializer.BuiltInFictitiousFunctionClassFactory(row.getTitle())
                        val initialsModifier: g6 = g6.native_onBookmarkMouseUpEvent_3
                        p.BuiltInFictitiousFunctionClassFactory(1157296644)
                        val changed10 = p.findIgnoreUnknownProperties(uncanonicalize1)
                        var initialsConstraints: Any? = p.SubSequence()
                        if (changed10 ||
                            initialsConstraints === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                            initialsConstraints = `readOrGenerateNewKeyset$10`(uncanonicalize1)
                            p.ProtoBufTypeBuilder(initialsConstraints)
                        }
                        p.onScreenBlur()
                        val g11: g6 = onWebRtcAudioRecordStartError.setIconSize(
                            appendMonthOfYear.native_onBookmarkMouseUpEvent(
                                yk.ProtoBufTypeBuilder(initialsModifier, uncanonicalize7, initialsConstraints as (Any?) -> Unit),
                                xh.native_onBookmarkMouseUpEvent(12.0f),
                                0.0f,
                                0.0f,
                                0.0f,
                                14),
                            xh.native_onBookmarkMouseUpEvent(60.0f))
                        val themeHelper: ThemeHelper =
                            p.native_onBookmarkMouseUpEvent(reportNull0.findIgnoreUnknownProperties()) as ThemeHelper
                        // The initials' colour comes from the default theme's
                        // navigation_bar.background_color, passed to
                        // themeHelper.BuiltInFictitiousFunctionClassFactory along with -1.
                        // Jackson's path() never returns null, so a missing key still yields a
                        // text value here rather than an exception.
                        val g12: g6 = rawValueNode.effectTypeIsVoIP(
                            g11,
                            hc.effectTypeIsVoIP(
                                themeHelper.BuiltInFictitiousFunctionClassFactory(
                                    themeHelper.setIconSize().getDefault().path("navigation_bar").path("background_color").asText(),
                                    -1).toLong() shl 32),
                            getBaseSettings.ProtoBufTypeBuilder() as j6)
                        a7.BuiltInFictitiousFunctionClassFactory(
                            initials,
                            onWebRtcAudioRecordStartError.findIgnoreUnknownProperties(
                                g12,
                                g2.findIgnoreUnknownProperties.setIconSize()),
                            initialsColor,
                            initialsFontSize,
                            null, null, null, 0L, null,
                            getDOUBLEdescriptors_jvm.effectTypeIsVoIP(textAlign),
                            0L, 0, false, 0, 0, null, null,
                            p,
                            3072,
                            0,
                            130544)
                    }
                    p.onScreenBlur()
                    val avatarModifier: g6 = g6.native_onBookmarkMouseUpEvent_3
                    // Like the initials' block, the avatar's constraint block depends on reference
                    // 1, so both are placed relative to the background image. The two blocks are
                    // built by different functions, $10 and $11.
                    p.BuiltInFictitiousFunctionClassFactory(1157296644)
                    val changed9 = p.findIgnoreUnknownProperties(uncanonicalize1)
                    var avatarConstraints: Any? = p.SubSequence()
                    if (changed9 ||
                        avatarConstraints === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                        avatarConstraints = `readOrGenerateNewKeyset$11`(uncanonicalize1)
                        p.ProtoBufTypeBuilder(avatarConstraints)
                    }
                    p.onScreenBlur()
                    // Flags for ProfileAvatar: (i shr 3) and 0xe moves i's bits 4–6 down to bits
                    // 1–3, OR-ed with 0x240. i = 0x30 gives 6 or 0x240 = 0x246. i2 is 0, so
                    // ProfileAvatar uses the modifier passed.
                    ProfileAvatar(
                        showInitials,
                        row,
                        row2,
                        yk.ProtoBufTypeBuilder(avatarModifier, uncanonicalize4, avatarConstraints as (Any?) -> Unit),
                        p,
                        ((i shr 3) and 0xe) or 0x240,
                        0)
                }
                p.onScreenBlur()
                val thickness = xh.native_onBookmarkMouseUpEvent(1.0f)
                // Divider colour is one of two fixed constants picked by the Appearance.Dark
                // check, each masked to 32 bits and shifted into the upper half. The divider binds
                // reference 6 with constraints keyed on reference 5.
                val dividerColor = hc.effectTypeIsVoIP(
                    ((if ((p.native_onBookmarkMouseUpEvent(reportNull0.BuiltInFictitiousFunctionClassFactory()) as ContrastModeHelper)
                            .native_onBookmarkMouseUpEvent == ContrastModeHelper.Appearance.Dark) 4282928465L else 4292730333L)
                        and 0xFFFFFFFFL) shl 32)
                val dividerModifier: g6 = g6.native_onBookmarkMouseUpEvent_3
                p.BuiltInFictitiousFunctionClassFactory(1157296644)
                val changed11 = p.findIgnoreUnknownProperties(uncanonicalize5)
                var dividerConstraints: Any? = p.SubSequence()
                if (changed11 ||
                    dividerConstraints === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
                    dividerConstraints = `readOrGenerateNewKeyset$12`(uncanonicalize5)
                    p.ProtoBufTypeBuilder(dividerConstraints)
                }
                p.onScreenBlur()
                native_signaturesAllowAnnotationModification.effectTypeIsVoIP(
                    yk.ProtoBufTypeBuilder(dividerModifier, uncanonicalize6, dividerConstraints as (Any?) -> Unit),
                    dividerColor,
                    thickness,
                    0.0f,
                    p,
                    384,
                    8)
                // Compares the scope's hash, after every child and the barrier have been added,
                // with the snapshot. When the two differ, the onHelpersChanged function from the
                // pair runs.
                if (constraintScope.effectTypeIsVoIP != helpersHashCode) {
                    onHelpersChanged.invoke()
                }
            }
        } as (collectInitialPrefetchPositions, Int) -> Unit,
        n,
        positions1,
        48,
        0)
    // Ends the -270267587 key that opened before the three slots, once lp.ProtoBufTypeBuilder has
    // returned.
    positions1.onScreenBlur()
    val endRestartGroup: bq? =
        positions1.removeAppearanceStreamGenerator()
    endRestartGroup?.effectTypeIsVoIP { p: collectInitialPrefetchPositions, _: Int ->
        // Recompose with the caller's change flags carried over
        val flags = i or 1
        val low = 0x12492492 and flags
        val high = 0x24924924 and flags
        ProfileRowView(
            row,
            showInitials,
            onProfileClick,
            onOtherEventsClick,
            isDisabled,
            p,
            (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high))
    }
}

/**
 * Profile picture. It builds a request from the Context and a URL kept in a ba. When the request
 * reports an error and showInitials is false, it switches that URL to a placeholder. The image
 * modifier takes 12.0f, a 2.0f step with the theme's background_color, and 60.0f.
 */
fun ProfileAvatar(
    showInitials: Boolean,
    row: ProfileRow,
    themeNode: JsonNode,
    modifier: g6?,
    positions: collectInitialPrefetchPositions,
    i: Int,
    i2: Int) {
    val positions1: collectInitialPrefetchPositions =
        positions.effectTypeIsVoIP(-245729361)
    // Bit 0x8 of the default mask means no modifier was given
    val imageModifier: g6? = if ((i2 and 8) != 0) null else modifier
    val helper: findCodecForType =
        positions1.native_onBookmarkMouseUpEvent(reportNull0.ProtoBufTypeBuilder()) as findCodecForType

    positions1.BuiltInFictitiousFunctionClassFactory(-492369756)
    // The URL object is created only on a sentinel match from row.getImgUrl(). On other passes
    // whatever SubSequence() returns is used, so a new row.getImgUrl() value is not read here.
    var sync1: Any? = positions1.SubSequence()
    if (sync1 === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
        sync1 = d8.effectTypeIsVoIP(
            minusAssign.effectTypeIsVoIP(
                row.getImgUrl(),
                null,
                false,
                6,
                null))
        positions1.ProtoBufTypeBuilder(sync1)
    }
    positions1.onScreenBlur()
    val sync: ba = sync1 as ba

    val context: Context = positions1.native_onBookmarkMouseUpEvent(q5.ProtoBufTypeBuilder()) as Context
    val trying = full.findIgnoreUnknownProperties(context)
    // The request URL is read from the ba on each pass. Once onError has handed the placeholder to
    // that object, a later pass reads whatever it then returns.
    trying.BuiltInFictitiousFunctionClassFactory = (sync as findFragmentByTag).effectTypeIsVoIP() as String
    val requestBuilder = trying.native_onBookmarkMouseUpEvent()
    // One transformation, an AesGcmKeyManager1, is put in a list and set on the request through
    // r6ExternalSyntheticLambda0.ProtoBufTypeBuilder.
    val transformations = arrayOf<getEstimatedCaptureDelay>(AesGcmKeyManager1()).toList()
    requestBuilder.printStackTrace = r6ExternalSyntheticLambda0.ProtoBufTypeBuilder(transformations)

    // A new listener is created on each pass, so onError sees that pass's showInitials. onCancel,
    // onStart and onSuccess do nothing.
    requestBuilder.ProtoBufTypeBuilder =
        object : full.ProtoBufTypeBuilder {
            override fun onError(request: full, result: r8lambdakDrmB8u4xhsF08yfxciJ8zLIoTs) {
                // Falls back to the placeholder image unless initials are shown
                if (!showInitials) {
                    // The placeholder name goes through the same minusAssign.effectTypeIsVoIP
                    // call, with false and 6, as the profile URL.
                    sync.findIgnoreUnknownProperties(
                        minusAssign.effectTypeIsVoIP(
                            "icon.nophoto/file.png",
                            null,
                            false,
                            6,
                            null))
                }
            }

            override fun onCancel(request: full) {}

            override fun onStart(request: full) {}

            override fun onSuccess(request: full, result: createKotlinClass) {}
        }

    // Modifier, built from the inside out. It starts with imageModifier, or the bare modifier when
    // that is null, then appendMonthOfYear with 12.0f first (mask 14), then TopicBlockInfo with
    // 2.0f, themeNode's background_color with the Foreground1 role and the j6 shape, and finally
    // 60.0f through setIconSize.
    TextFieldSelectionManagershowSelectionToolbarpaste1.effectTypeIsVoIP(
        SimpleFunctionDescriptorImpl.ProtoBufTypeBuilder(
            requestBuilder.effectTypeIsVoIP(),
            positions1) as removeAllSecureStops,
        null,
        onWebRtcAudioRecordStartError.setIconSize(
            TopicBlockInfo.findIgnoreUnknownProperties(
                appendMonthOfYear.native_onBookmarkMouseUpEvent(
                    imageModifier ?: g6.native_onBookmarkMouseUpEvent_3,
                    xh.native_onBookmarkMouseUpEvent(12.0f),
                    0.0f,
                    0.0f,
                    0.0f,
                    14),
                xh.native_onBookmarkMouseUpEvent(2.0f),
                helper.effectTypeIsVoIP(
                    themeNode,
                    "background_color",
                    ContrastModeColor.Foreground1),
                getBaseSettings.ProtoBufTypeBuilder() as j6),
            xh.native_onBookmarkMouseUpEvent(60.0f)),
        null,
        null,
        0.0f,
        null,
        positions1,
        48,
        120)
    val endRestartGroup: bq? =
        positions1.removeAppearanceStreamGenerator()
    endRestartGroup?.effectTypeIsVoIP { p: collectInitialPrefetchPositions, _: Int ->
        // Recompose with the caller's change flags carried over
        val flags = i or 1
        val low = 0x12492492 and flags
        val high = 0x24924924 and flags
        // The rebuilt call passes imageModifier, which is already null when bit 8 of i2 was set,
        // and passes i2 unchanged, so the same bit keeps it null.
        ProfileAvatar(
            showInitials,
            row,
            themeNode,
            imageModifier,
            p,
            (flags and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high),
            i2)
    }
}
