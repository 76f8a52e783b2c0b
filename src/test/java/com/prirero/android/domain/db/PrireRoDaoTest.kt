/*
 * Exercises the app's Room database in Robolectric. One test stores, replaces, reads and deletes
 * accounts and events through the DAO. The other checks that a creation callback fires when the
 * database is first opened. Both build the database under the name PrireRoDb with main-thread
 * queries allowed, and each closes it when done.
 */
package com.prirero.android.domain.db

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The accounts and events tables, through the database the app builds. */
@RunWith(RobolectricTestRunner::class)
class PrireRoDaoTest {

    @Test
    fun accountsAndEventsAreStoredReplacedAndRemoved() = runBlocking {
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), PrireRoDB::class.java, "PrireRoDb")
            .allowMainThreadQueries().build()
        val dao = db.dao()

        dao.insertAccount(DBAccount("a@b.c", DBAccount.Type.AccountLogin, token = "t1", credentials = mapOf("k" to "v")))
        // The same id with a new token replaces the first row instead of adding a second one, as
        // the size check of 1 shows; this insert passes no credentials.
        dao.insertAccount(DBAccount("a@b.c", DBAccount.Type.AccountLogin, token = "t2"))
        val accounts = dao.getAccounts().first()
        assertEquals(1, accounts.size)
        assertEquals("t2", accounts[0].token)
        assertEquals(DBAccount.Type.AccountLogin, accounts[0].type)

        // eid and pid are what getEvent looks up by, and appEIDPID is the key the delete below
        // uses.
        val event = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "app-e1-p1", nodeUrl = "http://localhost/",
            eventDescription = mutableMapOf("title" to "Sample", "start_date" to 1_700_000_000))
        dao.insertEvent(event)
        // Equality with the inserted object shows that every compared field, the description map
        // included, survives the round trip.
        assertEquals(event, dao.getEvent("e1", "p1"))
        assertEquals("Sample", dao.getEvents()!!.single().eventDescription["title"])
        assertEquals(1, dao.getEventsCount())

        dao.deleteEventByEIDPID("app-e1-p1")
        assertNull(dao.getEvent("e1", "p1"))
        assertEquals(0, dao.getEventsFlow().first().size)
        db.close()
    }

    @Test
    fun aCallbackHearsTheDatabaseCreated() {
        var created = 0
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), PrireRoDB::class.java, "PrireRoDb")
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) { created++ }
            })
            .allowMainThreadQueries().build()
        // Room opens the file lazily, and asking for the writable database forces its creation,
        // which runs onCreate.
        db.openHelper.writableDatabase
        assertEquals(1, created)
        db.close()
    }
}
