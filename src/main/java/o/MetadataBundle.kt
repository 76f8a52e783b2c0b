/*
 * Holds parameters, an optional Report, a string-keyed map and an enabled flag as a data class, so
 * equality, hashing and copy use all four properties. toString uses its own labels.
 */
package o

import com.prirero.android.attendancescanner.metadata.MetadataParam

data class MetadataBundle(
    val params: List<MetadataParam>,
    val report: Report?,
    val metadata: Map<String, Any>,
    val enabled: Boolean
) {
    override fun toString(): String =
        "accessDeleteLeadsBlocklambda20(findIgnoreUnknownProperties=" + params +
            ", BuiltInFictitiousFunctionClassFactory=" + report +
            ", native_onBookmarkMouseUpEvent=" + metadata +
            ", effectTypeIsVoIP=" + enabled + ')'
}
