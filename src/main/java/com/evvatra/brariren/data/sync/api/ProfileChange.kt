/*
 * Describes one profile change in a sync exchange, with optional field values plus timestamp,
 * deletion flag and revision. The with() function rebuilds the change for a given timestamp and
 * deletion state, and forPush() passes the change's own values back through with().
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

/**
 * Zmiana profilu w kolekcji [SyncCollection.PROFILES], kluczowana po [profileSyncId].
 */
@Serializable
data class ProfileChange(
    val profileSyncId: String,
    val name: String? = null,
    val avatar: String? = null,
    val kids: Boolean? = null,
    override val updatedAt: Long,
    override val deleted: Boolean = false,
    override val rev: Long? = null,
    val photo: String? = null,
) : SyncChange {
    override val collection: SyncCollection get() = SyncCollection.PROFILES
    override val key: String get() = profileSyncId
    override fun content(): String =
        "$name\u0000$avatar\u0000$kids\u0000$photo"

    /** Usunięty profil zachowuje tylko klucz; w obu przypadkach [rev] jest zerowany. */
    override fun with(updatedAt: Long, deleted: Boolean): ProfileChange =
        if (deleted) {
            ProfileChange(profileSyncId = profileSyncId, updatedAt = updatedAt, deleted = true)
        } else {
            copy(updatedAt = updatedAt, deleted = false, rev = null)
        }

    /**
     * The timestamp and flag stay unchanged, but rev is dropped, and a deleted change also loses
     * its field values.
     */
    override fun forPush(): ProfileChange = with(updatedAt, deleted)
}
