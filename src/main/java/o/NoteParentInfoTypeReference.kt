/*
 * Jackson type token that lets convertValue build NoteParentInfo objects.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo

internal class NoteParentInfoTypeReference : TypeReference<NoteParentInfo>()
