/*
 * Throttles reload handling to a five-second window measured with uptimeMillis from the last
 * markUpdateAsDone. shouldDelayUpdate reports whether that window is still open, and
 * issueUpdateDelay posts one message to a lazily created DelayHandler for the time left, which
 * later calls onDelayFinished.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import com.prirero.android.appreload.BaseAppReloadReceiver;

public abstract class ThrottledReloadReceiver extends BaseAppReloadReceiver implements DelayCallback {
   private Handler delayHandler;
   private long lastUpdateTime;

   public void issueUpdateDelay() {
      if (!this.getDelayHandler().hasMessages(0)) {
         this.getDelayHandler().sendEmptyMessageDelayed(0, this.getDelayFromNow());
      }

   }

   protected boolean shouldDelayUpdate() {
      return SystemClock.uptimeMillis() <= this.getEndOfDelayInterval();
   }

   protected void markUpdateAsDone() {
      this.lastUpdateTime = SystemClock.uptimeMillis();
   }

   private long getDelayFromNow() {
      long uptimeMillis = SystemClock.uptimeMillis();
      // Example: last update at 10000 ms and now 12000 ms gives 3000; once past 15000 the result
      // is 0, never negative.
      return Math.max(this.getEndOfDelayInterval(), uptimeMillis) - uptimeMillis;
   }

   private long getEndOfDelayInterval() {
      return this.lastUpdateTime + DelayHandler.DELAY_INTERVAL;
   }

   private Handler getDelayHandler() {
      if (this.delayHandler == null) {
         this.delayHandler = new DelayHandler(this);
      }

      return this.delayHandler;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      super.onReceive(context, intent);
   }
}
