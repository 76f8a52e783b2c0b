/*
 * Jackson type token for Any, so values are read as plain maps, lists and scalars.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ObjectTypeReference : TypeReference<Any>()
