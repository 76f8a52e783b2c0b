/*
 * Builds LoggingEnabled from AppModule's data module and the value loggingSettings holds at the
 * moment of the call.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object LoggingEnabledFactory : Lambda<LoggingEnabled>(0), Function0<LoggingEnabled> {

    override fun invoke() = LoggingEnabled(
        AppModule.dataModule(),
        AppModule.loggingSettings.value
    )
}
