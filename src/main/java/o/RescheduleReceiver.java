/*
 * Broadcast receiver that, on API 23 and later, gives its goAsync pending result to the
 * WorkScheduler instance so handling can finish after onReceive returns; older releases start a
 * service from ServiceIntents instead.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class RescheduleReceiver extends BroadcastReceiver {
   static {
      WorkLogger.createTag("RescheduleReceiver");
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      WorkLogger.get();
      (new Object[1])[0] = intent;
      if (Build.VERSION.SDK_INT >= 23) {
         try {
            WorkScheduler.getInstance(context).setPendingResult(this.goAsync());
            return;
         } catch (IllegalStateException e) {
            WorkLogger.get();
            (new Throwable[1])[0] = e;
            return;
         }
      }
      context.startService(ServiceIntents.create(context));
   }
}
