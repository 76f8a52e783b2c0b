/*
 * Starts PrireRoActivity as a notification tap would, with an events extra holding a JSON array of
 * one action string. It listens on LocalBroadcastManager for the EXECUTE_PRIRERO_FUNCTION
 * broadcast the action becomes, and collects each broadcast's target extra. The assertion shows
 * the action arrives once, with its {{#none}} section rendered away.
 */
package com.prirero.android.notifications;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.prirero.android.PrireRoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationEventsTest {

    /** A tapped notification opens the app, which runs each action its message lists, rendered. */
    @Test
    public void tappedNotificationRunsItsEvents() throws Exception {
        // Installed before the activity starts, so anything the app does with the Android key
        // store finds it in place.
        keystore.AndroidKeyStoreStandIn.install();
        Context context = ApplicationProvider.getApplicationContext();
        List<String> targets = new ArrayList<>();
        // Registered before the activity starts, so a broadcast sent during setup is not missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                targets.add(intent.getStringExtra("target"));
            }
        }, new IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"));

        Intent tap = new Intent(context, PrireRoActivity.class).setAction("com.prirero.android.notification")
                .putExtra("events", "[\"prirero://nav?{{#none}}x{{/none}}id=agenda\"]");
        Robolectric.buildActivity(PrireRoActivity.class, tap).setup();
        // Up to 100 rounds of a 20 ms sleep and a looper idle, about two seconds, stopping at the
        // first target.
        for (int i = 0; i < 100 && targets.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("prirero://nav?id=agenda"), targets);
    }
}
