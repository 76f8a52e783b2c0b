/*
 * Drives the public login flow end to end. LoginPages starts the activity with one public_login
 * page holding an email field and a first-name field, and the test finds those fields by their
 * keys as view tags. It fills them, ticks the policy boxes, submits, then reads the PIN that
 * BackendStandIn recorded for the mailed address and types it into the digit field. The steps must
 * run in this order: the PIN exists only after the form is sent, and the stored account is checked
 * only once navigation reaches the event list.
 */
package com.prirero.android.activation

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import com.prirero.android.R
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The public login form asks for the PIN mail; the mailed PIN signs the new attendee in. */
@RunWith(RobolectricTestRunner::class)
class PublicLoginTest {

    @Test
    fun formSendsThePinMailAndThePinSignsIn() {
        // The second argument is placed after the i18n object in the JSON that LoginPages builds,
        // so it must begin with a comma; here it turns on universal_app_mode.
        val app = LoginPages("""{"type": "public_login",
            "form": {"email": {"type": "email", "label": "Email", "position": 1},
                     "fname": {"type": "textfield", "label": "First name", "position": 2}}}""",
            """, "universal_app_mode": true""")
        app.activity.navController.navigate(R.id.to_fragment_universal_login)
        await { app.page().view?.findViewWithTag<EditText>("fname") != null }
        val page = app.page().requireView()
        assertEquals(emptyList<String>(), keysShown(page))
        page.findViewWithTag<EditText>("email").setText("nia@example.com")
        page.findViewWithTag<EditText>("fname").setText("Nia")
        app.acceptPolicies()
        page.requireViewById<TextView>(R.id.button).performClick()

        // The digit placeholder belongs to the page shown after the mail is sent, so its presence
        // shows that the form step has finished.
        await { app.activity.findViewById<ViewGroup>(R.id.digit_placeholder) != null }
        assertEquals(R.id.fragment_email_success, app.activity.navController.currentDestination?.id)
        val pin = BackendStandIn.get().lastMail("nia@example.com").path("pin").asText()
        val digits = (app.activity.requireViewById<ViewGroup>(R.id.digit_placeholder).getChildAt(0) as ViewGroup).getChildAt(1) as EditText
        digits.setText(pin)
        awaitStep { app.at(R.id.fragment_event_list) }
        val accounts = runBlocking { EventRepository.database.dao().getAccounts().first() }
        assertTrue("nia@example.com" in accounts.map { it.id })
    }
}
