package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Type reference for a list of string-keyed maps
 */
class ParticipantListTypeToken : TypeReference<List<Map<String, Any>>>()
