/*
 * Composes the content area of the bottom-sheet scaffold. It is a full-size column painted in the
 * capture background colour, and it holds one of three things: a centred progress spinner, a
 * single tab on its own, or a tab strip above a pager. The column and box layout nodes are built
 * by hand through the composer. Each node reads density, layout direction and view configuration
 * from the composition locals, then has these values and its measure policy set on it. Which
 * branch runs depends on the processing flag read from uiState and on the number of tabs. One
 * pagerState is shared by the strip's selected index, its indicator, the tab lambdas and the
 * pager, so the selected tab and the visible page follow the same current page.
 */
package com.prirero.android.universalcapture.ui.container

import androidx.compose.material.BottomSheetValue
import androidx.compose.ui.unit.LayoutDirection
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import kotlinx.coroutines.CoroutineScope
import o.ApplierWrapper
import o.Arrangements
import o.BackgroundModifiers
import o.BoxContentScope
import o.BoxContentScopeInstance
import o.BoxMeasuring
import o.CaptureColors
import o.CaptureTabContent
import o.CaptureUiState
import o.ColumnContentScope
import o.ColumnContentScopeInstance
import o.ColumnMeasuring
import o.ComposableLambdaFactory
import o.ComposableLambdas
import o.ComposeContent
import androidx.compose.ui.Modifier
import o.ComposerSetter
import o.ContentPadding
import o.DensityUnits
import o.LayoutModifiers
import o.LocalProvider
import o.NodeApplier
import o.ObservableState
import o.ProgressSpinner
import o.RectShapes
import o.ScreenDensity
import o.ShadowModifiers
import o.SheetScaffoldState
import o.SizeModifiers
import o.TabContentOptions
import o.TabPager
import o.TabPagerState
import o.TabStrip
import androidx.compose.runtime.Composer
import o.UiLocals
import o.ViewSettings
import kotlin.jvm.internal.Lambda

