/*
 * Jackson type token that keeps the Map<String, Any> generic type for reading JSON objects into
 * maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapTypeReference : TypeReference<Map<String, Any>>()
