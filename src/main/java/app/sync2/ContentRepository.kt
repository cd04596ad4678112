/*
 * Serves sync as its local data source. Reads of profiles, playlists, favourites, progress and
 * settings always go to the database or the settings store. Every write first checks
 * isLocalSource, and while that holds it returns null, false or nothing without touching storage.
 * Writes that answer with a Boolean also return false when the stream named by the change cannot
 * be found in the given playlists, so the caller can tell whether a change was applied. Profile
 * photos go through photoStore, and after each photo change or profile delete, a photo that no
 * profile still references is offered for clearing.
 */
package app.sync2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.media2.ContentType2
import app.media2.PlaylistSource
import app.media2.ProfileType
import app.photo.PhotoUploadRepository
import app.sync4.EpisodeNameParser
import app.sync4.LocalFavorite
import app.sync4.LocalPlaylistGroup
import app.sync4.LocalProfile
import app.sync4.LocalProgress
import app.sync4.LocalSource
import app.sync4.SettingDefinition
import app.xtream.XtreamUrls
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao
import com.evvatra.brariren.data.database.dao.FavoriteDao
import com.evvatra.brariren.data.database.dao.PlaylistDao
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.dao.ProfileDao
import com.evvatra.brariren.data.database.dao.SyncAppDao
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.sync.api.FavoriteChange
import com.evvatra.brariren.data.sync.api.PlaylistChange
import com.evvatra.brariren.data.sync.api.ProgressChange
import kotlinx.coroutines.flow.first

/**
 * The sync [LocalSource] over the app database and settings. Favourites are the profiles'
 * channel flags (and the favorites table, read only), progress is the continue-watching row of a
 * movie or of a series' current episode, keyed by the item's relation id (an episode as
 * `<series>#S<season>E<episode>`). While [isLocalSource] holds, this device's data is the only
 * truth: remote changes are not written here.
 */
