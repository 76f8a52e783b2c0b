/*
 * Configures two login pages and opens the landing page's list of them. It checks the list's
 * button texts and that no translation key is shown, then follows the second button to the event
 * login page.
 */
package com.prirero.android.activation

import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.R
import com.prirero.android.activation.activationlistpage.ActivationListPageFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With several login pages the landing button opens the list of them; a list button opens its page. */
@RunWith(RobolectricTestRunner::class)
class ActivationListTest {

    @Test
    fun listShowsOneButtonAPageAndOpensThePicked() {
        val app = LoginPages("""{"type": "sso", "endpoint": "{{base}}sso/login", "activation_button_title": "Company sign-on"},
            {"type": "standard_plus", "activation_button_title": "<b>Event code</b>"}""")
        app.activity.requireViewById<TextView>(R.id.button).performClick()
        // Waits for both the list fragment and its view, because the button row can only be looked
        // up once the view exists.
        await { app.page() is ActivationListPageFragment && app.page().view != null }
        val buttons = app.page().requireView().requireViewById<LinearLayout>(R.id.activationListButton)
        assertEquals(emptyList<String>(), keysShown(app.page().requireView()))
        // The buttons keep the configuration's order, and the HTML title <b>Event code</b> shows
        // as the plain text Event code.
        assertEquals(listOf("Company sign-on", "Event code"), (0 until buttons.childCount).map { (buttons.getChildAt(it) as TextView).text.toString() })
        // Index 1 is the standard_plus page, which opens the event login.
        buttons.getChildAt(1).performClick()
        await { app.at(R.id.fragment_event_login) }
        assertEquals(R.id.fragment_event_login, app.activity.navController.currentDestination?.id)
    }
}
