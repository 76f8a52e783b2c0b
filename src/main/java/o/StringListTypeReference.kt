/*
 * Jackson type token for decoding JSON arrays of strings.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringListTypeReference : TypeReference<List<String>>()
