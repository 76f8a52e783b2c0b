package o

/** The app's session: the brand it runs for. */
object SessionManager {
    /** The session as it stands now. */
    @JvmStatic
    fun refresh(): SessionManager = this

    fun brand(): String = MainApplication.instance.getBrandingName()

    /** Callers name the session BrandConfig and read its brand code. */
    @JvmStatic
    fun getInstance(): SessionManager = this

    fun getBrandCode(): String = brand()
}
