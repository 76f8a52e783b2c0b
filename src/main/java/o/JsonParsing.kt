/*
 * Turns JSON text into maps or a list of strings with the shared mapper from ObjectMapperFactory,
 * passing anonymous TypeReference subclasses so the element types reach Jackson despite erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
/**
 * Getting Jsonparsing Methods like parseMap, parseStringMap, parseStringList
 */
class JsonParsing {
    // Type reference for a JSON array of objects
    class MapListTypeReference : TypeReference<List<Map<String, Any>>>()

    companion object {

        @JvmStatic
        fun parseMap(string: String): Map<String, Any> {
            // readValue throws a Jackson exception on malformed JSON or when the top-level value
            // is not an object.
            return ObjectMapperFactory.mapper().readValue(string, object : TypeReference<Map<String, Any>>() {})
        }

        @JvmStatic
        fun parseStringMap(string: String): Map<String, String> {
            return ObjectMapperFactory.mapper().readValue(string, object : TypeReference<Map<String, String>>() {})
        }

        @JvmStatic
        fun parseStringList(string: String): List<String> {
            return ObjectMapperFactory.mapper().readValue(string, object : TypeReference<List<String>>() {})
        }
    }
}
