package com.prirero.android.activation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import keystore.AndroidKeyStoreStandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mailed password-reset link opens the new-password page; the new password then signs in. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {

    @Before
    fun start() {
        BackendStandIn.reset()
        AndroidKeyStoreStandIn.install()
    }

    @Test
    fun resetLinkStoresTheNewPassword() {
        // The recovery mail the server sends for the account carries the link's token.
        val reset = Request.Builder().url(BackendStandIn.start() + "account/password/reset")
            .post("""{"email":"ada@example.com"}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(reset).execute().close()
        val token = BackendStandIn.get().lastMail("ada@example.com").path("token").asText()

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://password-reset?resetPasswordToken=$token"))
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java, link).setup().get()
        await { activity.findViewById<TextInputLayout>(R.id.passwordConfirmTextInput) != null }
        assertEquals(R.id.fragment_account_login_landing, activity.navController.currentDestination?.id)
        assertEquals(emptyList<String>(), keysShown(activity.window.decorView))
        activity.requireViewById<TextInputLayout>(R.id.passwordTextInput).editText!!.setText("Analytical#1843")
        activity.requireViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!.setText("Analytical#1843")
        val save = activity.requireViewById<View>(R.id.button)
        await { save.isEnabled }
        save.performClick()
        await { activity.navController.currentDestination?.id == R.id.fragment_account_login }
        assertEquals(R.id.fragment_account_login, activity.navController.currentDestination?.id)

        // Signing in with the new password opens the event list.
        activity.navController.navigate(R.id.to_fragment_account_login, bundleOf("user_email" to "ada@example.com"))
        shadowOf(Looper.getMainLooper()).idle()
        val input = activity.requireViewById<TextInputLayout>(R.id.passwordTextInput)
        input.editText!!.setText("Analytical#1843")
        (input.parent as View).requireViewById<TextView>(R.id.button).performClick()
        awaitStep { activity.navController.currentDestination?.id == R.id.fragment_event_list }
        assertEquals(R.id.fragment_event_list, activity.navController.currentDestination?.id)
    }
}
