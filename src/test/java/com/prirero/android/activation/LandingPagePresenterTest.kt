/*
 * Drives ActivationPresenter through a proxy landing view that records every call. The test waits
 * for the presenter to enable the button once the bundled configuration has loaded, then checks
 * that a click asks for the email login page.
 */
package com.prirero.android.activation

import android.os.Looper
import androidx.activity.ComponentActivity
import common.LandingPageContract
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import keystore.AndroidKeyStoreStandIn
import org.junit.Before
import app.ActivationPresenter
/**
 * The landing page's presenter: the login configuration it loads decides which activation page
 * its button opens.
 */
@RunWith(RobolectricTestRunner::class)
class LandingPagePresenterTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    @Before
    fun deviceKeystore() = AndroidKeyStoreStandIn.install()

    private fun landingView(): LandingPageContract.LandingPageView {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The proxy records each call's name and arguments, answers getLifecycleOwner with a real
        // activity that has been set up, and returns null for every other method.
        return Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(LandingPageContract.LandingPageView::class.java)
        ) { _, method, args ->
            calls += method.name to (args?.toList() ?: emptyList())
            if (method.name == "getLifecycleOwner") owner else null
        } as LandingPageContract.LandingPageView
    }

    private fun awaitCall(name: String) {
        // Polls for up to ten seconds and returns either way; on a timeout, the test's later
        // assertion is what fails.
        val until = System.currentTimeMillis() + 10_000
        while (calls.none { it.first == name } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun buttonOpensTheConfigurationsOnlyPage() {
        val presenter = ActivationPresenter(landingView())
        // onViewCreated starts the work that ends in enableButton, which is awaited before the
        // click.
        presenter.onViewCreated()
        awaitCall("enableButton")

        // The bundled configuration has one page, of type "standard": the email login.
        presenter.onButtonClick()
        assertTrue(calls.any { it.first == "showActivationEmailLoginFragment" })
    }
}
