/*
 * Reads the active event and whether any account exists, in two separate transactions, and then
 * reports both to the callback.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

suspend fun EventWatcher.syncActiveEvent(callback: (PrireRoEvent?, Boolean) -> Unit) {
    val activeEvent = withTransaction(store.database) {
        store.getActiveEvent()
    }

    val hasAccount = withTransaction(store.database) {
        store.countAccounts()
    } != 0

    callback(activeEvent, hasAccount)
}
