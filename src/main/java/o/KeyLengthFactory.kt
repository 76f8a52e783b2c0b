/*
 * Assembles a KeyLength from AppModule's scripts executor, data module, standardDays and appScope,
 * passed in that constructor order.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object KeyLengthFactory : Lambda<KeyLength>(0), Function0<KeyLength> {

    override fun invoke() = KeyLength(
        AppModule.appScriptsExecutor(),
        AppModule.dataModule(),
        AppModule.standardDays(),
        AppModule.appScope
    )
}
