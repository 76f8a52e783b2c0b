/*
 * A second Jackson type token for NoteDocument, usable wherever TypeReference<NoteDocument> is
 * expected.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

internal class NoteDocumentTypeReferenceAlt : TypeReference<NoteDocument>()
