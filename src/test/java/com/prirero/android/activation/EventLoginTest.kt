/*
 * Logs in through a standard_plus page that asks for an email: the test types the email and the
 * event code and accepts the page's policies. It then accepts the event dialog's policies and
 * checks that the sync screen opens with the code and the email as its arguments.
 */
package com.prirero.android.activation

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.activation.eventlogin.ActivationEventLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Event login (StandardPlus): email and event code; the event's policy is accepted, then the event syncs. */
@RunWith(RobolectricTestRunner::class)
class EventLoginTest {

    @Test
    fun eventCodeShowsTheEventPolicyAndAcceptingSyncsTheEvent() {
        val app = LoginPages("""{"type": "standard_plus", "pax_field": "email"}""")
        // With only one configured page, the landing button opens the event login directly.
        app.activity.requireViewById<TextView>(R.id.button).performClick()
        await { app.page() is ActivationEventLoginFragment && app.page().view != null }
        val page = app.page().requireView()
        assertEquals(emptyList<String>(), keysShown(page))
        page.requireViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("nia@example.com")
        // The password field takes the event code, summit.
        page.requireViewById<TextInputLayout>(R.id.passwordTextInput).editText!!.setText("summit")
        app.acceptPolicies()
        page.requireViewById<TextView>(R.id.button).performClick()

        await { app.page().childFragmentManager.findFragmentByTag("event_policy_dialog") != null }
        // The policy dialog is found by its tag among the page's child fragments, and its own
        // policies are accepted before OK is pressed.
        val dialog = app.page().childFragmentManager.findFragmentByTag("event_policy_dialog") as DialogFragment
        app.acceptPolicies(dialog.requireView())
        dialog.requireView().requireViewById<TextView>(R.id.ok_button).performClick()
        awaitStep { app.at(R.id.fragment_sync) }
        assertEquals(R.id.fragment_sync, app.activity.navController.currentDestination?.id)
        val sync = app.activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals("summit", sync.getString(SyncFragment.ARG_ACT_CODE))
        // The page's pax_field name, email, is paired with the typed address.
        assertEquals(NodeInfo.ActivationPlus("email", "nia@example.com"), sync.getSerializable(SyncFragment.ARG_ACTIVATION_PLUS))
        // The sync it started stops with its screen, not in a later test.
        app.controller.destroy()
    }
}
