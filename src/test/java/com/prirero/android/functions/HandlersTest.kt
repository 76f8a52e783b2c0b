/*
 * Every test runs against a backend that is started in setup, with the sample event pointed at its
 * base URL. run() broadcasts EXECUTE_FUNCTION with a "target_object" map of method and params,
 * then idle() alternates between advancing the main looper and sleeping in real time so the
 * server's answers can arrive, stopping early once the given condition holds. Effects are then
 * read from Robolectric shadows (started activities, dialogs, the vibrator, the package manager)
 * or fetched back from the server by URL. install() registers an app for an intent filter so
 * implicit intents resolve.
 */
package com.prirero.android.functions

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.Vibrator
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.activation.activationlistpage.ActivationListPageFragment
import com.prirero.android.activation.landingpage.LandingPageFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.homefeed.BlockedUserFragment
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.android.utils.ObjectMapperFactory
import common.AppRepository
import core.EventRepository
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URL
import java.time.Duration

/** The prirero:// handlers run from PrireRoActivity on the sample event, each with the effect the user sees. */
@RunWith(RobolectricTestRunner::class)
class HandlersTest {

    private lateinit var controller: ActivityController<PrireRoActivity>
    /**
     * A getter, so it always returns the activity of the current controller.
     */
    private val activity get() = controller.get()
    private lateinit var server: String

