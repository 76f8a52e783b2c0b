/*
 * The manager delivers requirements through a callback, and the load helper turns that into a
 * plain result. It polls, running main-looper tasks, until a callback has set the list or ten
 * seconds have passed. An empty short code asks for the brand's requirements alone, and any other
 * short code asks for the brand's and that event's. The test expects the two brand requirements in
 * order and not accepted, with the event's own requirement appended after them.
 */
package com.prirero.android.legalrequirements

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.prirero.android.legalrequirements.data.LegalRequirement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The legal requirements a user accepts before activating, as the server lists them. */
@RunWith(RobolectricTestRunner::class)
class LegalRequirementsManagerTest {

    private fun load(manager: LegalRequirementsManagerImpl, shortCode: String): List<LegalRequirement> {
        var loaded: List<LegalRequirement>? = null
        // A failed download fails the test at once by throwing from the callback; a missing
        // download counts as an empty list, which still ends the wait.
        val callback = object : LegalRequirementsManager.LoadLegalRequirementsCallback {
            override fun onDownloadSuccess(legalRequirementList: ArrayList<LegalRequirement>) { loaded = legalRequirementList }
            override fun onDownloadFailed(throwable: Throwable) { throw AssertionError(throwable) }
            override fun onDownloadMissing() { loaded = emptyList() }
        }
        if (shortCode.isEmpty()) manager.getLegalRequirementsForBrand("prirero", callback, "test")
        else manager.getLegalRequirementsForBrandAndShortCode("prirero", shortCode, callback, "test")
        val until = System.currentTimeMillis() + 10_000
        while (loaded == null && System.currentTimeMillis() < until) {
            // Idling the main looper lets callbacks posted there run; if none arrives in time,
            // loaded stays null and the !! below throws.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return loaded!!
    }

    @Test
    fun brandRequirementsAndAnEventsOwnOnTop() {
        BackendStandIn.start()
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("legal", 0)
        // Both managers share the "legal" preferences file; mode 0 is Context.MODE_PRIVATE.
        val manager = LegalRequirementsManagerImpl(prefs, CachedLegalDocumentsStoreManager(prefs))

        val app = load(manager, "")
        assertEquals(listOf("app-terms", "app-privacy"), app.map { it.id })
        assertEquals("terms of use", app[0].linkLabel)
        assertEquals(false, app[0].isAccepted)

        assertEquals(listOf("app-terms", "app-privacy", "summit-rules"), load(manager, "SUMMIT").map { it.id })
    }
}
