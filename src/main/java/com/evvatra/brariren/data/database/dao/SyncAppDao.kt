/*
 * Raw reads and one update for syncing app data. It covers playback progress joined to the stream
 * URL of its content, favorites in two column layouts, a stream lookup by relation id across
 * several playlists, and setting a profile's type. Results map into the row classes through the
 * column aliases.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import app.data.query.SyncFavoriteRow
import app.data.query.SyncProgressRow
import app.data.query.SyncStreamRow
import app.media2.ProfileType

@Dao
interface SyncAppDao {
    /**
     * content_type picks one content table: 'movie' uses movie, 'tv_stream' uses tv_stream and any
     * other type uses series, each matched on relation_id and playlist_url. LEFT JOIN keeps
     * progress rows without a match, and their streamUrl is null.
     */
    @Query("""
        SELECT p.profile_id AS profileId,
               p.playlist_url AS playlistUrl,
               p.content_type AS contentType,
               p.relation_id AS relationId,
               p.position_ms AS positionMs,
               p.duration_ms AS durationMs,
               p.is_completed AS isCompleted,
               p.updated_at AS updatedAt,
               CASE p.content_type
                    WHEN 'movie' THEN m.stream_url
                    WHEN 'tv_stream' THEN t.stream_url
                    ELSE s.stream_url
               END AS streamUrl
        FROM playback_progress p
        LEFT JOIN movie m ON p.content_type = 'movie' AND m.relation_id = p.relation_id AND m.playlist_url = p.playlist_url
        LEFT JOIN tv_stream t ON p.content_type = 'tv_stream' AND t.relation_id = p.relation_id AND t.playlist_url = p.playlist_url
        LEFT JOIN series s ON p.content_type NOT IN ('movie', 'tv_stream') AND s.relation_id = p.relation_id AND s.playlist_url = p.playlist_url
    """)
    suspend fun progress(): List<SyncProgressRow>

    @Query("SELECT profile_id AS profileId, backend_url_id AS backendUrlId, user_pin AS userPin, type AS contentType, stream_id AS streamId, added_at AS addedAt FROM favorites")
    suspend fun favoritesProfileChannel(): List<SyncFavoriteRow>

    @Query("SELECT profileId, channelId, type, addedAt, stream_id AS streamId FROM favorites")
    suspend fun favoritesTable(): List<SyncFavoriteRow>

    /**
     * isProtected is derived from the same value: a type stored as 'always_on' gives 0 and any
     * other gives 1, so the two columns agree after this call.
     */
    @Query("UPDATE profiles SET profileType = :type, isProtected = (:type != 'always_on') WHERE id = :id")
    suspend fun setProfileType(id: Int, type: ProfileType)

    /**
     * contentType chooses the branch: 'movie' enables only the movie half and anything else only
     * the series half, since each WHERE tests it. LIMIT 1 applies to the whole UNION ALL, so a
     * single row from any listed playlist comes back, or null when none matches.
     */
    @Query("""
        SELECT id, type, title, cover, backdrop, plot, directSource, relationId, categoryId,
               categoryName, rating, rating5Based, releaseDate, addedDate, isAdult, playlistUrl,
               episodeNumber, seasonNumber, streamId, streamUrl, containerExtension
        FROM movie
        WHERE playlistUrl IN (:playlistUrls) AND relationId = :relationId AND :contentType = 'movie'
        UNION ALL
        SELECT id, type, title, cover, backdrop, plot, directSource, relationId, categoryId,
               categoryName, rating, rating5Based, releaseDate, addedDate, isAdult, playlistUrl,
               episodeNumber, seasonNumber, streamId, streamUrl, containerExtension
        FROM series
        WHERE playlistUrl IN (:playlistUrls) AND relationId = :relationId AND :contentType != 'movie'
        LIMIT 1
    """)
    suspend fun findStream(playlistUrls: List<String>, relationId: String, contentType: String): SyncStreamRow?
}
