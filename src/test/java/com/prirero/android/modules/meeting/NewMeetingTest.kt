/*
 * Drives the new-meeting presenter without its screen. It builds the presenter's MeetingNavDoc
 * from the nav_new_meeting entry of BackendStandIn's nav document. It then feeds the presenter an
 * invitee found by search, a title, a place, a date, a time and a length chosen through a real
 * DurationSelectDialog. Finally it polls the meetings source until the created meeting appears and
 * checks its stored fields. The second test gives the active network no internet capability and
 * checks that Create opens the no-internet dialog instead. Both tests set EventRepository.event
 * first and share one activity controller, which closeActivity destroys after each test.
 */
package com.prirero.android.modules.meeting

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.dialogs.DurationSelectDialog
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.models.DataSource
import com.prirero.android.models.Recipient
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.eventspace.R
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.NewMeetingPresenter
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The new-meeting form's presenter, made as NewMeetingNavUi makes it (the screen itself stops at
 * NavFrg's hidden home check), on the stand-in's nav_new_meeting doc: an invitee found by search,
 * a title, a start, a length picked in the duration dialog, and Create stores the meeting on the node.
 */
@RunWith(RobolectricTestRunner::class)
class NewMeetingTest {

    /**
     * Polls read until it returns non-null, idling the main looper between tries so posted work
     * runs; after ten seconds it stops, and the !! makes a still-null result fail the test.
     */
    private fun <T> waitFor(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        var value = read()
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = read()
        }
        return value!!
    }

    /**
     * Built but not yet created; each test calls setup() on it, and closeActivity destroys it
     * afterwards.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)

    @After
    fun closeActivity() {
        controller.destroy()
    }

    @Test
    fun meetingWithAChosenDurationIsCreated() {
        // Makes the sample event the open event before the activity and presenter are built.
        EventRepository.event = sampleEvent()
        val activity = controller.setup().get()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the active network the internet capability, so Create sees the device as online;
        // the offline test sets capabilities without it.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Maps the raw nav_new_meeting node with the app's ObjectMapper into the presenter's nav
        // doc type.
        val navDoc = ObjectMapperFactory.getObjectMapper()
            .convertValue(BackendStandIn.get().document("ev-summit", "nav").get("nav_new_meeting"), MeetingNavDoc::class.java)
        // Both adapters go to the presenter; the test later reads the recipient search results and
        // the dialog's duration rows from them.
        val recipients = ArrayAdapter<Recipient>(activity, R.layout.support_simple_spinner_dropdown_item, R.id.text)
        val durations = ArrayAdapter<NewMeetingNavUi.DurationItem>(activity, android.R.layout.simple_list_item_1)
        // The first and third arguments are null: no screen is attached in this test.
        val presenter = NewMeetingPresenter(null, navDoc, null, recipients, durations)
        presenter.loadMeeting()
        presenter.loadForm()

        // searchRecipients is a suspend call, so runBlocking waits for the search to finish before
        // the adapter is read.
        runBlocking { presenter.searchRecipients("alan") }
        // Renders row 0 through the adapter's own layout, so the check is on the displayed text,
        // not only the item.
        assertEquals("Alan Turing", (recipients.getView(0, null, FrameLayout(activity)) as TextView).text.toString())
        presenter.onRecipientSelected(recipients.getItem(0)!!)
        presenter.onTitleChanged("Engine demo")
        presenter.onLocationChanged("Room C")
        // The year, month and day arguments fix the meeting's date; onTimeSelected then sets hour
        // 15 and minute 30, which the start_ts check rebuilds.
        presenter.onDateSelected(DateTime.now(), 2026, 6, 11)
        presenter.onTimeSelected(15, 30)

        // The duration dialog as showDurationDialog opens it; its choice goes back as onDurationSelected hands it on.
        val dialog = DurationSelectDialog()
        // The dialog lists the same durations adapter the presenter was given, so its rows are the
        // presenter's duration choices.
        dialog.setDurationsAdapter(durations)
        dialog.setDurationSelectDialogListener(object : DurationSelectDialog.DurationListener {
            override fun onDurationSelected(duration: Int, durationText: String) {
                // Stores the chosen minutes on the presenter first, then lets it react to the
                // change.
                presenter.duration = duration
                presenter.onDurationChanged()
            }
        })
        dialog.show(activity.supportFragmentManager, "duration_picker")
        // Idling runs the fragment transaction, so the AlertDialog and its list exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = (dialog.dialog as AlertDialog).listView
        // Clicks the second row, at position 1; the next assertion shows that row carries 30
        // minutes.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1L)
        assertEquals(30, presenter.duration)

        // Create starts the save, but the meeting only appears later, so the test polls for it.
        presenter.onCreateClicked()
        // A js DataSource on sources/meetings, loaded afresh on each poll.
        val meetings = ObjectMapperFactory.getObjectMapper()
            .convertValue(mapOf("source_type" to "js", "js_path" to "sources/meetings"), DataSource::class.java)
        val created = waitFor {
            // Each try takes one list from the flow with first() and looks for the new title; null
            // keeps waitFor polling.
            runBlocking { SourceLoader(meetings).load<List<Map<String, Any?>>>(isHome = false).first() }
                .firstOrNull { it["title"] == "Engine demo" }
        }
        assertEquals("Room C", created["location"])
        // The duration is stored as a map of its minutes and its label, here 30 and "30 minutes".
        assertEquals(mapOf("duration" to 30, "title" to "30 minutes"), created["duration"])
        assertEquals(listOf("Alan Turing"), (created["participants"] as List<*>).map { (it as Map<*, *>)["name"] })
        // start_ts is in seconds, so the picked local date and time are rebuilt with DateTime and
        // its milliseconds are divided by 1000 before comparing.
        assertEquals(DateTime(2026, 6, 11, 15, 30).millis / 1000, (created["start_ts"] as Number).toLong())
    }

    /** Create while the device is offline runs no script and says there is no connection. */
    @Test
    fun createWhileOfflineSaysSo() {
        EventRepository.event = sampleEvent()
        val activity = controller.setup().get()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Capabilities without NET_CAPABILITY_INTERNET: an active network exists but reports no
        // internet, so Create takes the offline path.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val navDoc = ObjectMapperFactory.getObjectMapper()
            .convertValue(BackendStandIn.get().document("ev-summit", "nav").get("nav_new_meeting"), MeetingNavDoc::class.java)
        // The screen stops at NavFrg's hidden check, so it is attached but not created.
        val screen = NewMeetingNavUi()
        activity.supportFragmentManager.beginTransaction().add(screen, null).setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
        // Unlike the online test, the real screen is passed here; the two empty adapters are never
        // read.
        val presenter = NewMeetingPresenter(screen, navDoc, null, ArrayAdapter(activity, 0), ArrayAdapter(activity, 0))

        presenter.onCreateClicked()
        // The dialog is added through a fragment transaction, which runs only once the main looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("no_internet_dialog") is NoInternetDialog)
    }
}
