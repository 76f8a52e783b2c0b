/*
 * Jackson type token for a list of maps with nullable values.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class NavItemListTypeReference : TypeReference<List<Map<String, Any?>>>()
