/*
 * Builds a new Datadog Logger on each invoke, with network info, Logcat output and trace bundling
 * enabled.
 */
package o

import com.datadog.android.log.Logger

/**
 * Creates the application logger.
 */
public object LoggerProvider : Function0<Logger> {
    public override fun invoke(): Logger {
        return Logger.Builder().setNetworkInfoEnabled(true).setLogcatLogsEnabled(true).setBundleWithTraceEnabled(true).build()
    }
}
