package com.prirero.android.domain.db

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow

/** Queries of the accounts and events tables; o.PrireRoDao_Impl runs them. */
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
}
