/*
 * Emits a tab's title text tinted with tintColor. After the skip check it opens nested composer
 * groups and reads density, layout direction and view configuration from the composer. Depending
 * on isLayoutRequested it either hands the composer the factory or calls A(). It then stores the
 * measure policy and the three values, and emits the title text from trHelper. The groups are
 * closed at the end in the reverse of the order they were opened.
 */
package com.prirero.android.attendancescanner.ui

import androidx.compose.ui.unit.LayoutDirection
import helper.TrHelper
import o.a7
import o.bp
import o.cd
import androidx.compose.runtime.Composer
import o.constructAnySetter
import o.g2
import o.g6
import o.getTaskContext
import o.lp
import o.o6
import o.onErrorReturn
import o.pd
import o.removeOnUnhandledKeyEventListener

// Tab title laid out in a box and tinted with the tab colour.
internal fun dashboardTabTitle(
    trHelper: TrHelper,
    item: PaxListTab,
    tintColor: Long,
    composer: Composer,
    changed: Int
) {
    // Nothing changed and recomposition may be skipped
    if ((changed and 0xb) == 2 && composer.printStackTrace()) {
        // The skip path only calls getCallingPid; no group has been opened yet, so nothing needs
        // closing.
        composer.getCallingPid()
        return
    }
    composer.BuiltInFictitiousFunctionClassFactory(733328855)
    val modifier = g6.native_onBookmarkMouseUpEvent_3
    val measurePolicy = onErrorReturn.ProtoBufTypeBuilder(g2.findIgnoreUnknownProperties.scheduleImpl(), false, composer)
    composer.BuiltInFictitiousFunctionClassFactory(-1323940314)
    val density = composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
    val direction = composer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
    val viewConfiguration = composer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
    val factory = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
    val skippableUpdate = lp.ProtoBufTypeBuilder(modifier)
    // This check runs before MetadataSource: if updateHead is not a getTaskContext, it throws
    // IllegalStateException and nothing more is emitted.
    if (composer.updateHead() !is getTaskContext<*>) {
        throw IllegalStateException("Invalid applier")
    }
    composer.MetadataSource()
    // When isLayoutRequested is true the factory goes to the composer; otherwise A() is called and
    // the factory goes unused.
    if (composer.isLayoutRequested()) {
        composer.native_onBookmarkMouseUpEvent(factory)
    } else {
        composer.A()
    }
    composer.effectTypeIsVoIP()
    // Between effectTypeIsVoIP and findIgnoreUnknownProperties, each of the four values read above
    // is stored under its own o6 accessor, in the same order they were read.
    cd.native_onBookmarkMouseUpEvent(composer, measurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
    cd.native_onBookmarkMouseUpEvent(composer, density, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
    cd.native_onBookmarkMouseUpEvent(composer, direction, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
    cd.native_onBookmarkMouseUpEvent(composer, viewConfiguration, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
    composer.findIgnoreUnknownProperties()
    skippableUpdate.invoke(bp<o6>(composer), composer, 0)
    composer.BuiltInFictitiousFunctionClassFactory(2058660585)
    // Only the translated title and tintColor vary here; every other argument is a fixed null,
    // zero or false.
    a7.BuiltInFictitiousFunctionClassFactory(
        trHelper.getString(item.title), null, tintColor, 0L, null,
        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
    )
    // Closes in reverse: onScreenBlur for 2058660585, toViewConnectivity for MetadataSource, then
    // onScreenBlur for -1323940314 and 733328855.
    composer.onScreenBlur()
    composer.toViewConnectivity()
    composer.onScreenBlur()
    composer.onScreenBlur()
}
