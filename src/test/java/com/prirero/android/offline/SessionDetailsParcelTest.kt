/*
 * Writes SessionDetails to a Parcel, reads it back through its CREATOR, and checks that data class
 * equality holds for a null bookmark state with one tag, and for false with no tags.
 */
package com.prirero.android.offline

import android.os.Parcel
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.offline.sessiondetails.SessionDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offline session details travel to their screen in a Parcel: an unset bookmark stays unset. */
@RunWith(RobolectricTestRunner::class)
class SessionDetailsParcelTest {

    /**
     * Writes and reads with the same Parcel.
     */
    private fun roundTrip(details: SessionDetails): SessionDetails {
        val parcel = Parcel.obtain()
        details.writeToParcel(parcel, 0)
        // Rewinds to the start; without it the read would begin after the written data.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the new object has been read from it.
        return SessionDetails.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun bookmarkStateAndTagsSurviveTheParcel() {
        val tag = RegularAgendaRowInfo.Tag("Tech", "#00FF00")
        // The sixth argument, null here, is the bookmark state the class comment calls unset.
        val unset = SessionDetails("s1", "Keynote", "2026-06-10", "09:00 - 10:00", "Main", null, "d", listOf("Ada"), listOf(tag))
        assertEquals(unset, roundTrip(unset))
        val booked = unset.copy(isBookmarked = false, tags = emptyList())
        assertEquals(booked, roundTrip(booked))
    }
}
