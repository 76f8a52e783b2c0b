/*
 * Jackson type token, so readValue yields a list of string-keyed maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class SessionsNavListTypeRef : TypeReference<List<Map<String, Any>>>()
