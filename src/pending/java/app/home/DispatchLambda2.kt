/*
 * Runs one of many small UI and background actions, chosen by an integer variant, from three
 * captured values held as untyped fields. Each constructor fills those fields, and invoke casts
 * them back to the types its variant needs, so a variant only works with values of matching types
 * in matching slots. Most variants update observable values, view models or a player, and some
 * launch coroutine jobs or open other apps. One variant writes WorkManager progress inside a
 * database transaction. The object is effectively immutable once built, so repeated invocations
 * repeat the same action with the same captured values.
 */
package app.home

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkSpec
import browse.HomeViewModel
import browse.SeriesViewModel
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import com.evvatra.brariren.tv.R
import app.player.ui.PlayPauseClickController
import app.player.ui.SeekController
import app.player.ui.SeekState
import app.player2.PlayerManagerImpl
import app.playback.NextEpisodeViewModel
import app.epg2.ChannelHubViewModel
import app.epg2.EpgUrlRemover
import java.util.UUID
import app.livetv.LiveTvViewModel
import app.playback2.PlayerMode
import app.onboarding.OnboardingViewModel
import app.playback3.PlaybackErrorUi
import app.playback3.PlayerScreen
import app.livetv.ui.PlayerViewModel
import player.readFlag
import app.playlist.ui.ContentType2
import app.playlist.ui.ItemList
import screens.ProfileSettingsSection
import screens.classifyContentType
import app.media2.HomeSection
import app.media2.HomeSection2
import app.flow.SettingsViewModel
import app.flow.ViewModelKeyLambda
import app.home2.RetryWithBackoff

/**
 * Shared callback whose behaviour is selected by [variant]; the captured values are
 * stored in [first], [second] and [third].
 */
