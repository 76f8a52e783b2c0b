/*
 * Jackson type token for a list of maps with non-null values.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class NavListTypeReference : TypeReference<List<Map<String, Any>>>()
