package com.evvatra.brariren.data.sync.api

/**
 * One synced row.
 *
 * A tombstone is an ordinary change with `deleted = true`.
 */
interface SyncChange {

    val collection: SyncCollection

    val key: String

    val rev: Long?

    val updatedAt: Long

    /**
     * Tombstones keep collection, key and updatedAt; with() sets deleted and updatedAt on a copy.
     */
    val deleted: Boolean

    /** The row's content as a string. */
    fun content(): String

    /** This change in the form it is pushed. */
    fun forPush(): SyncChange

    /** A copy with the given update time and deletion flag. */
    fun with(
        updatedAt: Long = this.updatedAt,
        deleted: Boolean = this.deleted,
    ): SyncChange
}
