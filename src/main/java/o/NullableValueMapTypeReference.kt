/*
 * Subclass that fixes Map<String, Any?> as Jackson's conversion target type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class NullableValueMapTypeReference : TypeReference<Map<String, Any?>>()
