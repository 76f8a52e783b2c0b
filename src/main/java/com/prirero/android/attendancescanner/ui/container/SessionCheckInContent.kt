/*
 * Composable lambda that places the check-in screen inside ProvideSheetContent with no main
 * content, bottom bar or floating action button, and passes the screen body as content. Every
 * captured field is forwarded unchanged to SessionCheckInContentBody: the colors, sheet and pager
 * state, UI state, translation helper, scope, dark-mode flag, fragment, and the pax, QR and search
 * callbacks.
 */
package com.prirero.android.attendancescanner.ui.container

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import com.prirero.android.attendancescanner.ui.CheckInButtonType
import com.prirero.android.attendancescanner.ui.SessionCheckInUiState
import kotlinx.coroutines.CoroutineScope

private class SessionCheckInContent(
    private val localColors: SessionAttendanceColors,
    private val sheetState: ModalBottomSheetState,
    private val screenStateDelegate: State<SessionCheckInUiState>,
    private val trHelper: TranslationHelper,
    private val scope: CoroutineScope,
    private val onRegisterPax: (String, CheckInButtonType) -> Unit,
    private val isInDarkMode: Boolean,
    private val pagerState: PagerState,
    private val onPaxClicked: (String) -> Unit,
    private val onQRCodeScanned: (String) -> Unit,
    private val onSearchTextChanged: (String) -> Unit,
    private val fragment: SessionCheckInFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer allows skipping: keep the previous content.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ProvideSheetContent(
                mainContent = null,
                bottomBar = null,
                floatingActionButton = null,
                content = composableLambda(
                    composer,
                    1459241484,
                    true,
                    SessionCheckInContentBody(
                        localColors = localColors,
                        sheetState = sheetState,
                        screenStateDelegate = screenStateDelegate,
                        trHelper = trHelper,
                        scope = scope,
                        onRegisterPax = onRegisterPax,
                        isInDarkMode = isInDarkMode,
                        pagerState = pagerState,
                        onPaxClicked = onPaxClicked,
                        onQRCodeScanned = onQRCodeScanned,
                        onSearchTextChanged = onSearchTextChanged,
                        fragment = fragment
                    )
                ) as Function2<Composer?, Int?, Unit>,
                composer = composer,
                changed = 3072,
                default = 7
            )
        }
    }
}
