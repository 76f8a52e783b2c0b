package com.prirero.android.functions

import core.StepCount

/**
 * The count goes under "steps", with its window under "from" and "to".
 */
internal fun StepCount.toRequestParams(): Map<String, Any> = mapOf(
    "steps" to steps,
    "from" to startTime,
    "to" to endTime
)
