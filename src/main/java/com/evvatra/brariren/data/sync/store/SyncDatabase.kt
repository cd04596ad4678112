/*
 * Declares the sync Room database, whose one DAO reaches both sync tables.
 */
package com.evvatra.brariren.data.sync.store

import androidx.room.RoomDatabase

/** The sync mirror's own Room database (schema version 2); SyncDatabase_Impl is its generated half. */
abstract class SyncDatabase : RoomDatabase() {
    abstract fun dao(): SyncMirrorDao
}
