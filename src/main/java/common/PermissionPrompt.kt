package common

/**
 * The app's own explanation before the system asks for a permission (see PermissionHelper): when it
 * is shown, its texts, and the app's name for the requests that name it.
 */
object PermissionPrompt {

    @JvmStatic
    fun needsPrePermissionDialog(): Boolean = PermissionHelper.shouldShowRationale()

    /** The app's name, put in place of "{0}" in a permission request's text. */
    @JvmStatic
    fun requestMessageArgument(): String =
        ContextHolder.context().let { it.applicationInfo.loadLabel(it.packageManager).toString() }

    object PrePermission {
        object Texts {
            fun title(): String = TrHelper.getInstance().translate("permissions.pre_permission.title")

            fun message(): String = TrHelper.getInstance().translate("permissions.pre_permission.steps_message")
        }
    }
}
