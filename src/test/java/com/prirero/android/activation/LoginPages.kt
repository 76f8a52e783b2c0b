package com.prirero.android.activation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import app.BasePresenter
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory
import keystore.AndroidKeyStoreStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app started on its landing page with a login configuration of the given pages (JSON, links
 * to the backend stand-in as {{base}}) and the bundled configuration's texts, as the server hands
 * it to the landing page.
 */
class LoginPages(pages: String, settings: String = "") {
    val base: String = BackendStandIn.start()
    val controller: ActivityController<PrireRoActivity>
    val activity: PrireRoActivity

    init {
        BackendStandIn.reset()
        AndroidKeyStoreStandIn.install()
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        activity = controller.get()
        await { !activity.requireViewById<TextView>(R.id.titleTextView).text.isNullOrEmpty() }
        val json = """{"pages": [$pages], "i18n": {} $settings}""".replace("{{base}}", base)
        val info = ObjectMapperFactory.getObjectMapper().readValue(json, ActivationInfo::class.java)
        info.i18n = BasePresenter.getActivationInfo().i18n
        BasePresenter.setActivationInfo(info)
    }

    fun page(): Fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    fun at(destination: Int) = activity.navController.currentDestination?.id == destination

    /** The destination's page is in place, with its views. */
    fun shows(destination: Int) = at(destination) && page().view != null &&
        (activity.navController.currentDestination as? FragmentNavigator.Destination)?.className == page().javaClass.name

    /**
     * The account login page of the configuration (an account_login page), "log in manually", and
     * the email sent from the account email page.
     */
    fun continueWithAccountEmail(email: String) {
        activity.requireViewById<TextView>(R.id.button).performClick()
        await { shows(R.id.fragment_account_login_landing) }
        page().requireView().requireViewById<TextView>(R.id.loginManually).performClick()
        await { shows(R.id.fragment_account_login_manual) }
        page().requireView().requireViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText(email)
        page().requireView().requireViewById<TextView>(R.id.button).performClick()
    }

    /** Ticks the policy boxes the page shows. */
    fun acceptPolicies(view: View = page().requireView()) {
        if (view is CheckBox && !view.isChecked) view.performClick()
        if (view is ViewGroup) for (i in 0 until view.childCount) acceptPolicies(view.getChildAt(i))
    }
}

/** The texts and hints shown under [view] that are translation keys (dotted lower-case words) rather than words. */
fun keysShown(view: View): List<String> {
    if (view.visibility != View.VISIBLE) return emptyList()
    val texts = when (view) {
        is TextInputLayout -> listOf(view.hint)
        is TextView -> listOf(view.text, view.hint)
        else -> emptyList()
    }
    val keys = texts.map { it?.toString() ?: "" }.filter { it.matches(Regex("[a-z_-]+(\\.[a-z0-9_-]+)+")) }
    return keys + if (view is ViewGroup) (0 until view.childCount).flatMap { keysShown(view.getChildAt(it)) } else emptyList()
}

/** Idles the main looper until [what] turns true (10 s at most). */
fun await(what: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (!what() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Runs the main looper one task at a time, so the test sees the moment what turns true. */
fun awaitStep(what: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    val until = System.currentTimeMillis() + 10_000
    while (!what() && System.currentTimeMillis() < until) {
        if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
    }
}
