/*
 * Lists what the sync engine reads and changes on this device. Reads return whole lists that the
 * engine turns into changes on every pass. Writes name a single item: profiles by their Int id,
 * and playlists by the list of addresses in one group, so one call acts on all of that group's
 * playlists.
 */
package app.sync4

import com.evvatra.brariren.data.sync.api.ProgressChange

/**
 * What sync reads and writes on this device: profiles, playlists, favourites, watch progress and
 * the synced settings. The writers give false when the item they name isn't here.
 */
interface LocalSource {
    suspend fun getProfiles(): List<LocalProfile>

    /** Makes a profile and gives its id, or null where remote changes are not written here. */
    suspend fun createProfile(name: String?, avatar: String?, kids: Boolean): Int?

    suspend fun updateProfile(id: Int, name: String?, kids: Boolean?, avatar: String?)

    suspend fun deleteProfile(id: Int)

    /** Gives profile [id] the photo [hash] ([image] its bytes); false when the image isn't a valid photo. */
    suspend fun updateProfilePhoto(id: Int, hash: String?, image: ByteArray?): Boolean

    /** The bytes of the stored photo [hash]. */
    suspend fun readPhoto(hash: String): ByteArray?

    suspend fun getPlaylistGroups(): List<LocalPlaylistGroup>

    suspend fun getFavorites(): List<LocalFavorite>

    /**
     * favourite false removes the item for that profile and those playlists instead of adding it.
     */
    suspend fun setFavorite(profileId: Int, playlistUrls: List<String>, kind: String, itemKey: String, favourite: Boolean): Boolean

    suspend fun getContinueWatchingItems(): List<LocalProgress>

    /**
     * Takes the profile id as a Long, unlike the Int the other writers take, so callers widen it.
     */
    suspend fun updateMovieProgress(profileId: Long, playlistUrls: List<String>, change: ProgressChange): Boolean

    suspend fun updateSeriesProgress(profileId: Long, playlistUrls: List<String>, change: ProgressChange): Boolean

    /**
     * Handles pulled removals of both movie and series progress.
     */
    suspend fun removeProgress(profileId: Int, playlistUrls: List<String>, change: ProgressChange): Boolean

    /** The stored settings by key name. */
    suspend fun getSourceTypes(): Map<String, Any?>

    /** Stores [value] under the synced setting [definition], or removes it for null. */
    suspend fun putSetting(definition: SettingDefinition, value: Any?)
}
