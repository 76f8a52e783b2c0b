/*
 * Routes each reload intent to exactly one subclass callback, checked in order: document change,
 * in-app notification, web-view notification, otherwise onNotify.
 */
package common;

import android.content.Context;
import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import java.util.HashMap;

public abstract class DocumentReloadReceiver extends BaseAppReloadReceiver {
   @Override
   public void handleReloadIntent(Intent intent) {
      if (this.isDocumentChanged(intent)) {
         this.onDocumentChanged(this.getChangedDocument(intent));
      } else if (this.isInAppNotificationFired(intent)) {
         this.onNotificationData(this.getInAppNotificationName(intent), this.getInAppNotificationData(intent));
      } else if (this.isWebViewNotificationFired(intent)) {
         // Web-view notices reuse the in-app name getter with the web-view payload, so both kinds
         // reach the same onNotificationData, whose default does nothing.
         this.onNotificationData(this.getInAppNotificationName(intent), this.getWebViewNotificationData(intent));
      } else {
         this.onNotify();
      }

   }

   @Override
   public void onReceive(Context context, Intent intent) {
      super.onReceive(context, intent);
   }

   protected abstract void onDocumentChanged(HashMap<String, Object> document);

   protected void onNotificationData(String name, HashMap<String, Object> data) {
   }

   protected abstract void onNotify();
}
