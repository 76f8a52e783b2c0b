package com.prirero.android.domain.db.dto

import androidx.room.Entity

/** The content versions (uuids by update type) last seen for an event, in the "content_uuids" table. */
@Entity(tableName = "content_uuids", primaryKeys = ["appEidPid"])
data class DBContentUuids(
    val appEidPid: String,
    val uuids: Map<String, String>
)
