/*
 * Carries the full Map<String, Any> type so Jackson can decode into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ErrorMapTypeReference : TypeReference<Map<String, Any>>()
