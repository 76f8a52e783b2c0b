/*
 * Jackson type token that keeps the list-of-maps generic type at runtime.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class ResponseListType : TypeReference<List<Map<String, Any>>>()
