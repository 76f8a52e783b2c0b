/*
 * Shows the universal capture screen as Compose UI inside a navigation fragment, backed by a view
 * model built from the fragment's arguments. The document scanner is started through an
 * activity-result launcher, and the loaded page images go to the view model's setOcrImages. While
 * composing, the fragment collects UI state, handles one pending event per pass to expand or
 * collapse the bottom sheet, and forwards navigation events to an in-screen navigation state. The
 * back button goes first to the sheet, then to in-screen navigation, then to the fragment manager.
 */
package com.prirero.android.universalcapture.ui.container

import android.app.Activity
import android.content.IntentSender
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.universalcapture.ui.UniversalCaptureTab
import common.LocalContrastModeHelper
import common.LocalUniversalCaptureColors
import common.UniversalCaptureColors
import common.UniversalCaptureEvent
import common.UniversalCaptureScreen
import common.UniversalCaptureViewModel
import common.rememberCaptureNavigationState
import kotlinx.coroutines.launch

class UniversalCaptureFragment : NavFrg<BlocksListNavDoc>() {

    /**
     * Scoped to this fragment; the factory gets the fragment and its arguments bundle, which can
     * be null.
     */
    private val viewModel: UniversalCaptureViewModel by viewModels {
        UniversalCaptureViewModel.Factory(
            this,
            arguments
        )
    }

    /**
     * Registered during construction, since registerForActivityResult must be called before the
     * fragment is created.
     */
    private val scannerLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A null result intent or parse result gives null pages, which the next check
                // treats like an empty list, so nothing reaches the view model.
                val pages = GmsDocumentScanningResult.fromActivityResultIntent(result.data)?.pages
                if (!pages.isNullOrEmpty()) {
                    // Pages whose image cannot be loaded are skipped
                    val images = pages.mapNotNull { page ->
                        runCatching {
                            // A detached fragment has a null context, so the page maps to null and
                            // is dropped too. For example, three pages with one unreadable image
                            // give a list of two.
                            context?.let { InputImage.fromFilePath(it, page.imageUri) }
                        }.getOrNull()
                    }
                    // Still called when pages were returned but every one failed, so the view
                    // model can receive an empty list.
                    viewModel.setOcrImages(images)
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to the fragment's own destruction, not its view's, so the launcher survives view
        // recreation.
        scannerLauncher.unregister()
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view, which cancels the effects and
            // coroutines started below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val isDarkMode = LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark
                val density = LocalDensity.current
                val coroutineScope = rememberCoroutineScope()
                val uiState by viewModel.uiState.collectAsState()
                // The dark palette is used only when the appearance is Dark; any other appearance
                // gets the light one.
                val colors = if (isDarkMode) {
                    UniversalCaptureColors.dark()
                } else {
                    UniversalCaptureColors.light()
                }
                // Keyed on viewModel so the same lambda instance is kept across recompositions.
                val onQRCodeScanned: (String) -> Unit = remember(viewModel) {
                    { code: String -> viewModel.onQRCodeScanned(code) }
                }
                val onStartScanner: (IntentSender) -> Unit = remember(viewModel) {
                    { intentSender: IntentSender ->
                        scannerLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
                    }
                }
                // Every sheet state change is refused while there are no tabs, so the sheet stays
                // collapsed until tabs exist.
                val bottomSheetState = rememberBottomSheetState(
                    BottomSheetValue.Collapsed,
                    confirmStateChange = { uiState.tabs.isNotEmpty() }
                )
                val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState)
                // Handles the oldest pending event, then marks it as consumed
                uiState.events.firstOrNull()?.let { event ->
                    when (event) {
                        is UniversalCaptureEvent.ExpandBottomSheet -> {
                            // expand suspends until the animation ends, so it runs in a coroutine,
                            // and the event is consumed before the animation finishes.
                            coroutineScope.launch {
                                scaffoldState.bottomSheetState.expand()
                            }
                        }
                        is UniversalCaptureEvent.CollapseBottomSheet -> {
                            coroutineScope.launch {
                                scaffoldState.bottomSheetState.collapse()
                            }
                        }
                        else -> {}
                    }
                    // Every event is consumed, including those the else branch ignores, so none
                    // blocks the queue. The next event is handled on a later recomposition.
                    viewModel.onEventConsumed(event.id)
                }
                val navigationState = rememberCaptureNavigationState()
                // Collection restarts only if navigationState changes and stops when this leaves
                // the composition.
                LaunchedEffect(navigationState) {
                    viewModel.navigationEvents.collect { navigationState.navigate(it) }
                }
                // An expanded sheet collapses first. Otherwise the in-screen back stack pops, and
                // only when popBackStack returns false does this fragment pop.
                val onBackPressed: () -> Unit = {
                    if (scaffoldState.bottomSheetState.isExpanded) {
                        coroutineScope.launch {
                            scaffoldState.bottomSheetState.collapse()
                        }
                    } else if (!navigationState.popBackStack()) {
                        parentFragmentManager.popBackStack()
                    }
                }
                // Tied to the view lifecycle, so the callback is removed when the fragment's view
                // is destroyed or when this effect leaves the composition; added once, not on
                // each recomposition.
                val currentOnBackPressed by rememberUpdatedState(onBackPressed)
                DisposableEffect(viewLifecycleOwner) {
                    val callback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
                        // Reads the latest onBackPressed, so the callback registered once still
                        // sees the current scaffold and navigation state.
                        currentOnBackPressed()
                    }
                    onDispose { callback.remove() }
                }
                // Readers of peekHeight recompose only when that field changes, not on every
                // uiState update.
                val peekHeight by remember {
                    derivedStateOf { uiState.peekHeight }
                }
                val tabs: List<UniversalCaptureTab> = uiState.tabs
                // Colors are both provided to descendants through the composition local and passed
                // directly to the screen.
                CompositionLocalProvider(LocalUniversalCaptureColors provides colors) {
                    UniversalCaptureScreen(
                        scaffoldState = scaffoldState,
                        uiState = uiState,
                        peekHeight = peekHeight,
                        coroutineScope = coroutineScope,
                        colors = colors,
                        tabs = tabs,
                        onQRCodeScanned = onQRCodeScanned,
                        onStartScanner = onStartScanner,
                        navigationState = navigationState,
                        isDarkMode = isDarkMode,
                        density = density
                    )
                }
            }
        }
    }
}
