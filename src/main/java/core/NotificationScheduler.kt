/*
 * Fetches notifications through an app script, keeps the ones whose delivery mode is "schedule",
 * and turns each into a JobScheduler job whose extras carry the event ids and the rendered title
 * and subtitle. scheduleNotifications runs in the given coroutine scope, and only when an event is
 * present and the policy allows it. It cancels every job this app has with the scheduler, then
 * passes each kept entry to schedule. schedule skips entries that have no timestamp, whose time
 * has passed, or that arrive when no event is current. Job ids come from a counter on the
 * instance, and the companion hands out one shared instance that is created lazily.
 */
package core

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import com.prirero.android.api.PrireRoApi
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import com.prirero.android.utils.RenderValues
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import core.EventRepository
import common.Logger
import o.TemplateRenderer

/**
 * Every dependency defaults to a value from AppDependencies, so instance() can build the scheduler
 * with no arguments.
 */
class NotificationScheduler(
        var state: EventRepository = AppDependencies.eventState(),
        var scope: CoroutineScope = AppDependencies.applicationScope,
        val executor: AppScriptsExecutor = AppDependencies.appScriptsExecutor(),
        var notificationPolicy: NotificationPolicy = AppDependencies.notificationPolicy
) : AppComponent {
    val notificationHelper = NotificationHelper.getInstance()
    /**
     * Only nextJobId++ in schedule changes this, and cancelAll does not reset it, so ids keep
     * rising across runs on the same instance.
     */
    private var nextJobId = 1

    fun scheduleNotifications() {
        // Both checks run before launching, so if either fails, existing jobs are left untouched.
        if (state.event != null && notificationPolicy.isSchedulingEnabled()) {
            scope.launch {
                val params = mapOf("includeFutureNotifications" to true)
                val appScript = AppScriptInfo("notifications/get-all-notifications", params)
                // If the flow ends without a value or emits null, nothing is cancelled or
                // rescheduled, so existing jobs stay.
                // The script answers {"response": [...], "events": [...]}; its response is the list.
                @Suppress("UNCHECKED_CAST")
                val filtered = executor.executeAppScriptFlow<Map<String, Any?>>(
                        appScript
                ).firstOrNull()?.get("response") as? List<Map<String, Any?>> ?: return@launch

                // An entry whose delivery_mode is any other value, or is missing, is dropped here.
                var timerScheduledNotifications = filtered.filter {
                    "schedule" == it["delivery_mode"]
                }
                // Cap the number of scheduled jobs on Samsung devices
                if (Build.MANUFACTURER.equals("samsung", ignoreCase = true) && timerScheduledNotifications.count() > 400) {
                    // Keeps the first 400 entries in list order, so 450 entries become 400.
                    timerScheduledNotifications = timerScheduledNotifications.subList(0, 400)
                }

                // Cancelling happens only after a list has been fetched and filtered, so a failed
                // fetch leaves the old jobs in place.
                cancelAll(AppContext.get() as Context)
                val context = AppContext.get() as Context
                timerScheduledNotifications.forEach { item ->
                    if (item.containsKey(PrireRoApi.FpType.LocalNotification.value)) {
                        // A single value under the key is wrapped in a list, and null yields no
                        // jobs. Each nested value must be a map, or the cast below throws.
                        val savedNotifications = when (val sn = item[PrireRoApi.FpType.LocalNotification.value]) {
                            null -> emptyList()
                            is List<*> -> sn
                            else -> listOf(sn)
                        }
                        savedNotifications.forEach {
                            @Suppress("UNCHECKED_CAST")
                            schedule(context, it as MutableMap<String, Any?>)
                        }
                    } else {
                        // A copy is made so that schedule can add eid, pid and the rendered text
                        // without changing the script's result.
                        schedule(context, item.toMutableMap())
                    }
                }
            }
        }
    }

    fun schedule(context: Context, data: MutableMap<String, Any?>) {
        val currentTime = System.currentTimeMillis()

        val eventTime = CouchTyper.toNumber(data["timestamp"]) ?: run {
            log("Unable to schedule notifications with no notify_date")
            return
        }
        // The timestamp is in seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms. Any fraction
        // is dropped by toInt.
        val nextTriggerTime = TimeUnit.SECONDS.toMillis(eventTime.toInt().toLong())

        if (currentTime > nextTriggerTime) {
            log("Notification expired or no information available, skipping ... ")
            return
        }

        // The current event's eid and pid overwrite any values in the data. With no event, nothing
        // is scheduled.
        AppDependencies.eventState().event?.let {
            data["eid"] = it.eid
            data["pid"] = it.pid
        } ?: return

        val formatValues = RenderValues()
        // The title must be a String, or the cast throws.
        data["title"]?.let { data["title"] = TemplateRenderer.render(it as String, formatValues) }
        (data["subtitle"] ?: data["body"] ?: data["text"])?.let {
            // The first non-null of subtitle, body and text is used. If only body is set, it is
            // rendered into subtitle.
            data["subtitle"] = TemplateRenderer.render(it as String, formatValues)
        }

        val notificationData = NotificationData(data.toMap())

        // This is never negative, because past times returned earlier. A trigger 90 s ahead gives
        // a minimum latency of 90,000 ms and a deadline of 150,000 ms.
        val delayBeforeTrigger = nextTriggerTime - currentTime
        val componentName = ComponentName(context, PrireRoJobService::class.java)
        // The current id is used and then incremented.
        val jobInfo = JobInfo.Builder(nextJobId++, componentName)
        val extras = PersistableBundle().apply {
            putString("status", notificationData.status)
            putString("eid", notificationData.eid)
            putString("pid", notificationData.pid)
            putString("title", notificationData.title)
            putString("subtitle", notificationData.subtitle)
            putInt("sound", 1)
            putInt("vibrate", 1)
            putInt("status", 1)
            putInt("led", 1)
            putStringArray("urls", notificationData.urls)
            notificationData.timestamp?.let { putInt("timestamp", it.toInt()) }
            // JOB_KIND tags the bundle with the notification job kind value.
            putInt("JOB_KIND", JobKindType.NOTIFICATION.value)
        }

        val scheduleInfo = jobInfo
                .setExtras(extras)
                .setMinimumLatency(delayBeforeTrigger)
                .setOverrideDeadline(delayBeforeTrigger + TimeUnit.SECONDS.toMillis(60))
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Scheduling with an id that is already pending replaces that job.
        scheduler.schedule(scheduleInfo.build())
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to instance() share
         * one object.
         */
        private val holder = lazy { NotificationScheduler() }

        @JvmStatic
        fun instance(): NotificationScheduler {
            return holder.value
        }

        @JvmStatic
        fun cancelAll(context: Context) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // This removes every job the app has scheduled, not only notification jobs.
            scheduler.cancelAll()
        }

        @JvmStatic
        fun log(message: String) {
            Logger.log(message)
        }
    }
}
