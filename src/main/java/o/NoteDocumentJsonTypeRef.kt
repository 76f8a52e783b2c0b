/*
 * Keeps NoteDocument as a concrete type argument for Jackson decoding.
 */
package o

import com.prirero.android.notes.model.NoteDocument
import com.fasterxml.jackson.core.type.TypeReference

public class NoteDocumentJsonTypeRef : TypeReference<NoteDocument>()
