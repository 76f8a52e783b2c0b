package com.prirero.android.domain.db

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.domain.db.dto.DBBlockedUser
import com.prirero.android.domain.db.dto.DBCachedResponse
import com.prirero.android.domain.db.dto.DBContentUuids
import kotlinx.coroutines.flow.Flow

/** Queries of the accounts, events and responses tables; o.PrireRoDao_Impl runs them. */
interface PrireRoDao {

    /** Every account, again after each change to the table. */
    fun getAccounts(): Flow<List<DBAccount>>

    suspend fun getAccountsCount(): Int

    /** Inserts the account, or replaces the one with the same id. */
    suspend fun insertAccount(account: DBAccount)

    suspend fun deleteAccount(id: String)

    /** Every installed event, again after each change to the table. */
    fun getEventsFlow(): Flow<List<PrireRoEvent>>

    suspend fun getEvents(): List<PrireRoEvent>?

    suspend fun getEvent(eid: String, pid: String): PrireRoEvent?

    suspend fun getActiveEvent(): PrireRoEvent?

    suspend fun getEventsCount(): Int

    /** Inserts the event, or replaces the one with the same appEIDPID. */
    suspend fun insertEvent(event: PrireRoEvent)

    suspend fun deleteEventByEIDPID(appEIDPID: String)

    /** The stored response of a request (end point, params hash, event), again after each change. */
    fun getResponseFlow(endPoint: String, paramsHash: Int, appEIDPID: String): Flow<DBCachedResponse?>

    suspend fun getResponse(endPoint: String, paramsHash: Int, appEIDPID: String): DBCachedResponse?

    /** Stores a response, replacing the one of the same end point and event. */
    suspend fun insertResponse(response: DBCachedResponse)

    /** The content versions last seen for the event, or null before any. */
    suspend fun getContentUUIDsFor(appEidPid: String): DBContentUuids?

    suspend fun insertContentUUIDs(uuids: DBContentUuids)

    /** Blocks a person for the user of an event; blocking twice keeps one row. */
    suspend fun insertBlockedUser(user: DBBlockedUser)

    /** Unblocks the person [pid] for the user of the event [appEidPid]. */
    suspend fun deleteBlockedUserFor(pid: String, appEidPid: String)

    /** The people the user of the event [appEidPid] has blocked, again after each change. */
    fun getBlockedUsers(appEidPid: String): Flow<List<DBBlockedUser>>
}
