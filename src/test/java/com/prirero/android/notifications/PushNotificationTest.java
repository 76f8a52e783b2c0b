package com.prirero.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.prirero.android.PrireRoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import o.PushMessagingService;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /** A push message becomes a notification whose tap opens PrireRoActivity with the message's event. */
    @Test
    public void pushShowsNotificationThatOpensTheApp() {
        Bundle data = new Bundle();
        data.putString("title", "Keynote moved");
        data.putString("body", "The keynote starts at 10:30 in hall B");
        data.putString("event_id", "ev1");
        data.putString("person_id", "p1");
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        Context context = ApplicationProvider.getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Keynote moved", notification.extras.getString(Notification.EXTRA_TITLE));

        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PrireRoActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("ev1", tap.getStringExtra("event_id"));
        assertEquals("p1", tap.getStringExtra("person_id"));
    }

    /** A message the app doesn't know shows nothing. */
    @Test
    public void unknownPushShowsNothing() {
        Bundle data = new Bundle();
        data.putString("kind", "other");
        Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) ApplicationProvider.<Context>getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Shadows.shadowOf(manager).getAllNotifications().isEmpty());
    }
}
