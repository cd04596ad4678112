/*
 * Serializable settings sync record keyed by settingKey, carrying an optional value, a timestamp,
 * a tombstone flag and a revision.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

@Serializable
data class SettingChange(
    val settingKey: String,
    val value: String? = null,
    override val updatedAt: Long,
    override val deleted: Boolean = false,
    override val rev: Long? = null,
) : SyncChange {
    override val collection: SyncCollection
        get() = SyncCollection.SETTINGS

    override val key: String
        get() = settingKey

    override fun content(): String = value.orEmpty()

    /**
     * A tombstone also drops the value, and either branch resets rev to null.
     */
    override fun with(updatedAt: Long, deleted: Boolean): SettingChange =
        if (deleted) copy(value = null, updatedAt = updatedAt, deleted = true, rev = null)
        else copy(updatedAt = updatedAt, deleted = false, rev = null)

    /**
     * Re-applies the current timestamp and flag, so rev is cleared before pushing.
     */
    override fun forPush(): SettingChange = with(updatedAt, deleted)
}
