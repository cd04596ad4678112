/*
 * Provides three suspend helpers around playback and profile state. One starts thumbnail
 * extraction for a channel only when the player reports a known positive duration and the
 * extractor has no positions yet. Another stores per-playlist category selections, resyncs Home
 * category sections and then resets the static LiveTV cache. The last syncs the Home sections,
 * seeds them if the layout is empty and publishes the resulting layout.
 */
package app.playback2

import android.content.Context
import android.util.Log
import androidx.media3.common.Player
import app.home4.HomeRepository
import app.home4.HomeSectionRepository
import app.home4.ProfileRepository2
import app.livetv.LiveTvViewModel
import app.player.ui.ThumbnailExtractor
import app.slots.SettableValue
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.delay

// -------------------------------------------------------------------------------------------------
// PlaybackCoroutine.kt – thumbnail capture and profile sections
// -------------------------------------------------------------------------------------------------

suspend fun captureThumbnailAndStart(
    thumbnailExtractor: ThumbnailExtractor,
    mediaPlayer: Player?,
    context: Context,
    channel: Channel
) {
    val duration = mediaPlayer?.duration ?: androidx.media3.common.C.TIME_UNSET
    // Unknown or non-positive durations, or an extractor that already has positions, end the call
    // without starting it.
    if (duration == androidx.media3.common.C.TIME_UNSET || duration <= 0L || thumbnailExtractor.positions.isNotEmpty()) return

    // Waits 5 s before reading the video size. A null player yields 0×0.
    delay(5000L)

    val w = mediaPlayer?.videoSize?.width ?: 0
    val h = mediaPlayer?.videoSize?.height ?: 0

    thumbnailExtractor.start(context, channel.url, duration, w, h)
}

suspend fun saveSelectionsPerPlaylist(
    perPlaylist: Map<Int, Set<String>>,
    profileDao: ProfileRepository2,
    homeDao: HomeRepository,
    profileId: SettableValue<Int>
) {
    Log.d(
        "CategorySave",
        "Saving per-playlist selection: ${perPlaylist.mapValues { it.value.size }}"
    )

    // The stored profile id is an Int and is widened to Long for the repositories.
    val selectedProfileId = profileId.value.toLong()

    // Step 1: persist
    profileDao.saveSelectedCategoriesPerPlaylist(selectedProfileId, perPlaylist)

    // Step 2: sync Home category sections
    (homeDao as HomeSectionRepository).syncCategorySections(selectedProfileId)

    // Step 3: clear LiveTV cache
    LiveTvViewModel.cachedCategories = emptyList()
    LiveTvViewModel.channelsByCategory = emptyMap()
    LiveTvViewModel.cacheReady = false
    LiveTvViewModel.cachedProfileId = null
}

suspend fun refreshSectionsForProfile(
    homeDao: HomeRepository,
    profileId: SettableValue<Int>,
    sections: SettableValue<List<com.evvatra.brariren.data.database.model.HomeSection>>
) {
    val selectedProfileId = profileId.value.toLong()
    // The cast throws ClassCastException if `homeDao` is not a HomeSectionRepository.
    val repo = homeDao as HomeSectionRepository
    repo.syncCategorySections(selectedProfileId)
    // Seed the category sections when the layout is still empty
    if (repo.ensureHomeLayout(selectedProfileId).isEmpty()) {
        repo.seedCategorySections(selectedProfileId)
    }
    // The layout is read again so that the published list includes any seeded sections.
    sections.value = repo.ensureHomeLayout(selectedProfileId)
}
