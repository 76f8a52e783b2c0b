package o

// Serializes the "response" entry to JSON, converting its row list when one is present.
suspend fun NetworkRepository.ResponseRowsJsonSerializer(
    result: Map<String, Any>?,
): String? {
    // A null result and a missing "response" entry both yield null, never the JSON text "null".
    if (result == null) return null
    val bookmark = result["response"]

    return if (bookmark == null) null
    else {
        val rows: Any?
        if (bookmark is Map<*, *>) {
            val rawRows: Any? = bookmark["rows"]
            // A map without a list under "rows" is serialized whole.
            if (rawRows is List<*>)
                rows = NetworkRepository.convertRows(rawRows)
            else rows = bookmark
        } else if (bookmark is List<*>) rows = NetworkRepository.convertRows(bookmark)
        else rows = bookmark
        NetworkRepository.objectMapper().writeValueAsString(rows)
    }
}
