/*
 * Implements the DAO for per-profile channel state over Room, with rows keyed by profile and
 * channel that hold favourite, hidden, seen and user_rating. Suspending reads go through
 * performSuspending as read-only calls outside a transaction, and writes as writable calls inside
 * one. The Flow methods use createFlow with the tables their query reads, so Room runs the query
 * again whenever one of those tables changes. Some queries are built by helper objects; the others
 * are inline SQL, read into Channel lists by the private channels helper.
 */
package daoimpl

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.data.query.ChannelQuery2
import app.data.query.FollowedSeriesQuery
import app.data.query.MappedQueryCallable
import app.data.query.ProfileQueryCallable
import app.data.query.StreamDbTask
import app.data.query.Statements
import app.sync2.EntityInsertAdapter
import com.evvatra.brariren.`data`.database.M3UDatabase_Impl
import com.evvatra.brariren.`data`.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.`data`.database.model.Channel
import com.evvatra.brariren.`data`.database.model.ProfileChannelData
import kotlinx.coroutines.flow.Flow

/** The profile_channel_data DAO, in the form Room generates. */
public class RetryRepository(
    db: M3UDatabase_Impl,
) : ProfileChannelDataDao {
    private val __db: RoomDatabase = db

    /**
     * Used by insertOrReplace for every write of a whole ProfileChannelData row.
     */
    public val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(12)

    /**
     * Runs sql with args bound in order and maps every result row to a Channel. The finally closes
     * the statement even when stepping or mapping throws. An empty result gives an empty list.
     */
    private fun channels(connection: SQLiteConnection, sql: String, vararg args: Any?): List<Channel> {
        val statement = Statements.prepare(connection, sql, *args)
        try {
            val result = mutableListOf<Channel>()
            while (statement.step()) result.add(MappedQueryCallable.fromCursor(statement))
            return result
        } finally {
            statement.close()
        }
    }

    /**
     * A one-shot read, read-only and outside a transaction.
     */
    public override suspend fun `get`(profileId: Int, channelId: Int): ProfileChannelData? =
        performSuspending(__db, true, false, StreamDbTask(profileId, channelId, 9)) as ProfileChannelData?

    @Suppress("UNCHECKED_CAST")
    public override fun observe(profileId: Int, channelId: Int): Flow<ProfileChannelData?> =
        createFlow(__db, false, arrayOf("profile_channel_data"), StreamDbTask(profileId, channelId, 10) as (SQLiteConnection) -> ProfileChannelData?)

    /**
     * A writable call inside a transaction; insertAdapter does the write on the connection that
     * Room hands in.
     */
    public override suspend fun insertOrReplace(`data`: ProfileChannelData): Unit =
        performSuspending(__db, false, true) { insertAdapter.insert(it, data) }

    /**
     * The flow watches streams, profile_channel_data and playlists, so a change to any of the
     * three emits again, not only a change to a favourite.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun observeAllFavorites(profileId: Int, filterCategories: Boolean, categoriesBlob: String): Flow<List<Channel>> =
        createFlow(__db, false, arrayOf("streams", "profile_channel_data", "playlists"),
            ChannelQuery2(profileId, filterCategories, categoriesBlob) as (SQLiteConnection) -> List<Channel>)

    /**
     * Emits again on changes to streams or profile_channel_data. seenDelta and now reach
     * ProfileQueryCallable unchanged, so every new emission still uses the now that was passed in.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun observeAllUnseenFavorites(profileId: Int, seenDelta: Long, now: Long): Flow<List<Channel>> =
        createFlow(__db, false, arrayOf("streams", "profile_channel_data"),
            ProfileQueryCallable(profileId, seenDelta, now) as (SQLiteConnection) -> List<Channel>)

    /**
     * Returns at most 20 channels this profile has seen, newest seen first; rows whose seen is 0
     * are left out.
     */
    public override fun observePlayedRecently(profileId: Int): Flow<List<Channel>> =
        createFlow(__db, false, arrayOf("streams", "profile_channel_data")) { channels(it, "\n        SELECT c.* FROM streams c\n        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n        WHERE pcd.profile_id = ?\n        AND pcd.seen != 0\n        ORDER BY pcd.seen DESC\n        LIMIT 20\n    ", profileId) }

    /**
     * Uses the same filter and ordering as observePlayedRecently, cut to one row; firstOrNull
     * turns an empty result into null.
     */
    public override suspend fun getLastPlayed(profileId: Int): Channel? =
        performSuspending(__db, true, false) { channels(it, "\n        SELECT c.* FROM streams c\n        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n        WHERE pcd.profile_id = ? AND pcd.seen != 0\n        ORDER BY pcd.seen DESC\n        LIMIT 1\n    ", profileId).firstOrNull() }

    /**
     * Only ratings above 0 count, highest first with ties ordered by title, at most 50. Example: B
     * rated 5, A rated 5 and C rated 3 come back as A, B, C.
     */
    public override suspend fun getRatedChannels(profileId: Int): List<Channel> =
        performSuspending(__db, true, false) { channels(it, "\n        SELECT c.* FROM streams c\n        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n        WHERE pcd.profile_id = ?\n        AND pcd.user_rating > 0\n        ORDER BY pcd.user_rating DESC, c.title ASC\n        LIMIT 50\n    ", profileId) }

    /**
     * Sets only favourite on the matching row and leaves hidden, seen and user_rating as they are;
     * insertFavourite is the call that creates a row.
     */
    public override suspend fun updateFavourite(profileId: Int, channelId: Int, favourite: Boolean): Int =
        performSuspending(__db, false, true) { Statements.executeCounting(it, "\n        UPDATE profile_channel_data\n        SET favourite = ?\n        WHERE profile_id = ? AND channel_id = ?\n    ", favourite, profileId, channelId) }

    /**
     * INSERT OR IGNORE names only favourite, so the other columns take their defaults. On a
     * constraint conflict SQLite keeps the existing row unchanged and this value is not written.
     */
    public override suspend fun insertFavourite(profileId: Int, channelId: Int, favourite: Boolean): Unit =
        performSuspending(__db, false, true) { Statements.execute(it, "\n        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, favourite)\n        VALUES (?, ?, ?)\n    ", profileId, channelId, favourite) }

    public override suspend fun updateHidden(profileId: Int, channelId: Int, hidden: Boolean): Int =
        performSuspending(__db, false, true) { Statements.executeCounting(it, "\n        UPDATE profile_channel_data\n        SET hidden = ?\n        WHERE profile_id = ? AND channel_id = ?\n    ", hidden, profileId, channelId) }

    public override suspend fun insertHidden(profileId: Int, channelId: Int, hidden: Boolean): Unit =
        performSuspending(__db, false, true) { Statements.execute(it, "\n        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, hidden)\n        VALUES (?, ?, ?)\n    ", profileId, channelId, hidden) }

    public override suspend fun updateSeen(profileId: Int, channelId: Int, seen: Long): Int =
        performSuspending(__db, false, true) { Statements.executeCounting(it, "\n        UPDATE profile_channel_data\n        SET seen = ?\n        WHERE profile_id = ? AND channel_id = ?\n    ", seen, profileId, channelId) }

    /**
     * FollowedSeriesQuery does the insert in a writable transaction; whatever it returns is
     * dropped.
     */
    public override suspend fun insertSeen(profileId: Int, channelId: Int, seen: Long) {
        performSuspending(__db, false, true, FollowedSeriesQuery(profileId, channelId, seen))
    }

    public override suspend fun updateRating(profileId: Int, channelId: Int, rating: Int): Int =
        performSuspending(__db, false, true) { Statements.executeCounting(it, "\n        UPDATE profile_channel_data\n        SET user_rating = ?\n        WHERE profile_id = ? AND channel_id = ?\n    ", rating, profileId, channelId) }

    public override suspend fun insertRating(profileId: Int, channelId: Int, rating: Int): Unit =
        performSuspending(__db, false, true) { Statements.execute(it, "\n        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, user_rating)\n        VALUES (?, ?, ?)\n    ", profileId, channelId, rating) }

    /**
     * Removes every row of this one profile; other profiles keep theirs.
     */
    public override suspend fun deleteAllForProfile(profileId: Int): Unit =
        performSuspending(__db, false, true) { Statements.execute(it, "DELETE FROM profile_channel_data WHERE profile_id = ?", profileId) }

    /**
     * Empties the table for all profiles.
     */
    public override suspend fun deleteAll(): Unit =
        performSuspending(__db, false, true) { Statements.execute(it, "DELETE FROM profile_channel_data") }
}