class DispatchLambda2 : () -> Any? {
    /**
     * Picks the branch of invoke. Values 0 to 22 have their own branches and any other value falls
     * to the string-concatenation default.
     */
    val variant: Int
    /**
     * The meaning and runtime type of each slot depend on the variant. A wrong type only fails
     * later, as a ClassCastException inside invoke.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: LiveTvViewModel, third: (Any?) -> Any?, second: () -> Any?) {
        // This constructor is used only for the live TV action, so it fixes the variant to 11. Its
        // parameters put third before second, unlike the other constructors.
        this.variant = 11
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * The casts are unchecked for generic and function types, so a wrong element or argument type
     * is not caught here and can fail further downstream.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every branch ends by returning Unit, except variant 14, which returns null directly.
        when (variant) {
            0 -> {
                val viewModel = first as SeriesViewModel
                val listState = second as c0.d0_2
                val onOpenCategory = third as (Any?) -> Any?
                viewModel.selectedSection = "new_tv_shows"
                // Saves the list position before navigating, so the series screen can restore it
                // on return.
                viewModel.scrollIndex = listState.d.b.h()
                viewModel.scrollOffset = listState.d.c.h()
                onOpenCategory("SERIES")
            }
            1 -> {
                val self = first as SettingsViewModel
                val urlState = second as w0.y0_2<String>
                (third as w0.y0_2<String>).value = urlState.value
                val url = urlState.value
                self.runTask(ViewModelKeyLambda(self, url, false, null))
            }
            2 -> {
                val self = first as PlayerViewModel
                val inPip = second as w0.y0_2<Boolean>
                val pipRequested = third as w0.y0_2<Boolean>
                // A pending request flag is consumed instead of entering picture-in-picture again.
                // inPip is cleared afterwards in every case, including when it was already true.
                if (!inPip.value) {
                    if (readFlag(pipRequested)) {
                        pipRequested.value = false
                    } else {
                        self.enterPip()
                    }
                }
                inPip.value = false
            }

            3 -> {
                (first as OnboardingViewModel).submitPlaylist(second as String, third as String)
            }
            // The first slot is only checked against null. When it is null, neither value changes.
            4 -> {
                val showTemplateDialog = second as w0.y0_2<Boolean>
                val selectedProfileId = third as w0.d1_2
                if (first != null) {
                    showTemplateDialog.value = true
                    selectedProfileId.i(30)
                }
            }
            5 -> {
                val onConfirm = first as () -> Any?
                val pendingAction = second as w0.y0_2<Any?>
                val showConfirmationDialog = third as w0.y0_2<Boolean>
                pendingAction.value = null
                showConfirmationDialog.value = false
                onConfirm()
            }
            6 -> {
                val loader = first as (() -> Any?)?
                val profileName = second as String
                val currentProfile = third as w0.y0_2<String>
                // Falls back to profileName when the loader is absent or returns null. For
                // example, a null loader with profileName "Kids" stores "Kids".
                val name = (loader?.invoke() as String?) ?: profileName
                currentProfile.value = name
            }
            7 -> {
                val self = first as Player
                val context = second as Context
                val channel = third as Channel
                // Pauses before handing the channel to an external player, so two players do not
                // play at once.
                self.pause()
                val chooserTitle = context.getString(R.string.ui_player_open_external)
                val opened = PlaybackErrorUi.openExternalPlayer(context, channel, chooserTitle)
                // A toast is shown only when openExternalPlayer reports that no app was opened.
                if (!opened) {
                    Toast.makeText(context, context.getString(R.string.ui_player_no_external_player), Toast.LENGTH_SHORT).show()
                }
            }
            8 -> {
                val player = first as Player?
                val controlsController = second as PlayPauseClickController?
                val mode = third as w0.y0_2<PlayerMode>
                // The player and controller may be null, but the mode switch to PLAYER_UI always
                // happens.
                player?.pause()
                mode.value = PlayerMode.PLAYER_UI
                controlsController?.onClick()
            }
            9 -> {
                val tracker = first as ne.k
                val view = second as View
                val viewState = third as oe.i_2
                // Counts every invocation, whether or not anything is re-evaluated.
                viewState.h += 1L
                val cached = viewState.b
                var ignored = false
                // A cached decision in b takes priority. When tracker.L is false, false is cached
                // without calling tracker.A.
                if (cached != null) {
                    ignored = cached
                } else if (!(tracker.L.value as Boolean)) {
                    viewState.b = false
                } else {
                    // Re-evaluate at most once per second
                    val nowNanos = tracker.f.L.nanoTime()
                    // Example: with c at 5_000_000_000 and now at 5_400_000_000, only 0.4 s has
                    // passed, so nothing is re-evaluated and ignored stays false.
                    if (viewState.c == 0L || nowNanos - viewState.c >= 1_000_000_000L) {
                        viewState.c = nowNanos
                        val result = tracker.A(be.i_2(tracker, view, 17)) as Boolean?
                        if (result == null) {
                            // A null result resets the timestamp, so the very next call retries
                            // instead of waiting a full second.
                            viewState.c = 0L
                        } else {
                            viewState.b = result
                            ignored = result
                        }
                    }
                }
                if (!ignored) {
                    val config = tracker.f
                    // This extra check runs only when the config string equals one specific value,
                    // the view is not yet marked in viewState.a, and the view has transient state
                    // or passes tracker.p.
                    if (config.A == "posthog-flutter" && !viewState.a &&
                        (view.hasTransientState() || tracker.p(view))
                    ) {
                        val animation = view.animation
                        if (animation != null && animation.hasStarted()) {
                            view.animation?.hasEnded()
                        }
                    }
                }
                synchronized(viewState.f) {}
            }

            10 -> {
                val launch = first as (Any?, Any?, Any?, Any?) -> Any?
                val channel = second as Channel
                val lastCategory = third as HomeSection
                // Passes the channel's playlist URL and the section title, with the last two
                // arguments null.
                launch(channel.playlistUrl, lastCategory.title, null, null)
            }

            11 -> {
                val self = first as LiveTvViewModel
                val onPlaylistActivated = third as (Any?) -> Any?
                val refresh = second as () -> Any?
                self.setFilterEnabled(true)
                onPlaylistActivated(true)
                refresh()
            }

            12 -> {
                val scope = first as pg.c0_2
                val preloadJob = second as w0.y0_2<pg.j1_2?>
                val focusRequester = third as n1.r_2
                // The previous value, if present, gets e(null) before being replaced. Only the
                // newest launched value stays stored.
                preloadJob.value?.e(null)
                preloadJob.value = pg.f0_2.D(scope, null, null, RetryWithBackoff(focusRequester, null, 2), 3)
            }
            13 -> {
                val self = first as HomeViewModel
                val listState = second as c0.d0_2
                val onSearchChannel = third as (Any?) -> Any?
                self.selectedCategory = "recently_added_movies"
                // Mirrors variant 0 for the home screen: the position is saved before the callback
                // opens the movie category.
                self.lastSelectedIndex = listState.d.b.h()
                self.lastSelectedId = listState.d.c.h()
                onSearchChannel("MOVIE")
            }

            14 -> {
                val self = first as u6.q_2
                val uuid = second as UUID
                val progressData = third as k6.l_2
                // WorkManager keys work specs by the string form of the UUID.
                val workSpecId = uuid.toString()
                val tag = u6.q_2.c
                val database: WorkDatabase = self.a
                // The lookup and the insert share one transaction, so progress is never written
                // for a spec whose state changed in between.
                database.beginTransaction()
                try {
                    // A missing spec means the work has already finished and been removed. This is
                    // treated as a contract error.
                    val workSpec: WorkSpec = database.workSpecDao().getWorkSpec(workSpecId)
                        ?: throw IllegalStateException(
                            "Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                        )
                    // Progress is stored only while the work is RUNNING. In any other state the
                    // call just logs and still commits the empty transaction.
                    if (workSpec.state == k6.h0_2.RUNNING) {
                        val workProgress = WorkProgress(workSpecId, progressData)
                        database.workProgressDao().insert(workProgress)
                    } else {
                        k6.x.c().e(tag,
                            "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state.")
                    }
                    database.setTransactionSuccessful()
                } catch (e: Throwable) {
                    // Any failure is logged and rethrown. The finally block still ends the
                    // transaction, which rolls it back because it was never marked successful.
                    k6.x.c().b(tag, "Error updating Worker progress", e)
                    throw e
                } finally {
                    database.endTransaction()
                }
                return null
            }
            15 -> {
                val self = first as NextEpisodeViewModel
                val focusRequester = second as n1.r_2
                val countdownVisible = third as w0.y0_2<Boolean>
                // The countdown is hidden and playback resumed before the focus call, so a failure
                // there cannot leave playback stopped.
                countdownVisible.value = false
                (self.playerManager as PlayerManagerImpl).setPlaying(true)
                try {
                    l6.q_2.B(focusRequester)
                } catch (e: Exception) {
                }
            }
            16 -> {
                val self = first as PlayerViewModel?
                val context = second as Context
                val fitModeText = third as w0.y0_2<String>
                // The mode is read after cycling, so the label shows the new mode.
                self?.cycleResizeMode()
                val mode = self?.resizeModeFlow?.c?.value as Int?

                val fitLabel = when (mode) {
                    0 -> context.getString(R.string.ui_player_fit_fill)
                    2 -> context.getString(R.string.ui_player_fit_crop)
                    else -> context.getString(R.string.ui_player_fit_fit)
                }
                PlayerScreen.resetText(fitModeText, context.getString(R.string.ui_player_aspect_ratio, fitLabel))
            }
            17 -> {
                val self = first as SeekController
                val player = second as Player
                val playPauseControl = third as PlayPauseClickController
                when (self.seekState) {
                    // During fast scrubbing the click commits the thumbnail seek instead of
                    // toggling playback.
                    SeekState.SCRUB_FAST -> {
                        self.commitThumbnailSeek(player)
                    }
                    else -> {
                        if (!playPauseControl.isPending()) {
                            playPauseControl.onClick()
                        } else {
                            // While a click is pending, the player is toggled directly and the
                            // controller is still notified.
                            if (player.isPlaying) player.pause() else player.play()
                            playPauseControl.onClick()
                        }
                    }
                }
            }
            18 -> {
                val setAppLocale = third as (Any?) -> Any?
                val onDismiss = first as () -> Any?
                val languageIndex = second as w0.d1_2
                // The stored index must be a valid position in ItemList.entries, otherwise this
                // throws.
                val languageEntry = ItemList.entries[languageIndex.h()]
                // The locale is applied before the dialog is dismissed.
                setAppLocale(languageEntry.tag)
                onDismiss()
            }

            19 -> {
                val self = first as ChannelHubViewModel
                val playlist = second as Playlist
                val pendingPlaylist = third as w0.y0_2<Any?>
                val playlistUrl = playlist.url
                // The EPG removal runs in the view model scope, and the pending playlist is
                // cleared at once without waiting for it.
                pg.f0_2.D(self.viewModelScope, null, null, EpgUrlRemover(2, playlistUrl, self, null), 3)
                pendingPlaylist.value = null
            }

            20 -> {
                val keyboardController = first as i2.o2_2?
                val focusRequester = second as n1.r_2
                val isPlaying = third as w0.y0_2<Boolean>
                // The controller is optional. When it is null, only the focus call and the flag
                // reset happen.
                if (keyboardController != null) {
                    (keyboardController as i2.j1_2).a()
                }
                l6.q_2.B(focusRequester)
                isPlaying.value = false
            }

            21 -> {
                val requesters = first as Map<ProfileSettingsSection, n1.r_2>
                val focusManager = second as n1.h_2
                val typeName = third as String
                // The section is matched by exact enum name. An unknown name falls through to the
                // focus manager.
                val section = ProfileSettingsSection.entries.firstOrNull { it.name == typeName }
                var handled = false
                if (section != null) {
                    try {
                        val requester = requesters[section]
                        if (requester != null) {
                            try {
                                n1.r_2.b(requester)
                            } catch (e: IllegalStateException) {
                            }
                        }
                        // A known section counts as handled even when it has no requester or
                        // focusing it threw IllegalStateException.
                        handled = true
                    } catch (e: Exception) {
                    }
                }
                // Only unmatched or failing sections reach the fallback focus call e(3).
                if (!handled) {
                    (focusManager as n1.k).e(3)
                }
            }

            22 -> {
                val preferences = first as List<ProfileHomeSectionPreference>
                val isEditingHiddenSections = second as w0.y0_2<List<ProfileHomeSectionPreference>>
                val category = third as ContentType2
                // showAll is true only when no preference is visible. So if every section is
                // hidden, matching category sections become visible, and otherwise they are
                // hidden.
                val showAll = !preferences.any { it.isVisible }
                val current = isEditingHiddenSections.value
                // Only CATEGORY sections whose classified content type equals the captured
                // category are changed. All other entries keep their visibility.
                isEditingHiddenSections.value = current.map {
                    if (it.sectionType == HomeSection2.CATEGORY &&
                        classifyContentType(it.sectionId ?: "") == category
                    ) it.copy(isVisible = showAll) else it
                }
            }
            else -> (third as (Any?) -> Any?).invoke((first as String) + (second as String))
        }
        return Unit
    }

    /**
     * Parameter order is third, first, second, variant. Callers must pass the function in the
     * first position.
     */
    constructor(third: (Any?) -> Any?, first: Any?, second: Any?, variant: Int) {
        this.variant = variant
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * General form that takes the fields in slot order. It is used by most variants.
     */
    constructor(variant: Int, first: Any?, second: Any?, third: Any?) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
    }
}
