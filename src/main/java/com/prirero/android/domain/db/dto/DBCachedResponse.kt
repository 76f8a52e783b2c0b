package com.prirero.android.domain.db.dto

import androidx.room.Entity
import androidx.room.Index

/**
 * A cached server response, keyed by end point and event/person, in the "responses" table.
 */
@Entity(tableName = "responses", primaryKeys = ["endPoint", "appEIDPID"], indices = [Index("appEIDPID")])
data class DBCachedResponse(
    val endPoint: String,
    val appEIDPID: String,
    val paramsHash: Int,
    val responseJson: String?
) {
    /** The cached answer's text. */
    val body: String? get() = responseJson
}
