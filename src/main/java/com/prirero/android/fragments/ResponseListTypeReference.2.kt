/*
 * Captures the full generic list-of-maps type so Jackson can deserialize into it.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class ResponseListTypeReference : TypeReference<List<Map<String, Any>>>()
