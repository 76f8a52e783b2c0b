/*
 * Composable body that, unless the composer can skip, passes the two boxed colors and an
 * up-navigation action for the fragment to ArithmeticException.findIgnoreUnknownProperties;
 * otherwise it skips its group.
 */
package com.prirero.android.offline.sessiondetails

import androidx.compose.ui.graphics.Color
import lib.UiComposer
import o.ArithmeticException

internal class ErrorContentLambda(
    private val startColor: Long,
    private val endColor: Long,
    private val fragment: SessionDetailsFragment,
) : Function2<UiComposer, Int, Unit> {
    override fun invoke(p1: UiComposer, p2: Int) {
        val i = p2
        // Skips only when the masked flags equal 0b0010 and the composer reports skipping.
        if (i and 0b1011 != 0b0010 || !p1.skipping) {
            ArithmeticException.findIgnoreUnknownProperties("",
                Color.box(startColor),
                Color.box(endColor),
                NavigateUpAction(fragment),
                0.0f, null, null, p1, 6, 112)
        } else {
            p1.skipToGroupEnd()
        }
    }

}
