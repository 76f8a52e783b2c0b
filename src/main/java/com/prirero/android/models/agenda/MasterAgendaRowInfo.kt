package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A row that groups sessions ("sessions") and shows them when expanded. */
@JsonIgnoreProperties(ignoreUnknown = true)
open class MasterAgendaRowInfo : BaseAgendaRowInfo() {
    var sessions: List<RegularAgendaRowInfo>? = null
    var expanded: Boolean = false
}
