/*
 * Jackson type token for decoding JSON into Map<String, Any>.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class FallbackMapTypeReference : TypeReference<Map<String, Any>>()
