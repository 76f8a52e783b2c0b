/*
 * Composable function object that draws the meeting screen by passing three composable lambdas
 * (top bar, body and content host) to ImageRequestFactory.create along with the composer. It reads
 * the local context once and gives that same context to both the top bar and the host. The ui
 * state and title are passed on as State holders rather than plain values, so each lambda reads
 * the current value when it runs.
 */
package com.prirero.android.modules.meeting

import androidx.compose.runtime.Composer
import o.FocusCallback
import o.ImageRequestFactory
import o.LocalsHolder
import o.MeetingUiState
import o.MeetingViewModel
import androidx.compose.runtime.State
import o.composableLambda

internal class MeetingScreenContent(
    private val onBack: () -> Unit,
    private val fragment: NewMeetingFragment,
    private val uiState: State<MeetingUiState>,
    private val viewModel: MeetingViewModel,
    private val focusCallback: FocusCallback,
    private val title: State<String>
) : (Composer, Int) -> Unit {

    /**
     * Compose calls this with a change mask. It skips only when changed masked with 0b1011 equals
     * 2 and the composer reports skipping: changed 2 gives 2 and can skip, while changed 3 gives 3
     * and always recomposes.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping
        if (!(changed and 0b1011 != 2 || !composer.skipping)) {
            // Skipping leaves the earlier output in place, so none of the three lambdas are
            // rebuilt.
            composer.skipToGroupEnd()
        } else {
            // Read once per composition pass and shared by the top bar and host lambdas below.
            val context = composer.consume(LocalsHolder.localContext())
            // Arguments are positional: the three lambdas take fixed places among nulls, zeros and
            // false, and each lambda is built with a different fixed slot number.
            ImageRequestFactory.create(
                null,
                null,
                composableLambda(
                    composer = composer,
                    slot = -424404250,
                    content = MeetingTopBarContent(
                        context = context,
                        onBack = onBack,
                        fragment = fragment,
                        uiState = uiState
                    )
                ),
                composableLambda(
                    composer = composer,
                    slot = 288793669,
                    content = MeetingBodyContent(viewModel, uiState, fragment)
                ),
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
                0L,
                0L,
                composableLambda(
                    composer = composer,
                    slot = 1767621965,
                    content = MeetingContentHost(
                        context = context,
                        uiState = uiState,
                        viewModel = viewModel,
                        focusCallback = focusCallback,
                        fragment = fragment,
                        title = title
                    )
                ),
                composer,
                3456,
                12582912,
                131059
            )
        }
    }

}
