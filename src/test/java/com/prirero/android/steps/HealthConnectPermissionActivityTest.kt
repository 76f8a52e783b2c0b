package com.prirero.android.steps

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** Health Connect asks the app why it reads steps: the app opens its privacy policy and closes. */
@RunWith(RobolectricTestRunner::class)
class HealthConnectPermissionActivityTest {

    /**
     * Robolectric empties the main looper between tests; a dispatch that Compose's shared
     * AndroidUiDispatcher had posted is lost with it, and the dispatcher then waits for it for the
     * rest of the run, so no effect would run. It is posted again here.
     */
    private fun restartComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    @Test
    fun rationaleRequestOpensThePrivacyPolicyAndCloses() {
        restartComposeDispatcher()
        val intent = Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE")
        val activity = Robolectric.buildActivity(HealthConnectPermissionActivity::class.java, intent).setup().get()
        // The page opens from a LaunchedEffect, on a later frame.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (shadowOf(activity).peekNextStartedActivity() != null) break
        }

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.company.example/app-privacy-policy/", opened.dataString)
        assertTrue(activity.isFinishing)
    }
}
