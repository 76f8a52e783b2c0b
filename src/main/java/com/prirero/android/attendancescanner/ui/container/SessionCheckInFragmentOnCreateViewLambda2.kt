/*
 * Draws the main body of the session check-in screen as a column: first a toolbar with the screen
 * state's title, then, depending on that state, a loading indicator, nothing, one tab's content,
 * or a tab row above a pager. The column and the loading box are emitted inline through a fixed
 * sequence of composer calls that must keep its order. Each early return hands back the marker
 * read at the start of invoke instead of making the trailing calls of the full path. Title and
 * loading flag are re-read from screenStateDelegate on every invoke, while tabs is fixed when the
 * lambda is built.
 */
package com.prirero.android.attendancescanner.ui.container

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.attendancescanner.ui.SessionCheckInUiState
import com.prirero.android.attendancescanner.ui.SessionScannerTab
import kotlinx.coroutines.CoroutineScope
import o.ActionEventCellularCompanion
import o.DefaultVideoCapturer1
import o.RumActionScopeCompanion
import o.SignatureEnhancement
import o._primitiveAndWrapper
import o.a2
import o.bp
import o.cd
import androidx.compose.runtime.Composer
import o.constructAnySetter
import o.convertFramerates
import o.findFragmentByTag
import o.fn
import o.g2
import o.g6
import o.g7
import o.getTaskContext
import o.hc
import o.lp
import o.o6
import o.onErrorReturn
import o.onWebRtcAudioRecordStartError
import o.parseIsoStringOrNull_FghU774
import o.pd
import o.r8lambda1kY_19Uy7EiCGGxixEQlGUbwdVY
import o.removeOnUnhandledKeyEventListener
import o.replaceBefore
import o.setMirror_on_local_render
import o.setQueryHint
import o.xh

