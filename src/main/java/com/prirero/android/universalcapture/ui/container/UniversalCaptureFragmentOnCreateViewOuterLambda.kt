/*
 * Sets up the bottom-sheet scaffold for the capture screen and fills its slots with three
 * composable lambdas, the last of which is the main body from
 * UniversalCaptureFragmentOnCreateViewInnerLambda. Each recomposition reads uiState and the
 * peek-height state, so whether the sheet accepts gestures and how far it peeks follow those
 * states. The tabs, pager state, callbacks and options arrive through the constructor and are
 * passed on unchanged to the body lambda. The same scaffoldState object goes to the scaffold, the
 * first slot lambda and the body, so all of them see one sheet state.
 */
package com.prirero.android.universalcapture.ui.container

import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import kotlinx.coroutines.CoroutineScope
import o.CaptureColors
import o.CaptureUiState
import o.ComposableLambdas
import o.DensityUnits
import o.ObservableState
import o.RoundedShapes
import o.SheetScaffold
import o.SheetScaffoldState
import o.SheetStatus
import o.SurfaceShape
import o.TabContentOptions
import o.TabPagerState
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * The states are only stored here and read inside invoke, so their later changes reach the
 * scaffold through recomposition rather than through construction.
 */
internal class UniversalCaptureFragmentOnCreateViewOuterLambda(
    private val scaffoldState: SheetScaffoldState,
    private val uiState: ObservableState<CaptureUiState>,
    private val peekHeightState: ObservableState<DensityUnits>,
    private val fragment: UniversalCaptureFragment,
    private val scope: CoroutineScope,
    private val colors: CaptureColors,
    private val list: List<UniversalCaptureTab>,
    private val onTitle: Function1<String, Unit>,
    private val onResult: Function1<GmsDocumentScanner, Unit>,
    private val pagerState: TabPagerState,
    private val tabsEnabled: Boolean,
    private val tabOptions: TabContentOptions
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(snapshot: Composer, changed: Int) {
        // When the change flags show no change and the composer allows skipping, the scaffold call
        // is skipped and the earlier output stays.
        if ((changed and 0xb) == 2
            && snapshot.skipping
        ) {
            snapshot.skipToGroupEnd()
        } else {
            // Sheet gestures are enabled only while sheetStatus is SheetStatus.Active; any other
            // status gives false.
            val sheetGesturesEnabled: Boolean =
                UniversalCaptureFragmentOnCreateViewContent.uiStateOf(uiState).sheetStatus is SheetStatus.Active
            // The peek height is read through the content helper, so a change in peekHeightState
            // recomposes the scaffold with the new value.
            val peekHeight = UniversalCaptureFragmentOnCreateViewContent.sheetPeekHeightOf(peekHeightState)
            // The sheet is drawn with 20 dp rounded corners.
            val sheetShape = RoundedShapes.rounded(DensityUnits.of(20.0f))
            SheetScaffold.render(
                ComposableLambdas.create(
                    snapshot,
                    174848839,
                    UniversalCaptureFragmentOnCreateViewOuterSub1(scaffoldState, fragment, uiState, scope)
                ) as Function3<*, *, *, *>,
                null,
                scaffoldState,
                ComposableLambdas.create(
                    snapshot,
                    1084028730,
                    UniversalCaptureFragmentOnCreateViewOuterSub2(colors, uiState, fragment)
                ) as Function2<*, *, *>,
                null,
                null,
                0,
                sheetGesturesEnabled,
                sheetShape as SurfaceShape,
                0.0f,
                0L,
                0L,
                peekHeight,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                ComposableLambdas.create(
                    snapshot,
                    1814962252,
                    UniversalCaptureFragmentOnCreateViewInnerLambda(
                        colors, list, scaffoldState, onTitle, onResult, pagerState, uiState, scope, fragment,
                        tabsEnabled, tabOptions
                    )
                ) as Function3<*, *, *, *>,
                snapshot, 3078, 0, 384, 4189810
            )
        }
    }
}
