/*
 * Models scanned leads as a sealed hierarchy of two Jackson-mapped, serializable data classes: one
 * for leads the user scanned and one for leads scanned by others.
 */
package com.prirero.android.leads

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Subclasses override every property and pass the same values to this constructor, so callers can
 * read id or representation from any Lead without checking its kind.
 */
sealed class Lead(open val id: String, open val representation: String = "", open val representationLine2: String? = null, open val representationImage: String? = null, open val scannedBy: String? = null) {
    companion object {
        /**
         * These are the expected scannedBy values, but nothing here compares scannedBy against
         * them.
         */
        const val SCANNED_BY_ME = "me"
        const val SCANNED_BY_OTHERS = "others"
    }

    /**
     * scanned_by must be present and non-null here. isSelected defaults to false, so a freshly
     * parsed MyLead starts unselected.
     */
    data class MyLead(@JsonProperty("_id") override val id: String, @JsonProperty("_representation") override val representation: String = "", @JsonProperty("_representation_line2") override val representationLine2: String? = null, @JsonProperty("_representation_image") override val representationImage: String? = null, @JsonProperty("scanned_by") override val scannedBy: String, val isSelected: Boolean = false) : Lead(id, representation, representationLine2, representationImage, scannedBy), Serializable
    /**
     * Unlike MyLead, representation has no default and a representative is required; the bare
     * JsonProperty uses the property name as its JSON key.
     */
    data class OtherLead(@JsonProperty("_id") override val id: String, @JsonProperty("_representation") override val representation: String, @JsonProperty("_representation_line2") override val representationLine2: String? = null, @JsonProperty("_representation_image") override val representationImage: String? = null, @JsonProperty("scanned_by") override val scannedBy: String, @JsonProperty val representative: String) : Lead(id, representation, representationLine2, representationImage, scannedBy), Serializable
}
