/*
 * Runs scheduled jobs according to an integer "JOB_KIND" extra, and acts only on the notification
 * kind. For that kind it reads NotificationParams from the job parameters and checks that an
 * operation is present and is not "cancelled". It then either passes the URL list to UrlLogger
 * without building anything, or builds a notification that carries the URLs and the event and
 * person ids in its extras. Either result is passed to NotificationHelper.showNotification. All
 * work runs synchronously inside onStartJob.
 */
package com.prirero.android.services.job

import android.app.Notification
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import common.NotificationParams
import common.RefreshBuffer
import common.RequiredFeatures
import common.TransformChecker
import common.UrlLogger

/**
 * Runs scheduled jobs by their [JobKindType]; notification jobs build and show a notification.
 */
class PrireRoJobService : JobService() {

    private val buffer = RefreshBuffer.create()

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * A null params throws instead of returning, and a job kind with no matching branch finishes
     * without doing anything.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        if (params == null) {
            throw RuntimeException("JobParameters are NULL!")
        }
        if (params == null) {
            throw RuntimeException("JobParameters are NULL!")
        }

        val extras = params.extras
        // If the extras have no "JOB_KIND" key, getInt falls back to 0, so the lookup receives 0.
        val jobKind = JobKindType.findByValue(extras.getInt("JOB_KIND"))

        when (jobKind) {

            JobKindType.NOTIFICATION -> {

                RequiredFeatures.get()

                val notificationParams = NotificationParams(params)

                // The comparison ignores case, so "Cancelled" or "CANCELLED" also take the logging
                // branch.
                if (notificationParams.operation != null &&
                    !notificationParams.operation.equals("cancelled", ignoreCase = true)
                ) {
                    val urls = notificationParams.urlRequests
                    val list = urls.asList()

                    // Building is skipped only when the VoIP flag is null and the checker asks for
                    // suppression; any non-null VoIP flag forces a notification.
                    val notification: Notification? = if (notificationParams.isVoIPNotificationType == null &&
                        TransformChecker.shouldSuppressNotification()
                    ) {
                        // Only the URLs are handed on; no notification is built.
                        null.also {
                            UrlLogger.process(list)
                        }
                    } else {
                        val targetEventInfo = TargetEventInfo(notificationParams.eventId, notificationParams.personId)
                        val title = notificationParams.title
                        val body = notificationParams.body

                        // The bundle holds the URLs under "notification_urls" together with the
                        // event and person ids, and is passed to the builder.
                        val bundle = when (list) {
                            null -> null
                            else -> Bundle().apply {
                                putStringArrayList(
                                    "notification_urls",
                                    ArrayList(list)
                                )

                                putString("event_id", targetEventInfo.eventId)
                                putString("person_id", targetEventInfo.personId)
                            }
                        }

                        val notificationBuilder = NotificationHelper
                            .newBuilder(NotificationHelper.Priority.DEFAULT, title, body, bundle)

                        val soundUri =
                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        // Sound, vibration and lights are each enabled by any non-null flag,
                        // whatever value that flag holds.
                        if (notificationParams.isSystemSound != null) {
                            notificationBuilder.setSound(soundUri)
                        }

                        if (notificationParams.enableVibrate != null) {
                            // Android reads this pattern as a 200 ms delay, then alternating on
                            // and off periods: vibrate 200 ms, pause 200 ms, vibrate 200 ms.
                            val vibrationPattern = longArrayOf(200, 200, 200, 200)
                            notificationBuilder.setVibrate(vibrationPattern)
                        }

                        if (notificationParams.enableToFlashLights != null) {
                            // The LED blinks white, 200 ms on and 200 ms off.
                            notificationBuilder.setLights(Color.parseColor("#FFFFFF"), 200, 200)
                        }

                        notificationBuilder.build()
                    }

                    // On the suppressed path the notification passed here is null.
                    NotificationHelper.showNotification(null, notification)
                } else {
                    RequiredFeatures.log("Notification params are not valid!")
                }
            }
            else -> {
            }
        }
        // Returning false tells the job scheduler that no work is still running, so jobFinished is
        // never needed.
        return false
    }

    /**
     * Returning false asks the scheduler not to reschedule a job that was stopped.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
