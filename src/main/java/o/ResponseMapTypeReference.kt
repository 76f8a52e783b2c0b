/*
 * Jackson type token used to decode cached responses into Map<String, Any>.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ResponseMapTypeReference : TypeReference<Map<String, Any>>()
