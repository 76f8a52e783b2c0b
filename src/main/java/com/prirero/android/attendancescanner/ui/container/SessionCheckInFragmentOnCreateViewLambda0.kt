/*
 * Builds the outermost content of the session check-in screen. invoke passes two things to
 * r8lambdaPl_wR9SwEbrhPJDfz8Tvqdy6hHw.BuiltInFictitiousFunctionClassFactory: the secondary
 * background color from localColors, and a composable that wraps
 * SessionCheckInFragmentOnCreateViewLambda1. Every other argument is left at null, zero or false.
 * The twelve captured values are handed unchanged to that inner lambda, which builds the rest of
 * the screen from them.
 */
package com.prirero.android.attendancescanner.ui.container

import com.prirero.android.attendancescanner.ui.CheckInButtonType
import com.prirero.android.attendancescanner.ui.SessionCheckInUiState
import kotlinx.coroutines.CoroutineScope
import o.DefaultVideoCapturer1
import androidx.compose.runtime.Composer
import o.findFragmentByTag
import o.parseIsoStringOrNull_FghU774
import o.r8lambdaPl_wR9SwEbrhPJDfz8Tvqdy6hHw
import o.r8lambdakDuLHRXinbwJP1IzaPb17C6bsPQ
import o.replaceBefore

/**
 * Holds the screen's shared values so they can be passed down; localColors is the only one this
 * class reads itself.
 */
internal class SessionCheckInFragmentOnCreateViewLambda0(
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
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The content is skipped only when changed masked with 11 gives 2 and
        // composer.printStackTrace() returns true. For example, changed = 6 gives 6 and 11 = 2 and
        // can skip, while changed = 3 gives 3 and always builds the content.
        if (!((changed and 11) == 2 && composer.printStackTrace())) {
            r8lambdaPl_wR9SwEbrhPJDfz8Tvqdy6hHw.BuiltInFictitiousFunctionClassFactory(
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0.0f,
                0L,
                0L,
                0L,
                localColors.getSecondaryBackground_0d7_KjU(),
                0L,
                DefaultVideoCapturer1.ProtoBufTypeBuilder(
                    composer,
                    -1926469046,
                    SessionCheckInFragmentOnCreateViewLambda1(localColors, sheetState, screenStateDelegate, trHelper, scope, onRegisterPax, isInDarkMode, pagerState, onPaxClicked, onQRCodeScanned, onSearchTextChanged, fragment)
                ),
                composer,
                0,
                12582912,
                98303
            )
        } else {
            composer.getCallingPid()
        }
    }
}
