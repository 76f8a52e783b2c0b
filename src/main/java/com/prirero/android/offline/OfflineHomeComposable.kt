/*
 * A composable function object that the composer calls with a Composer and an int of flags, and
 * that either skips its group or emits content. When it runs, it first calls passwordResetInput
 * with a lambda holding the fragment. It then calls provideContent with a composableLambda that
 * wraps every stored constructor value in OfflineHomeLambda2. The fields are set once at
 * construction and only passed on, so each run reuses the same values.
 */
package com.prirero.android.offline

import androidx.compose.runtime.Composer
import o.ComposeContainerView
import o.ContentParameters
import o.UiState
import o.composableLambda
import o.passwordResetInput
import o.provideContent

internal class OfflineHomeComposable(
    private val fragment: OfflineHomeFragment,
    private val flag: Boolean,
    private val uiState: UiState,
    private val firstValue: Long,
    private val secondValue: Long,
    private val parameters: ContentParameters,
    private val thirdValue: Long,
    private val fourthValue: Long,
    private val containerView: ComposeContainerView,
) : Function2<Composer, Int, Unit> {
    /**
     * Only the bits of p2 under the 0xb mask are tested. When they equal 2 while the composer is
     * skipping, the else branch calls skipToGroupEnd and nothing is emitted.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Skip the group when the composer reports no changed inputs
        if (p2 and 0xb != 2 || p1.skipping.not())
            run {
                passwordResetInput(
                    false,
                    OfflineHomeLambda1(fragment),
                    p1,
                    0,
                    1
                )
                provideContent(
                    null,
                    null,
                    null,
                    composableLambda(
                        p1,
                        470225095,
                        OfflineHomeLambda2(
                            flag,
                            uiState,
                            firstValue,
                            secondValue,
                            parameters,
                            thirdValue,
                            fourthValue,
                            fragment,
                            containerView
                        )
                    ),
                    p1,
                    3072,
                    7
                )
            }
        else
            p1.skipToGroupEnd()
    }
}
