package com.prirero.android.domain.db

import androidx.room.RoomDatabase

/**
 * The app's Room database (schema version 11). Its implementation, PrireRoDB_Impl, creates the
 * tables; dao() reads and writes them.
 */
abstract class PrireRoDB : RoomDatabase() {
    abstract fun dao(): PrireRoDao
}
