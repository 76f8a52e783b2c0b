/*
 * Reads a note's cached response as a flow, maps it to a NoteDocument, and sends only the first
 * result, or null, to the collector.
 */
package o

import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal suspend fun EventRepository.loadNoteDocument(collector: FlowCollector<Any?>, noteId: String) {
    val site = event?.appEIDPID ?: ""
    val reference = NoteDocumentTypeReference()
    // distinctUntilChanged drops repeated rows before the JSON is pulled out, and firstOrNull
    // stops collection after one element, or yields null when the flow completes without emitting.
    database.dao().getResponseFlow(
        noteId,
        0,
        site,
    ).distinctUntilChanged()
        .let { ResponseJsonFlow(it) }
        .let { NoteDocumentJsonFlow(it, reference) }
        .flowOn(dispatcher)
        .firstOrNull()
        .let { collector.emit(it) }
}
