/*
 * Captures the generic list-of-maps type so Jackson can keep it at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeSpec : TypeReference<List<Map<String, Any?>>>()