    @Before
    fun openSampleEvent() {
        AndroidKeyStoreStandIn.install()
        // The returned base URL is kept, and each test builds its server URLs by appending a path
        // to it.
        server = BackendStandIn.start()
        // Set before the activity is built, so the activity opens on the sample event for this
        // server.
        EventRepository.event = sampleEvent(server)
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // Lets the freshly set-up activity settle before each test.
        idle()
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    /** Lets the app work: a few rounds, or until [until] holds (at most 5 s, the server answers on its own threads). */
    private fun idle(until: (() -> Boolean)? = null) {
        // Without a condition this runs 10 rounds; with one, up to 100 rounds. 100 rounds × 50 ms
        // of sleep gives the 5 s of real time, while the looper's clock moves 100 × 100 ms = 10 s.
        for (i in 0 until if (until == null) 10 else 100) {
            // idleFor advances the looper's clock, so posts delayed by up to 100 ms run in this
            // round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Checked after idling and before sleeping, so a condition that is already met returns
            // at once.
            if (until?.invoke() == true) return
            Thread.sleep(50)
        }
    }

    private fun run(method: String, params: Map<String, Any?> = emptyMap(), until: (() -> Boolean)? = null) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(PrireRoActivity.EXECUTE_FUNCTION)
            .putExtra("target_object", hashMapOf("method" to method, "params" to HashMap(params))))
        idle(until)
    }

    private fun shown() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    @Test
    fun openExternalUriOpensTheUrlInACustomTab() {
        run("openexternaluri", mapOf("uri" to "https://example.org/venue"))
        assertEquals("https://example.org/venue", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun pictureInPictureOfADashStreamOpensThePlayer() {
        // The wait ends once PlayerFragment is the shown screen, or after the idle limit.
        run("startPictureInPicturePreview", mapOf("url" to "${server}files/keynote.mpd")) { shown() is PlayerFragment }
        assertTrue(shown() is PlayerFragment)
    }

    @Test
    fun closeLastNavGoesBackOneScreen() {
        // A screen is pushed first so that closeLastNav has something to pop back from.
        activity.navController.navigate(R.id.to_fragment_activation_list)
        idle { shown() is ActivationListPageFragment }
        run("closeLastNav") { shown() is LandingPageFragment }
        assertTrue(shown() is LandingPageFragment)
    }

    @Test
    fun resetNavigationGoesBackToTheFirstScreen() {
        activity.navController.navigate(R.id.to_fragment_activation_list)
        // Two screens are stacked above the landing page, and reset must drop both; a null
        // previousBackStackEntry means nothing is left below the landing page.
        activity.navController.navigate(R.id.to_fragment_email_login)
        idle()
        run("resetnavigation") { shown() is LandingPageFragment }
        assertTrue(shown() is LandingPageFragment)
        assertEquals(null, activity.navController.previousBackStackEntry)
    }

    @Test
    fun blockUserConfirmedKeepsTheBlockAndShowsTheBlockedUserScreen() {
        // Before blockuser runs, the active network is reported as having internet capability.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        run("blockuser", mapOf("pid" to "p7"))

        // The confirmation is the latest dialog shown; its positive button is expected to read
        // "Block".
        val confirm = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Block", confirm.text.toString())
        confirm.performClick()
        idle { shown() is BlockedUserFragment }
        assertTrue(shown() is BlockedUserFragment)
        // The blocked ids are read as the first emission of the repository flow for the event's
        // appEIDPID.
        assertEquals(listOf("p7"), runBlocking { AppRepository().blockedUserIds(EventRepository.event!!.appEIDPID).first() })
    }

    @Test
    fun httpReqPostsItsBodyToTheServer() {
        // runCatching turns a failed read into false, so the wait lasts until the file can be
        // fetched from the server.
        run("httpreq", mapOf("method" to "POST", "url" to "${server}files/feedback.txt", "body" to "Great keynote")) {
            runCatching { URL("${server}files/feedback.txt").readText() }.isSuccess
        }
        assertEquals("Great keynote", URL("${server}files/feedback.txt").readText())
    }

    @Test
    fun httpReqRunsItsSuccessEvents() {
        run("httpreq", mapOf("method" to "POST", "url" to "${server}files/rating.txt", "body" to "5",
            "on" to arrayListOf(mapOf("type" to "success", "target" to "prirero://alert?%7B%22title%22%3A%22Sent%22%7D")),
        )) { shown()?.childFragmentManager?.findFragmentByTag("alert_dialog") != null }
        assertNotNull(shown()!!.childFragmentManager.findFragmentByTag("alert_dialog"))
    }

    @Test
    fun saveAttachStoresTheDocumentAndItsPictureThenRunsItsSuccessEvents() {
        // A real file in the cache directory is used as the attachment's filepath.
        val photo = java.io.File(activity.cacheDir, "badge.jpg").apply { writeText("jpeg bytes") }
        run("saveattach", mapOf(
            "url" to "${server}files/lead-7", "body" to mapOf("note" to "Met at booth 12"),
            "attach" to mapOf("name" to "badge.jpg", "filepath" to photo.path),
            "on" to listOf(mapOf("event" to "success", "target" to "prirero://alert?%7B%22title%22%3A%22Saved%22%7D")),
        )) { shown()?.childFragmentManager?.findFragmentByTag("alert_dialog") != null }

        // The document is stored at the url, and the attachment is stored under the url plus its
        // name.
        assertEquals("Met at booth 12", ObjectMapperFactory.getObjectMapper().readTree(URL("${server}files/lead-7")).path("note").asText())
        assertEquals("jpeg bytes", URL("${server}files/lead-7/badge.jpg").readText())
        assertNotNull(shown()!!.childFragmentManager.findFragmentByTag("alert_dialog"))
    }

    @Test
    fun runScriptRunsTheAppScriptOnTheServer() {
        val notes = "${server}api/ev-summit/sources/notes"
        // The path is relative, and the item's text is what the wait looks for on the notes
        // source.
        run("runscript", mapOf("path" to "sources/notes/add", "params" to mapOf("item" to mapOf("title" to "Q&A", "text" to "Ask about batteries")))) {
            URL(notes).readText().contains("Ask about batteries")
        }
        assertTrue(URL(notes).readText().contains("Ask about batteries"))
    }

    @Test
    fun activateEventOpensTheSyncOfItsCode() {
        // A code no node knows: the sync of a known one stops at RenderValues.registerEvent's hidden
        // key (SyncTest covers the sync itself).
        run("activateevent", mapOf("actcode" to "NOSUCHEVENT")) { shown() is SyncFragment }
        assertTrue(shown() is SyncFragment)
    }

    @Test
    fun showLegalRequirementsOpensTheDocument() {
        run("showlegalrequirements", mapOf("url" to "${server}legal/terms"))
        // The legal document's URL is expected as the data of the started intent.
        assertEquals("${server}legal/terms", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun showLoadingIndicatorShowsTheSpinner() {
        run("showloadingindicator", mapOf("enabled" to true))
        // The spinner is looked for as a ProgressBar that is a direct child of activity_container.
        val root = activity.findViewById<ViewGroup>(R.id.activity_container)!!
        assertTrue((0 until root.childCount).any { root.getChildAt(it) is ProgressBar })
    }

    @Test
    fun vibrateVibratesForASecond() {
        run("vibrate")
        // With no params, the test expects a vibration of 1000 ms.
        assertEquals(1000L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun postNotificationWithoutANameIsSkipped() {
        val heard = mutableListOf<String?>()
        // The filter takes reload broadcasts carrying the category "notice:DocLiked", and records
        // each one's notification extra.
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                heard += intent.getStringExtra(BaseAppReloadReceiver.EXTRA_NOTIFICATION)
            }
        }, IntentFilter(BaseAppReloadReceiver.ACTION_RELOAD).apply { addCategory("notice:DocLiked") })
        run("postnotification", mapOf("data" to mapOf("docId" to "d1")))
        run("postnotification", mapOf("name" to "DocLiked", "data" to mapOf("docId" to "d1")))
        // other tests' notices may arrive too; a nameless one would show as null
        assertEquals(setOf("DocLiked"), heard.toSet())
    }

    @Test
    fun shareExternalOpensTheShareSheetWithTheRows() {
        run("shareexternal", mapOf("title" to "Keynote", "data" to listOf(mapOf("content" to "Engines can compose music"))))
        // The chooser wraps the send intent, and the shared text is carried in that inner intent's
        // EXTRA_TEXT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The getParcelableExtra(String) overload is deprecated on newer API levels, hence the
        // suppression.
        @Suppress("DEPRECATION")
        assertEquals("Engines can compose music", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun addToCalendarHandsTheSessionToTheCalendar() {
        // Registers an app for content-scheme inserts on the calendar authority so the insert
        // intent resolves.
        install("calendar", IntentFilter(Intent.ACTION_INSERT).apply { addDataScheme("content"); addDataAuthority(CalendarContract.AUTHORITY, null) })
        // start_date is given in seconds; 1781078400 × 1000 = 1781078400000, the milliseconds
        // expected in EXTRA_EVENT_BEGIN_TIME.
        run("nativecalendar", mapOf("title" to "Keynote", "start_date" to 1781078400, "end_date" to 1781082000, "is_all_day" to true))

        // The calendar insert is started for a result, so it is read from
        // nextStartedActivityForResult.
        val insert = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("Keynote", insert.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(1781078400000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(true, insert.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false))
    }

    private fun install(app: String, filter: IntentFilter) {
        // The component is named after the app argument so each install is distinct.
        val activityName = ComponentName("org.example.$app", "org.example.$app.Main")
        shadowOf(activity.packageManager).addActivityIfNotPresent(activityName)
        // CATEGORY_DEFAULT is added because implicit startActivity intents carry it, and a filter
        // without it would not match.
        shadowOf(activity.packageManager).addIntentFilterForActivity(activityName, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    @Test
    fun addContactHandsThePersonToTheContactsApp() {
        // The filter pairs the contacts insert action with the RawContacts MIME type.
        install("contacts", IntentFilter(ContactsContract.Intents.Insert.ACTION, ContactsContract.RawContacts.CONTENT_TYPE))
        run("nativeaddressbook", mapOf("name" to "Ann Lee", "email" to "ann@example.org", "company" to "Engines Inc"))

        val insert = shadowOf(activity).nextStartedActivity
        assertEquals("Ann Lee", insert.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("Engines Inc", insert.getStringExtra(ContactsContract.Intents.Insert.COMPANY))
    }

    @Test
    fun otherSchemesGoToTheSystem() {
        install("browser", IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        // This uses a plain "target" string with an https scheme instead of a target_object method
        // map.
        LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target", "https://example.org/venue"))
        idle()
        // The https intent resolves through the filter installed for the browser above and is
        // started for a result.
        assertEquals("https://example.org/venue", shadowOf(activity).nextStartedActivityForResult.intent.dataString)
    }
}
