/*
 * Holds the configuration screen's state for one playlist, keyed by the "playlist_url" entry in
 * the saved state. The playlist is observed from the repository by that URL, and its Xtream
 * content status and marked EPG sources follow from it. The job flag and the fetch time follow the
 * URL directly. Changing the saved URL switches every URL-based flow to the new playlist.
 */
package app.playlist2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.epg3.ProgrammeRepository
import app.flow3.EmptyMarker
import app.playlist3.EpgSource
import app.playlist3.PlaylistRepositoryCalls
import app.xtream.XtreamParser
import com.evvatra.brariren.data.database.model.Playlist
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import app.xtream.XtreamInput
import timber.log.Timber

@HiltViewModel
class PlaylistConfigurationViewModel @Inject constructor(
	private val playlistRepository: PlaylistRepositoryCalls,
	private val programmeRepository: ProgrammeRepository,
	val sessionState: XtreamParser,
	workManagerHelper: WorkManager,
	savedStateHandle: SavedStateHandle
) : ViewModel() {
	val playlistFlow: StateFlow<Playlist?>
	val contentStatus: StateFlow<Any?>
	val epgs: StateFlow<List<EpgSource>>
	/**
	 * Null until WorkManager reports its first list of queued and running jobs.
	 */
	val workFlag: StateFlow<Boolean?>
	val lastFetched: StateFlow<Long?>

	init {
		Timber.tag("PlaylistConfigurationViewModel")

		// Defaults to the empty string until "playlist_url" is set, so the flows below first
		// observe "".
		val savedUrl = savedStateHandle.getStateFlow("playlist_url", "")

		// transformLatest cancels the previous URL's repository observation on each URL change,
		// and the value stays null until the first playlist arrives.
		playlistFlow = savedUrl
			.transformLatest { url ->
				emitAll(playlistRepository.observePlaylist(url))
			}
			.stateIn(viewModelScope, SharingStarted.Eagerly, null)

		// Derives the Xtream content status from the loaded playlist.
		contentStatus = playlistFlow
			.map { playlist -> sessionState.parse(playlist) }
			.filterNotNull()
			.map { config -> config.contentStatus() }
			.onStart { emit(EmptyMarker) }
			.catch { emit(EmptyMarker) }
			.stateIn(viewModelScope, SharingStarted.Lazily, EmptyMarker)

		// Marks each EPG source whose URL appears in the playlist's epgUrls; with no playlist
		// loaded, every currentUrl is false.
		epgs = playlistRepository.observeEpgs().combine(playlistFlow) { epgs, playlist ->
			epgs.map { it.copy(currentUrl = playlist?.epgUrls?.contains(it.url) ?: false) }
		}.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

		// Whether a job for the selected playlist is queued or running.
		workFlag = combine(
			workManagerHelper.getWorkInfosFlow(WorkQuery.fromStates(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED)),
			savedUrl
		) { working, url ->
			working.any { url in it.tags }
		}.flowOn(Dispatchers.Default).stateIn(viewModelScope, SharingStarted.Eagerly, null)

		// Null fetch times are dropped, so after a URL change the previous value stays until the
		// repository emits a non-null one.
		lastFetched = savedUrl.flatMapLatest { url ->
			programmeRepository.observeByUrl(url)
		}.filterNotNull().stateIn(viewModelScope, SharingStarted.Eagerly, null)
	}
}

/** The content of the account the playlist holds: "live", "vod" or "series"; null for all three. */
private fun XtreamInput.contentStatus(): Any? = type
