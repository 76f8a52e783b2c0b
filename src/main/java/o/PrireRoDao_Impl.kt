/*
 * Reads and writes the accounts, events, responses, blocked_users and content_uuids tables for the
 * DAO interface. Every read goes through query, which turns a cursor into a list with a per-row
 * reader. Flows re-run their query each time their named table is invalidated, while suspending
 * reads run once on the query dispatcher. Every write goes through write, so it lands inside a
 * transaction on the transaction dispatcher. The row readers turn SQL NULL into null or empty
 * values, and JSON text back into maps and lists.
 */
package o

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDao
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.domain.db.dto.DBBlockedUser
import com.prirero.android.domain.db.dto.DBCachedResponse
import com.prirero.android.domain.db.dto.DBContentUuids
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Runs PrireRoDao's queries on the `accounts` and `events` tables that PrireRoDB_Impl creates.
 * Written by hand in the form Room generates (no annotation processor runs in this build): values
 * go in as SQL parameters, JSON columns are read and written with Jackson, and writes run in Room
 * transactions so that the flows see them.
 */
class PrireRoDao_Impl(private val db: RoomDatabase) : PrireRoDao {

    /**
     * One mapper serves every JSON column; an ObjectMapper can be shared across threads once
     * configured, so flows and suspending calls may use it at the same time.
     */
    private val json = ObjectMapper()

