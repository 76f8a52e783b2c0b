/*
 * Sends the device status for an event whose node is BackendStandIn's. It then polls for up to ten
 * seconds, idling the main looper every 10 ms, until that node holds a status for this device's
 * udid. The status must give "android" as its platform; if none arrived, the null-safe reads yield
 * null and the equality check fails.
 */
package com.prirero.android.models

import backend.BackendStandIn
import com.prirero.android.domain.data.model.PrireRoEvent
import common.DeviceIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device status document reaches the event's node. */
@RunWith(RobolectricTestRunner::class)
class DeviceStatusTest {

    @Test
    fun statusIsPostedToTheEventsNode() {
        val event = PrireRoEvent().apply {
            eid = "ev-summit"
            nodeUrl = BackendStandIn.start()
        }
        DeviceStatus.requestDeviceStatus(event)

        val deadline = System.currentTimeMillis() + 10_000
        while (BackendStandIn.get().deviceStatus(DeviceIds.getUdid()) == null && System.currentTimeMillis() < deadline) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        val status = BackendStandIn.get().deviceStatus(DeviceIds.getUdid())
        assertEquals("android", status?.path("platform")?.asText())
    }
}
