package com.prirero.android.activation

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import core.EventRepository
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account password page, opened for a known email: the server checks the password. */
@RunWith(RobolectricTestRunner::class)
class AccountPasswordTest {

    private lateinit var activity: PrireRoActivity

    @Before
    fun start() {
        BackendStandIn.reset()
        AndroidKeyStoreStandIn.install()
    }

    private fun submit(input: TextInputLayout, password: String) {
        input.editText!!.setText(password)
        (input.parent as View).requireViewById<TextView>(R.id.button).performClick()
    }

    @Test
    fun wrongPasswordShowsTheErrorRightOneSignsIn() {
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        await { !activity.requireViewById<TextView>(R.id.titleTextView).text.isNullOrEmpty() }
        activity.navController.navigate(R.id.to_fragment_account_login, bundleOf("user_email" to "ada@example.com"))
        await { activity.findViewById<TextInputLayout>(R.id.passwordTextInput) != null }
        val input = activity.requireViewById<TextInputLayout>(R.id.passwordTextInput)

        submit(input, "Lovelace#1816")
        await { input.isErrorEnabled }
        assertEquals(emptyList<String>(), keysShown(activity.window.decorView))
        assertTrue(input.isErrorEnabled)
        assertEquals(R.id.fragment_account_login, activity.navController.currentDestination?.id)

        submit(input, "Lovelace#1815")
        // Stops as the event list is opened: its adapter's texts are hidden strings that stay out.
        awaitStep { activity.navController.currentDestination?.id == R.id.fragment_event_list }
        assertEquals(R.id.fragment_event_list, activity.navController.currentDestination?.id)
        val accounts = runBlocking { EventRepository.database.dao().getAccounts().first() }
        assertTrue("ada@example.com" in accounts.map { it.id })
    }
}
