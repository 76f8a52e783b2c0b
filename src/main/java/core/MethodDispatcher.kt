package core

/**
 * Routes a call by its keys, the way the app's own dispatch methods do.
 */
object MethodDispatcher {

    /** code + offset 2: whether the build flags of args[0] mark the business-card variant. */
    @JvmStatic
    fun dispatch(args: Array<out Any?>, code: Int, offset: Int, seed: Int): Any? = when (code + offset) {
        2 -> (args[0] as BuildFlags).isBcx
        else -> throw IllegalArgumentException("No call for key ${code + offset}")
    }
}
