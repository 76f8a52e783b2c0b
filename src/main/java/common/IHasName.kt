package common

/**
 * A screen that names itself for the app's view tracking.
 */
interface IHasName {
    fun getViewName(): String
}