class ContentRepository(
    private val settings: DataStore<Preferences>,
    private val isLocalSource: () -> Boolean,
    private val profileDao: ProfileDao,
    private val playlistDao: PlaylistDao,
    private val favoriteDao: FavoriteDao,
    private val profileChannelDataDao: ProfileChannelDataDao,
    private val continueWatchingDao: ContinueWatchingDao,
    private val syncAppDao: SyncAppDao,
    private val photoStore: PhotoUploadRepository,
) : LocalSource {

    /**
     * Takes the first emission of observeAll as a snapshot. The kids flag comes from type == KID
     * and the PIN flag from pin != null. The PIN itself is not passed on.
     */
    override suspend fun getProfiles(): List<LocalProfile> = profileDao.observeAll().first().map {
        LocalProfile(it.id, it.name, it.avatarId, it.type == ProfileType.KID, it.pin != null, it.photoHash)
    }

    override suspend fun createProfile(name: String?, avatar: String?, kids: Boolean): Int? {
        if (isLocalSource()) return null
        val type = if (kids) ProfileType.KID else ProfileType.ADULT
        // A missing name becomes an empty string, and an absent or non-numeric avatar becomes 0.
        // Example: "7" gives 7 and "x" gives 0. The new row id comes back as an Int.
        return profileDao.insert(Profile(name = name ?: "", type = type, avatarId = avatar?.toIntOrNull() ?: 0)).toInt()
    }

    /**
     * A null argument leaves that field unchanged, and a non-numeric avatar is ignored.
     */
    override suspend fun updateProfile(id: Int, name: String?, kids: Boolean?, avatar: String?) {
        if (isLocalSource()) return
        name?.let { profileDao.updateName(id, it) }
        avatar?.toIntOrNull()?.let { profileDao.updateAvatar(id, it) }
        kids?.let { syncAppDao.setProfileType(id, if (it) ProfileType.KID else ProfileType.ADULT) }
    }

    override suspend fun deleteProfile(id: Int) {
        if (isLocalSource()) return
        // An unknown id returns without doing anything.
        val profile = profileDao.get(id) ?: return
        profileDao.delete(profile)
        // The delete comes first, so the remaining hashes no longer include this profile's own
        // entry and its photo can be cleared when no one else uses it.
        photoStore.clearStaleEntry(profile.photoHash, profileDao.photoHashes().toSet())
    }

    override suspend fun updateProfilePhoto(id: Int, hash: String?, image: ByteArray?): Boolean {
        if (isLocalSource()) return false
        // Uploads only when both hash and image are given. Failed validation returns false and
        // changes nothing, and a null hash clears the photo.
        if (hash != null && image != null && !photoStore.validateAndUpload(hash, image)) return false
        // The previous hash is read before the update so that the photo it named can be offered
        // for clearing afterwards.
        val previous = profileDao.get(id)?.photoHash
        profileDao.updatePhotoHash(id, hash)
        photoStore.clearStaleEntry(previous, profileDao.photoHashes().toSet())
        return true
    }

    /**
     * A read, so it is not blocked by isLocalSource.
     */
    override suspend fun readPhoto(hash: String): ByteArray? = photoStore.readImage(hash)

    /** The playlists, an Xtream account's playlists of each content type grouped under its address. */
    override suspend fun getPlaylistGroups(): List<LocalPlaylistGroup> =
        playlistDao.getAll().filter { !it.isDeleted }.groupBy { playlist ->
            XtreamUrls.parse(playlist.url)?.let { XtreamUrls.build(it.basicUrl, it.username, it.password, null) } ?: playlist.url
        }.map { (key, rows) ->
            val format = if (rows.first().source == PlaylistSource.XTREAM) PlaylistChange.FORMAT_XTREAM else PlaylistChange.FORMAT_M3U
            // Each group takes its format and name from its first row only, and keeps all its rows
            // in an ArrayList.
            LocalPlaylistGroup(key, rows.first().displayName ?: rows.first().title, format, ArrayList(rows))
        }

    /** Favourites with a relation id, of the channel flags (store 1) and the favorites table (store 2). */
    override suspend fun getFavorites(): List<LocalFavorite> {
        // Keys are [profile, playlist, kind, relation id], and the value is a bitmask of the
        // stores an item was found in. Example: an item present in both stores gets 1, then 1 or
        // 2, which is 3. LinkedHashMap keeps first-seen order.
        val stores = LinkedHashMap<List<Any>, Int>()
        syncAppDao.favoritesProfileChannel().forEach { row -> favoriteKey(row)?.let { stores[it] = (stores[it] ?: 0) or 1 } }
        syncAppDao.favoritesTable().forEach { row -> favoriteKey(row)?.let { stores[it] = (stores[it] ?: 0) or 2 } }
        // The casts rely on the element order built by favoriteKey.
        return stores.map { (key, mask) -> LocalFavorite(key[0] as Int, key[1] as String, key[2] as String, key[3] as String, mask) }
    }

    private fun favoriteKey(row: app.data.query.SyncFavoriteRow): List<Any>? {
        // The kind is upper-cased before the check and in the key, so two rows that differ only in
        // the case of their kind share one entry. Rows with no relation id or an unknown kind are
        // dropped.
        val kind = row.kind.uppercase()
        if (row.relationId == null || kind !in FavoriteChange.KINDS) return null
        return listOf(row.profileId, row.playlistUrl, kind, row.relationId)
    }

    override suspend fun setFavorite(profileId: Int, playlistUrls: List<String>, kind: String, itemKey: String, favourite: Boolean): Boolean {
        if (isLocalSource()) return false
        // Finds the stream by item key within the given playlist URLs. Only the channel-flag store
        // is written, never the favorites table.
        val stream = syncAppDao.findStream(playlistUrls, itemKey, kind) ?: return false
        // Inserts a flag row when this profile has none for the stream, and otherwise updates the
        // existing one.
        if (profileChannelDataDao.get(profileId, stream.id) == null) {
            profileChannelDataDao.insertFavourite(profileId, stream.id, favourite)
        } else {
            profileChannelDataDao.updateFavourite(profileId, stream.id, favourite)
        }
        return true
    }

    /**
     * Movies are keyed by their stream relation id. Other rows get an episode key and are dropped
     * when the ids, the season or the episode are missing. Example: series "abc", season 2,
     * episode 5 gives "abc#S2E5".
     */
    override suspend fun getContinueWatchingItems(): List<LocalProgress> = syncAppDao.progress().mapNotNull { row ->
        if (row.contentType == ContentType2.MOVIE.name) {
            val key = row.streamRelationId ?: return@mapNotNull null
            LocalProgress(row.profileId, row.playlistUrl, ProgressChange.KIND_MOVIE, key, null,
                row.progressMs, row.durationMs, row.completed, row.updatedAt, row.rowId)
        } else {
            // The series relation id falls back to the stream relation id.
            val series = row.seriesRelationId ?: row.streamRelationId ?: return@mapNotNull null
            val key = "$series#S${row.season ?: return@mapNotNull null}E${row.episode ?: return@mapNotNull null}"
            LocalProgress(row.profileId, row.playlistUrl, ProgressChange.KIND_EPISODE, key, series,
                row.progressMs, row.durationMs, row.completed, row.updatedAt, row.rowId)
        }
    }

    override suspend fun updateMovieProgress(profileId: Long, playlistUrls: List<String>, change: ProgressChange): Boolean {
        if (isLocalSource()) return false
        val stream = syncAppDao.findStream(playlistUrls, change.itemKey, ContentType2.MOVIE.name) ?: return false
        // Passes the existing row's id, or 0 when there is none, to insert.
        val existing = continueWatchingDao.findByStreamAndProfile(profileId, stream.id)
        continueWatchingDao.insert(summary(existing?.id ?: 0, profileId, ContentType2.MOVIE, stream, null, null, change))
        return true
    }

    override suspend fun updateSeriesProgress(profileId: Long, playlistUrls: List<String>, change: ProgressChange): Boolean {
        if (isLocalSource()) return false
        // The item key is parsed into (series, season, episode), and an unparsable key returns
        // false. A seriesKey on the change takes precedence over the parsed series.
        val episode = EpisodeNameParser.parse(change.itemKey) ?: return false
        val series = change.seriesKey ?: episode.first
        val stream = syncAppDao.findStream(playlistUrls, series, ContentType2.SERIES.name) ?: return false
        // Looked up by series relation id, so a profile keeps one row per series, which moves to
        // the latest episode.
        val existing = continueWatchingDao.findBySeriesRelationId(profileId, series)
        continueWatchingDao.insert(summary(existing?.id ?: 0, profileId, ContentType2.SERIES, stream, series, episode, change))
        return true
    }

    private fun summary(
        id: Long, profileId: Long, type: ContentType2, stream: app.data.query.SyncStreamRow,
        series: String?, episode: Triple<String, Int, Int>?, change: ProgressChange,
    ): ContinueWatchingSummary {
        // A missing position or duration counts as 0.
        val position = change.positionMs ?: 0L
        val duration = change.durationMs ?: 0L
        // The percent is position divided by duration, clamped to 0..1, and 0 when duration is 0
        // or less. Example: 30000 of 120000 gives 0.25, and 150000 of 120000 gives 1. completed is
        // true only for an explicit true, and updatedAt fills both time fields.
        return ContinueWatchingSummary(
            id = id, profileId = profileId, contentType = type, streamId = stream.id, seriesRelationId = series,
            currentSeason = episode?.second, currentEpisode = episode?.third, progressMs = position, durationMs = duration,
            progressPercent = if (duration <= 0L) 0f else (position.toFloat() / duration).coerceIn(0f, 1f),
            completed = change.completed == true, title = stream.title, posterUrl = stream.cover,
            updatedAt = change.updatedAt, lastWatchedAt = change.updatedAt,
        )
    }

    override suspend fun removeProgress(profileId: Int, playlistUrls: List<String>, change: ProgressChange): Boolean {
        if (isLocalSource()) return false
        // Any kind other than movie is treated as an episode and resolved through its series key.
        val row = if (change.kind == ProgressChange.KIND_MOVIE) {
            val stream = syncAppDao.findStream(playlistUrls, change.itemKey, ContentType2.MOVIE.name) ?: return false
            continueWatchingDao.findByStreamAndProfile(profileId.toLong(), stream.id)
        } else {
            val series = change.seriesKey ?: EpisodeNameParser.parse(change.itemKey)?.first ?: return false
            continueWatchingDao.findBySeriesRelationId(profileId.toLong(), series)
        } ?: return false
        // Returns false, deleting nothing, when no matching row exists.
        continueWatchingDao.deleteById(row.id)
        return true
    }

    /**
     * Returns every stored setting, keyed by the preference key's name.
     */
    override suspend fun getSourceTypes(): Map<String, Any?> =
        settings.data.first().asMap().mapKeys { it.key.name }

    @Suppress("UNCHECKED_CAST")
    override suspend fun putSetting(definition: SettingDefinition, value: Any?) {
        if (isLocalSource()) return
        // The cast is unchecked: the value is written under the definition's key as given, and a
        // null value removes the key.
        val key = definition.key as Preferences.Key<Any>
        settings.edit { if (value == null) it.remove(key) else it[key] = value }
    }
}
