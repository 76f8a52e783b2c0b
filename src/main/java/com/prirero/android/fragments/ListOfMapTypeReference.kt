/*
 * Carries the List<Map<String, Any?>> generic type so Jackson keeps it at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class ListOfMapTypeReference: TypeReference<List<Map<String, Any?>>>()
