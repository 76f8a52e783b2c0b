package o

/**
 * The result of a permission request.
 *
 * This sealed interface is used to represent the final outcome of a permission granting or denial.
 */
sealed interface PermissionResult {
    /**
     * Represents that the requested permission has been granted.
     */
    object Granted: PermissionResult

    /**
     * Represents that the requested permission has been denied.
     *
     * @param shouldShowRationale Whether a rationale should be shown before asking again.
     */
    data class Denied(
        val shouldShowRationale: Boolean
    ): PermissionResult
}
