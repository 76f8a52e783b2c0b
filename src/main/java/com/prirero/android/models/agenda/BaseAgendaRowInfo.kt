package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import java.io.Serializable

/**
 * One row of an agenda day page, as the sessions data source returns it. "rowType" picks the
 * class; "regular", "banner" and any other type are regular rows. Timestamps are epoch seconds.
 * The last row of a page carries the key of the next page in "nextPage". Each row binds itself
 * to its view holder.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "rowType", visible = true, defaultImpl = RegularAgendaRowInfo::class)
@JsonSubTypes(JsonSubTypes.Type(value = MasterAgendaRowInfo::class, name = "master"))
@JsonIgnoreProperties(ignoreUnknown = true)
abstract class BaseAgendaRowInfo : Serializable, AgendaDayRecyclerAdapter.AgendaBinder {
    var id: String = ""
    var rowType: String? = null
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    var start: String? = null
    var end: String? = null
    var startTimestamp: Long? = null
    var endTimestamp: Long? = null
    @get:JsonProperty("isRegistered")
    var isRegistered: Boolean? = null
    var actions: List<Map<String, Any>>? = null
    var nextPage: Map<String, Any>? = null
}
