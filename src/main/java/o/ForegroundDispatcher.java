/*
 * Coordinates foreground work for a service. A start intent adds a notification per work spec id:
 * the first becomes the foreground notification, and later ones are posted as updates whose
 * service types, on API 29 and later, are merged into the foreground call. When work finishes,
 * onExecuted drops its constraint tracking and notification, and if it was the foreground one, it
 * promotes the newest remaining entry. Constraint state is shared with ConstraintCheckRunnable
 * through workSpecs, constrainedWorkSpecs and lock, and unmet constraints stop the affected work.
 * The constructor registers the dispatcher as a processor listener and stop unregisters it.
 */
package o;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.impl.model.WorkSpec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps track of foreground work, its notifications and constraints, and forwards
 * the resulting actions to a {@link Callback}.
 */
public final class ForegroundDispatcher implements ConstraintsCallback, WorkExecutionListener {
    static {
        WorkLogger.createTag("SystemFgDispatcher");
    }

    final Executor commandExecutor;
    private Context context;
    Callback callback;
    /**
     * Guards workSpecs, constrainedWorkSpecs and the command executor's tracking calls.
     */
    final Object lock;
    WorkController workManager;
    final Map<String, WorkSpec> workSpecs;
    /**
     * Insertion-ordered, so the last entry is the newest id still tracked; putting an id that is
     * already present keeps its original position.
     */
    final Map<String, NotificationInfo> notifications;
    /**
     * Id of the work spec whose notification is currently in the foreground; null or empty means
     * there is none.
     */
    private String currentForegroundId;
    final Set<WorkSpec> constrainedWorkSpecs;
    final WorkTaskExecutor taskExecutor;

    /**
     * Receives the notification actions. The callback field is null before it is set and after
     * stop, and each use below checks for null first.
     */
    interface Callback {
        void cancelNotification(int notificationId);

        void updateNotification(int notificationId, Notification notification);

        void startForegroundNotification(int notificationId, int foregroundServiceType, Notification notification);

        void stop();
    }

    @Override
    public final void onExecuted(String id, boolean needsReschedule) {
        synchronized (this.lock) {
            // The set is retracked only when the finished spec was actually tracked, so the
            // executor sees the reduced set.
            WorkSpec remove = this.workSpecs.remove(id);
            if (remove != null && this.constrainedWorkSpecs.remove(remove)) {
                this.commandExecutor.track(this.constrainedWorkSpecs);
            }
        }
        NotificationInfo removed = this.notifications.remove(id);
        // Promotion happens only when the finished id was in the foreground and another
        // notification remains; e.g. with ids a, b, c added in that order and a in the foreground,
        // finishing a makes c the foreground notification.
        if (id.equals(this.currentForegroundId) && this.notifications.size() > 0) {
            // the most recently added notification becomes the foreground one
            Iterator<Map.Entry<String, NotificationInfo>> iterator = this.notifications.entrySet().iterator();
            Map.Entry<String, NotificationInfo> entry = iterator.next();
            // Walks to the last entry because the map gives no direct access to it.
            while (iterator.hasNext()) {
                entry = iterator.next();
            }
            currentForegroundId = entry.getKey();
            if (this.callback != null) {
                NotificationInfo info = entry.getValue();
                this.callback.startForegroundNotification(info.notificationId, info.foregroundServiceType, info.notification);
                this.callback.cancelNotification(info.notificationId);
            }
        }
        Callback callback = this.callback;
        // The finished work's own notification is cancelled only if one was tracked for its id.
        if (removed != null && callback != null) {
            WorkLogger.get();
            Object[] objArr = {Integer.valueOf(removed.notificationId), id, Integer.valueOf(removed.foregroundServiceType)};
            callback.cancelNotification(removed.notificationId);
        }
    }

    @Override
    public final void onConstraintsNotMet(List<String> workSpecIds) {
        // Each unmet id is stopped by posting a StopWorkTask to the work manager's task executor
        // instead of stopping it inline.
        if (!workSpecIds.isEmpty()) {
            for (String workSpecId : workSpecIds) {
                Object[] objArr = {workSpecId};
                WorkLogger.get();
                WorkController workManagerImpl = this.workManager;
                workManagerImpl.taskExecutor.execute(new StopWorkTask(workManagerImpl, workSpecId, true));
            }
        }
    }

    /**
     * Met constraints need no action here; only unmet ones lead to stopping work.
     */
    @Override
    public final void onConstraintsMet(List<String> workSpecIds) {
    }

