/*
 * Looks up one event by eid and pid inside a store transaction and passes the result, which may be
 * null, to the callback.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

suspend fun EventWatcher.loadEvent(
    eid: String,
    pid: String,
    function: (PrireRoEvent?) -> Unit,
) {
    val event = withTransaction(store.database) {
        store.getEvent(eid, pid)
    }

    function.invoke(event)
}
