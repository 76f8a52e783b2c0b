package com.prirero.android.attendancescanner.ui.container

import compose.ComposableLambdaImpl
import compose.Composer

internal object `ComposableSingletons$SessionCheckInFragmentKt` {
  /**
   * Created once at object load, so every caller shares this wrapper.
   */
  internal val lambda_1: (Composer, Int) -> Unit =
    ComposableLambdaImpl(638768601, false).also { it.update(ComposableSingletonsSessionCheckInFragmentLambda1) }
      as (Composer, Int) -> Unit
}
