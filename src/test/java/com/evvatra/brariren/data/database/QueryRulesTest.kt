/*
 * Pins down the query rules of the DAOs on M3UDatabase: schema validation, favourites, continue
 * watching, channel search, playlist categories, programme guide lookups, episodes and batched
 * channel import. open() gives each test a fresh database with one adult profile, a live playlist
 * and a playlist marked deleted. The channel helper writes rows under one of those playlists, so a
 * test can check which playlist's rows a query keeps. All of this happens inside runBlocking, and
 * close() shuts the database after each test.
 */
package com.evvatra.brariren.data.database

import android.content.Context
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.test.core.app.ApplicationProvider
import app.batchimport.ChannelInserter
import app.batchimport.RoomSchemaDelegate
import app.media2.ContentType2
import app.media2.PlaylistSource
import app.media2.ProfileType
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.Programme
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QueryRulesTest {
    private lateinit var database: M3UDatabase
    /**
     * Filled in by open() with the generated id of the first profile, which the profile-scoped
     * queries below take.
     */
    private var profileId = 0

    @Before
    fun open() = runBlocking {
        database = DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext<Context>())
        profileId = database.profileDao().insert(Profile(name = "Ana", type = ProfileType.ADULT, avatarId = 1)).toInt()
        database.playlistDao().insertOrReplace(Playlist(title = "Live", url = LIVE))
        // The deleted playlist stays in the table with isDeleted set, so queries have to exclude
        // it themselves.
        database.playlistDao().insertOrReplace(Playlist(title = "Old", url = DELETED, isDeleted = true))
    }

    @After
    fun close() {
        database.close()
    }

    /**
     * Gives each channel a unique URL built from its title and a lowercase titleNorm, which the
     * search tests match against. The playlist defaults to LIVE.
     */
    private suspend fun channel(title: String, group: String, playlist: String = LIVE, seriesKey: String? = null): Channel {
        database.channelDao().insertOrReplace(
            Channel(url = "http://x/$title", category = group, title = title, playlistUrl = playlist, titleNorm = title.lowercase(), seriesKey = seriesKey),
        )
        // Takes the last row the DAO lists for the playlist as the one just written. The helper
        // therefore depends on that listing ending with the newest row.
        return database.channelDao().getByPlaylistUrl(playlist).last()
    }

    /** The schema the database creates is the one its validator expects, table by table. */
    @Test
    fun createdSchemaPassesValidation() {
        // Uses a separate in-memory connection rather than the test database, so tables are
        // created from nothing.
        val connection = AndroidSQLiteDriver().open(":memory:")
        try {
            // The cast reaches the generated implementation. Creation and validation then come
            // from the same delegate, so any mismatch between them fails the test.
            val delegate = RoomSchemaDelegate(database as M3UDatabase_Impl)
            delegate.createAllTables(connection)
            val result = delegate.onValidateSchema(connection)
            // On failure, expectedFoundMsg becomes the assertion message, showing which table
            // differed.
            assertTrue(result.expectedFoundMsg, result.isValid)
        } finally {
            connection.close()
        }
    }

    /**
     * Toggling flips the profile's favourite flag, making its row on first use; the favourites list
     * keeps only that profile's favourites from playlists not deleted, and the category filter
     * matches whole group names.
     */
    @Test
    fun favouritesFollowToggleProfilePlaylistAndCategory() = runBlocking {
        val data = database.profileChannelDataDao()
        val news = channel("News 24", "News")
        val newish = channel("New Films", "New")
        val gone = channel("Archive", "News", playlist = DELETED)
        val other = database.profileDao().insert(Profile(name = "Bob", type = ProfileType.KID, avatarId = 2)).toInt()
        // All three channels are toggled for the first profile, including the one in the deleted
        // playlist.
        for (id in listOf(news.id, newish.id, gone.id)) data.toggleFavorite(profileId, id)
        data.toggleFavorite(other, news.id)

        // New Films comes before News 24 although News 24 was toggled first. Archive is left out
        // because its playlist is deleted, and the second profile's toggle adds nothing here.
        assertEquals(listOf("New Films", "News 24"), data.observeAllFavorites(profileId).first().map { it.title })
        // The group name is wrapped in the same delimiter on both sides. That is how matching
        // covers whole names: the filter on News leaves out New Films, whose group New is a prefix
        // of it.
        val onlyNews = data.observeAllFavorites(profileId, true, "\u001fNews\u001f").first()
        assertEquals(listOf("News 24"), onlyNews.map { it.title })

        data.toggleFavorite(profileId, newish.id)
        // A second toggle leaves the row in place with favourite false rather than deleting it.
        assertEquals(false, data.get(profileId, newish.id)!!.favourite)
        assertEquals(listOf("News 24"), data.observeAllFavorites(profileId).first().map { it.title })
        // The second profile still has its own favourite of the same channel, so toggling is
        // scoped to the profile.
        assertEquals(listOf("News 24"), data.observeAllFavorites(other).first().map { it.title })
    }

    /** Continue watching lists unfinished rows newest first, paged, and filters by the stream's group. */
    @Test
    fun continueWatchingIsNewestFirstAndSkipsFinished() = runBlocking {
        val dao = database.continueWatchingDao()
        val film = channel("Film", "Movies")
        val show = channel("Show", "Series")
        val done = channel("Done", "Movies")
        // Every row is stored as a MOVIE, so the later group filter can only split them by the
        // channel's category.
        fun row(channel: Channel, updatedAt: Long, completed: Boolean = false) = ContinueWatchingSummary(
            profileId = profileId.toLong(), contentType = ContentType2.MOVIE, streamId = channel.id, title = channel.title,
            completed = completed, updatedAt = updatedAt, lastWatchedAt = updatedAt,
        )
        dao.insert(row(film, 100))
        dao.insert(row(show, 300))
        // Done is the newest row but is completed, so it never shows.
        dao.insert(row(done, 500, completed = true))

        // Show (updated at 300) comes before Film (updated at 100).
        assertEquals(listOf("Show", "Film"), dao.getContinueWatchingPaged(profileId.toLong()).map { it.title })
        // With paging arguments 1 and 1 the result is only the second unfinished row, Film.
        assertEquals(listOf("Film"), dao.getContinueWatchingPaged(profileId.toLong(), 1, 1).map { it.title })
        // Only Film is both unfinished and in the Movies group: Show is in Series and Done is
        // completed.
        assertEquals(listOf("Film"), dao.getContinueWatching(profileId.toLong(), true, "\u001fMovies\u001f").map { it.title })
    }

    /** Prefix search ranks by title and, with dedup, keeps one row (the first) of each series. */
    @Test
    fun channelSearchCollapsesSeriesOnlyWithDedup() = runBlocking {
        val channels = database.channelDao()
        val first = channel("Lost S01E01", "Series", seriesKey = "lost")
        channel("Lost S01E02", "Series", seriesKey = "lost")
        channel("Lost Highway", "Movies")
        channel("The Lost City", "Movies")

        // The Lost City is left out because lost is not a prefix of its title. The two episodes
        // share the series key lost, so dedup keeps one, and Lost Highway sorts before Lost
        // S01E01.
        assertEquals(listOf("Lost Highway", "Lost S01E01"), channels.searchChannelsPrefixFallback("lost", 10, true).map { it.title })
        // The episode that survives dedup is the first one inserted.
        assertEquals(first.id, channels.searchChannelsPrefixFallback("lost", 10, true).last().id)
        // Without dedup both episodes and Lost Highway match. The uppercase query finds the same
        // rows as the lowercase titles.
        assertEquals(3, channels.searchChannelsPrefixFallback("LOST", 10, false).size)
        // Substring search also matches The Lost City, giving all four rows.
        assertEquals(4, channels.searchChannelsSubstringFast("lost", 10, false).size)
    }

    /** Playlist lists keep their JSON round trip; hiding a category twice shows it again; EPG sources are listed apart. */
    @Test
    fun playlistCategoriesAndEpgSources() = runBlocking {
        val playlists = database.playlistDao()
        playlists.insertOrReplace(Playlist(title = "Guide", url = "http://epg", source = PlaylistSource.EPG))
        // The first call adds Kids to the hidden list and the second call removes it again.
        playlists.hideOrUnhideCategory(LIVE, "Kids")
        // Reading back through get shows the list survives storage as a list of strings.
        assertEquals(listOf("Kids"), playlists.get(LIVE)!!.hiddenCategories)
        playlists.hideOrUnhideCategory(LIVE, "Kids")
        assertEquals(emptyList<String>(), playlists.get(LIVE)!!.hiddenCategories)

        // Only the playlist with source EPG is listed as a guide.
        assertEquals(listOf("http://epg"), playlists.observeAllEpgs().first())
        // The counts leave out both the deleted playlist and the EPG playlist, so only LIVE
        // remains.
        assertEquals(listOf(LIVE), playlists.observeAllCounts().first().map { it.playlist.url })
    }

    /** Now is the programme whose start and end enclose the time, both ends included; next starts at or after it. */
    @Test
    fun nowAndNextProgrammes() = runBlocking {
        val guide = database.programmeDao()
        // All three shows share the relation id bbc1 and one guide URL, so only time tells them
        // apart.
        fun show(title: String, start: Long, end: Long) = Programme("bbc1", "http://epg", start, end, title, "", categories = listOf("News"))
        guide.insertOrReplaceAll(show("Early", 0, 100), show("Noon", 100, 200), show("Late", 200, 300))

        // At 150 only Noon encloses the time.
        assertEquals("Noon", guide.getCurrentByEpgUrlsAndRelationId(listOf("http://epg"), "bbc1", 150)!!.title)
        // Late starts exactly at 200, which counts as next.
        assertEquals("Late", guide.getNextByEpgUrlsAndRelationId(listOf("http://epg"), "bbc1", 200)!!.title)
        // At 201 no programme starts at or after that time, so the result is null.
        assertNull(guide.getNextByEpgUrlsAndRelationId(listOf("http://epg"), "bbc1", 201))
        // At 150 the next programme is Late, and its category list survives storage.
        assertEquals(listOf("News"), guide.getNextByEpgUrlsAndRelationId(listOf("http://epg"), "bbc1", 150)!!.categories)
        // The largest end time across the guide's programmes is 300, from Late.
        assertEquals(300L, guide.getMaxEndByEpgUrl("http://epg"))
    }

    /** A series lists every episode by number, and a series without episodes lists none. */
    @Test
    fun seriesEpisodesAreListedByNumber() = runBlocking {
        val sql = database.openHelper.writableDatabase
        // Written with raw SQL, bypassing the DAO. The rows go in with number 2 before number 1,
        // so the expected order comes from the query, not from the order of insertion.
        sql.execSQL("INSERT INTO episodes (title, series_id, season, number, url, id) VALUES ('Two', 7, '1', 2, 'u2', 2), ('One', 7, '1', 1, 'u1', 1)")
        assertEquals(listOf("One", "Two"), database.episodeDao().observeAllBySeriesId(7).first().map { it.title })
        assertEquals(emptyList<String>(), database.episodeDao().observeAllBySeriesId(8).first().map { it.title })
    }

    /** An import streams channels in batches and flushes the tail; every row lands under its playlist's key. */
    @Test
    fun importInsertsEveryBatchAndTheTail() = runBlocking {
        val inserter = ChannelInserter(database, database.channelDao())
        // Twelve channels, all under LIVE, are streamed as a flow.
        val flow = (1..12).map { Channel(url = "http://x/$it", category = "G", title = "T$it", playlistUrl = LIVE) }.asFlow()
        val progress = mutableListOf<Int>()

        // With batches of 5 the progress callback gets the running total after each flush: 5, 10,
        // then 12 for the two-row tail. The return value is the total inserted.
        assertEquals(12, inserter.insertFromFlow(flow, batchSize = 5) { progress.add(it) })
        assertEquals(listOf(5, 10, 12), progress)
        // The count under LIVE is exactly the 12 streamed, since open() put no channels there.
        assertEquals(12, database.channelDao().countByPlaylistUrl(LIVE))
    }

    /**
     * LIVE is the playlist open() keeps live. DELETED is the one it marks as deleted.
     */
    private companion object {
        const val LIVE = "http://live.m3u"
        const val DELETED = "http://old.m3u"
    }
}
