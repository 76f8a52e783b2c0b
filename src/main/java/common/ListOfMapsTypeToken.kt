/*
 * Type token letting Jackson read JSON into a list of string-keyed maps.
 */
package common

import com.fasterxml.jackson.core.type.TypeReference

class ListOfMapsTypeToken : TypeReference<List<Map<String, Any>>>() {
}
