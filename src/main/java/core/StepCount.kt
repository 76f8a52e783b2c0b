package core

/**
 * The steps counted between two moments, in epoch seconds.
 */
data class StepCount(
    val startTime: Long,
    val endTime: Long,
    val steps: Long,
)
