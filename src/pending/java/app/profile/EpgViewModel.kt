/*
 * Exposes the EPG_STATE setting as epgState through q_2.B in viewModelScope, and on creation
 * starts two background coroutines on d_2.c. The first runs at most once per process, guarded by
 * the companion flag: after 30 seconds it enqueues a sync for each EPG playlist if
 * EPG_AUTO_REFRESH is on. The second runs for every instance and, if EPG_SYNC_ON_CHANGE is on,
 * feeds observed playlists through MappedFlow, q_2.o and q_2.p into an EmitDispatcher bound to
 * this view model. Both casts require playlists to be a PlaylistRepository, or they throw
 * ClassCastException.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import df.d_2
import home.MappedFlow
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.SourceType
import app.onboarding.ConfigHolder
import app.playlist.PlaylistFetcher
import app.playlist.PlaylistRepository
import app.profile2.ProfileRepository
import app.search.EmitDispatcher
import app.settings.EpgSourceKind
import settings.createFlow
import settings.readValue
import app.util.SubscriptionScheduler
import work.WorkScheduler
import ze.c1_2
import ze.j1_2
import ze.q_2

@HiltViewModel
class EpgViewModel @Inject constructor(
    val repository: ProfileRepository,
    val settings: ConfigHolder,
    val playlists: PlaylistFetcher,
    val downloader: WorkScheduler
) : ViewModel() {

    val epgState: c1_2 = createFlow(settings, EpgSourceKind.EPG_STATE).let {
        q_2.B(
            it,
            viewModelScope,
            j1_2.a,
            0
        )
    }

    init {
        // Start EPG fetch 30s after cold boot - once per process
        if (started.compareAndSet(false, true)) {
            // compareAndSet lets only the first instance in the process run this block; later
            // instances skip it, since started is never reset here.
            viewModelScope.launch(d_2.c) {
                delay(30000)
                SentryLogcatAdapter.w("⏱️ PERF", "EPG AUTO-REFRESH: Starting deferred EPG fetch (30s after cold boot)")

                // Read once after the delay, so later toggles do not affect this run; the cast
                // throws if the stored value is not a Boolean.
                val epgEnabled = readValue(settings, EpgSourceKind.EPG_AUTO_REFRESH) as Boolean
                if (epgEnabled) {
                    // Schedule EPG fetch for each matching playlist
                    val allPlaylists = (playlists as PlaylistRepository).playlistDao.getAll()
                    // With no EPG playlists, nothing is enqueued.
                    val epgPlaylists = allPlaylists.filter { it.source == SourceType.EPG }

                    for (playlist in epgPlaylists) {
                        SubscriptionScheduler.enqueueEpgSync(downloader, playlist.url, true)
                    }
                }
            }
        }

        viewModelScope.launch(d_2.c) {
            // Observe playlists and hand their changes to the collector
            val epgEnabled = readValue(settings, EpgSourceKind.EPG_SYNC_ON_CHANGE) as Boolean
            if (epgEnabled) {
                val playlistsFlow = (playlists as PlaylistRepository).observePlaylists()
                val map = MappedFlow(playlistsFlow, 2)
                val flatMapLatest = q_2.o(map)
                val distinctUntil = q_2.p(flatMapLatest, 1)

                // collect suspends this coroutine while the flow keeps emitting, ending at the
                // latest when viewModelScope is cancelled.
                distinctUntil.collect(EmitDispatcher(this@EpgViewModel, 7))
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so it stays set when the view model is recreated.
         */
        val started = AtomicBoolean(false) // once per process
    }
}
