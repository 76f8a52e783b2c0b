package common

import androidx.activity.OnBackPressedCallback

/** An [OnBackPressedCallback] whose screens handle system back in [handleBackPressed]. */
abstract class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {

    abstract fun handleBackPressed()

    override fun handleOnBackPressed() = handleBackPressed()
}
