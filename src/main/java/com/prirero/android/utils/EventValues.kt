package com.prirero.android.utils

import com.prirero.android.domain.data.model.PrireRoEvent
import common.EventUrls
import o.MainApplication
import java.util.TimeZone

/** The event's time zone (its timeZoneName). */
val PrireRoEvent.timeZone: TimeZone get() = TimeZone.getTimeZone(timeZoneName.ifEmpty { TimeZone.getDefault().id })

/** The event's API URL on its node. */
val PrireRoEvent.nodeApiUrl: String get() = EventUrls.OverwritingInputMerger(this)

/** The name of the event's database on its node. */
val PrireRoEvent.remoteDbName: String get() = "dbnode-ev-$eid"

/** A hash of the open event's manifest, sent with the template values. */
fun MainApplication.manifestHash(): String = (core.EventRepository.event?.manifest?.hashCode() ?: 0).toString()
