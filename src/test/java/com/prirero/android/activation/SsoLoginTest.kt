/*
 * Checks single sign-on in three stages. First, the landing button leads to the SSO page, whose
 * button must be enabled once the policy boxes are ticked, and a click starts an ACTION_VIEW
 * activity for the configured endpoint with a scheme query appended. Next, the test signs in
 * against the backend over HTTP itself to get a token. Last, it delivers the app's return link
 * with that token to the running activity, waits for the event list and checks that the stored
 * account carries exactly that token.
 */
package com.prirero.android.activation

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.R
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Single sign-on: the page opens the sign-on endpoint in a custom tab; its return link signs the account in. */
@RunWith(RobolectricTestRunner::class)
class SsoLoginTest {

    @Test
    fun customTabOpensAndTheReturnLinkSignsIn() {
        val app = LoginPages("""{"type": "sso", "endpoint": "{{base}}sso/login"}""")
        app.activity.requireViewById<TextView>(R.id.button).performClick()
        await { app.activity.findViewById<View>(R.id.noticesHtml) != null }
        assertEquals(R.id.fragment_sso, app.activity.navController.currentDestination?.id)
        assertEquals(emptyList<String>(), keysShown(app.page().requireView()))
        app.acceptPolicies()
        // The lookup starts at the notices view's parent rather than at the activity, so
        // requireViewById finds the SSO page's button and not another view that shares the button
        // id.
        val button = (app.activity.requireViewById<View>(R.id.noticesHtml).parent as View).requireViewById<TextView>(R.id.button)
        assertTrue("SSO button enabled", button.isEnabled)
        button.performClick()
        await { shadowOf(app.activity).peekNextStartedActivity() != null }
        val tab = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(app.base + "sso/login?scheme=prirero", tab.dataString)

        // The identity provider (no part of the stand-in) signs the user in and returns to the app.
        val signIn = Request.Builder().url(app.base + "account/signin")
            .post("""{"email":"alan@example.com","password":"Turing#1912"}""".toRequestBody("application/json".toMediaType())).build()
        val token = OkHttpClient().newCall(signIn).execute().use { ObjectMapper().readTree(it.body!!.string()).path("token").asText() }
        // The email in the return link is percent-encoded, with %40 standing for @, so the stored
        // account id is later compared with the decoded address.
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("prirero://invite?invitationToken=$token&email=alan%40example.com")))
        awaitStep { app.at(R.id.fragment_event_list) }
        assertEquals(R.id.fragment_event_list, app.activity.navController.currentDestination?.id)
        val accounts = runBlocking { EventRepository.database.dao().getAccounts().first() }
        assertTrue(accounts.any { it.id == "alan@example.com" && it.token == token })
    }
}
