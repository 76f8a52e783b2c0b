package com.prirero.android.domain.db.dto

import androidx.room.Entity

/** A person the user of an event (appEidPid) has blocked, by the person's id (pid). */
@Entity(tableName = "blocked_users", primaryKeys = ["appEidPid", "pid"])
data class DBBlockedUser(
    val appEidPid: String,
    val pid: String
)
