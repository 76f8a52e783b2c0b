/*
 * Jackson type token for decoding JSON into a list of string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class CachedMapListType : TypeReference<List<Map<String, Any?>>>()
