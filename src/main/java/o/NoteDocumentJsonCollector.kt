/*
 * Parses strings one at a time, in upstream order, and hands each result downstream before
 * upstream can send the next string.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.notes.model.NoteDocument
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// Decodes each JSON string into a NoteDocument and passes it downstream.
public class NoteDocumentJsonCollector constructor(
  private val collector: FlowCollector<NoteDocument>,
  private val reference: TypeReference<NoteDocument>
) : FlowCollector<String> {
  public override suspend fun emit(`value`: String) {
    // Malformed JSON makes readValue throw, which ends the whole collect.
    val cause = ObjectMapperFactory.mapper().readValue(value, reference)
    collector.`emit`(cause)
  }
}
