package o;

import android.graphics.Bitmap;

import com.prirero.android.notification.inapp.InAppAction;
import com.prirero.android.notification.inapp.data.InAppNotificationStyle;

public interface InAppNotifications {

    /**
     * Configure with the with methods, then call show.
     */
    interface Builder {

        Builder withBitmapAndStyle(Bitmap contentImage, InAppNotificationStyle style);

        Builder withDelay(long delay);

        Builder withAction(InAppAction inAppAction);

        void show();
    }

    interface Display {
    }

    /** Shows an in-app notification from the parameters an app script or push hands in. */
    interface Sender {
        void sendNotification(java.util.Map<String, Object> params);
    }
}
