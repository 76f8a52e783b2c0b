package o

import common.AppScopes
import kotlinx.coroutines.CoroutineScope

/** Makes the app's retrofit services and hands out the scope their fire-and-forget calls run in. */
object ApiServiceProvider {
    inline fun <reified T> createService(): T = AppModule.retrofit().create(T::class.java)

    val defaultScope: CoroutineScope get() = AppScopes.applicationScope
}
