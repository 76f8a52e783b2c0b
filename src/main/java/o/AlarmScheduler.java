package o;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

/**
 * Keeps at most one alarm per work spec, identified by the system id stored for that work spec in
 * the database.
 */
final class AlarmScheduler {

    static {
        Logger.tagWithPrefix("Alarms");
    }

    /**
     * Instructs the application to attempt to run some work at {@code triggerAt}. If there is an
     * alarm already scheduled for this work spec, the alarm will be
     * canceled first before scheduling it.
     */

    public static void schedule(Context context, WorkManagerImpl workManager,
                                String workSpecId, long triggerAt) {

        WorkDatabase db = workManager.workDatabase;
        SystemIdInfoDao systemIdInfoDao = db.systemIdInfoDao();
        SystemIdInfo info = systemIdInfoDao.getSystemIdInfo(workSpecId);

        // A stored id is reused so the new PendingIntent matches the old one and replaces it
        // instead of adding a second alarm.
        if (info != null) {
            // Only cancel this particular alarm and reschedule it.
            cancelAlarm(context, workSpecId, info.systemId);

            // Update the alarm in the system AlarmManager.
            setAlarm(context, workSpecId, info.systemId, triggerAt);
        } else {
            // A new id is drawn only when none is stored. It is saved before the alarm is set, so
            // cancel can always find it later.
            int alarmId = new IdGenerator(db).nextAlarmManagerId();

            // Store the ID for this alarm in the database.
            SystemIdInfo systemIdInfo = new SystemIdInfo(workSpecId, alarmId);
            systemIdInfoDao.insertSystemIdInfo(systemIdInfo);

            // Set alarm in AlarmManager.
            setAlarm(context, workSpecId, alarmId, triggerAt);
        }
    }

    /**
     * Cancels an alarm associated with {@code workSpecId} (if scheduled).
     */
    public static void cancel(
            Context context,
            WorkManagerImpl workManager,
            String workSpecId) {

        WorkDatabase db = workManager.workDatabase;
        SystemIdInfoDao systemIdInfoDao = db.systemIdInfoDao();

        SystemIdInfo info = systemIdInfoDao.getSystemIdInfo(workSpecId);
        if (info != null) {
            cancelAlarm(context, workSpecId, info.systemId);

            // Remove the SystemIdInfo from database.
            Logger.debug();
            Object[] logArgs = {workSpecId};
            // The row is removed only after the alarm is cancelled, because the cancel needs the
            // stored id to rebuild the matching PendingIntent.
            systemIdInfoDao.removeSystemIdInfo(workSpecId);
        }
    }

    /**
     * Cancels an alarm from the {@link android.app.AlarmManager}.
     *
     * @param context    A {@link Context} used to create or cancel the {@link PendingIntent}.
     * @param workSpecId The work spec identifier.
     * @param alarmId    The alarm id used to track alarms with the {@link AlarmManager}.
     */
    private static void cancelAlarm(
            Context context,
            String workSpecId,
            int alarmId) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so cancelling never
        // creates one only to discard it.
        int flags = PendingIntent.FLAG_NO_CREATE;
        // FLAG_IMMUTABLE exists only from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The request code and intent must equal those used in setAlarm, or no existing
        // PendingIntent will match.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                AlarmIntents.create(context, workSpecId),
                flags);
        if (pendingIntent != null && alarmManager != null) {
            Logger.debug();
            Object[] logArgs = {workSpecId, alarmId};
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Schedules an alarm to launch at {@code triggerAt}.
     *
     * @param context    A {@link Context} used to create a {@link PendingIntent}.
     * @param workSpecId The work spec identifier.
     * @param triggerAt  The trigger time in the future when the alarm should wake up.
     * @param alarmId    The alarm id to track alarms with the {@link AlarmManager}.
     */
    private static void setAlarm(
            Context context,
            String workSpecId,
            int alarmId,
            long triggerAt) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras with those
        // of the new intent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                AlarmIntents.create(context, workSpecId),
                flags);
        // Without an AlarmManager nothing is scheduled, but the stored id is kept.
        if (alarmManager == null) {
            return;
        }
        // From KITKAT, set() may be delivered inexactly, so setExact is used to keep the requested
        // trigger time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }

}