// Scaffold content: a spinner while the capture is processing, otherwise the single tab
// or a tab row with a pager over all tabs.
internal class UniversalCaptureFragmentOnCreateViewInnerLambda(
    private val colors: CaptureColors,
    private val tabs: List<UniversalCaptureTab>,
    private val scaffoldState: SheetScaffoldState,
    private val onTitle: Function1<String, Unit>,
    private val onResult: Function1<GmsDocumentScanner, Unit>,
    private val pagerState: TabPagerState,
    private val uiState: ObservableState<CaptureUiState>,
    private val scope: CoroutineScope,
    private val fragment: UniversalCaptureFragment,
    private val tabsEnabled: Boolean,
    private val tabOptions: TabContentOptions
) : Lambda<Unit>(3), Function3<ContentPadding, Composer, Int, Unit> {
    override fun invoke(it: ContentPadding, snapshot: Composer, changed: Int) {
        // Records the position in the group stack, so the early exits can close every group opened
        // after this point with a single endToMarker call.
        val marker = snapshot.currentMarker()
        // When the change flags report nothing new and the composer allows skipping, the previous
        // output is kept and the whole body is skipped.
        if ((changed and 0x51) == 16 && snapshot.skipping) {
            snapshot.skipToGroupEnd()
        } else {
            // Full-size rectangle filled with the capture background; the processing box below
            // builds the same modifier, so the spinner area covers the whole column.
            val columnModifier = BackgroundModifiers.background(
                SizeModifiers.fillMaxSize(Modifier),
                colors.background,
                RectShapes.rectangle()
            )
            snapshot.startReplaceableGroup(-483455358)
            // The column's measure policy is built from a top arrangement and a start alignment;
            // it is set on the node further down.
            val columnPolicy = ColumnMeasuring.measurePolicy(Arrangements.top(), LocalProvider.start(), snapshot)
            snapshot.startReplaceableGroup(-1323940314)
            // These locals are read before the node is created or reused, so the node always
            // receives the values of the current composition.
            val density = snapshot.consume(UiLocals.density()) as ScreenDensity
            val direction = snapshot.consume(UiLocals.layoutDirection()) as LayoutDirection
            val viewSettings = snapshot.consume(UiLocals.viewConfiguration()) as ViewSettings
            val factory = ComposeContent.nodeFactory()
            val materializer = ComposableLambdaFactory.materialize(columnModifier)
            // The hand-built node needs a NodeApplier; with any other applier the composition
            // fails at once with IllegalStateException.
            if (snapshot.applier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            snapshot.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // kept, and only its properties are set again.
            if (snapshot.inserting()) {
                snapshot.createNode(factory)
            } else {
                snapshot.useNode()
            }
            snapshot.disableReusing()
            ComposerSetter.set(snapshot, columnPolicy, ComposeContent.setMeasurePolicy())
            ComposerSetter.set(snapshot, density, ComposeContent.setDensity())
            ComposerSetter.set(snapshot, direction, ComposeContent.setLayoutDirection())
            ComposerSetter.set(snapshot, viewSettings, ComposeContent.setViewConfiguration())
            snapshot.enableReusing()
            // Applies the materialized background modifier to the column node before any children
            // are emitted into it.
            materializer.invoke(ApplierWrapper<ComposeContent>(snapshot), snapshot, 0)
            snapshot.startReplaceableGroup(2058660585)
            val columnScope = ColumnContentScopeInstance as ColumnContentScope
            snapshot.startReplaceableGroup(1320465955)
            // Reading uiState here makes this composition observe it, so a change to isProcessing
            // recomposes into the other branch.
            if (UniversalCaptureFragmentOnCreateViewContent.uiStateOf(uiState).isProcessing) {
                val boxAlignment = LocalProvider.center()
                val boxModifier = BackgroundModifiers.background(
                    SizeModifiers.fillMaxSize(Modifier),
                    colors.background,
                    RectShapes.rectangle()
                )
                snapshot.startReplaceableGroup(733328855)
                // The box measure policy uses the centre alignment, so its only child, the
                // spinner, sits in the middle of the screen.
                val boxPolicy = BoxMeasuring.measurePolicy(boxAlignment, false, snapshot)
                snapshot.startReplaceableGroup(-1323940314)
                val boxDensity = snapshot.consume(UiLocals.density()) as ScreenDensity
                val boxDirection = snapshot.consume(UiLocals.layoutDirection()) as LayoutDirection
                val boxViewSettings = snapshot.consume(UiLocals.viewConfiguration()) as ViewSettings
                val boxFactory = ComposeContent.nodeFactory()
                val boxMaterializer = ComposableLambdaFactory.materialize(boxModifier)
                if (snapshot.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                snapshot.startReusableNode()
                if (snapshot.inserting()) {
                    snapshot.createNode(boxFactory)
                } else {
                    snapshot.useNode()
                }
                snapshot.disableReusing()
                ComposerSetter.set(snapshot, boxPolicy, ComposeContent.setMeasurePolicy())
                ComposerSetter.set(snapshot, boxDensity, ComposeContent.setDensity())
                ComposerSetter.set(snapshot, boxDirection, ComposeContent.setLayoutDirection())
                ComposerSetter.set(snapshot, boxViewSettings, ComposeContent.setViewConfiguration())
                snapshot.enableReusing()
                boxMaterializer.invoke(ApplierWrapper<ComposeContent>(snapshot), snapshot, 0)
                snapshot.startReplaceableGroup(2058660585)
                val boxScope = BoxContentScopeInstance as BoxContentScope
                ProgressSpinner.render(null, 0L, 0.0f, 0L, 0, snapshot, 0, 31)
                snapshot.endReplaceableGroup()
                snapshot.endNode()
                snapshot.endReplaceableGroup()
                snapshot.endReplaceableGroup()
                // After the box's own groups are closed, endToMarker closes everything still open
                // back to the marker, including the column's groups.
                snapshot.endToMarker(marker)
            } else {
                snapshot.endReplaceableGroup()
                // With an empty tab list the column is left without children, and all open groups
                // are closed back to the marker.
                if (tabs.isEmpty()) {
                    snapshot.endToMarker(marker)
                } else {
                    // Exactly one tab is shown directly, with no strip or pager; for example, a
                    // list of size 1 takes this path and size 2 or more builds the tab row.
                    if (tabs.size == 1) {
                        snapshot.startReplaceableGroup(1320466644)
                        // The fourth argument is true only while the sheet's current drag value is
                        // BottomSheetValue.Expanded, which tells the tab whether the sheet is
                        // open; the third argument is always true here.
                        CaptureTabContent.render(
                            tabs.first(),
                            UniversalCaptureFragmentOnCreateViewContent.uiStateOf(uiState),
                            true,
                            (scaffoldState.sheetState.dragState.currentValueState as ObservableState<*>).read() == BottomSheetValue.Expanded,
                            onTitle,
                            onResult,
                            UniversalCaptureFragmentOnCreateViewInnerLambdaSub2(scope, fragment) as Function2<*, *, *>,
                            snapshot,
                            448
                        )
                        snapshot.endReplaceableGroup()
                    } else {
                        snapshot.startReplaceableGroup(1320467408)
                        // Reading the current page from pagerState makes the strip recompose with
                        // the new selected index whenever the pager moves.
                        val selectedIndex = ((pagerState.currentPageState as ObservableState<*>).read() as Number).toInt()
                        // The tab strip casts an 8 dp shadow over the pager below it.
                        val tabRowModifier = ShadowModifiers.shadow(
                            Modifier,
                            DensityUnits.of(8.0f),
                            null,
                            false,
                            0L,
                            0L,
                            30
                        )
                        val tabRowColor: Long = colors.tabBackground
                        // The indicator gets the same pagerState, tabsEnabled and colors as the
                        // tab lambda, so its position follows the page the pager shows.
                        val indicator = ComposableLambdas.create(
                            snapshot,
                            -502705802,
                            UniversalCaptureFragmentOnCreateViewInnerLambdaSub3(pagerState, tabsEnabled, colors)
                        ) as Function3<*, *, *, *>
                        // Builds the strip's tab entries from the full tab list inside the column
                        // scope, with the pager state and coroutine scope they need.
                        val tabContent = UniversalCaptureFragmentOnCreateViewInnerLambdaSub4(
                            tabs, pagerState, columnScope, colors, scope, tabOptions, tabsEnabled
                        )
                        TabStrip.render(
                            selectedIndex,
                            tabRowModifier,
                            tabRowColor,
                            0L,
                            indicator,
                            null,
                            ComposableLambdas.create(snapshot, 1162412918, tabContent) as Function2<*, *, *>,
                            snapshot, 1597488, 40
                        )
                        // One page per tab; each page lambda gets the same scaffold state,
                        // callbacks, uiState, scope and fragment that the single-tab branch passes
                        // to CaptureTabContent.
                        TabPager.render(
                            tabs.size,
                            LayoutModifiers.adjusted(SizeModifiers.fillMaxSize(Modifier), -1.0f),
                            pagerState,
                            false,
                            0.0f,
                            null,
                            null,
                            null,
                            null,
                            false,
                            ComposableLambdas.create(
                                snapshot,
                                -420872541,
                                UniversalCaptureFragmentOnCreateViewInnerLambdaSub5(
                                    tabs, pagerState, scaffoldState, onTitle, onResult, uiState, scope, fragment
                                )
                            ) as Function4<*, *, *, *, *>,
                            snapshot, 48, 6, 1016
                        )
                        snapshot.endReplaceableGroup()
                    }
                    // Closes the tab branch's group, then the column node and its outer groups, in
                    // the reverse order of the starts above.
                    snapshot.endReplaceableGroup()
                    snapshot.endNode()
                    snapshot.endReplaceableGroup()
                    snapshot.endReplaceableGroup()
                }
            }
        }
    }
}
