package common

import android.app.Activity
import android.content.IntentSender
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import capture.MetadataState
import capture.UniversalCaptureState
import capture.renderCaptureTab
import capture.renderMetadataSheet
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.universalcapture.MetadataParamField
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.RecoverAndThrowListener

/** The results the capture opened, newest last; back pops them one at a time. */
class CaptureNavigationState {
    val backStack = mutableStateListOf<ScanResult>()

    fun navigate(result: ScanResult) {
        backStack.add(result)
    }

    /** False when there was nothing to pop, so the screen itself goes back. */
    fun popBackStack(): Boolean = backStack.removeLastOrNull() != null
}

@Composable
fun rememberCaptureNavigationState(): CaptureNavigationState = remember { CaptureNavigationState() }

/**
 * The universal capture screen: a tab per way of capturing (QR scan, document OCR, manual entry)
 * above a sheet that shows the result the last capture opened. The tabs and the sheet are drawn by
 * capture/UniversalCaptureScreens (renderCaptureTab, renderMetadataSheet).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UniversalCaptureScreen(
    scaffoldState: BottomSheetScaffoldState,
    uiState: UniversalCaptureUiState,
    peekHeight: Dp,
    coroutineScope: CoroutineScope,
    colors: UniversalCaptureColors,
    tabs: List<UniversalCaptureTab>,
    onQRCodeScanned: (String) -> Unit,
    onStartScanner: (IntentSender) -> Unit,
    navigationState: CaptureNavigationState,
    isDarkMode: Boolean,
    density: Density,
) {
    val translator = remember { TrHelper.getInstance() }
    val metadataState = navigationState.backStack.lastOrNull()?.let { MetadataState.Nav(it) }
    // The fragment's call hands the screen no way to store metadata, and nothing makes a form
    // (the app calls no text recognition), so a submitted form goes nowhere.
    val saveMetaData: (List<Pair<MetadataParam, String>>, MetadataParamField) -> Unit = { _, _ -> }
    BottomSheetScaffold(
        sheetContent = {
            Column(Modifier.fillMaxWidth().background(colors.sheet)) {
                if (metadataState != null) {
                    renderMetadataSheet(
                        metadataState, scaffoldState, LocalView.current.findFragment<Fragment>().childFragmentManager,
                        uiState.scannedData.orEmpty(), saveMetaData,
                    ) {
                        navigationState.popBackStack()
                        coroutineScope.launch { scaffoldState.bottomSheetState.collapse() }
                    }
                }
            }
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = peekHeight,
        backgroundColor = colors.background,
    ) { padding ->
        var selected by rememberSaveable { mutableStateOf(0) }
        val activity = LocalContext.current as? Activity
        Column(Modifier.fillMaxSize().padding(padding)) {
            if (tabs.isEmpty()) return@Column
            TabRow(selectedTabIndex = selected.coerceIn(tabs.indices), backgroundColor = colors.background) {
                tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = index == selected,
                        onClick = { selected = index },
                        text = { Text(translator.translate(tab.key)) },
                        icon = { Icon(painterResource(tab.iconRes), null) },
                        selectedContentColor = colors.selectedTab,
                        unselectedContentColor = colors.unselectedTab,
                    )
                }
            }
            renderCaptureTab(
                tabs[selected.coerceIn(tabs.indices)],
                UniversalCaptureState(uiState.scannedData, uiState.ocrImages, onQRCodeScanned, uiState.scannedData, metadataState),
                // Only the chosen tab is drawn; the QR tab films while the sheet is not expanded.
                true,
                scaffoldState.bottomSheetState.isExpanded,
                onQRCodeScanned,
                { scanner ->
                    // The scanning screen's intent goes to the fragment's launcher.
                    if (activity != null) scanner.getStartScanIntent(activity).addOnSuccessListener(RecoverAndThrowListener { onStartScanner(it as IntentSender) })
                },
                saveMetaData,
            )
        }
    }
}
