package com.prirero.android.attendancescanner

import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import core.EventRepository
import keystore.AndroidKeyStoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class SessionCheckInTest {
    @Test
    fun explore() {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        EventRepository.event = sampleEvent()
        val params = URLEncoder.encode("""{"sessionId": "s1", "title": "Keynote"}""", "UTF-8")
        try {
            LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target", "prirero://showsessionattendance?$params"))
            shadowOf(Looper.getMainLooper()).idle()
        } catch (e: Throwable) { e.printStackTrace(); var c: Throwable? = e; while (c != null) { println("CAUSE " + c); c = c.cause } }
        val shown = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        println("SHOWN " + shown)
    }
}
