package core

/** The app's clock. */
object DateHelper {

    /** The current time in milliseconds. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
