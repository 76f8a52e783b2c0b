/*
 * Checks AppRepository's block list against a fresh in-memory Room database. Blocking p42 twice
 * under one app event id lists it once, another id lists nothing, and unblocking empties the list.
 */
package com.prirero.android.homefeed

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.prirero.android.domain.db.PrireRoDB
import common.AppRepository
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlockedUsersTest {

    /** A blocked person is listed for the user of that event only, until unblocked. */
    @Test
    fun blockAndUnblockAPerson() = runBlocking {
        // allowMainThreadQueries lets the database calls run on the runBlocking thread. The
        // database is set before the AppRepository is made.
        EventRepository.database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PrireRoDB::class.java)
            .allowMainThreadQueries().build()
        val repository = AppRepository()

        repository.blockUser("app-ev-me", "p42")
        // The repeated call lets the assertion below check that a duplicate block adds no second
        // entry.
        repository.blockUser("app-ev-me", "p42")
        assertEquals(listOf("p42"), repository.blockedUserIds("app-ev-me").first())
        assertEquals(emptyList<String>(), repository.blockedUserIds("app-ev-other").first())

        repository.unblock("app-ev-me", "p42")
        assertEquals(emptyList<String>(), repository.blockedUserIds("app-ev-me").first())
    }
}