    ForegroundDispatcher(Context context) {
        this.context = context;
        this.lock = new Object();
        WorkController controller = WorkController.getInstance(this.context);
        this.workManager = controller;
        this.taskExecutor = controller.taskExecutor;
        this.currentForegroundId = null;
        this.notifications = new LinkedHashMap();
        this.constrainedWorkSpecs = new HashSet();
        this.workSpecs = new HashMap();
        // Passes this dispatcher as the executor's third argument, so its constraint results come
        // back to onConstraintsMet and onConstraintsNotMet.
        this.commandExecutor = new Executor(this.context, this.taskExecutor, this);
        WorkProcessor processor = this.workManager.processor;
        // Registers for onExecuted under the processor's lock; stop removes the registration the
        // same way.
        synchronized (processor.lock) {
            processor.listeners.add(this);
        }
    }

    final void stop() {
        // Clearing the callback first makes later handleStart calls do nothing and later
        // onExecuted calls skip every notification action.
        this.callback = null;
        synchronized (this.lock) {
            this.commandExecutor.reset();
        }
        WorkProcessor processor = this.workManager.processor;
        synchronized (processor.lock) {
            processor.listeners.remove(this);
        }
    }

    final void handleStart(Intent intent) {
        Object[] objArr = new Object[3];
        // Missing extras default to 0 for the notification id and service type, while a missing
        // notification turns the whole start into a no-op.
        int intExtra = intent.getIntExtra("KEY_NOTIFICATION_ID", 0);
        int intExtra2 = intent.getIntExtra("KEY_FOREGROUND_SERVICE_TYPE", 0);
        String stringExtra = intent.getStringExtra("KEY_WORKSPEC_ID");
        Notification notification = (Notification) intent.getParcelableExtra("KEY_NOTIFICATION");
        WorkLogger.get();
        objArr[0] = Integer.valueOf(intExtra);
        objArr[1] = stringExtra;
        objArr[2] = Integer.valueOf(intExtra2);
        if (notification != null && this.callback != null) {
            NotificationInfo info = new NotificationInfo(intExtra, notification, intExtra2);
            this.notifications.put(stringExtra, info);
            // The first notification becomes the foreground one; later notifications are only
            // posted as updates.
            if (TextUtils.isEmpty(this.currentForegroundId)) {
                this.currentForegroundId = stringExtra;
                this.callback.startForegroundNotification(intExtra, intExtra2, notification);
                return;
            }
            this.callback.updateNotification(intExtra, notification);
            // Service types are bit flags that are OR-ed over every tracked notification so the
            // foreground call covers all of them; e.g. types 1 and 8 give 9. A type of 0 or an API
            // level below 29 skips this step.
            if (intExtra2 != 0 && Build.VERSION.SDK_INT >= 29) {
                // combine the service types of all tracked notifications
                int foregroundServiceType = intExtra2;
                for (Map.Entry<String, NotificationInfo> entry : this.notifications.entrySet()) {
                    foregroundServiceType |= entry.getValue().foregroundServiceType;
                }
                NotificationInfo foregroundInfo = this.notifications.get(this.currentForegroundId);
                if (foregroundInfo != null) {
                    this.callback.startForegroundNotification(foregroundInfo.notificationId, foregroundServiceType, foregroundInfo.notification);
                }
            }
        }
    }

    /**
     * Puts the work spec id, notification id, service type and notification under the same keys
     * that handleStart reads back.
     */
    public static Intent createStartForegroundIntent(Context context, String workSpecId, NotificationInfo info) {
        Intent intent = new Intent(context, ForegroundWorkService.class);
        intent.setAction("ACTION_START_FOREGROUND");
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        intent.putExtra("KEY_NOTIFICATION_ID", info.notificationId);
        intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.foregroundServiceType);
        intent.putExtra("KEY_NOTIFICATION", info.notification);
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        return intent;
    }

    /**
     * Carries the same extras as the start intent under the notify action.
     */
    public static Intent createNotifyIntent(Context context, String workSpecId, NotificationInfo info) {
        Intent intent = new Intent(context, ForegroundWorkService.class);
        intent.setAction("ACTION_NOTIFY");
        intent.putExtra("KEY_NOTIFICATION_ID", info.notificationId);
        intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.foregroundServiceType);
        intent.putExtra("KEY_NOTIFICATION", info.notification);
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        return intent;
    }

    /**
     * Carries only the stop action and no extras.
     */
    public static Intent createStopForegroundIntent(Context context) {
        Intent intent = new Intent(context, ForegroundWorkService.class);
        intent.setAction("ACTION_STOP_FOREGROUND");
        return intent;
    }
}
