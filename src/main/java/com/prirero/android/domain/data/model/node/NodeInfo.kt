package com.prirero.android.domain.data.model.node

import java.io.Serializable

/** Where an event is served: its node's URL and its id there (the answer of the node lookup by code). */
data class NodeInfo(
    val nodeUrl: String = "",
    val eventId: String = ""
) : Serializable {

    /** An activation that also names the participant: the field asked for and the value entered. */
    data class ActivationPlus(val paxField: String?, val paxValue: String?) : Serializable
}
