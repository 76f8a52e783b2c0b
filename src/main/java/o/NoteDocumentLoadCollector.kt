/*
 * Does the same parse-then-forward step as NoteDocumentJsonCollector: each string is decoded with
 * the supplied reference and emitted before upstream can send another.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.notes.model.NoteDocument
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// Decodes each JSON string into a NoteDocument and passes it downstream.
public class NoteDocumentLoadCollector constructor(
  private val collector: FlowCollector<NoteDocument>,
  private val reference: TypeReference<NoteDocument>
) : FlowCollector<String> {
  public override suspend fun emit(`value`: String) {
    // Parse errors from readValue propagate and stop collection.
    val document = ObjectMapperFactory.mapper().readValue(value, reference)
    collector.`emit`(document)
  }
}
