package com.prirero.android.utils.analytics.events

/** A nav screen was shown: its document (analytic_params) as the event reports it. */
class NewNavEvent(
    name: String,
    docId: String,
    docType: String?,
    val parentDocId: String?,
    doNotTrack: Boolean,
) : PrireRoAnalyticsEvent(name, docId, docType, doNotTrack = doNotTrack)
