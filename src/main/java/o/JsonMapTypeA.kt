/*
 * Captures the Map<String, Any> type so Jackson can read generic maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class JsonMapTypeA : TypeReference<Map<String, Any>>()
