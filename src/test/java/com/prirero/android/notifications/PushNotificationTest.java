/*
 * Delivers Firebase RemoteMessage bundles straight to PushMessagingService.onMessageReceived. It
 * inspects what the shadow NotificationManager shows and what a tap's saved intent carries. Plain
 * messages use title, body and id keys, while the others carry json_content with a
 * notification_type and data. Tests that need a stored event call installSampleEvent, which writes
 * the sample event into a fresh in-memory Room database. await polls the main looper for work
 * finishing on server threads, and closeEvent clears the open event after each test.
 */
package com.prirero.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.domain.db.PrireRoDB;
import com.prirero.android.models.AppScriptInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import backend.SampleEventKt;
import core.EventRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import o.PushMessagingService;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @After
    public void closeEvent() {
        EventRepository.setEvent(null);
    }

    /**
     * A fresh service is built and created for each delivery; the bundle becomes the message's
     * data.
     */
    private static void deliver(Bundle data) {
        Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    /**
     * Every notification posted so far, as the shadow NotificationManager records it.
     */
    private static List<Notification> shown() {
        NotificationManager manager = (NotificationManager) ApplicationProvider.<Context>getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    /** Lets the app work until [done] holds (at most 5 s: the server answers on its own threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 100 ms looper time and a 50 ms real sleep; it returns quietly if
        // done never holds, leaving the caller's assertion to fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** The sample event installed on the device, in a fresh database. */
    private static PrireRoEvent installSampleEvent() throws InterruptedException {
        keystore.AndroidKeyStoreStandIn.install();
        // allowMainThreadQueries lets the tests query the DAO from the test thread, which
        // Robolectric runs as the main thread, without Room refusing.
        EventRepository.setDatabase(Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PrireRoDB.class)
                .allowMainThreadQueries().build());
        // The event is tied to the server base that BackendStandIn.start() returns.
        PrireRoEvent event = SampleEventKt.sampleEvent(BackendStandIn.start());
        // saveEvent is a suspend function, so Java calls it through runBlocking and passes the
        // continuation c explicitly.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> EventRepository.INSTANCE.saveEvent(event, c));
        return event;
    }

    /** A push message's notification, tapped, runs its urls: here the browser opens on its page. */
    @Test
    public void tappedPushNotificationRunsItsUrls() throws Exception {
        keystore.AndroidKeyStoreStandIn.install();
        EventRepository.setEvent(SampleEventKt.sampleEvent(BackendStandIn.start()));
        Bundle data = new Bundle();
        data.putString("title", "Venue map");
        data.putString("event_id", "ev-summit");
        data.putString("person_id", "p1");
        // The query is percent-encoded JSON whose uri is the page the test later expects in the
        // VIEW intent.
        data.putString("notification_urls", "prirero://openexternaluri?%7B%22uri%22%3A%22https%3A%2F%2Fexample.org%2Fvenue%22%7D");
        deliver(data);

        // The saved intent is what the notification's PendingIntent launches, so starting the
        // activity with it acts as the tap.
        Intent tap = Shadows.shadowOf(shown().get(0).contentIntent).getSavedIntent();
        ActivityController<PrireRoActivity> app = Robolectric.buildActivity(PrireRoActivity.class, tap).setup();
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
        // array for the assertions.
        await(() -> (opened[0] = Shadows.shadowOf(app.get()).getNextStartedActivity()) != null);
        // The activity is torn down before the assertions, so it does not outlive the test.
        app.pause().stop().destroy();
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("https://example.org/venue", opened[0].getDataString());
    }

    /** An event-removal message uninstalls its event and says so in a notification. */
    @Test
    public void eventRemovalMessageRemovesTheStoredEvent() throws Exception {
        installSampleEvent();
        Bundle data = new Bundle();
        // post_removal_message supplies the notification's title and body, and event_id with
        // person_id pick the stored event.
        data.putString("json_content", "{\"notification_type\": \"EVEN_REMOVAL\", \"event_id\": \"ev-summit\", \"person_id\": \"p1\","
                + " \"data\": {\"post_removal_message\": {\"title\": \"Sample Summit ended\", \"body\": \"The event was removed\"}}}");
        deliver(data);

        await(() -> !shown().isEmpty());
        assertEquals("Sample Summit ended", shown().get(0).extras.getString(Notification.EXTRA_TITLE));
        // A null getEvent for ev-summit and p1 shows the row installSampleEvent wrote has been
        // deleted.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> EventRepository.getDatabase().dao().getEvent("ev-summit", "p1", c)));
    }

    /** An app-script message for an installed event posts its message, whose tap carries its script. */
    @Test
    public void appScriptMessagePostsItsMessageNotification() throws Exception {
        installSampleEvent();
        Bundle data = new Bundle();
        // notification_js_info names the script and params the tap should carry, while message
        // gives the shown text.
        data.putString("json_content", "{\"notification_type\": \"DISPLAY_NOTIFICATION\", \"event_id\": \"ev-summit\", \"person_id\": \"p1\","
                + " \"data\": {\"message\": {\"title\": \"Ada Lovelace\", \"body\": \"See you at the keynote\"},"
                + " \"notification_js_info\": {\"path\": \"conversation/open\", \"params\": {\"conversation_id\": \"c1\"}}}}");
        deliver(data);

        await(() -> !shown().isEmpty());
        Notification notification = shown().get(0);
        assertEquals("See you at the keynote", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        // The tap intent carries the script as a serializable AppScriptInfo under app_script.
        assertEquals("conversation/open", ((AppScriptInfo) tap.getSerializableExtra("app_script")).getPath());
    }

    /** A push message becomes a notification whose tap opens PrireRoActivity with the message's event. */
    @Test
    public void pushShowsNotificationThatOpensTheApp() {
        Bundle data = new Bundle();
        data.putString("title", "Keynote moved");
        data.putString("body", "The keynote starts at 10:30 in hall B");
        data.putString("event_id", "ev1");
        data.putString("person_id", "p1");
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        // No await follows, so the notification must already be posted when onMessageReceived
        // returns.
        service.onMessageReceived(new RemoteMessage(data));

        Context context = ApplicationProvider.getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Keynote moved", notification.extras.getString(Notification.EXTRA_TITLE));

        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        // The tap targets PrireRoActivity and copies the message's event and person ids as extras.
        assertEquals(PrireRoActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("ev1", tap.getStringExtra("event_id"));
        assertEquals("p1", tap.getStringExtra("person_id"));
    }

    /** A live app script for an event that is not open waits, with a notification, until that event is opened. */
    @Test
    public void liveAppScriptRunsOnceItsEventIsOpened() throws Exception {
        // Reset first, so the notes document holds no earlier text the later check could match.
        BackendStandIn.reset();
        PrireRoEvent event = installSampleEvent();
        Bundle data = new Bundle();
        // app_script_info is the script to run later, and non_active_event_message is the
        // notification shown while the event is not open.
        data.putString("json_content", "{\"notification_type\": \"LIVE_APP_SCRIPT\", \"event_id\": \"ev-summit\", \"person_id\": \"p1\","
                + " \"data\": {\"app_script_info\": {\"path\": \"sources/notes/add\", \"params\": {\"item\": {\"title\": \"Live\", \"text\": \"The poll opens now\"}}},"
                + " \"non_active_event_message\": {\"title\": \"Live now\", \"body\": \"A poll opens in the keynote\"}}}");
        deliver(data);
        await(() -> !shown().isEmpty());
        assertEquals("Live now", shown().get(0).extras.getString(Notification.EXTRA_TITLE));

        // Preparing the stored event lets the held script run against the server.
        EventRepository.INSTANCE.prepareEvent(event);
        await(() -> BackendStandIn.get().document("ev-summit", "sources/notes").toString().contains("The poll opens now"));
        assertTrue(BackendStandIn.get().document("ev-summit", "sources/notes").toString().contains("The poll opens now"));
        // Once the script has run, the waiting notification is gone.
        assertTrue(shown().isEmpty());
    }

    /** A message the app doesn't know, or whose content is of a kind without a handler, shows nothing. */
    @Test
    public void unknownPushShowsNothing() {
        Bundle data = new Bundle();
        // A bundle with no known keys is delivered first; json_content is then added to the same
        // bundle, so the second message also carries kind.
        data.putString("kind", "other");
        deliver(data);
        data.putString("json_content", "{\"notification_type\": \"IN_APP_NOTIFICATION\", \"event_id\": \"ev1\", \"person_id\": \"p1\"}");
        deliver(data);
        NotificationManager manager = (NotificationManager) ApplicationProvider.<Context>getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Neither delivery posted a notification.
        assertTrue(Shadows.shadowOf(manager).getAllNotifications().isEmpty());
    }
}
