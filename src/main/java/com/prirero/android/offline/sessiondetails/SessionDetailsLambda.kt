package com.prirero.android.offline.sessiondetails

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Scaffold of the session details screen: top bar and body on a dark background when
 * [skipDefault] is set, on a light one otherwise.
 */
internal class SessionDetailsLambda(
    private val skipDefault: Boolean,
    private val colorA: Long,
    private val colorB: Long,
    private val fragment: SessionDetailsFragment,
) {
    @Composable
    operator fun invoke() {
        // Only the background depends on skipDefault; colorA and colorB go to the top bar alone.
        val chipBackgroundTextColor = if (skipDefault) Color(0xFF18191A) else Color(0xFFF2F2F2)
        // The body receives the Scaffold padding so its content is not hidden under the top bar.
        Scaffold(
            topBar = { SessionDetailsInnerLambda1(colorA, colorB, fragment)() },
            backgroundColor = chipBackgroundTextColor,
        ) { padding ->
            SessionDetailsInnerLambda2(fragment)(padding)
        }
    }
}
