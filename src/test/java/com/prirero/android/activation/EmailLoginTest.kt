package com.prirero.android.activation

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.legalrequirements.data.LegalRequirement
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login the bundled configuration picks, from the app's start: the email page. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

    private lateinit var activity: PrireRoActivity

    private fun await(what: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun page(): Fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /** Start, the landing page's button, the email page; the text is entered and sent. */
    private fun submitOnEmailPage(text: String) {
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        await { !activity.requireViewById<TextView>(R.id.titleTextView).text.isNullOrEmpty() }
        activity.requireViewById<TextView>(R.id.button).performClick()
        await { activity.findViewById<TextInputLayout>(R.id.emailTextInput) != null }
        assertEquals(R.id.fragment_email_login, activity.navController.currentDestination?.id)
        activity.requireViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText(text)
        page().requireView().requireViewById<TextView>(R.id.button).performClick()
    }

    @Before
    fun start() {
        BackendStandIn.start()
        AndroidKeyStoreStandIn.install()
    }

    @Test
    fun eventCodeShowsTheEventsPolicies() {
        submitOnEmailPage("SUMMIT")
        await { page().childFragmentManager.findFragmentByTag("event_policy_dialog") != null }
        val dialog = page().childFragmentManager.findFragmentByTag("event_policy_dialog")!!
        @Suppress("UNCHECKED_CAST")
        val requirements = dialog.requireArguments().getSerializable("legal_requirements") as ArrayList<LegalRequirement>
        assertEquals(listOf("app-terms", "app-privacy", "summit-rules"), requirements.map { it.id })
    }
}
