/*
 * Subclass that fixes List<Map<String, Any?>> as Jackson's target type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any?>>>()
