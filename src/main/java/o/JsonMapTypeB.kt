/*
 * Captures the Map<String, Any> type so Jackson can read generic maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class JsonMapTypeB : TypeReference<Map<String, Any>>()
