/*
 * Reads the first cached response for a key from the database, parses it into a list of maps, and
 * emits the result to this collector.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.EventRepository
suspend inline fun FlowCollector<Any?>.emitFirstResponse(self: EventRepository, key: String) {
    // Falls back to an empty identifier when prireRoEvent is null.
    val EIDPID = self.prireRoEvent.let { if (it != null) it.appEIDPID else "" }
    // The chain runs from the DAO flow through JSON extraction to list-of-maps parsing, and flowOn
    // moves that upstream work onto self.context.
    ResponseMapFlow(
            ResponseJsonFlow(
                self.database.dao().getResponseFlow(key, 0, EIDPID).distinctUntilChanged()
            ),
            ResponseListType()
    ).flowOn(self.context).firstOrNull()
        .let {
            // firstOrNull yields null if the source completes without a JSON value, and that null
            // is still emitted.
            emit(it)
        }
}
