/*
 * Tests of the notification path from a scheduled item to a shown notification.
 * NotificationScheduler turns an item with a future timestamp in seconds into one pending
 * JobScheduler job for PrireRoJobService, and refuses a past one. A test then rebuilds the
 * JobParameters the system would pass, and calls onStartJob itself. The posted notification is
 * read from the shadow NotificationManager, and its content intent is checked or used to launch
 * PrireRoActivity. Every test sets EventRepository's static event first, and it is cleared after
 * each test. For the server case, fetching is asynchronous, so the main looper is run until a job
 * appears.
 */
package com.prirero.android.services.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import androidx.test.core.app.ApplicationProvider;

import com.prirero.android.PrireRoActivity;
import com.prirero.android.domain.data.model.PrireRoEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import backend.SampleEventKt;
import core.EventRepository;
import core.NotificationScheduler;

@RunWith(RobolectricTestRunner.class)
public class ScheduledNotificationTest {

    /**
     * EventRepository holds the event statically; clearing it keeps one test's event from reaching
     * the next.
     */
    @After
    public void closeEvent() {
        EventRepository.setEvent(null);
    }

    /** The job's parameters as the system hands them to the service when the job is due. */
    private static JobParameters paramsOf(JobInfo job) throws Exception {
        // JobParameters offers no public constructor, so the constructor with the most parameters
        // is chosen by reflection.
        Constructor<?> widest = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (widest == null || c.getParameterCount() > widest.getParameterCount()) widest = c;
        }
        Class<?>[] types = widest.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Arguments are filled by type: every PersistableBundle parameter gets the job's
            // extras and every int gets its id. Booleans are false and longs 0; any other type is
            // left null.
            if (types[i] == PersistableBundle.class) args[i] = job.getExtras();
            else if (types[i] == int.class) args[i] = job.getId();
            else if (types[i] == boolean.class) args[i] = false;
            else if (types[i] == long.class) args[i] = 0L;
        }
        widest.setAccessible(true);
        return (JobParameters) widest.newInstance(args);
    }

    /** A notification item of the open event is scheduled as a job; when it runs, the notification opens the app on the event. */
    @Test
    public void scheduledNotificationIsShownWhenTheJobRuns() throws Exception {
        PrireRoEvent event = new PrireRoEvent();
        event.setEid("ev1");
        event.setPid("p1");
        EventRepository.setEvent(event);
        Context context = ApplicationProvider.getApplicationContext();

        Map<String, Object> item = new HashMap<>();
        // The timestamp is in seconds: now in milliseconds divided by 1000, plus 3600, is one hour
        // ahead.
        item.put("timestamp", System.currentTimeMillis() / 1000 + 3600);
        item.put("title", "Session starts soon");
        item.put("body", "Room A in ten minutes");
        NotificationScheduler.instance().schedule(context, item);

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        // Exactly one job is expected for one item, bound to PrireRoJobService.
        assertEquals(1, jobs.size());
        assertEquals(PrireRoJobService.class.getName(), jobs.get(0).getService().getClassName());

        PrireRoJobService service = Robolectric.buildService(PrireRoJobService.class).create().get();
        // onStartJob is called directly in place of the system, with the job's own extras and id.
        service.onStartJob(paramsOf(jobs.get(0)));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Session starts soon", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The PendingIntent's saved intent is the one a tap would start.
        Intent tap = Shadows.shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(PrireRoActivity.class.getName(), tap.getComponent().getClassName());
        // "ev1" is the eid set above, so the tap intent carries the open event's id.
        assertEquals("ev1", tap.getStringExtra("event_id"));
    }

    /** Lets the app work until [done] holds (at most 5 s: the server answers on its own threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, each 100 ms of main looper time then a 50 ms sleep for the server
        // threads; it returns early once done holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * The sample event's notifications from its server: the one to come is scheduled (the past one
     * is refused as expired); when its job runs it is posted, and its tap runs its urls.
     */
    @Test
    public void serverNotificationIsScheduledAndItsTapRunsItsUrls() throws Exception {
        keystore.AndroidKeyStoreStandIn.install();
        // The server is reset before it is started, and the sample event is built on its base
        // address.
        BackendStandIn.reset();
        EventRepository.setEvent(SampleEventKt.sampleEvent(BackendStandIn.start()));
        Context context = ApplicationProvider.getApplicationContext();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // Scheduling fetches the notifications from the server, so jobs appear only after the wait
        // below.
        NotificationScheduler.instance().scheduleNotifications();
        await(() -> !scheduler.getAllPendingJobs().isEmpty());
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        // The server sends one notification to come and one that has passed; only the first
        // becomes a job.
        assertEquals(1, jobs.size());
        Robolectric.buildService(PrireRoJobService.class).create().get().onStartJob(paramsOf(jobs.get(0)));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Closing party", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        // Starting the activity with the tap intent makes it run the notification's urls.
        ActivityController<PrireRoActivity> app = Robolectric.buildActivity(PrireRoActivity.class, tap).setup();
        Intent[] opened = new Intent[1];
        // The lambda can't assign a local variable, so the started intent is kept in a one-element
        // array.
        await(() -> (opened[0] = Shadows.shadowOf(app.get()).getNextStartedActivity()) != null);
        // The activity is torn down before the check, once the started intent has been captured.
        app.pause().stop().destroy();
        assertEquals("https://example.org/party", opened[0].getDataString());
    }

    /** A notification whose time has passed is not scheduled. */
    @Test
    public void pastNotificationIsNotScheduled() {
        EventRepository.setEvent(new PrireRoEvent());
        Context context = ApplicationProvider.getApplicationContext();
        Map<String, Object> item = new HashMap<>();
        // Sixty seconds ago in seconds, so the item is expired and no job is added.
        item.put("timestamp", System.currentTimeMillis() / 1000 - 60);
        item.put("title", "Over");
        NotificationScheduler.instance().schedule(context, item);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }
}
