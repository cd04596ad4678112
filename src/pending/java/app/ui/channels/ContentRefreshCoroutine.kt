/*
 * Holds private suspend helpers, each working through a view model's repositories: filling current
 * programme titles into channel state, counting distinct categories overall or per playlist,
 * passing the next slice of items to a registered callback, and deleting a profile with a full
 * reset once none remain. The class keeps no fields, so the helpers share no state.
 */
package app.ui.channels

import app.channel2.ChannelRepository
import app.epg3.EpgRepository
import app.home3.HomeViewModel
import app.home4.ProfileRepository2
import app.onboarding.OnboardingViewModel
import app.playlist.ui.ProfilesViewModel
import app.playlist3.PlaylistRepository
import app.settings.SettingKeys
import app.settings.SettingsStore
import app.slots.CounterState
import app.slots.SettableValue
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class ContentRefreshCoroutine {

    private suspend fun loadProgrammeTitles(ids: ArrayList<Int>, vm: HomeViewModel) {
        // Titles are gathered first so the state is updated only once, and ids whose programme is
        // null are left out rather than stored as null.
        val titles = LinkedHashMap<Int, String?>()
        ids.forEach { id ->
            try {
                val prog = (vm.watchProgressRepository as EpgRepository).getCurrentProgramme(id)
                if (prog != null) titles[id] = prog.title
            } catch (e: Exception) {
                // A failed lookup only skips this id.
            }
        }
        if (titles.isNotEmpty()) {
            // The plus merge keeps existing entries and overwrites titles for ids already present.
            vm.channelsState.update { it + titles }
        }
    }

    private suspend fun loadCategoryCounts(
        ids: List<String>,
        vm: OnboardingViewModel,
    ): List<Int> {
        val dao = (vm.channelStore as ChannelRepository).channelDao
        // An empty id list means no playlist filter; both branches return counts in the order all,
        // live, movie, series.
        return if (ids.isEmpty()) {
            listOf(
                dao.countDistinctCategories(),
                dao.countDistinctLiveCategories(),
                dao.countDistinctMovieCategories(),
                dao.countDistinctSeriesCategories(),
            )
        } else {
            listOf(
                dao.countDistinctCategoriesByPlaylists(ids),
                dao.countDistinctLiveCategoriesByPlaylists(ids),
                dao.countDistinctMovieCategoriesByPlaylists(ids),
                dao.countDistinctSeriesCategoriesByPlaylists(ids),
            )
        }
    }

    private suspend fun refreshItems(
        items: List<Any>,
        counter: CounterState,
        callback: SettableValue<((Collection<Any>) -> Unit)?>,
        chunkSize: Int,
    ) {
        val cb = callback.value ?: return
        val idx = counter.value
        // Nothing follows the last item, e.g. with 10 items lastIndex is 9, so counter 9 returns.
        if (idx < 0 || idx >= items.lastIndex) return
        delay(50)
        // The position is read again after the delay.
        val chunk = items.drop(counter.value + 1).take(chunkSize * 2)
        if (chunk.isNotEmpty()) cb.invoke(chunk)
    }

    private suspend fun removeProfile(vm: ProfilesViewModel, profile: Profile) {
        val repo = vm.profileRepository as ProfileRepository2
        repo.deleteProfile(profile)
        // If there are still profiles remaining, nothing more to do.
        val remaining = repo.profileDao.observeAll().first()
        if (remaining.isNotEmpty()) return

        // All profiles deleted — full reset.
        val prefs = vm.preferencesStore as PlaylistRepository
        // Every stored playlist is unsubscribed by url before the onboarding and profile settings
        // are reset.
        prefs.playlistDao.getAll().forEach { prefs.unsubscribePlaylist(it.url) }
        SettingsStore.writeSetting(vm.dataStore, SettingKeys.ONBOARDING_COMPLETED, false)
        SettingsStore.writeSetting(vm.dataStore, SettingKeys.ACTIVE_PROFILE_ID, 0)
        SettingsStore.writeSetting(vm.dataStore, SettingKeys.PROFILE_SELECTED, false)
    }
}
