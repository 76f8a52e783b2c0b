/*
 * Subclass that lets Jackson see the full List<Map<String, Any>> type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class SlideListTypeReference : TypeReference<List<Map<String, Any>>>()
