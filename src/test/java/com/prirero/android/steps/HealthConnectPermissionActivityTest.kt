package com.prirero.android.steps

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Health Connect asks the app why it reads steps: the app opens its privacy policy and closes. */
@RunWith(RobolectricTestRunner::class)
class HealthConnectPermissionActivityTest {

    @Test
    fun rationaleRequestOpensThePrivacyPolicyAndCloses() {
        val intent = Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE")
        val activity = Robolectric.buildActivity(HealthConnectPermissionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.company.example/app-privacy-policy/", opened.dataString)
        assertTrue(activity.isFinishing)
    }
}
