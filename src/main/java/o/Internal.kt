package o

import androidx.compose.ui.window.SecureFlagPolicy

/**
 * A popup's settings, as Compose's PopupProperties has them, with equality defined over all of
 * them.
 */
class Internal(
    val focusable: Boolean = false,
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    val excludeFromSystemGesture: Boolean = true,
    val clippingEnabled: Boolean = true,
    val usePlatformDefaultWidth: Boolean = false
) {
    /**
     * The six-argument form always passes false for usePlatformDefaultWidth, which matches its default.
     */
    constructor(
        focusable: Boolean = false,
        dismissOnBackPress: Boolean = true,
        dismissOnClickOutside: Boolean = true,
        securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
        excludeFromSystemGesture: Boolean = true,
        clippingEnabled: Boolean = true
    ) : this(
        focusable,
        dismissOnBackPress,
        dismissOnClickOutside,
        securePolicy,
        excludeFromSystemGesture,
        clippingEnabled,
        false
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any non-Internal is unequal, including null.
        if (other !is Internal) return false

        // All seven fields are compared. A new field must be added here and to hashCode.
        if (focusable != other.focusable) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (securePolicy != other.securePolicy) return false
        if (excludeFromSystemGesture != other.excludeFromSystemGesture) return false
        if (clippingEnabled != other.clippingEnabled) return false
        if (usePlatformDefaultWidth != other.usePlatformDefaultWidth) return false

        return true
    }

    override fun hashCode(): Int {
        // dismissOnBackPress seeds the hash and is mixed in again below. Every
        // field compared in equals feeds in, so equal objects hash alike.
        var result = dismissOnBackPress.hashCode()
        result = 31 * result + focusable.hashCode()
        result = 31 * result + dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + excludeFromSystemGesture.hashCode()
        result = 31 * result + clippingEnabled.hashCode()
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        return result
    }
}