internal class SessionCheckInFragmentOnCreateViewLambda2(
    private val localColors: SessionAttendanceColors,
    private val tabs: List<SessionScannerTab>,
    private val isInDarkMode: Boolean,
    private val pagerState: replaceBefore,
    private val onPaxClicked: Function1<String, Unit>,
    private val onQRCodeScanned: Function1<String, Unit>,
    private val onSearchTextChanged: Function1<String, Unit>,
    private val screenStateDelegate: findFragmentByTag<SessionCheckInUiState>,
    private val fragment: SessionCheckInFragment,
    private val scope: CoroutineScope,
    private val trHelper: parseIsoStringOrNull_FghU774
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Read before any other composer call, so that the loading and empty-tabs returns can pass
        // it to composer.findIgnoreUnknownProperties in place of the calls that end the normal
        // path.
        val marker = composer.readMillis()
        if (!((changed and 11) == 2 && composer.printStackTrace())) {
            val columnModifier = onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent_3)
            composer.BuiltInFictitiousFunctionClassFactory(-483455358)
            val verticalArrangement = setQueryHint.OverwritingInputMerger()
            val horizontalAlignment = g2.findIgnoreUnknownProperties.setCurrentDocument()
            // measurePolicy is built from verticalArrangement and horizontalAlignment. Further
            // down it is applied to the column together with density, layoutDirection and
            // viewConfiguration.
            val measurePolicy = setMirror_on_local_render.findIgnoreUnknownProperties(verticalArrangement, horizontalAlignment, composer)
            composer.BuiltInFictitiousFunctionClassFactory(-1323940314)
            // These three values are fetched from composer and cast with as. If composer returns
            // an object of another type, the cast throws ClassCastException.
            val density = composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
            val layoutDirection = composer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
            val viewConfiguration = composer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
            val nodeFactory = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
            val modifierContent = lp.ProtoBufTypeBuilder(columnModifier)
            // Precondition: composer.updateHead() must be a getTaskContext. Otherwise the method
            // stops with IllegalStateException before composer.MetadataSource() is reached.
            if (composer.updateHead() !is getTaskContext) throw IllegalStateException("Invalid applier".toString())
            composer.MetadataSource()
            if (composer.isLayoutRequested()) composer.native_onBookmarkMouseUpEvent(nodeFactory) else composer.A()
            composer.effectTypeIsVoIP()
            // The four cd calls apply measurePolicy, density, layoutDirection and
            // viewConfiguration in that order, each paired with its own o6 value. They must stay
            // between composer.effectTypeIsVoIP() and composer.findIgnoreUnknownProperties().
            cd.native_onBookmarkMouseUpEvent(composer, measurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
            cd.native_onBookmarkMouseUpEvent(composer, density, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
            cd.native_onBookmarkMouseUpEvent(composer, layoutDirection, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
            cd.native_onBookmarkMouseUpEvent(composer, viewConfiguration, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
            composer.findIgnoreUnknownProperties()
            modifierContent.invoke(bp(composer), composer, 0)
            composer.BuiltInFictitiousFunctionClassFactory(2058660585)
            // columnScope is handed only to SessionCheckInFragmentOnCreateViewLambda2Inner4, which
            // builds the tab row.
            val columnScope = _primitiveAndWrapper.INSTANCE as r8lambda1kY_19Uy7EiCGGxixEQlGUbwdVY
            // The toolbar comes before the loading check, so it appears in every branch. Both of
            // its colors come from localColors through hc.BuiltInFictitiousFunctionClassFactory,
            // and SessionCheckInFragmentOnCreateViewLambda2Inner1 receives the fragment.
            o.ArithmeticException.findIgnoreUnknownProperties(
                SessionCheckInFragmentOnCreateViewContent.screenState(screenStateDelegate).title,
                hc.BuiltInFictitiousFunctionClassFactory(localColors.getToolbar_0d7_KjU()),
                hc.BuiltInFictitiousFunctionClassFactory(localColors.getOnToolbar_0d7_KjU()),
                SessionCheckInFragmentOnCreateViewLambda2Inner1(fragment),
                0.0f,
                null,
                null,
                composer,
                0,
                112
            )
            composer.BuiltInFictitiousFunctionClassFactory(-1124972846)
            // While loading, only a progress indicator is shown below the toolbar
            if (SessionCheckInFragmentOnCreateViewContent.screenState(screenStateDelegate).loading) {
                // The box repeats the column's sequence of composer calls. It differs only in its
                // keys and in boxMeasurePolicy, which is built from contentAlignment.
                val contentAlignment = g2.findIgnoreUnknownProperties.effectTypeIsVoIP()
                val boxModifier = onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent_3)
                composer.BuiltInFictitiousFunctionClassFactory(733328855)
                val boxMeasurePolicy = onErrorReturn.ProtoBufTypeBuilder(contentAlignment, false, composer)
                composer.BuiltInFictitiousFunctionClassFactory(-1323940314)
                val boxDensity = composer.native_onBookmarkMouseUpEvent(pd.BuiltInFictitiousFunctionClassFactory()) as removeOnUnhandledKeyEventListener
                val boxLayoutDirection = composer.native_onBookmarkMouseUpEvent(pd.setIconSize()) as LayoutDirection
                val boxViewConfiguration = composer.native_onBookmarkMouseUpEvent(pd.accessconstructMessage()) as constructAnySetter
                val boxNodeFactory = o6.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
                val boxModifierContent = lp.ProtoBufTypeBuilder(boxModifier)
                if (composer.updateHead() !is getTaskContext) throw IllegalStateException("Invalid applier".toString())
                composer.MetadataSource()
                if (composer.isLayoutRequested()) composer.native_onBookmarkMouseUpEvent(boxNodeFactory) else composer.A()
                composer.effectTypeIsVoIP()
                cd.native_onBookmarkMouseUpEvent(composer, boxMeasurePolicy, o6.native_onBookmarkMouseUpEvent.effectTypeIsVoIP())
                cd.native_onBookmarkMouseUpEvent(composer, boxDensity, o6.native_onBookmarkMouseUpEvent.BuiltInFictitiousFunctionClassFactory())
                cd.native_onBookmarkMouseUpEvent(composer, boxLayoutDirection, o6.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties())
                cd.native_onBookmarkMouseUpEvent(composer, boxViewConfiguration, o6.native_onBookmarkMouseUpEvent.toViewConnectivity())
                composer.findIgnoreUnknownProperties()
                boxModifierContent.invoke(bp(composer), composer, 0)
                composer.BuiltInFictitiousFunctionClassFactory(2058660585)
                val boxScope = SignatureEnhancement.INSTANCE as RumActionScopeCompanion
                ActionEventCellularCompanion.native_onBookmarkMouseUpEvent(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                // These four calls are the same calls, in the same order, that end the normal path
                // at the bottom of invoke. The marker call then stands in for everything opened
                // since invoke began, so none of the code after this branch runs while loading.
                composer.onScreenBlur()
                composer.toViewConnectivity()
                composer.onScreenBlur()
                composer.onScreenBlur()
                composer.findIgnoreUnknownProperties(marker)
                return
            }
            // Reached only when not loading. The loading branch never makes this call and relies
            // on the marker call before its return instead.
            composer.onScreenBlur()
            // With no tabs, nothing is drawn under the toolbar. The return goes through the
            // marker, so the four trailing calls of the normal path are not made.
            if (tabs.isEmpty()) {
                composer.findIgnoreUnknownProperties(marker)
                return
            }
            if (tabs.size == 1) {
                // A single tab is shown directly, without tab row and pager
                composer.BuiltInFictitiousFunctionClassFactory(-1124972237)
                // The single tab gets the whole current screen state, and it still receives
                // pagerState even though no pager is shown.
                ComposableForTab(
                    tabs.first(),
                    SessionCheckInFragmentOnCreateViewContent.screenState(screenStateDelegate),
                    isInDarkMode,
                    pagerState,
                    onPaxClicked,
                    onQRCodeScanned,
                    onSearchTextChanged,
                    composer,
                    64
                )
                composer.onScreenBlur()
            } else {
                composer.BuiltInFictitiousFunctionClassFactory(-1124971602)
                // The selected index comes from pagerState.effectTypeIsVoIP cast to
                // findFragmentByTag<*>, whose value is cast to Number and truncated. For example,
                // 2.7f becomes 2, and a non-numeric value throws ClassCastException. The tab row
                // and the pager below share this same pagerState object.
                a2.ProtoBufTypeBuilder(
                    ((pagerState.effectTypeIsVoIP as findFragmentByTag<*>).effectTypeIsVoIP() as Number).toInt(),
                    fn.effectTypeIsVoIP(
                        g6.native_onBookmarkMouseUpEvent_3,
                        xh.native_onBookmarkMouseUpEvent(8.0f),
                        null,
                        false,
                        0L,
                        0L,
                        30
                    ),
                    localColors.getPrimaryBackground_0d7_KjU(),
                    0L,
                    DefaultVideoCapturer1.ProtoBufTypeBuilder(
                        composer,
                        -1507929446,
                        SessionCheckInFragmentOnCreateViewLambda2Inner3(pagerState, isInDarkMode, localColors)
                    ),
                    `ComposableSingletons$SessionCheckInFragmentKt`.INSTANCE.`getLambda_1$app_release`(),
                    DefaultVideoCapturer1.ProtoBufTypeBuilder(
                        composer,
                        161481882,
                        SessionCheckInFragmentOnCreateViewLambda2Inner4(tabs, pagerState, columnScope, localColors, scope, trHelper, isInDarkMode)
                    ),
                    composer,
                    1794096,
                    8
                )
                // One page is created per tab; tabs.size is at least 2 here, because the empty and
                // single-tab cases returned earlier.
                // SessionCheckInFragmentOnCreateViewLambda2Inner5 receives the page callbacks and
                // screenStateDelegate to render each page.
                convertFramerates.effectTypeIsVoIP(
                    tabs.size,
                    g7.BuiltInFictitiousFunctionClassFactory(
                        onWebRtcAudioRecordStartError.native_onBookmarkMouseUpEvent(g6.native_onBookmarkMouseUpEvent_3),
                        -1.0f
                    ),
                    pagerState,
                    false,
                    0.0f,
                    null,
                    null,
                    null,
                    null,
                    false,
                    DefaultVideoCapturer1.ProtoBufTypeBuilder(
                        composer,
                        391624583,
                        SessionCheckInFragmentOnCreateViewLambda2Inner5(tabs, isInDarkMode, pagerState, onPaxClicked, onQRCodeScanned, onSearchTextChanged, screenStateDelegate)
                    ),
                    composer,
                    48,
                    6,
                    1016
                )
                composer.onScreenBlur()
            }
            // The normal path ends with these four calls for both the single-tab and multi-tab
            // cases. Neither early return reaches them.
            composer.onScreenBlur()
            composer.toViewConnectivity()
            composer.onScreenBlur()
            composer.onScreenBlur()
        } else {
            composer.getCallingPid()
        }
    }
}
