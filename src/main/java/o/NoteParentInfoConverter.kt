/*
 * Maps each upstream value to a NoteParentInfo with Jackson's convertValue, using the event
 * repository's object mapper, then forwards it downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo
import core.EventRepository
import kotlinx.coroutines.flow.FlowCollector

internal class NoteParentInfoConverter<T> (
    private val collector: FlowCollector<NoteParentInfo>,
    private val reference: TypeReference<NoteParentInfo>,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // convertValue maps an in-memory object tree rather than parsing JSON text, so a value
        // that cannot be mapped throws and stops the flow.
        val noteParent = EventRepository.objectMapper().convertValue(value, reference)
        collector.emit(noteParent)
    }
}
