/*
 * Delivers reload intents to subclasses either at once or in batches, using the throttle window of
 * ThrottledReloadReceiver. Outside the window a document change, an in-app notification or a plain
 * notify is delivered right away and the window restarts. Inside it documents and notices are
 * queued and a delayed callback is scheduled. onDelayFinished then flushes both queues, or calls
 * onNotify when nothing was queued, clears them and restarts the window.
 */
package common;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class BatchingReloadReceiver extends ThrottledReloadReceiver {
   LinkedList<HashMap<String, Object>> receivedDelayedChanges = new LinkedList<>();
   Map<String, ArrayList<HashMap<String, Object>>> receivedDelayedNoticesData = new HashMap<>();

   @Override
   public void handleReloadIntent(Intent intent) {
      boolean documentChanged = this.isDocumentChanged(intent);
      boolean notificationFired = this.isInAppNotificationFired(intent);
      if (!this.shouldDelayUpdate()) {
         if (documentChanged) {
            this.onDocumentChanged(Collections.singletonList(this.getChangedDocument(intent)));
         } else if (notificationFired) {
            // Wraps the single notice as a one-element list under its name so subclasses get the
            // same map shape as a batched flush.
            HashMap notices = new HashMap();
            ArrayList noticeData = new ArrayList();
            noticeData.add(this.getInAppNotificationData(intent));
            notices.put(this.getInAppNotificationName(intent), noticeData);
            this.onNotificationData(Collections.unmodifiableMap(notices));
         } else {
            this.onNotify();
         }

         this.markUpdateAsDone();
      } else {
         ArrayList<HashMap<String, Object>> noticeData;
         // While delayed, intents that are neither a document change nor a notification queue
         // nothing; they only lead to the onNotify call at flush when no other item arrived.
         if (documentChanged) {
            this.receivedDelayedChanges.add(this.getChangedDocument(intent));
         } else if (notificationFired) {
            noticeData = this.receivedDelayedNoticesData.get(this.getInAppNotificationName(intent));
            if (noticeData == null) {
               noticeData = new ArrayList<>();
               this.receivedDelayedNoticesData.put(this.getInAppNotificationName(intent), noticeData);
            }

            noticeData.add(this.getInAppNotificationData(intent));
         }

         // Posting is skipped while a delay is already pending, so a burst of intents produces one
         // flush.
         this.issueUpdateDelay();
      }

   }

   @Override
   public void onDelayFinished() {
      boolean noChanges = this.receivedDelayedChanges.isEmpty();
      boolean noNotices = this.receivedDelayedNoticesData.isEmpty();
      if (!noChanges || !noNotices) {
         if (!noChanges) {
            // The documents are copied into a new list, so the clear below does not empty what the
            // subclass received.
            this.onDocumentChanged(Collections.unmodifiableList(new LinkedList<>(this.receivedDelayedChanges)));
         }

         if (!noNotices) {
            // This is a read-only view of the live map, which is cleared right after this call
            // returns, so an override must copy any notices it keeps.
            this.onNotificationData(Collections.unmodifiableMap(this.receivedDelayedNoticesData));
         }
      } else {
         this.onNotify();
      }

      this.receivedDelayedChanges.clear();
      this.receivedDelayedNoticesData.clear();
      this.markUpdateAsDone();
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      super.onReceive(context, intent);
   }

   protected abstract void onDocumentChanged(List<HashMap<String, Object>> documents);

   protected void onNotificationData(Map<String, ArrayList<HashMap<String, Object>>> notices) {
   }

   protected abstract void onNotify();
}
