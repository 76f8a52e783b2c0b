/*
 * Jackson type token that keeps Map<String, Any?> past erasure for parsing cached rows.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class CachedMapTypeReference : TypeReference<Map<String, Any?>>()
