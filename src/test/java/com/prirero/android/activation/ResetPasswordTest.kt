package com.prirero.android.activation

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.TextView
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The password page's forgot link: the recovery mail's reset link opens the new-password page; the
 * new password then signs the account in on the password page.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {

    private lateinit var app: LoginPages

    @After
    fun close() {
        // The event list stops at its adapter's hidden strings as its view is made, which the
        // activity's end brings about.
        runCatching { app.controller.destroy() }
    }

    @Test
    fun mailedResetLinkSetsTheNewPasswordThatSignsIn() {
        app = LoginPages("""{"type": "account_login"}""")
        // The recovery page asks the device for an internet connection.
        val connectivity = app.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        app.continueWithAccountEmail("ada@example.com")
        await { app.shows(R.id.fragment_account_login) }
        app.page().requireView().requireViewById<TextView>(R.id.forgotPasswordTextView).performClick()
        await { app.shows(R.id.fragment_password_recover) }
        assertEquals("ada@example.com", app.page().requireView().requireViewById<TextInputLayout>(R.id.emailTextInput).editText!!.text.toString())
        app.page().requireView().requireViewById<TextView>(R.id.button).performClick()
        await { app.shows(R.id.fragment_email_success) }

        // The link of the recovery mail, opened while the app waits on the mail page.
        val link = BackendStandIn.get().lastMail("ada@example.com").path("link").asText()
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        await { app.shows(R.id.fragment_account_reset_password) }
        val page = app.page().requireView()
        assertEquals(emptyList<String>(), keysShown(app.activity.window.decorView))
        page.requireViewById<TextInputLayout>(R.id.passwordTextInput).editText!!.setText("Analytical#1843")
        page.requireViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!.setText("Analytical#1843")
        val save = page.requireViewById<View>(R.id.button)
        await { save.isEnabled }
        save.performClick()

        // The password page opens for the account's email; the new password signs in.
        await { app.shows(R.id.fragment_account_login) }
        val input = app.page().requireView().requireViewById<TextInputLayout>(R.id.passwordTextInput)
        input.editText!!.setText("Analytical#1843")
        app.page().requireView().requireViewById<TextView>(R.id.button).performClick()
        awaitStep { app.at(R.id.fragment_event_list) }
        assertTrue(app.at(R.id.fragment_event_list))
    }
}
