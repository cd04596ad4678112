/*
 * Builds the home screens' repositories by hand on one database, the way the app's dependency
 * graph wires them. The builder keeps a list of view models so close can clear them before the
 * database shuts. It also writes and awaits the active profile setting. Top-level helpers make
 * test channels and profiles. awaitValue polls a reading while advancing the Robolectric main
 * looper, where viewModelScope work runs.
 */
package app.home

import dagger.Lazy
import android.content.Context
import android.os.Looper
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.batchimport.ChannelInserter
import app.bear.BearCore
import app.channel2.ChannelRepository
import app.continuewatching.ContinueWatchingRepositoryImpl
import app.home4.HomeSectionRepository
import data.epg.EpgParser2
import epg2.ProgrammeRepositoryImpl
import app.playlist.PlaylistRepository
import app.playlist.m3u.M3uParserImpl
import app.xtream.XtreamParserImpl
import app.channel2.ChannelSearch
import app.home4.HomeRepository
import app.home4.ProfileRepository2
import app.media2.ProfileType
import app.photo.PhotoUploadRepository
import app.profile2.RatingLevelRepository
import app.settings.SettingKeys
import app.settings.settings
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import androidx.lifecycle.ViewModel
import app.settings.settingsFlow
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import testing.clearViewModels
import tmdb.TmdbRepositoryImpl
import java.time.Duration
import testing.offMain

/** The repositories of the home screens, built as the graph builds them, on one database. */
class HomeTestGraph(val context: Context) {
    /**
     * Every repository below shares this one database, so what one writes the others read.
     */
    val database: M3UDatabase = DatabaseModule.provideDatabase(context)
    val settings = context.settings
    val channels = ChannelRepository(database.channelDao(), database.playlistDao(), settings, ChannelSearch(database.channelDao()))
    /**
     * The HomeRepository passed in does nothing when a profile is created.
     */
    val profiles = ProfileRepository2(
        database.profileDao(), database.profileCategoryPreferenceDao(), database.profileChannelDataDao(),
        object : HomeRepository { override suspend fun onProfileCreated(profileId: Long) {} },
        PhotoUploadRepository(context),
    )
    /**
     * One OkHttp client serves the playlist repository, both parsers' APIs and the programme
     * repository.
     */
    private val client = ApiModule.provideOkhttpClient()
    /**
     * Being lazy, this initialises the test WorkManager only when a test first uses playlists, and
     * always before WorkManager.getInstance is called for the repository.
     */
    val playlists by lazy {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        PlaylistRepository(
            database.playlistDao(), database.channelDao(), database.programmeDao(), client, M3uParserImpl(),
            XtreamParserImpl(client), ApiModule.provideXtreamApi(ApiModule.provideRetrofitBuilder(client)),
            WorkManager.getInstance(context), context, settings,
            BearCore(context, ApiModule.provideBearCoreApi(client), database.playlistDao()),
            ChannelInserter(database, database.channelDao()), database.profileCategoryPreferenceDao(), database.tmdbCacheDao(),
        )
    }
    val continueWatching = ContinueWatchingRepositoryImpl(database.continueWatchingDao())
    val ratings = RatingLevelRepository(settings, database.profileDao(), database.tmdbCacheDao())
    val tmdb = TmdbRepositoryImpl(ApiModule.provideTmdbApi(ApiModule.provideTmdbOkhttpClient()), database.tmdbCacheDao(), database.channelDao())

    /**
     * The last argument is a Lazy that yields null.
     */
    val homeSections by lazy {
        HomeSectionRepository(
            database.profileHomeSectionPreferenceDao(), database.profileCategoryPreferenceDao(), channels, continueWatching,
            playlists, database.profileChannelDataDao(), database.channelDao(), database.profileDao(), ratings, Lazy { null },
        )
    }
    val programmes by lazy { ProgrammeRepositoryImpl(database.playlistDao(), database.channelDao(), database.programmeDao(), EpgParser2(), client) }

    /**
     * Stores a playlist titled Provider under the url, then inserts the channels with its playlist
     * id attached.
     */
    fun addPlaylist(url: String, vararg channels: Channel) = runBlocking {
        database.playlistDao().insertOrReplace(Playlist(title = "Provider", url = url))
        database.channelDao().insertBatch(database.channelDao().withPlaylistIds(channels.toList()), false)
    }

    private val viewModels = mutableListOf<ViewModel>()

    /** A view model whose work is stopped when the test ends, before the database closes. */
    fun <T : ViewModel> track(viewModel: T): T = viewModel.also { viewModels += it }

    /** Makes a profile the active one, as the profile selector does, once the settings read it. */
    fun activate(profile: Profile): Int {
        // The DAO returns the new row id as a Long, narrowed to the Int the settings key holds.
        val id = runBlocking { database.profileDao().insert(profile).toInt() }
        setProfile(id)
        return id
    }

    /**
     * The write happens off the main thread. The main looper is then advanced until the settings
     * flow reads the id back, so view models built afterwards see it.
     */
    private fun setProfile(id: Int) {
        offMain { settings.edit { it[SettingKeys.ACTIVE_PROFILE_ID] = id } }
        awaitValue { runBlocking { settings.settingsFlow(SettingKeys.ACTIVE_PROFILE_ID).first() }.takeIf { it == id } }
    }

    /**
     * The active profile is reset to 0 before the database closes, so the stored setting does not
     * carry this graph's id into later tests.
     */
    fun close() {
        clearViewModels(*viewModels.toTypedArray())
        setProfile(0)
        database.close()
    }
}

/**
 * The url is built from the lowercased type and the title's hash code, for example under movie/
 * for a MOVIE. The default playlist equals the url the tests pass to addPlaylist.
 */
fun channel(title: String, category: String, type: String, playlist: String = "http://provider.test/list.m3u", relationId: String? = null) =
    Channel(url = "http://provider.test/${type.lowercase()}/${title.hashCode()}.mp4", category = category, title = title,
        playlistUrl = playlist, contentType = type, relationId = relationId)

/**
 * Every test profile is of ADULT type with avatar 0; tests change other fields with copy.
 */
fun profile(name: String = "Me") = Profile(name = name, type = ProfileType.ADULT, avatarId = 0)

/** Runs the main looper (where viewModelScope lives) until [read] gives a value. */
fun <T> awaitValue(timeoutMs: Long = 10_000, read: () -> T?): T {
    // Each round advances the main looper by 50 ms and returns the first non-null reading. The
    // deadline is checked only after a read, so one last reading follows the timeout. The 10 ms
    // sleep gives background threads time.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        read()?.let { return it }
        if (System.currentTimeMillis() > end) fail("timed out")
        Thread.sleep(10)
    }
}
