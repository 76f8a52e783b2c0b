/*
 * Handler that calls onDelayFinished on a weakly held callback for every message it handles,
 * dropping the message once the callback has been collected. DELAY_INTERVAL is five seconds in
 * milliseconds.
 */
package common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

final class DelayHandler extends Handler {
   protected static final long DELAY_INTERVAL;
   private WeakReference<DelayCallback> receiverRef;

   static {
      DELAY_INTERVAL = TimeUnit.SECONDS.toMillis(5L);
   }

   public DelayHandler(DelayCallback callback) {
      this.receiverRef = new WeakReference<>(callback);
   }

   @Override
   public final void handleMessage(Message message) {
      DelayCallback callback = this.receiverRef.get();
      if (callback != null) {
         callback.onDelayFinished();
      }

   }
}
