/*
 * Adds merged accessibility semantics that describe a determinate progress value to a modifier.
 */
package o

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.semantics

public fun withProgress(
    modifier: Modifier,
    progress: Float
) = modifier.semantics(true) {
    set(
        SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo(
        current = progress.coerceIn(0f..1f),
        range = 0f..1f,
        steps = 0
    )
    )
}
