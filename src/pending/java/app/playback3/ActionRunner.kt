/*
 * Bundles several unrelated UI callbacks into one zero-argument function object. source and target
 * are untyped slots, and kind picks the branch that casts them to concrete types and acts on them.
 * The casts run only inside invoke, so a wrong pair for a kind throws ClassCastException when the
 * action fires, not at construction. The object keeps no state of its own, and every effect lands
 * in what it was given.
 */
package app.playback3

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.media2.HomeSection2
import app.playback.PlayerController
import app.player2.PlayerManagerImpl
import profile.ProfileViewModel
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import com.evvatra.brariren.tv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.launch

// Zero-argument action; the kind chosen at construction decides what runs.
class ActionRunner(
    val source: Any?,
    val target: Any?,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Only the values 0 through 8 have their own branch; every other kind, negative ones
        // included, starts voice search.
        when (kind) {
            // steps the playback speed and applies it to the player
            0 -> {
                val controller = source as PlayerController
                val speedState = target as MutableState<Float>
                speedState.value = nearestSpeed(speedState.value)
                val speed = speedState.value
                // The player is fetched afresh on each call through the manager's exoPlayer
                // holder; when that holds null, the new speed stays only in speedState.
                val player: Player? = (controller.playerManager as PlayerManagerImpl).exoPlayer.value as ExoPlayer?
                if (player != null) {
                    // Values under 0.1 reach the player as 0.1 while speedState keeps the raw
                    // value, so a stored 0.05 plays at 0.1.
                    player.setPlaybackSpeed(if (speed < 0.1f) 0.1f else speed)
                }
            }
            // cancels the running job, resets the state and reports null
            1 -> {
                val controller = source as JobController
                val callback = target as (Any?) -> Unit
                val job = controller.job
                if (job != null) {
                    // The job is cancelled before the state becomes IdleState, and the callback
                    // runs last, so it observes the reset state.
                    job.cancel(null)
                }
                controller.state.value = IdleState
                callback(null)
            }
            // forwards the trimmed clipboard text unless it is blank
            2 -> {
                val clipboardManager = source as ClipboardManager
                val callback = target as (String) -> Unit
                val primaryClip = clipboardManager.primaryClip
                if (primaryClip != null && primaryClip.itemCount > 0) {
                    // Only the first clip item is read; a null text there becomes an empty string,
                    // which the blank check below rejects.
                    val pastedText = primaryClip.getItemAt(0).text?.toString().orEmpty()
                    if (!pastedText.isBlank()) {
                        // Leading and trailing whitespace is removed, so "  abc \n" reaches the
                        // callback as "abc".
                        callback(pastedText.trim())
                    }
                }
            }
            3 -> {
                (target as MutableState<Any?>).value = source
            }
            4 -> {
                val profile = source as Profile
                (target as MutableState<Profile?>).value = profile
            }
            5 -> {
                (source as (Any?) -> Unit).invoke(target)
            }
            6 -> {
                val viewModel = source as ProfileViewModel
                val profile = target as Profile
                val id = profile.id
                val name = profile.name
                // viewModelScope ties the switch to the view model, so it keeps running after the
                // calling UI goes away and is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.switchProfile(id, name)
                }
            }
            // shows all non-category sections when none is visible, hides them otherwise
            7 -> {
                val preferences = source as ArrayList<ProfileHomeSectionPreference>
                val state = target as MutableState<List<ProfileHomeSectionPreference>>
                // The decision reads the source list, but the change is applied to the list held
                // in state. With one visible entry in source, every non-category entry in state is
                // hidden; with none visible, all of them are shown.
                val anyVisible = preferences.any { it.isVisible }
                val visible = !anyVisible
                state.value = state.value.map { preference ->
                    if (preference.sectionType != HomeSection2.CATEGORY) {
                        preference.copy(isVisible = visible)
                    } else {
                        preference
                    }
                }
            }
            8 -> {
                val database = source as M3UDatabase
                val observer = target as androidx.room.a1_2
                database.invalidationTracker.d(observer)
            }
            // starts voice search
            else -> {
                val launcher = source as e.k
                val appContext = target as Context
                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                intent.putExtra("android.speech.extra.PROMPT", appContext.getString(R.string.feat_search_voice_prompt))
                try {
                    // Any exception thrown while launching is logged under the SearchScreen tag
                    // and swallowed, so the action ends quietly when voice input cannot start.
                    launcher.a(intent)
                } catch (exception: Exception) {
                    SentryLogcatAdapter.e("SearchScreen", "Voice search not available", exception)
                }
            }
        }
    }
}
