/*
 * Stores participants in the event_participants table and reads them back for one appEidPid,
 * turning each participant's doc map into JSON text on the way in and back into a map on the way
 * out, with the shared Jackson mapper. Writes go through updateParticipants, and reads are either
 * one-shot (getParticipants) or a Flow (getParticipantsFlow); both reads use the same private read
 * query. Some column names differ from the property names: externalUuid is kept as fpExtId,
 * fcStatus as status, and eventAppEidPid as appEidPid.
 */
package com.prirero.android.attendancescanner.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Keeps the event's participants in the `event_participants` table of the app's database. */
class ParticipantsLocalDataSource(private val database: RoomDatabase) {

    /**
     * A getter, so each use asks ObjectMapperFactory for the mapper rather than holding one in a
     * field.
     */
    private val json get() = ObjectMapperFactory.getObjectMapper()

    /**
     * Stores the participants, replacing those with the same ids, in one of Room's transactions:
     * its end tells the table's flows (getParticipantsFlow) of the change.
     */
    suspend fun updateParticipants(participants: List<EventParticipant>) {
        // With inTransaction set to true, CoroutinesRoom suspends the caller while Room runs the
        // block on its own executor.
        CoroutinesRoom.execute(database, true, Callable {
            // All inserts of one call commit together. If serialising any doc throws, the whole
            // batch rolls back. An empty list opens and ends a transaction with no rows.
            database.runInTransaction { participants.forEach { participant ->
                database.openHelper.writableDatabase.insert("event_participants", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("paxId", participant.paxId)
                    // The participant's externalUuid is stored in the fpExtId column, and read
                    // maps it back.
                    put("fpExtId", participant.externalUuid)
                    // The map is stored as JSON text; read turns it back with readValue.
                    put("doc", json.writeValueAsString(participant.doc))
                    put("status", participant.fcStatus)
                    put("appEidPid", participant.eventAppEidPid)
                })
            } }
        })
    }

    /** The participants of the event user, again after each change. */
    fun getParticipantsFlow(appEidPid: String): Flow<List<EventParticipant>> {
        // Room runs read once when the flow is collected, and again each time event_participants
        // is invalidated. Each run emits the whole matching list, not just the rows that changed.
        return CoroutinesRoom.createFlow(database, false, arrayOf("event_participants"), Callable { read(database, appEidPid) })
    }

    /**
     * A single read of the current rows for appEidPid, on Room's executor, with no further
     * updates.
     */
    suspend fun getParticipants(appEidPid: String): List<EventParticipant> {
        return CoroutinesRoom.execute(database, false, Callable { read(database, appEidPid) })
    }

    /**
     * appEidPid is bound as a query argument, not pasted into the SQL. With no matching rows the
     * result is an empty list. The cursor is closed by use even if a row fails to parse.
     */
    private fun read(database: RoomDatabase, appEidPid: String): List<EventParticipant> =
        database.query(SimpleSQLiteQuery("SELECT * FROM event_participants WHERE appEidPid = ?", arrayOf(appEidPid))).use { cursor ->
            buildList {
                // The cursor starts before the first row, so moveToNext both advances and stops
                // after the last row.
                while (cursor.moveToNext()) {
                    add(
                        EventParticipant(
                            paxId = cursor.text("paxId"),
                            externalUuid = cursor.text("fpExtId"),
                            doc = json.readValue<Map<String, Any?>>(cursor.text("doc")),
                            fcStatus = cursor.text("status"),
                            eventAppEidPid = cursor.text("appEidPid"),
                        )
                    )
                }
            }
        }

    /**
     * A missing column throws IllegalArgumentException through getColumnIndexOrThrow, and a NULL
     * value reads as an empty string.
     */
    private fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column)) ?: ""
}
