/*
 * Jackson type token for decoding JSON into a string-keyed map of nullable values.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MetadataMapType : TypeReference<Map<String, Any?>>()
