/*
 * Configures and starts Datadog monitoring. initialize builds a configuration with interaction,
 * long-task and mixed activity and fragment view tracking, and derives an environment name. It
 * then initializes the SDK with granted consent, registers a RUM monitor and attaches global
 * attributes. The logger comes from LoggerProvider on first access.
 */
package o

import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import java.util.Locale

class AppMonitoring : Monitoring {
    /**
     * lazy builds the logger once, on first read, and returns the same instance afterwards.
     */
    override val logger: Logger by lazy {
        LoggerProvider.invoke()
    }

    override fun initialize() {
        val builder = Configuration.Builder(true, true, true, true)
            .trackInteractions()
            .useSite(DatadogSite.US1)
            .setFirstPartyHosts(
                listOf(
                    "sample.example",
                    "sample-stage.example",
                    "sample-dev.example"
                )
            )
            .trackLongTasks(500L)

        val activityPredicate = TrackedActivityPredicate()
        val fragmentPredicate = TrackedFragmentPredicate()
        val config = builder
            .useViewTrackingStrategy(
                MixedViewTrackingStrategy(
                    true,
                    activityPredicate,
                    fragmentPredicate
                )
            )
            .build()

        // The build variant is empty, so the environment resolves to "prod".
        val buildVariant = ""
        // The first matching branch wins, so a variant containing both "stage" and "dev" resolves
        // to "stage".
        val appConfig = when {
            buildVariant.contains("stage") -> "stage"
            buildVariant.contains("dev") -> "dev"
            else -> "prod"
        }

        val credentials = Credentials(
            "YOUR_DATADOG_CLIENT_TOKEN",
            appConfig,
            "",
            "YOUR_RUM_APPLICATION_ID",
            "sampleapp"
        )

        Datadog.initialize(MainApplication.appContext(), credentials, config, TrackingConsent.GRANTED)
        // registerIfAbsent leaves an already registered monitor in place, so repeated initialize
        // calls keep the first one.
        GlobalRum.registerIfAbsent(RumMonitor.Builder().build())
        GlobalRum.addAttribute("branding", "sampleapp")
        GlobalRum.addAttribute("isJailbroken", MainApplication.isDeviceRooted())
        GlobalRum.addAttribute("locale", Locale.getDefault().toLanguageTag())
    }
}
