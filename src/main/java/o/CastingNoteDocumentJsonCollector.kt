/*
 * Turns each upstream value into a NoteDocument by casting it to a JSON string, parsing it with
 * the repository's shared object mapper, and forwarding the result.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector

internal class CastingNoteDocumentJsonCollector<T> (
    private val collector: FlowCollector<NoteDocument>,
    private val reference: TypeReference<NoteDocument>,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a String throws ClassCastException here, which ends the collecting
        // flow.
        val json = value as String
        val noteDocument = NotesRepository.objectMapper.readValue(json, reference)
        collector.emit(noteDocument)
    }
}
