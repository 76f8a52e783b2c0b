package common

/**
 * Hands the app's translation helper to the Java screens that name it TranslationProvider.
 */
object TranslationProvider {
    @JvmStatic
    fun getHelper(): TrHelper = TrHelper.getInstance()
}
