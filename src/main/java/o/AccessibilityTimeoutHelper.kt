package o

import android.view.accessibility.AccessibilityManager

/**
 * Helper used to fetch the recommended timeout values from AccessibilityManager
 */
object AccessibilityTimeoutHelper {
    fun getRecommendedTimeoutMillis(
        accessibilityManager: AccessibilityManager,
        originalTimeout: Int,
        uiContentFlags: Int,
    ): Int {
        // The platform call needs API 29. It returns the original timeout or the user's longer
        // preferred one.
        return accessibilityManager.getRecommendedTimeoutMillis(originalTimeout, uiContentFlags)
    }

}
