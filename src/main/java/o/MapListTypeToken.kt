/*
 * Reusable Jackson type reference for a list of string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeToken : TypeReference<List<Map<String, Any?>>>()
