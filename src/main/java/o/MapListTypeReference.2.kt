/*
 * Type token that lets Jackson read JSON arrays of objects as maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any?>>>()
