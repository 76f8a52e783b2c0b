package o

/**
 * Keyed calls of the hidden-string machinery that the app's pages make. Nothing is decoded here:
 * each call routes by its keys as the application's dispatch does (3 is the app's link scheme).
 */
object getBadge {
    @JvmStatic
    fun findIgnoreUnknownProperties(args: Array<Any?>, code: Int, offset: Int, seed: Int): Any? =
        MainApplication.dispatch(args, code, offset, seed)

    object BuiltInFictitiousFunctionClassFactory_4 {
        /** The application the keyed calls run in. */
        @JvmStatic
        fun findIgnoreUnknownProperties(): Any? = MainApplication.instance
    }
}
