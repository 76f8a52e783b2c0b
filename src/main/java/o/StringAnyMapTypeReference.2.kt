package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Subclassing keeps the Map<String, Any> type argument available at runtime for Jackson.
 */
class StringAnyMapTypeReference : TypeReference<Map<String, Any>>()
