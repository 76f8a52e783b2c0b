/*
 * Type token that lets Jackson deserialize a nullable list of maps.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ResponseListTypeReference : TypeReference<List<Map<String, Any?>>?>()
