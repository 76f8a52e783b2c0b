package core

/**
 * Where the app's server is: the "prirero.api.baseUrl" setting (a system property, set by the
 * backend stand-in when it starts), else the stand-in's default port on this machine. Every URL the
 * app builds for accounts and legal documents starts here; events name their own node URL.
 */
object ApiConfig {
    @JvmStatic
    fun getInstance(): ApiConfig = this

    const val BASE_URL_PROPERTY = "prirero.api.baseUrl"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8765/"

    @JvmStatic
    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotEmpty() } ?: DEFAULT_BASE_URL
}
