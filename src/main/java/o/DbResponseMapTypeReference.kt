/*
 * Jackson type token for reading JSON objects into Map<String?, Any?>.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

public class DbResponseMapTypeReference : TypeReference<Map<String?, Any?>>()
