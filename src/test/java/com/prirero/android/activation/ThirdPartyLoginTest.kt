/*
 * Runs the third-party login. The landing button opens the third-party page, whose form fields are
 * built from the configured form and found by their keys as view tags. After the fields are filled
 * and the policies ticked, continue hands the values to the configured endpoint and the flow moves
 * to the sync page. The test then checks the saved account's id and its ThirdPartyClient type, and
 * destroys the activity itself so that the sync it started ends with it.
 */
package com.prirero.android.activation

import android.widget.TextView
import android.widget.EditText
import com.prirero.android.R
import com.prirero.android.domain.db.dto.DBAccount
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Third-party login: the client's form is checked by its endpoint; the member's one event installs. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {

    @Test
    fun membersLoginSavesTheAccountAndInstallsItsEvent() {
        val app = LoginPages("""{"type": "third_party_login", "endpoint": "{{base}}tpl/login",
            "form": {"member_id": {"type": "textfield", "placeholder": "Member number", "position": 1},
                     "pin": {"type": "password", "placeholder": "PIN", "position": 2}}}""")
        app.activity.requireViewById<TextView>(R.id.button).performClick()
        // The wait also requires the pin field because the page can become the current destination
        // before its form views exist.
        await { app.at(R.id.fragment_third_party) && app.page().view?.findViewWithTag<EditText>("pin") != null }
        val page = app.page().requireView()
        assertEquals(emptyList<String>(), keysShown(page))
        page.findViewWithTag<EditText>("member_id").setText("M-1001")
        page.findViewWithTag<EditText>("pin").setText("4711")
        app.acceptPolicies()
        page.requireViewById<TextView>(R.id.continueButton).performClick()

        awaitStep { app.at(R.id.fragment_sync) }
        assertEquals(R.id.fragment_sync, app.activity.navController.currentDestination?.id)
        val accounts = runBlocking { EventRepository.database.dao().getAccounts().first() }
        assertTrue(accounts.any { it.id == "Alan Turing (Members Club)" && it.type == DBAccount.Type.ThirdPartyClient })
        // The sync it started stops with its screen, not in a later test.
        app.controller.destroy()
    }
}
