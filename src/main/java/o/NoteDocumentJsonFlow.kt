/*
 * Decodes a flow of JSON strings into NoteDocuments lazily: nothing is parsed until collect, and
 * every collect builds a fresh NoteDocumentJsonCollector around the caller's collector.
 */
package o

import com.prirero.android.notes.model.NoteDocument
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class NoteDocumentJsonFlow constructor(
  private val flow: Flow<String>,
  private val reference: TypeReference<NoteDocument>
) : Flow<NoteDocument> {
  public override suspend fun collect(collector: FlowCollector<NoteDocument>) {
    val cause: NoteDocumentJsonCollector = NoteDocumentJsonCollector(collector,
        reference)
    // Suspends until upstream completes or parsing throws.
    flow.collect(cause)
  }
}
