/*
 * Work scheduler that forwards each schedule or cancel request for a work id to a service,
 * starting it with an intent built by AlarmIntents, and reports that it has limited slots.
 */
package o;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;

public final class SystemAlarmScheduler implements Scheduler
{
    private final Context appContext;
    
    static {
        Logger.setTag("SystemAlarmScheduler");
    }
    
    public SystemAlarmScheduler(final Context context) {
        // The application context is kept, so the scheduler holds no reference to a shorter-lived
        // context passed in.
        this.appContext = context.getApplicationContext();
    }
    
    @Override
    public final void cancel(final String s) {
        this.appContext.startService(AlarmIntents.createCancelIntent(this.appContext, s));
    }
    
    @Override
    public final boolean hasLimitedSlots() {
        return true;
    }
    
    @Override
    public final void schedule(final WorkSpec... array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            Logger.logDebug();
            final String id = array[i].id;
            this.appContext.startService(AlarmIntents.createScheduleIntent(this.appContext, array[i].id));
        }
    }
}
