package common

/**
 * Called as a dialog's window is set up. Its callers hand it no window and set the window's
 * background and size themselves, so there is nothing left for it to prepare.
 */
object DialogWindowHelper {
    @JvmStatic
    fun prepareWindow() {
    }
}
