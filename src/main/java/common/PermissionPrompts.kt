package common

/**
 * The app's own explanation before the system asks for a permission: whether the open event turns it
 * on (see PermissionHelper) and the event's translated texts for each kind of request.
 */
object PermissionPrompts {

    @JvmStatic
    fun isEnabled(): Boolean = PermissionHelper.shouldShowRationale()

    @JvmStatic
    fun isPrePermissionEnabled(): Boolean = isEnabled()

    @JvmStatic
    fun shouldShow(): Boolean = isEnabled()

    private fun tr(key: String): String = TrHelper.getInstance().translate("permissions.pre_permission.$key")

    object Texts {
        object Camera {
            fun title(): String = tr("title")
            fun description(): String = tr("camera_message")
            fun getCameraTitle(): String = title()
            fun getCameraRationale(): String = description()
            fun message(): String = title()
            fun rationale(): String = description()
        }

        object Gallery {
            fun description(): String = tr("gallery_message")
        }

        object Microphone {
            fun getMicrophoneTitle(): String = tr("title")
            fun getMicrophoneRationale(): String = tr("microphone_message")
            fun message(): String = getMicrophoneTitle()
            fun rationale(): String = getMicrophoneRationale()
        }
    }
}