    /**
     * false means the read runs outside a transaction; each change to accounts makes the flow emit
     * a fresh list of every row.
     */
    override fun getAccounts(): Flow<List<DBAccount>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("accounts"), Callable { query("SELECT * FROM accounts", ::readAccount) })

    /**
     * COUNT(*) always yields exactly one row, so first() never sees an empty list; an empty table
     * gives 0.
     */
    override suspend fun getAccountsCount(): Int =
        CoroutinesRoom.execute(db, false, Callable { query("SELECT COUNT(*) FROM accounts", { it.getInt(0) }).first() })

    /**
     * CONFLICT_REPLACE makes this an upsert: a row clashing on a unique key is deleted and the new
     * one inserted, so saving an account again overwrites it.
     */
    override suspend fun insertAccount(account: DBAccount) = write {
        val values = ContentValues().apply {
            put("id", account.id)
            put("type", account.type.value)
            put("branding", account.branding)
            put("endpoint", account.endpoint)
            // Stored as JSON text; readAccount reads it back as a map, and an SQL NULL becomes an
            // empty map.
            put("credentials", json.writeValueAsString(account.credentials))
            // SQLite has no boolean type, so the flag is stored as 1 or 0, and flag() reads any
            // nonzero value as true.
            put("expired", if (account.expired) 1 else 0)
            put("identifier", account.identifier)
            put("lastInvitationRefresh", account.lastInvitationRefresh)
            put("maxRefreshDelay", account.maxRefreshDelay)
            put("metaData", account.metaData)
            put("token", account.token)
        }
        // insert returns a row id, which write ignores; write's block returns Any so that both
        // insert's Long and delete's Int fit.
        db.openHelper.writableDatabase.insert("accounts", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override suspend fun deleteAccount(id: String) = write {
        // An id with no row removes nothing and raises no error.
        db.openHelper.writableDatabase.delete("accounts", "id = ?", arrayOf(id))
    }

    override fun getEventsFlow(): Flow<List<PrireRoEvent>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("events"), Callable { query("SELECT * FROM events", ::readEvent) })

    /**
     * query always returns a list, so with no rows this gives an empty list, not null.
     */
    override suspend fun getEvents(): List<PrireRoEvent>? =
        CoroutinesRoom.execute(db, false, Callable { query("SELECT * FROM events", ::readEvent) })

    override suspend fun getEvent(eid: String, pid: String): PrireRoEvent? =
        CoroutinesRoom.execute(db, false, Callable {
            // Null when no row matches; if several match, the first in cursor order is returned.
            query("SELECT * FROM events WHERE eid = ? AND pid = ?", ::readEvent, eid, pid).firstOrNull()
        })

    override suspend fun getActiveEvent(): PrireRoEvent? =
        CoroutinesRoom.execute(db, false, Callable {
            // Matches rows saved with activeEvent true, since insertEvent stores it as 1; with
            // more than one such row, the first in cursor order wins.
            query("SELECT * FROM events WHERE activeEvent = 1", ::readEvent).firstOrNull()
        })

    override suspend fun getEventsCount(): Int =
        CoroutinesRoom.execute(db, false, Callable { query("SELECT COUNT(*) FROM events", { it.getInt(0) }).first() })

    override suspend fun insertEvent(event: PrireRoEvent) = write {
        val values = ContentValues().apply {
            put("eid", event.eid)
            put("pid", event.pid)
            put("appEIDPID", event.appEIDPID)
            put("actCode", event.actCode)
            put("authKey", event.authKey)
            put("imgUrl", event.imgUrl)
            // Each boolean goes through toInt and comes back through flag, so true is stored as 1.
            put("isActivating", event.isActivating.toInt())
            put("isInvitation", event.isInvitation.toInt())
            put("isTestEvent", event.isTestEvent.toInt())
            // A JSON array of strings; readEvent reads it back as List<String>, and NULL gives an
            // empty list.
            put("languages", json.writeValueAsString(event.languages))
            put("mixPanelPID", event.mixPanelPID)
            put("activationUUID", event.activationUUID)
            put("privateKey", event.privateKey)
            // Map-valued fields are written as JSON text and read back by map(), which turns NULL
            // into an empty mutable map.
            put("manifest", json.writeValueAsString(event.manifest))
            put("nodeUrl", event.nodeUrl)
            put("parentEvent", event.parentEvent)
            put("categoryId", event.categoryId)
            put("eventDescription", json.writeValueAsString(event.eventDescription))
            put("eventSettings", json.writeValueAsString(event.eventSettings))
            put("eventConfig", json.writeValueAsString(event.eventConfig))
            put("eventActions", json.writeValueAsString(event.eventActions))
            put("i18n", json.writeValueAsString(event.i18n))
            put("analyticsEndpoint", event.analyticsEndpoint)
            put("theme", json.writeValueAsString(event.theme))
            put("allNavs", json.writeValueAsString(event.allNavs))
            put("menuItems", json.writeValueAsString(event.menuItems))
            put("bottomBarItems", json.writeValueAsString(event.bottomBarItems))
            put("offlineBannerUrl", event.offlineBannerUrl)
            put("offlineAgenda", json.writeValueAsString(event.offlineAgenda))
            put("lastOfflineRefreshMillis", event.lastOfflineRefreshMillis)
            put("dynamicExtensions", json.writeValueAsString(event.dynamicExtensions))
            put("config", json.writeValueAsString(event.config))
            put("user", json.writeValueAsString(event.user))
            put("timeZoneName", event.timeZoneName)
            put("stage", event.stage)
            // Stored as 1 or 0 so that the activeEvent = 1 filter in getActiveEvent finds it.
            put("activeEvent", event.activeEvent.toInt())
            put("isActivationStoryboardChecked", event.isActivationStoryboardChecked.toInt())
            put("streamID3Enabled", event.streamID3Enabled)
            put("anonymizedPid", event.anonymizedPid)
            put("lastParticipantsSync", event.lastParticipantsSync)
            put("whiteLabelDomain", event.whiteLabelDomain)
            put("metadata", json.writeValueAsString(event.metadata))
        }
        // Same upsert as accounts: saving an event that clashes on a unique key replaces the
        // stored row.
        db.openHelper.writableDatabase.insert("events", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override suspend fun deleteEventByEIDPID(appEIDPID: String) = write {
        // Deletes by the combined appEIDPID column, not by the separate eid and pid that getEvent
        // matches.
        db.openHelper.writableDatabase.delete("events", "appEIDPID = ?", arrayOf(appEIDPID))
    }

    /**
     * Emits null while no cached row exists for the three keys, and re-emits whenever the
     * responses table changes.
     */
    override fun getResponseFlow(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<DBCachedResponse?> =
        CoroutinesRoom.createFlow(db, false, arrayOf("responses"), Callable { readResponse(endPoint, paramsHash, appEIDPID) })

    override suspend fun getResponse(endPoint: String, paramsHash: Int, appEIDPID: String): DBCachedResponse? =
        CoroutinesRoom.execute(db, false, Callable { readResponse(endPoint, paramsHash, appEIDPID) })

    /**
     * responseJson is stored as given and is not run through the mapper, unlike the other JSON
     * columns.
     */
    override suspend fun insertResponse(response: DBCachedResponse) = write {
        db.openHelper.writableDatabase.insert("responses", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("endPoint", response.endPoint)
            put("appEIDPID", response.appEIDPID)
            // The Int is stored as an SQLite integer and read back through long().toInt(); any Int
            // fits in a Long, so -5 comes back as -5.
            put("paramsHash", response.paramsHash)
            put("responseJson", response.responseJson)
        })
    }

    override suspend fun insertBlockedUser(user: DBBlockedUser) = write {
        db.openHelper.writableDatabase.insert("blocked_users", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
            put("appEidPid", user.appEidPid)
            put("pid", user.pid)
        })
    }

    /**
     * Removes only the row matching both pid and appEidPid.
     */
    override suspend fun deleteBlockedUserFor(pid: String, appEidPid: String) = write {
        db.openHelper.writableDatabase.delete("blocked_users", "pid = ? AND appEidPid = ?", arrayOf(pid, appEidPid))
    }

    override fun getBlockedUsers(appEidPid: String): Flow<List<DBBlockedUser>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("blocked_users"), Callable {
            // NULL in either column becomes "" through string().
            query("SELECT * FROM blocked_users WHERE appEidPid = ?", { c -> DBBlockedUser(c.string("appEidPid"), c.string("pid")) }, appEidPid)
        })

    override suspend fun getContentUUIDsFor(appEidPid: String): DBContentUuids? =
        CoroutinesRoom.execute(db, false, Callable {
            // uuids is a JSON object read as Map<String, String>; a NULL column gives an empty
            // map, and no matching row gives null.
            query("SELECT * FROM content_uuids WHERE appEidPid = ?", { c ->
                DBContentUuids(c.string("appEidPid"), c.text("uuids")?.let { json.readValue<Map<String, String>>(it) } ?: emptyMap())
            }, appEidPid).firstOrNull()
        })

    /**
     * Upsert keyed as the table defines it, so saving again for the same appEidPid replaces the
     * stored map.
     */
    override suspend fun insertContentUUIDs(uuids: DBContentUuids) = write {
        val values = ContentValues().apply {
            put("appEidPid", uuids.appEidPid)
            put("uuids", json.writeValueAsString(uuids.uuids))
        }
        db.openHelper.writableDatabase.insert("content_uuids", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    /**
     * SimpleSQLiteQuery binds the Int paramsHash as an integer, so it compares equal to the stored
     * value.
     */
    private fun readResponse(endPoint: String, paramsHash: Int, appEIDPID: String): DBCachedResponse? =
        query("SELECT * FROM responses WHERE endPoint = ? AND paramsHash = ? AND appEIDPID = ?", { c ->
            DBCachedResponse(c.string("endPoint"), c.string("appEIDPID"), c.long("paramsHash").toInt(), c.text("responseJson"))
        }, endPoint, paramsHash, appEIDPID).firstOrNull()

    private suspend fun write(block: () -> Any) {
        // execute only picks the transaction dispatcher, or runs inline when a transaction is
        // already open; runInTransaction opens the transaction itself, and the Unit after it makes
        // the Callable return a value.
        CoroutinesRoom.execute(db, true, Callable { db.runInTransaction { block() }; Unit })
    }

    /**
     * The vararg arrives as an array and goes to SimpleSQLiteQuery as positional bind values; use
     * closes the cursor even if a row reader throws, and rows come back in cursor order.
     */
    private fun <T> query(sql: String, read: (Cursor) -> T, vararg args: Any?): List<T> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            buildList { while (cursor.moveToNext()) add(read(cursor)) }
        }

    private fun Boolean.toInt() = if (this) 1 else 0

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, so a schema
     * without the column fails at once; a NULL cell gives null.
     */
    private fun Cursor.text(column: String): String? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    /**
     * For non-null fields: a NULL cell becomes "", so a NULL imgUrl reads as "".
     */
    private fun Cursor.string(column: String): String = text(column) ?: ""

    private fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

    /**
     * Any nonzero value counts as true: 1 gives true, 0 gives false.
     */
    private fun Cursor.flag(column: String): Boolean = long(column) != 0L

    /**
     * Reads a JSON object column into a mutable map; NULL gives a new empty map, so callers can
     * add entries.
     */
    private fun Cursor.map(column: String): MutableMap<String, Any?> =
        text(column)?.let { json.readValue<MutableMap<String, Any?>>(it) } ?: mutableMapOf()

    /**
     * type is built from its stored text through fromValue, which receives "" when the column is
     * NULL.
     */
    private fun readAccount(c: Cursor) = DBAccount(
        id = c.string("id"),
        type = DBAccount.Type.fromValue(c.string("type")),
        branding = c.text("branding"),
        endpoint = c.text("endpoint"),
        credentials = c.text("credentials")?.let { json.readValue<Map<String, Any>>(it) } ?: emptyMap(),
        expired = c.flag("expired"),
        identifier = c.text("identifier"),
        lastInvitationRefresh = c.text("lastInvitationRefresh"),
        maxRefreshDelay = c.long("maxRefreshDelay"),
        metaData = c.text("metaData"),
        token = c.text("token"),
    )

    /**
     * Columns read with string() or map() never yield null; menuItems and bottomBarItems are JSON
     * arrays read as lists, with NULL giving an empty list.
     */
    private fun readEvent(c: Cursor) = PrireRoEvent(
        eid = c.string("eid"),
        pid = c.string("pid"),
        appEIDPID = c.string("appEIDPID"),
        actCode = c.string("actCode"),
        authKey = c.string("authKey"),
        imgUrl = c.string("imgUrl"),
        isActivating = c.flag("isActivating"),
        isInvitation = c.flag("isInvitation"),
        isTestEvent = c.flag("isTestEvent"),
        languages = c.text("languages")?.let { json.readValue<List<String>>(it) } ?: emptyList(),
        mixPanelPID = c.string("mixPanelPID"),
        activationUUID = c.string("activationUUID"),
        privateKey = c.string("privateKey"),
        manifest = c.map("manifest"),
        nodeUrl = c.string("nodeUrl"),
        parentEvent = c.string("parentEvent"),
        categoryId = c.string("categoryId"),
        eventDescription = c.map("eventDescription"),
        eventSettings = c.map("eventSettings"),
        eventConfig = c.map("eventConfig"),
        eventActions = c.map("eventActions"),
        i18n = c.map("i18n"),
        analyticsEndpoint = c.string("analyticsEndpoint"),
        theme = c.map("theme"),
        allNavs = c.map("allNavs"),
        menuItems = c.text("menuItems")?.let { json.readValue<List<Any?>>(it) } ?: emptyList(),
        bottomBarItems = c.text("bottomBarItems")?.let { json.readValue<List<Any?>>(it) } ?: emptyList(),
        offlineBannerUrl = c.string("offlineBannerUrl"),
        offlineAgenda = c.map("offlineAgenda"),
        lastOfflineRefreshMillis = c.long("lastOfflineRefreshMillis"),
        dynamicExtensions = c.map("dynamicExtensions"),
        config = c.map("config"),
        user = c.map("user"),
        timeZoneName = c.string("timeZoneName"),
        stage = c.string("stage"),
        activeEvent = c.flag("activeEvent"),
        isActivationStoryboardChecked = c.flag("isActivationStoryboardChecked"),
        streamID3Enabled = c.string("streamID3Enabled"),
        anonymizedPid = c.string("anonymizedPid"),
        lastParticipantsSync = c.long("lastParticipantsSync"),
        whiteLabelDomain = c.string("whiteLabelDomain"),
        metadata = c.map("metadata"),
    )

    /**
     * No type converters are registered, because every JSON column is converted inside this DAO by
     * the mapper.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
