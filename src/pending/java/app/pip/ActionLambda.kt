/*
 * ActionLambda is a single function object whose invoke dispatches on kind to one of many small
 * handlers, casting the three untyped slots target, state and extra to whatever that handler
 * needs. The secondary constructors only reorder their arguments into those slots, so callers must
 * pair each kind with matching slot contents. Most handlers flip Compose state holders, call a
 * view model or forward to a callback, while one writes worker progress inside a database
 * transaction. The instance holds only its four read-only fields, so any effect lives in the
 * objects passed in.
 */
package app.pip

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.media3.common.Player
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import app.channel2.NextEpisodeViewModel
import app.channels3.ChannelListViewModel
import app.channels3.ChannelsViewModel
import app.focus.focusOn
import app.home.HomeViewModel
import app.home3.OnboardingContentLambda
import app.home3.SourceType
import app.home3.categoryForId
import app.home3.supportedLanguages
import app.livetv.LiveTvViewModel
import app.model.HomeSection
import app.model.HomeSectionType
import app.onboarding2.OnboardingViewModel
import app.onboarding2.PlaylistForm
import app.onboarding2.PlaylistType
import app.player.ui.PlayerPage
import app.ui.lambdas.d0_2
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import l6.x
import thumbnail.PlayPauseController
import thumbnail.PlaybackSeekController
import thumbnail.SeekState
import v6.p_2

