/*
 * Holds sync changes split into one list per entity type, with settings nullable and the others
 * defaulting to empty lists. The of factory sorts a mixed list into these buckets, and all puts
 * them back together in the order profiles, playlists, favorites, progress, then settings.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

/** Changes grouped by entity. */
@Serializable
data class SyncChanges(
    val profiles: List<ProfileChange> = emptyList(),
    val playlists: List<PlaylistChange> = emptyList(),
    val favorites: List<FavoriteChange> = emptyList(),
    val progress: List<ProgressChange> = emptyList(),
    val settings: List<SettingChange>? = null,
) {
    /** Every change flattened into one list. */
    fun all(): List<SyncChange> =
        (profiles + playlists + favorites + progress + settings.orEmpty())

    /**
     * A null settings list counts as zero, so this always equals all().size.
     */
    val size: Int get() = profiles.size + playlists.size + favorites.size + progress.size + settings.orEmpty().size

    companion object {
        /**
         * For example, [profile A, setting S, profile B] gives profiles [A, B] and settings [S].
         * Items that match none of the five types are dropped, and having no settings gives null
         * rather than an empty list.
         */
        fun of(items: List<SyncChange>): SyncChanges = SyncChanges(
            profiles = items.filterIsInstance<ProfileChange>(),
            playlists = items.filterIsInstance<PlaylistChange>(),
            favorites = items.filterIsInstance<FavoriteChange>(),
            progress = items.filterIsInstance<ProgressChange>(),
            settings = items.filterIsInstance<SettingChange>().ifEmpty { null },
        )
    }
}
