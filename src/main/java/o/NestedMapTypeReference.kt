/*
 * Jackson type token letting JSON objects deserialise into Map<String?, Any?>.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

public class NestedMapTypeReference : TypeReference<Map<String?, Any?>>()
