/*
 * Captures Map<String, Any> as a generic type token for Jackson deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringAnyMapTypeReference : TypeReference<Map<String, Any>>()
