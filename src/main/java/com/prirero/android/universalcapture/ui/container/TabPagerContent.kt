/*
 * Renders the pager page at a given index by looking up that tab and passing it to TabContent.
 * Along with it go the current tab label, whether this index is the current page, and whether the
 * bottom sheet is expanded. Metadata edits reported by the page are sent to the fragment's view
 * model inside a coroutine launched on the held scope.
 */
package com.prirero.android.universalcapture.ui.container

import androidx.compose.material.BottomSheetValue
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.universalcapture.MetadataParamField
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.BottomSheetHolder
import androidx.compose.runtime.Composer
import o.ObservableValue
import o.PagerScope
import o.PagerState
import o.TabContent
import o.TabSelection

internal class TabPagerContent(
    private val tabs: List<UniversalCaptureTab>,
    private val pagerState: PagerState,
    private val owner: BottomSheetHolder,
    private val onTitleChange: Function1<String?, Unit>,
    private val onScanResult: Function1<GmsDocumentScanner?, Unit>,
    private val selectedTabState: ObservableValue<TabSelection>,
    private val scope: CoroutineScope,
    private val fragment: UniversalCaptureFragment
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(pagerScope: PagerScope, index: Int, composer: Composer, changed: Int) {
        var changed = changed
        // Record whether the page index changed when the caller did not say
        if (changed.and(0x70) == 0) {
            // The index flag comes from composer.changed(index), giving 32 when the index differs
            // from the last composition and 16 when it matches.
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        if (changed.and(0x2d1) != 144 || !composer.skipping) {
            // The pager index is used directly as a list position, so it must be within the tab
            // list's range or the lookup throws.
            val tab = tabs[index]
            val tabTitle = tabLabel(selectedTabState)
            val isCurrentPage = pagerState.currentPageState.value == index
            // This is an identity check against Expanded, so any other sheet state gives false.
            val isSheetOpen = owner.host.swipeableState.sheetState.value === BottomSheetValue.Expanded
            TabContent(
                tab,
                tabTitle,
                isCurrentPage,
                isSheetOpen,
                onTitleChange,
                onScanResult,
                { values: List<Pair<MetadataParam, String>>, parameter: MetadataParamField ->
                    scope.launch {
                        fragment.viewModel.updateMetadata(
                            values,
                            parameter
                        )
                    }
                    Unit
                },
                composer,
                64
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
