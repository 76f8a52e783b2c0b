package app

/** Configuration for a resolver.
 * @param enabled Resolver is disabled by default and must be enabled. */
data class ResolverConfig(
    val enabled : Boolean = false,
    var origin: String = "",
    val headers: Map<String, List<String>> = emptyMap(),
    val parameters: Map<String, List<String>> = emptyMap(),
    val replace: Boolean = false
) {
    companion object {
        fun forEnabled() = ResolverConfig(enabled = true)

        /**
         * enabled keeps its default of false here, so this config is disabled unless copied with
         * enabled = true.
         */
        fun fromSources(headers: ConfigSource, parameters: ConfigSource) = ResolverConfig(
            headers = headers.entries,
            parameters = parameters.entries,
            replace = true
        )
    }
}
