/*
 * Returns the single nested Instance object through a Java-static instance().
 */
package o

object Poll {
    private val current = Instance

    @JvmStatic
    fun instance(): Instance = current

    object Instance
}
