/*
 * Holds one composable lambda instance, built once and backed by the empty-content object, so
 * callers can share it.
 */
package com.prirero.android.attendancescanner.ui.container

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$SessionCheckInFragmentKt` {
  internal val lambda_1: (Composer, Int) -> Unit =
    composableLambdaInstance(638768601, false, ComposableSingletonsSessionCheckInFragmentLambda1)
      as (Composer, Int) -> Unit
}
