/*
 * Schedules a delayed broadcast to AlarmManagerSchedulerBroadcastReceiver for a transport context.
 * The backend name, priority and optional extras go into the intent's data URI, and the attempt
 * number goes in as an intent extra. The public constructor looks up the system AlarmManager and
 * passes it to the private one. Both schedule overloads end in the three-argument form, which does
 * nothing when a matching alarm is already pending, unless override is set.
 */
package o;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class AlarmScheduleStrategy implements WorkScheduler {
  private final Context context;
  private AlarmManager alarmManager;
  private final EventStore eventStore;
  private final Clock clock;
  private final SchedulerConfig config;

  public AlarmScheduleStrategy(
      Context context,
      EventStore eventStore,
      Clock clock,
      SchedulerConfig config) {
    this(context, eventStore, (AlarmManager) context.getSystemService(Context.ALARM_SERVICE), clock, config);
  }

  private AlarmScheduleStrategy(
      Context context,
      EventStore eventStore,
      AlarmManager alarmManager,
      Clock clock,
      SchedulerConfig config) {
    this.context = context;
    this.eventStore = eventStore;
    this.alarmManager = alarmManager;
    this.clock = clock;
    this.config = config;
  }

  @Override
  public final void schedule(TransportContext transportContext, int attemptNumber) {
    schedule(transportContext, attemptNumber, false);
  }

  @Override
  public final void schedule(
      TransportContext transportContext, int attemptNumber, boolean override) {
    // The URI is what tells pending intents for different contexts apart, since PendingIntent
    // matching ignores intent extras.
    Uri.Builder uriBuilder = new Uri.Builder();
    uriBuilder
        .appendQueryParameter("backendName", transportContext.getBackendName())
        .appendQueryParameter("priority", String.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
    // Extras are optional and are Base64-encoded so the raw bytes fit in a query parameter. A
    // context without extras gets no extras parameter at all.
    if (transportContext.getExtras() != null) {
      uriBuilder.appendQueryParameter(
          "extras",
          Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
    }

    Intent intent = new Intent(this.context, AlarmManagerSchedulerBroadcastReceiver.class);
    intent.setData(uriBuilder.build());

    // Because the attempt number is only an extra, two calls that differ only in attempt number
    // match the same pending intent.
    intent.putExtra("attemptNumber", attemptNumber);

    // An existing pending broadcast means an alarm is already set.
    if (!override && PendingIntent.getBroadcast(
            this.context, 0, intent, PendingIntent.FLAG_NO_CREATE)
        != null) {
      return;
    }

    // The config turns the event store's next call time and the attempt number into a delay. The
    // alarm is set for clock.getTime() plus that delay.
    long triggerTime = this.eventStore.getNextCallTime(transportContext);
    long nextCallTime = this.config.getScheduleDelay(transportContext.getPriority(), triggerTime, attemptNumber);
    PendingIntent alarmIntent = PendingIntent.getBroadcast(this.context, 0, intent, 0);
    this.alarmManager.set(
        AlarmManager.ELAPSED_REALTIME, clock.getTime() + nextCallTime, alarmIntent);
  }
}
