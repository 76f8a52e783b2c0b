/*
 * Its anonymous-style subclass records NoteDocument as Jackson's target type.
 */
package o

import com.prirero.android.notes.model.NoteDocument
import com.fasterxml.jackson.core.type.TypeReference

public class NoteDocumentReadTypeRef : TypeReference<NoteDocument>()
