package o;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class AlarmScheduleStrategy implements ScheduleStrategy {
  private final Context context;
  private AlarmManager alarmManager;
  private final Clock clock;
  private final TagProvider tagProvider;
  private final SchedulerConfig config;

  public AlarmScheduleStrategy(
      Context context,
      Clock clock,
      TagProvider tagProvider,
      SchedulerConfig config) {
    this(context, clock, (AlarmManager) context.getSystemService(Context.ALARM_SERVICE), tagProvider, config);
  }

  private AlarmScheduleStrategy(
      Context context,
      Clock clock,
      AlarmManager alarmManager,
      TagProvider tagProvider,
      SchedulerConfig config) {
    this.context = context;
    this.clock = clock;
    this.alarmManager = alarmManager;
    this.tagProvider = tagProvider;
    this.config = config;
  }

  @Override
  public final void schedule(TransportContext transportContext, int attemptNumber) {
    schedule(transportContext, attemptNumber, false);
  }

  @Override
  public final void schedule(
      TransportContext transportContext, int attemptNumber, boolean override) {
    Uri.Builder uriBuilder = new Uri.Builder();
    uriBuilder
        .appendQueryParameter("backendName", transportContext.getBackendName())
        .appendQueryParameter("priority", String.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
    if (transportContext.getExtras() != null) {
      uriBuilder.appendQueryParameter(
          "extras",
          Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
    }

    Intent intent = new Intent(this.context, AlarmBroadcastReceiver.class);
    intent.setData(uriBuilder.build());

    intent.putExtra("attemptNumber", attemptNumber);

    // An existing pending broadcast means an alarm is already set.
    if (!override && PendingIntent.getBroadcast(
            this.context, 0, intent, PendingIntent.FLAG_NO_CREATE)
        != null) {
      return;
    }

    long triggerTime = this.clock.getTime(transportContext);
    long nextCallTime = this.config.getScheduleDelay(transportContext.getPriority(), triggerTime, attemptNumber);
    PendingIntent alarmIntent = PendingIntent.getBroadcast(this.context, 0, intent, 0);
    this.alarmManager.set(
        AlarmManager.ELAPSED_REALTIME, tagProvider.getPrefix() + nextCallTime, alarmIntent);
  }
}
