/*
 * Cold NoteDocument flow over JSON strings: each collect wraps the caller's collector in a new
 * NoteDocumentLoadCollector, so collections keep no state between them.
 */
package o

import com.prirero.android.notes.model.NoteDocument
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class NoteDocumentLoadFlow constructor(
  private val flow: Flow<String>,
  private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {
  public override suspend fun collect(collector: FlowCollector<NoteDocument>) {
    val documentCollector: NoteDocumentLoadCollector = NoteDocumentLoadCollector(collector,
        reference)
    // Returns when upstream finishes or a parse fails.
    flow.collect(documentCollector)
  }
}
