package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Type reference for a list of string-keyed maps
 */
class ParticipantListTypeTokenAlt : TypeReference<List<Map<String, Any>>>()
