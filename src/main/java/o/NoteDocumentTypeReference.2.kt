/*
 * Captures the full NoteDocument type so Jackson can deserialize into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

internal class NoteDocumentTypeReference : TypeReference<NoteDocument>()
