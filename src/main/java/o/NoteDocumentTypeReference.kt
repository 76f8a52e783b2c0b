/*
 * Gives Jackson the full NoteDocument type through this subclass's generic signature.
 */
package o

import com.prirero.android.notes.model.NoteDocument
import com.fasterxml.jackson.core.type.TypeReference

public class NoteDocumentTypeReference : TypeReference<NoteDocument>()
