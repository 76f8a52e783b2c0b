/*
 * Type token capturing Map<String?, Any?> for Jackson's generic-aware readValue calls.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

public class NullableKeyValueMapTypeReference : TypeReference<Map<String?, Any?>>()
