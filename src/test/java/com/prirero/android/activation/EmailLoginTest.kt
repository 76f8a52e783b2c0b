package com.prirero.android.activation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.time.Duration
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.fragment.app.Fragment
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.legalrequirements.data.LegalRequirement
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The login the bundled configuration picks, from the app's start: the email page, then the mailed PIN. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

    private lateinit var activity: PrireRoActivity

    /**
     * The activity's primary fragment is the nav host, and the host's primary child is the page on
     * screen; either !! throws while no page is shown.
     */
    private fun page(): Fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /** Start, the landing page's button, the email page; the text is entered and sent. */
    private fun submitOnEmailPage(text: String) {
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // The landing page fills its title only after setup, so the click waits for it.
        await { !activity.requireViewById<TextView>(R.id.titleTextView).text.isNullOrEmpty() }
        activity.requireViewById<TextView>(R.id.button).performClick()
        await { activity.findViewById<TextInputLayout>(R.id.emailTextInput) != null }
        assertEquals(R.id.fragment_email_login, activity.navController.currentDestination?.id)
        activity.requireViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText(text)
        // The button is looked up in the current page's view, so the R.id.button clicked is the
        // email page's own.
        page().requireView().requireViewById<TextView>(R.id.button).performClick()
    }

    @Before
    fun start() {
        BackendStandIn.reset()
        AndroidKeyStoreStandIn.install()
    }

    /** The email is sent; the PIN page opens and the PIN is typed into it. */
    private fun enterPin(email: String = "ada@example.com", pin: (String) -> String): Fragment {
        // A test that has already submitted its email, as newEmailFillsTheServersFormFirst does,
        // keeps its activity and the page it reached.
        if (!::activity.isInitialized) submitOnEmailPage(email)
        await { activity.findViewById<ViewGroup>(R.id.digit_placeholder) != null }
        val mailed = BackendStandIn.get().lastMail(email).path("pin").asText()
        val placeholder = activity.requireViewById<ViewGroup>(R.id.digit_placeholder)
        // The PIN EditText is the second child of the placeholder's first child; a layout change
        // there breaks this lookup.
        val digits = (placeholder.getChildAt(0) as ViewGroup).getChildAt(1) as EditText
        digits.setText(pin(mailed))
        return page()
    }

    @Test
    fun mailedPinSignsTheAccountIn() {
        enterPin { it }
        // Stops as the event list is opened: its adapter's texts are hidden strings that stay out.
        awaitStep { activity.navController.currentDestination?.id == R.id.fragment_event_list }
        assertEquals(R.id.fragment_event_list, activity.navController.currentDestination?.id)
        val accounts = runBlocking { EventRepository.database.dao().getAccounts().first() }
        assertTrue("ada@example.com" in accounts.map { it.id })
    }

    @Test
    fun newEmailFillsTheServersFormFirst() {
        submitOnEmailPage("new@example.com")
        await { activity.navController.currentDestination?.id == R.id.fragment_email_form && page().view?.findViewWithTag<View>("fname") != null }
        assertEquals(R.id.fragment_email_form, activity.navController.currentDestination?.id)
        assertEquals(emptyList<String>(), keysShown(page().requireView()))
        page().requireView().findViewWithTag<EditText>("fname").setText("Ada")
        page().requireView().requireViewById<TextView>(R.id.button).performClick()

        // activity is set by now, so enterPin continues on this activity instead of starting a new
        // one.
        enterPin("new@example.com") { it }
        awaitStep { activity.navController.currentDestination?.id == R.id.fragment_event_list }
        val accounts = runBlocking { EventRepository.database.dao().getAccounts().first() }
        assertTrue("new@example.com" in accounts.map { it.id })
    }

    @Test
    fun wrongPinShowsTheInvalidCode() {
        // Raises the last digit by one and wraps 9 to 0: a mailed 4821 is typed as 4822, and 4829
        // as 4820.
        val pinPage = enterPin { mailed -> mailed.dropLast(1) + ((mailed.last() - '0' + 1) % 10) }
        val invalid = pinPage.requireView().requireViewById<TextView>(R.id.invalidPin)
        await { invalid.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, invalid.visibility)
        // The PIN page is the fragment_email_success destination, and a wrong PIN keeps the app on
        // it.
        assertEquals(R.id.fragment_email_success, activity.navController.currentDestination?.id)
    }

    /** From the start, the landing, email and PIN pages show words on every line, none a translation key; so do a wrong PIN's message and the resend dialog. */
    @Test
    fun pagesFromTheStartShowWordsNotKeys() {
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        await { !activity.requireViewById<TextView>(R.id.titleTextView).text.isNullOrEmpty() }
        assertEquals(emptyList<String>(), keysShown(activity.window.decorView))
        activity.requireViewById<TextView>(R.id.button).performClick()
        await { activity.findViewById<TextInputLayout>(R.id.emailTextInput) != null }
        assertEquals(emptyList<String>(), keysShown(activity.window.decorView))
        activity.requireViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("ada@example.com")
        page().requireView().requireViewById<TextView>(R.id.button).performClick()

        val pinPage = enterPin { mailed -> mailed.dropLast(1) + ((mailed.last() - '0' + 1) % 10) }
        val invalid = pinPage.requireView().requireViewById<TextView>(R.id.invalidPin)
        await { invalid.text.isNotBlank() }
        assertTrue(invalid.text.isNotBlank())
        assertEquals(emptyList<String>(), keysShown(activity.window.decorView))

        pinPage.requireView().requireViewById<TextView>(R.id.resend).performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog has its own window, so its decor view is checked separately from the
        // activity's.
        assertEquals(emptyList<String>(), keysShown(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    /** A resend starts its countdown on the PIN page; leaving the page while it runs stops it with the page. */
    @Test
    fun leavingThePinPageDuringTheResendCountdown() {
        submitOnEmailPage("ada@example.com")
        await { activity.findViewById<ViewGroup>(R.id.digit_placeholder) != null }
        val resend = page().requireView().requireViewById<TextView>(R.id.resend)
        resend.performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Advances the looper's clock by one second; the countdown started by the resend then
        // shows 01:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(resend.text.endsWith("(01:59)"))

        // What reaches the main thread's uncaught-exception handler would end the app on a device.
        val crashes = mutableListOf<Throwable>()
        val mainThread = Thread.currentThread()
        val handler = mainThread.uncaughtExceptionHandler
        // Collects exceptions instead of ending the run; the original handler is restored in
        // finally, so later tests keep it.
        mainThread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            activity.navController.popBackStack()
            // Three more seconds of looper time let any countdown ticks scheduled for the page
            // that was left run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        } finally {
            mainThread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // Popping the PIN page returns to the email page.
        assertEquals(R.id.fragment_email_login, activity.navController.currentDestination?.id)
    }

    @Test
    fun eventCodeShowsTheEventsPolicies() {
        // SUMMIT typed on the email page is taken as an event code, which shows the event's policy
        // dialog.
        submitOnEmailPage("SUMMIT")
        await { page().childFragmentManager.findFragmentByTag("event_policy_dialog") != null }
        val dialog = page().childFragmentManager.findFragmentByTag("event_policy_dialog")!!
        @Suppress("UNCHECKED_CAST")
        val requirements = dialog.requireArguments().getSerializable("legal_requirements") as ArrayList<LegalRequirement>
        // The requirements arrive in this order: app-terms, app-privacy, then summit-rules.
        assertEquals(listOf("app-terms", "app-privacy", "summit-rules"), requirements.map { it.id })
    }
}
