package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import java.io.Serializable

/**
 * The new-meeting screen (newmeeting_nav): where the invitees and the durations come from, the
 * meeting being edited (none for a new one), its proposed start, the meetings features switched
 * on for the event, and the app script that deletes the meeting.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingNavDoc : NavDoc() {

    @JsonProperty("params")
    var params: Params? = null

    @JsonProperty("meetings_v4")
    var isMeetingsV4: Boolean? = null

    @JsonProperty("prospect_creation_enabled")
    var isProspectCreationEnabled: Boolean? = null

    @JsonProperty("meeting_data")
    var meetingData: MeetingData? = null

    /** Invitees are searched on the node as the user types instead of being loaded at once. */
    @JsonProperty("search_on_demand")
    @get:JvmName("searchOnDemand")
    var isSearchOnDemand: Boolean = false

    fun isSearchOnDemand(): Boolean = isSearchOnDemand

    @JsonProperty("participants")
    var participants: Source = Source()

    @JsonProperty("durations")
    var durationsList: Source = Source()

    @JsonProperty("actions")
    var actions: Actions = Actions()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Params : Serializable {
        @JsonProperty("start_ts")
        var startTs: Long? = null
    }

    /** A list the screen offers, with the templates that render each entry's fields. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Source : Serializable {
        @JsonProperty("data_source")
        var dataSource: DataSource = DataSource()

        @JsonProperty("mustache")
        var mustacheTemplates: Map<String, Any> = emptyMap()

        val sourceLoader: SourceLoader?
            get() = if (dataSource.sourceType == DataSource.Type.UNDEFINED) null else SourceLoader(dataSource)
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Actions : Serializable {
        @JsonProperty("action_button")
        var actionButton: AppScriptInfo = AppScriptInfo()
    }
}
