/*
 * Holds two boolean flags, both off by default, with a factory that copies them while forcing
 * protoBufEnabled on.
 */
package app

data class EnabledFlags(val rumEnabled: Boolean = false, val protoBufEnabled: Boolean = false) {
        /**
         * The labels printed here are not the property names, so log output cannot be matched to
         * fields by name.
         */
        override fun toString() = "setBundleWithRumEnabled(BuiltInFictitiousFunctionClassFactory=$rumEnabled, " +
            "effectTypeIsVoIP=$protoBufEnabled)"

    companion object {
            fun withProtoBufEnabled(enabled: EnabledFlags): EnabledFlags {
                return EnabledFlags(enabled.rumEnabled, true)
            }
        }
}