/** Click and back-press callbacks shared by several screens; [kind] selects which one runs. */
class ActionLambda(
    val kind: Int,
    val target: Any?,
    val state: Any?,
    val extra: Any?,
) : () -> Any? {
    /**
     * Builds a kind 18 (saveText) action: extra becomes target (the visibility flag), state2
     * becomes state (the edited text) and state becomes extra (the saved value), so the argument
     * named state ends up receiving the text.
     */
    constructor(state2: MutableState<String>, state: MutableState<String>, extra: MutableState<Boolean>) : this(18, extra, state2, state)
    /**
     * Positional reshuffle into the primary constructor: the fourth argument picks the handler and
     * the third fills the state slot.
     */
    constructor(target: Any?, extra: Any?, state: MutableState<*>, kind: Int) : this(kind, target, state, extra)

    /**
     * Casts are unchecked at the call, so a slot holding the wrong type for its kind fails with
     * ClassCastException only when invoked; any kind outside 0..19 falls through to openNewShows.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> retry(target as StreamViewModel, state as MutableState<Boolean>, extra as MutableState<Boolean>)
            1 -> showCountdown(target, state as MutableState<Boolean>, extra as MutableIntState)
            2 -> openPlayerUi(target as Player?, state as MutableState<PlayerPage>, extra as PlayPauseController?)
            3 -> openChannel(target as (String?, Any?, Any?, Any?) -> Unit, state as Channel, extra as HomeSection)
            4 -> confirm(target as LiveTvViewModel, state as (Boolean) -> Unit, extra as () -> Unit)
            5 -> restartFocusJob(target as CoroutineScope, state as MutableState<Job?>, extra as FocusRequester)
            6 -> onClick(target as () -> Unit, state as MutableState<Boolean>, extra as MutableState<Boolean>)
            7 -> openRecentMovies(target as ChannelsViewModel, state as d0_2, extra as (String) -> Unit)
            8 -> submitForm(target as (String, String, String) -> Unit, state as MutableState<PlaylistForm?>, extra as (String, String) -> Unit)
            9 -> (target as OnboardingViewModel).submit(state as String, extra as String)
            // Kinds 10 and 14 read extra before state, matching their handlers' parameter order
            // rather than slot order.
            10 -> dismissNextEpisode(target as NextEpisodeViewModel, extra as FocusRequester, state as MutableState<Boolean>)
            11 -> togglePlayback(target as PlaybackSeekController, state as Player, extra as PlayPauseController)
            12 -> updateProgress(target as p_2, state as UUID, extra as Data)
            13 -> selectLanguage(target as (String) -> Unit, state as () -> Unit, extra as MutableIntState)
            14 -> refreshPlaylistEpg(target as HomeViewModel, extra as Playlist, state as MutableState<Playlist?>)
            15 -> focusSource(target as Map<SourceType, FocusRequester>, state as FocusManager, extra as String)
            16 -> selectSource(target as SourceType, state as MutableState<SourceType?>, extra as MutableState<Any?>)
            17 -> toggleCategoryVisibility(target as List<ProfileHomeSectionPreference>, state as MutableState<List<ProfileHomeSectionPreference>>, extra as OnboardingContentLambda)
            18 -> saveText(target as MutableState<Boolean>, state as MutableState<String>, extra as MutableState<String>)
            19 -> (target as (String) -> Unit)((state as String) + (extra as String))
            else -> openNewShows(target as ChannelListViewModel, state as d0_2, extra as (String) -> Unit)
        }
    }

    /**
     * The handled flag suppresses exactly one invocation: whatever happens, it is reset to false
     * at the end, so the next call acts again.
     */
    private fun retry(viewModel: StreamViewModel, handled: MutableState<Boolean>, overlayVisible: MutableState<Boolean>) {
        if (!handled.value) {
            // A visible overlay is closed first, and only a later call with the overlay hidden
            // triggers a retry.
            if (overlayVisible.value) {
                overlayVisible.value = false
            } else {
                viewModel.retry()
            }
        }
        handled.value = false
    }

    private fun showCountdown(result: Any?, visible: MutableState<Boolean>, countdown: MutableIntState) {
        // A null target does nothing; any non-null value shows the countdown and restarts it at
        // 30.
        if (result != null) {
            visible.value = true
            countdown.intValue = 30
        }
    }

    private fun openPlayerUi(player: Player?, page: MutableState<PlayerPage>, controls: PlayPauseController?) {
        // Pauses before switching to the player UI page; a null player or controls object is
        // simply skipped.
        player?.pause()
        page.value = PlayerPage.PLAYER_UI
        controls?.show()
    }

    private fun openChannel(onOpen: (String?, Any?, Any?, Any?) -> Unit, channel: Channel, section: HomeSection) {
        // Forwards the channel's playlist URL and the section id, always passing null for the last
        // two parameters.
        onOpen(channel.playlistUrl, section.id, null, null)
    }

    private fun confirm(viewModel: LiveTvViewModel, onResult: (Boolean) -> Unit, onDismiss: () -> Unit) {
        // Order is fixed: the view model is marked confirmed, then the callback gets true, then
        // the dialog is dismissed.
        viewModel.setConfirmed(true)
        onResult(true)
        onDismiss()
    }

    private fun restartFocusJob(scope: CoroutineScope, job: MutableState<Job?>, focusRequester: FocusRequester) {
        // Cancelling the previous job first keeps at most one focus request from this state holder
        // pending.
        job.value?.cancel()
        job.value = scope.launch {
            try {
                // An IllegalStateException from requestFocus is ignored so the launched coroutine
                // ends quietly.
                focusRequester.requestFocus()
            } catch (e: IllegalStateException) {
            }
        }
    }

    private fun onClick(onBack: () -> Unit, firstOpen: MutableState<Boolean>, secondOpen: MutableState<Boolean>) {
        // Closes the first open layer before the second; onBack runs only when both flags are
        // already false.
        if (firstOpen.value) {
            firstOpen.value = false
        } else if (secondOpen.value) {
            secondOpen.value = false
        } else {
            onBack()
        }
    }

    private fun openRecentMovies(viewModel: ChannelsViewModel, listState: d0_2, onNavigate: (String) -> Unit) {
        // The section key and both scroll values are stored on the view model before navigating to
        // the MOVIE route.
        viewModel.lastSectionKey = "recently_added_movies"
        viewModel.lastScrollIndex = listState.d.b.intValue
        viewModel.lastScrollOffset = listState.d.c.intValue
        onNavigate("MOVIE")
    }

    private fun submitForm(
        onCredentials: (String, String, String) -> Unit,
        formState: MutableState<PlaylistForm?>,
        onUrl: (String, String) -> Unit,
    ) {
        val form = formState.value
        // A null form does nothing; other playlist types hit the empty else branch and are ignored
        // too.
        if (form != null) {
            when (form.type) {
                PlaylistType.XTREAM, PlaylistType.PORTAL ->
                    onCredentials(form.server ?: "", form.username ?: "", form.password ?: "")
                PlaylistType.M3U -> {
                    val url = form.url
                    // An M3U form without a URL is silently skipped.
                    if (url != null) {
                        onUrl("Playlist", url)
                    }
                }
                else -> {}
            }
        }
    }

    private fun dismissNextEpisode(viewModel: NextEpisodeViewModel, focusRequester: FocusRequester, visible: MutableState<Boolean>) {
        // Hides the prompt and marks it dismissed before moving focus, and any exception from
        // focusing is swallowed.
        visible.value = false
        viewModel.setDismissed(true)
        try {
            focusOn(focusRequester)
        } catch (e: Exception) {
        }
    }

    private fun togglePlayback(seekController: PlaybackSeekController, player: Player, controls: PlayPauseController) {
        when (seekController.currentState()) {
            // While seeking, the press commits the seek to the player instead of toggling
            // playback.
            SeekState.SEEKING -> seekController.applySeek(player)
            else -> {
                // The first press only brings the controls back.
                if (!controls.isVisible()) {
                    controls.show()
                } else {
                    // With controls visible, the press flips play and pause and calls show again,
                    // so two presses on hidden controls both reveal them and then toggle.
                    if (player.isPlaying) {
                        player.pause()
                    } else {
                        player.play()
                    }
                    controls.show()
                }
            }
        }
    }

    private fun updateProgress(updater: p_2, id: UUID, progress: Data): Any? {
        val workSpecId = id.toString()
        val tag = p_2.c
        x.d().a(tag, "Updating progress for $id ($progress)")
        val database = updater.a
        // Progress is written inside one transaction, and endTransaction in finally runs on
        // success and failure alike.
        database.beginTransaction()
        try {
            // A missing WorkSpec throws, which the catch rethrows after the finally ends the
            // transaction.
            val workSpec = database.workSpecDao().getWorkSpec(workSpecId)
                ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
            // Progress is stored only for RUNNING work; other states skip the insert but still
            // commit the transaction.
            if (workSpec.state == WorkInfo.State.RUNNING) {
                database.workProgressDao().insert(WorkProgress(workSpecId, progress))
            } else {
                x.d().g(tag, "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state.")
            }
            database.setTransactionSuccessful()
        } catch (e: Throwable) {
            x.d().c(tag, "Error updating Worker progress", e)
            throw e
        } finally {
            database.endTransaction()
        }
        return null
    }

    private fun selectLanguage(onLanguageSelected: (String) -> Unit, onDone: () -> Unit, selectedIndex: MutableIntState) {
        // selectedIndex must be within supportedLanguages, otherwise indexing throws before onDone
        // runs.
        onLanguageSelected(supportedLanguages[selectedIndex.intValue].code)
        onDone()
    }

    private fun refreshPlaylistEpg(viewModel: HomeViewModel, playlist: Playlist, pending: MutableState<Playlist?>) {
        // Requests an EPG refresh for the playlist's URL, then clears the pending playlist.
        viewModel.refreshEpg(playlist.url)
        pending.value = null
    }

    private fun focusSource(requesters: Map<SourceType, FocusRequester>, focusManager: FocusManager, sourceName: String) {
        // Matches sourceName against enum names exactly and case-sensitively; an unknown name
        // falls through to moveFocus.
        val type = SourceType.entries.firstOrNull { it.name == sourceName }
        if (type != null) {
            try {
                val requester = requesters[type]
                if (requester != null) {
                    try {
                        requester.requestFocus()
                    } catch (e: IllegalStateException) {
                    }
                }
                // A known type returns here even when the map has no requester for it or
                // requestFocus threw IllegalStateException, so only unknown names or other
                // exceptions move focus left.
                return
            } catch (e: Exception) {
            }
        }
        // No matching source could take focus; move it sideways instead.
        focusManager.moveFocus(FocusDirection.Left)
    }

    private fun selectSource(type: SourceType, selected: MutableState<SourceType?>, other: MutableState<Any?>) {
        // Picking a source also resets the other state to null.
        selected.value = type
        other.value = null
    }

    private fun toggleCategoryVisibility(
        sections: List<ProfileHomeSectionPreference>,
        preferences: MutableState<List<ProfileHomeSectionPreference>>,
        category: OnboardingContentLambda,
    ) {
        // Hide the whole group if any of it is visible, otherwise show it.
        val visible = !sections.any { it.isVisible }
        preferences.value = preferences.value.map { preference ->
            if (preference.sectionType == HomeSectionType.CATEGORY &&
                categoryForId(preference.sectionId ?: "") == category
            ) {
                preference.copy(isVisible = visible)
            } else {
                preference
            }
        }
    }

    private fun saveText(visible: MutableState<Boolean>, text: MutableState<String>, saved: MutableState<String>) {
        // Blank or whitespace-only text leaves the saved value unchanged, and the dialog closes
        // either way.
        if (!text.value.isBlank()) {
            saved.value = text.value
        }
        visible.value = false
    }

    private fun openNewShows(viewModel: ChannelListViewModel, listState: d0_2, onNavigate: (String) -> Unit) {
        // Same pattern as openRecentMovies, but with its own section key and the SERIES route.
        viewModel.lastSectionKey = "new_tv_shows"
        viewModel.lastScrollIndex = listState.d.b.intValue
        viewModel.lastScrollOffset = listState.d.c.intValue
        onNavigate("SERIES")
    }
}
