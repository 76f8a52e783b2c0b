/*
 * Subclassing keeps the NoteDocument type argument available to Jackson at runtime.
 */
package o

import com.prirero.android.notes.model.NoteDocument
import com.fasterxml.jackson.core.type.TypeReference

public class NoteDocumentLoadTypeRef : TypeReference<NoteDocument>()
