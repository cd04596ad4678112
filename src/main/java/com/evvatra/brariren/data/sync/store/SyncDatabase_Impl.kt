/*
 * Supplies the Room plumbing for SyncDatabase: its open delegate, an invalidation tracker over
 * sync_mirror and sync_ids, table clearing, and a lazily built DAO.
 */
package com.evvatra.brariren.data.sync.store

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.batchimport.RoomSchemaDelegate
import app.sync2.SyncMirrorDaoImpl
import kotlin.reflect.KClass

public class SyncDatabase_Impl : SyncDatabase() {
  /**
   * Built on the first dao() call and reused after that, so every caller shares one DAO bound to
   * this database.
   */
  private val _syncMirrorDao: Lazy<SyncMirrorDao> = lazy {
    SyncMirrorDaoImpl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    return RoomSchemaDelegate(this)
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val autoMigrations = mutableListOf<Migration>()
    return autoMigrations
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val map = mutableMapOf<String, String>()
    val backingFieldMap = mutableMapOf<String, Set<String>>()
    // Both sync tables are watched; the two empty maps mean no shadow tables and no views.
    return InvalidationTracker(this, map, backingFieldMap, "sync_mirror", "sync_ids")
  }

  public override fun clearAllTables() {
    // The false tells Room that no foreign keys need handling while both tables are emptied.
    performClear(false, "sync_mirror", "sync_ids")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
      mapOf(SyncMirrorDao::class to emptyList())

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /** Lets the open delegate, which lives outside this class, start invalidation tracking. */
  public fun openInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  public override fun dao(): SyncMirrorDao {
    return _syncMirrorDao.value
  }
}
