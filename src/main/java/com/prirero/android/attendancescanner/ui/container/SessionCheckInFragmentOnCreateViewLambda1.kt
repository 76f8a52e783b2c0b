/*
 * Builds the layer of the session check-in screen that holds sheetState, using the values handed
 * down by SessionCheckInFragmentOnCreateViewLambda0. invoke reads the current tabs from the screen
 * state and calls getKeyInfoCount.ProtoBufTypeBuilder with sheetState, the primary background
 * color and two composables. SessionCheckInFragmentOnCreateViewLambda1Inner1 is the only one that
 * receives sheetState and onRegisterPax. SessionCheckInFragmentOnCreateViewLambda2 receives the
 * tabs and the remaining callbacks.
 */
package com.prirero.android.attendancescanner.ui.container

import com.prirero.android.attendancescanner.ui.CheckInButtonType
import com.prirero.android.attendancescanner.ui.SessionCheckInUiState
import kotlinx.coroutines.CoroutineScope
import o.DefaultVideoCapturer1
import androidx.compose.runtime.Composer
import o.findFragmentByTag
import o.getChildId
import o.getKeyInfoCount
import o.hc
import o.parseIsoStringOrNull_FghU774
import o.r8lambdakDuLHRXinbwJP1IzaPb17C6bsPQ
import o.replaceBefore

internal class SessionCheckInFragmentOnCreateViewLambda1(
    private val localColors: SessionAttendanceColors,
    private val sheetState: r8lambdakDuLHRXinbwJP1IzaPb17C6bsPQ,
    private val screenStateDelegate: findFragmentByTag<SessionCheckInUiState>,
    private val trHelper: parseIsoStringOrNull_FghU774,
    private val scope: CoroutineScope,
    private val onRegisterPax: Function2<String, CheckInButtonType, Unit>,
    private val isInDarkMode: Boolean,
    private val pagerState: replaceBefore,
    private val onPaxClicked: Function1<String, Unit>,
    private val onQRCodeScanned: Function1<String, Unit>,
    private val onSearchTextChanged: Function1<String, Unit>,
    private val fragment: SessionCheckInFragment
) : Function3<getChildId, Composer, Int, Unit> {
    override fun invoke(paddingValues: getChildId, composer: Composer, changed: Int) {
        // Mask 81 tests bits 0, 4 and 6, and a skip needs them to read 0, 1 and 0. For example,
        // changed = 18 gives 16 and can skip when composer.printStackTrace() is true, while
        // changed = 80 gives 80 and always builds the content.
        if (!((changed and 81) == 16 && composer.printStackTrace())) {
            // tabs is read once per invoke and stored in
            // SessionCheckInFragmentOnCreateViewLambda2. A new tab list therefore reaches that
            // lambda only when this invoke runs again and builds a new instance.
            val tabs = SessionCheckInFragmentOnCreateViewContent.screenState(screenStateDelegate).tabs
            val primaryBackground_0d7_KjU = localColors.getPrimaryBackground_0d7_KjU()
            val containerColor = hc.native_onBookmarkMouseUpEvent.removeAppearanceStreamGenerator()
            val contentColor = hc.native_onBookmarkMouseUpEvent.native_onBookmarkMouseUpEvent()
            getKeyInfoCount.ProtoBufTypeBuilder(
                DefaultVideoCapturer1.ProtoBufTypeBuilder(
                    composer,
                    1506562424,
                    SessionCheckInFragmentOnCreateViewLambda1Inner1(trHelper, localColors, screenStateDelegate, scope, sheetState, onRegisterPax)
                ),
                null,
                sheetState,
                null,
                0.0f,
                primaryBackground_0d7_KjU,
                containerColor,
                contentColor,
                DefaultVideoCapturer1.ProtoBufTypeBuilder(
                    composer,
                    -1894468112,
                    SessionCheckInFragmentOnCreateViewLambda2(localColors, tabs, isInDarkMode, pagerState, onPaxClicked, onQRCodeScanned, onSearchTextChanged, screenStateDelegate, fragment, scope, trHelper)
                ),
                composer,
                (r8lambdakDuLHRXinbwJP1IzaPb17C6bsPQ.findIgnoreUnknownProperties shl 6) or 0x6d80006,
                26
            )
        } else {
            composer.getCallingPid()
        }
    }
}
