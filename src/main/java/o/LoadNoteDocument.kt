package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * Emits the first parsed note, or null if the response flow completes empty; upstream runs on
 * concurrencyKit.
 */
internal suspend fun NotesRepository.loadNoteDocument(collector: FlowCollector<Any?>, noteId: String) {
    val site = cachedSystem?.appEIDPID ?: ""
    val reference = NoteDocumentTypeReference()
    flowFactory.dao().getResponseFlow(
        noteId,
        0,
        site,
    ).distinctUntilChanged()
        .let { ResponseJsonFlow(it) }
        .let { NoteDocumentJsonFlow(it, reference) }
        .flowOn(concurrencyKit)
        .firstOrNull()
        .let { collector.emit(it) }
}
