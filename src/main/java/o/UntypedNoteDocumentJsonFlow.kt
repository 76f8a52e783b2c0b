/*
 * Exposes an untyped source flow as a flow of NoteDocument. Each collect call subscribes to the
 * source through a new NoteDocumentJsonCollector, which receives the caller's collector and the
 * Jackson type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UntypedNoteDocumentJsonFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<NoteDocument>,
): Flow<NoteDocument> {
    override suspend fun collect(collector: FlowCollector<NoteDocument>) =
        flow.collect(NoteDocumentJsonCollector(collector = collector, reference = reference))
}
