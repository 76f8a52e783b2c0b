package com.prirero.android.activation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.legalrequirements.data.LegalRequirement
import common.ServiceLocator
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.ActivationPresenter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Account login from the app's start: the account login page, "log in manually", the email page; a
 * known email opens the password page, where the server checks the password; a new one the
 * account creation page.
 */
@RunWith(RobolectricTestRunner::class)
class AccountPasswordTest {

    private lateinit var app: LoginPages

    @Before
    fun start() {
        app = LoginPages("""{"type": "account_login"}""")
    }

    @After
    fun close() {
        // The event list stops at its adapter's hidden strings as its view is made, which the
        // activity's end brings about.
        runCatching { app.controller.destroy() }
    }

    private fun submit(input: TextInputLayout, password: String) {
        input.editText!!.setText(password)
        app.page().requireView().requireViewById<TextView>(R.id.button).performClick()
    }

    private fun accounts() = runBlocking { EventRepository.database.dao().getAccounts().first() }.map { it.id }

    @Test
    fun knownEmailOpensThePasswordPageWhereTheRightPasswordSignsIn() {
        app.continueWithAccountEmail("ada@example.com")
        await { app.shows(R.id.fragment_account_login) }
        val input = app.page().requireView().requireViewById<TextInputLayout>(R.id.passwordTextInput)

        submit(input, "Lovelace#1816")
        await { input.isErrorEnabled }
        assertEquals(ServiceLocator.getTranslator().translate("activation.account_login_screen.wrong_password"), input.error)
        assertEquals(emptyList<String>(), keysShown(app.activity.window.decorView))
        assertTrue(app.at(R.id.fragment_account_login))

        submit(input, "Lovelace#1815")
        // Stops as the event list is opened: its adapter's texts are hidden strings that stay out.
        awaitStep { app.at(R.id.fragment_event_list) }
        assertTrue(app.at(R.id.fragment_event_list))
        assertTrue("ada@example.com" in accounts())
    }

    /** A password typed twice creates the account; the link of the confirmation mail signs it in. */
    @Test
    fun newEmailCreatesTheAccountWhoseMailedLinkSignsIn() {
        app.continueWithAccountEmail("katherine@example.com")
        await { app.shows(R.id.fragment_account_login_creation) }
        val page = app.page().requireView()
        page.requireViewById<TextInputLayout>(R.id.passwordTextInput).editText!!.setText("Orbit#1962")
        page.requireViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!.setText("Orbit#1962")
        // The strength of the new password is shown a moment after the typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        await { page.requireViewById<TextView>(R.id.passwordDescriptionTextView).text.isNotEmpty() }
        page.requireViewById<View>(R.id.button).performClick()
        await { app.shows(R.id.fragment_email_success) }
        assertTrue(app.at(R.id.fragment_email_success))
        val signIn = Request.Builder().url(app.base + "account/signin")
            .post("""{"email":"katherine@example.com","password":"Orbit#1962"}""".toRequestBody("application/json".toMediaType())).build()
        assertEquals(200, OkHttpClient().newCall(signIn).execute().use { it.code })

        val link = BackendStandIn.get().lastMail("katherine@example.com").path("link").asText()
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        awaitStep { app.at(R.id.fragment_event_list) }
        assertTrue(app.at(R.id.fragment_event_list))
        assertTrue("katherine@example.com" in accounts())
    }

    /** A creation page that asks for no legal consent takes the password typed twice though the brand's terms are not accepted. */
    @Test
    fun aPageAskingNoConsentSignsUpWithoutIt() {
        app.continueWithAccountEmail("katherine@example.com")
        await { app.shows(R.id.fragment_account_login_creation) }
        ActivationPresenter.setLegalRequirements(arrayListOf(LegalRequirement().apply { id = "app-terms" }))
        try {
            val page = app.page().requireView()
            page.requireViewById<TextInputLayout>(R.id.passwordTextInput).editText!!.setText("Orbit#1962")
            page.requireViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!.setText("Orbit#1962")
            assertTrue(page.requireViewById<View>(R.id.button).isEnabled)
        } finally {
            ActivationPresenter.setLegalRequirements(arrayListOf())
        }
    }

    /** The email page takes an address only; the creation page sends a password only when typed twice alike. */
    @Test
    fun emailAndPasswordRules() {
        app.continueWithAccountEmail("katherine.example.com")
        val email = app.page().requireView().requireViewById<TextInputLayout>(R.id.emailTextInput)
        assertTrue(email.isErrorEnabled)
        assertTrue(app.at(R.id.fragment_account_login_manual))

        email.editText!!.setText("katherine@example.com")
        app.page().requireView().requireViewById<TextView>(R.id.button).performClick()
        await { app.shows(R.id.fragment_account_login_creation) }
        val page = app.page().requireView()
        val button = page.requireViewById<View>(R.id.button)
        page.requireViewById<TextInputLayout>(R.id.passwordTextInput).editText!!.setText("short")
        page.requireViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!.setText("shorter")
        assertFalse(button.isEnabled)

        // A password the server finds too weak: the failure dialog, and no account.
        page.requireViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!.setText("short")
        assertTrue(button.isEnabled)
        button.performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
        assertTrue(app.at(R.id.fragment_account_login_creation))
        assertEquals(null, BackendStandIn.get().lastMail("katherine@example.com"))
    }
}
