package o

import com.prirero.android.appscripts.AppScriptsExecutor
import common.ServiceLocator
import okhttp3.OkHttpClient

/** The app's shared objects as the socket manager gets them. */
object Dependencies {
    @JvmStatic
    fun eventHolder(): EventHolder = checkInHandler.defaultEventHolder

    @JvmStatic
    fun okHttpClient(): OkHttpClient = AppModule.okHttpClient()

    @JvmStatic
    fun appScriptsExecutor(): AppScriptsExecutor = ServiceLocator.appScriptsExecutor()
}
