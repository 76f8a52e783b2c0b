/*
 * Holds the generic type for a list of participant maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class ParticipantListTypeReference: TypeReference<List<Map<String, Any?>>>()
