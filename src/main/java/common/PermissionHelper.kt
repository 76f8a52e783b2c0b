package common

import core.EventRepository

/**
 * Whether the app explains a permission in its own dialog before the system asks for it: the open
 * event turns it on with its "show_pre_permission_dialog" setting. The dialog's texts are the
 * event's translations.
 */
object PermissionHelper {

    @JvmStatic
    fun shouldShowRationale(): Boolean =
        EventRepository.event?.eventSettings?.get("show_pre_permission_dialog") as? Boolean ?: false

    object Rationale {
        object PermissionMessages {
            val title: String get() = TrHelper.getInstance().translate("permissions.pre_permission.title")
            val message: String get() = TrHelper.getInstance().translate("permissions.pre_permission.camera_message")
        }
    }
}
