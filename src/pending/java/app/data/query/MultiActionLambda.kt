/*
 * Packs many unrelated one-argument callbacks into one class. Each constructor stores up to four
 * captures in the untyped slots first to fourth, and invoke casts them and its argument back
 * according to kind. Some kinds run an SQL update on a connection or emit lazy list items. Others
 * register observers that are removed on dispose, or they update UI state, navigation and
 * notifications, or launch coroutines. What a slot means depends on kind, so a capture put in the
 * wrong slot only fails at call time with a ClassCastException.
 */
package app.data.query

import android.content.Context
import android.os.Bundle

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import androidx.sqlite.SQLiteConnection

import app.data.sync.ProfileSyncer
import app.ui.browse.ChannelEntryRow
import app.ui.browse.ListEntryRow
import app.playlist.ui.ItemListLoader
import app.ui.common.ProfileSelectAction
import app.ui.detail.LoadedItemRow
import app.ui.lifecycle.LifecycleEventHandler
import app.ui.playlist.PlaylistFormState
import app.ui.playlist.PlaylistInput
import app.ui.playlist.PlaylistStep
import app.ui.playlist.SubmitResultCallback
import app.ui.screen.MapSaveTask
import app.ui.screen.PlayerStateListener
import app.ui.sections.ListSaveTask
import app.util.ProfileRules

import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.worker.SubscriptionWorker
import com.evvatra.brariren.tv.R

import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ServerConfigBuilder
import io.ktor.server.engine.EmbeddedServerKt
import io.ktor.server.http.content.CompressedFileType
import io.ktor.server.http.content.PreCompressedKt
import io.ktor.server.netty.cio.RequestBodyHandler
import io.ktor.server.netty.http1.NettyHttp1ApplicationResponse
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel

import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda shared by several call sites; [kind] selects the body and the four captured values.
 */
class MultiActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The slots are reordered here: url goes to first and onAdded to second, matching how kind 14
     * reads them.
     */
    constructor(
        onAdded: (String) -> Unit,
        url: String,
        loading: MutableState<Boolean>,
        errorMessage: MutableState<Int?>,
    ) : this(first = url, second = onAdded, third = loading, fourth = errorMessage, kind = 14)

    // The trailing Int is ignored; this form always uses kind 10.
    constructor(
        syncer: ProfileSyncer,
        counts: ConcurrentHashMap<*, *>,
        currentName: Ref.ObjectRef<*>,
        total: Ref.IntRef,
        ignored: Int,
    ) : this(first = syncer, second = counts, third = currentName, fourth = total, kind = 10)

    /**
     * variant is stored in second and call in third; kind 5 reads them back in that swapped order
     * before forwarding.
     */
    constructor(
        path: String,
        call: ApplicationCall,
        variant: String,
        block: Function1<*, *>,
    ) : this(first = path, second = variant, third = call, fourth = block, kind = 5)

    /**
     * Any kind without its own branch, including any number above 16 or below 0, falls to the
     * profile-selection branch at the end.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val group = first as String
            val contentType = second as String
            val url = third as String
            val playlistUrl = fourth as String
            val db = p1 as SQLiteConnection
            // group is quoted with backticks because GROUP is an SQL keyword. The update touches
            // only the row with this url inside the playlist whose key URL is playlistUrl.
            val s = db.prepare("UPDATE streams SET `group` = ?, content_type = ? WHERE url = ? AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)")
            try {
                s.bindText(1, group)
                s.bindText(2, contentType)
                s.bindText(3, url)
                s.bindText(4, playlistUrl)
                s.step()
            } finally {
                // Closing in finally releases the prepared statement even when binding or stepping
                // throws.
                s.close()
            }
            Unit
        }
        1 -> {
            val entries = first as List<Any?>
            val scope = p1 as LazyListScope
            // Keys come from each entry's hashCode. Two entries with equal hashes would give
            // duplicate keys, which Compose lazy lists reject at runtime.
            scope.items(entries, key = { it.hashCode() }) { entry ->
                ListEntryRow(entry, second, third, fourth)
            }
        }
        2 -> {
            val lifecycleOwner = first as LifecycleOwner
            val effectScope = p1 as DisposableEffectScope
            // A new BooleanRef is created on every run of the effect and handed to the observer,
            // so no flag carries over from an earlier run.
            val started = Ref.BooleanRef()
            val observer = LifecycleEventHandler(started, second, third, fourth, 1)
            lifecycleOwner.lifecycle.addObserver(observer)
            // DisposableEffect requires the onDispose result as its return value; removing the
            // observer here keeps it from outliving the effect.
            effectScope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        // Kinds 3 to 6 only cast the captures and the argument and forward them, in slot order
        // except for kind 5.
        3 -> EmbeddedServerKt.g(first as CoroutineScope, second as CoroutineContext, third as List<*>, fourth as Function1<*, *>, p1 as ServerConfigBuilder)
        4 -> EmbeddedServerKt.f(first as CoroutineScope, second as CoroutineContext, third as List<*>, fourth as Function2<*, *, *>, p1 as ServerConfigBuilder)
        5 -> PreCompressedKt.e(first as String, third as ApplicationCall, second as String, fourth as Function1<*, *>, p1 as CompressedFileType)
        6 -> NettyHttp1ApplicationResponse.c(first as ByteChannel, second as RequestBodyHandler, third as ByteReadChannel, fourth as NettyHttp1ApplicationResponse, p1 as Throwable)
        7 -> {
            val navigated = first as Ref.BooleanRef
            val controller = second as NavControllerImpl
            val destination = third as NavDestination
            val args = fourth as Bundle?
            val entry = p1 as NavBackStackEntry
            // The flag is set before the entry is added, so the caller can tell that the callback
            // ran even if adding the entry throws.
            navigated.element = true
            controller.addEntryToBackStack(destination, args, entry, emptyList())
            Unit
        }
        8 -> {
            val player = first as Player?
            val effectScope = p1 as DisposableEffectScope
            val listener = PlayerStateListener(second, third, fourth)
            // With a null player nothing is registered, but a dispose handler is still returned,
            // as the effect requires.
            player?.addListener(listener)
            effectScope.onDispose { player?.removeListener(listener) }
        }
        9 -> {
            val entries = first as List<Any?>
            val channel = second as Channel
            val scope = p1 as LazyListScope
            scope.items(entries, key = { it.hashCode() }) { entry ->
                ChannelEntryRow(entry, channel, third, fourth)
            }
        }
        10 -> {
            val syncer = first as ProfileSyncer
            val progress = p1 as Int
            val worker = syncer.worker
            // The latest progress is recorded on the syncer before the worker and its notification
            // are updated.
            syncer.lastProgress.element = progress
            SubscriptionWorker.updateProgress(worker, progress)
            // The notification is rebuilt for every progress value, with text derived from that
            // value and the worker's cancel action attached.
            val builder = worker.notificationBuilder().setContentText(SubscriptionWorker.progressText(worker, progress))
            val notification = builder.setActions(worker.cancelAction.value).build()
            SubscriptionWorker.showNotification(worker, notification)
            Unit
        }
        11 -> {
            val onCredentials = first as (String, String, String) -> Any?
            val formState = second as MutableState<PlaylistFormState>
            val onUrl = third as (String, String) -> Any?
            val step = fourth as MutableState<PlaylistStep>
            val input = p1 as PlaylistInput
            val url = input.url
            // The whole input is saved to form state before branching, so the form keeps it
            // whichever callback runs.
            formState.value = PlaylistFormState(input.type, url, input.server, input.username, input.password)
            // Ordinals 1 and 2 take the credential path, while 0 and any higher ordinal take the
            // URL path labelled Playlist. For example, ordinal 1 with a null password calls
            // neither callback.
            when (input.type.ordinal) {
                0 -> if (url != null) onUrl("Playlist", url)
                1, 2 -> {
                    val server = input.server
                    val username = input.username
                    val password = input.password
                    if (server != null && username != null && password != null) {
                        onCredentials(server, username, password)
                    }
                }
                else -> if (url != null) onUrl("Playlist", url)
            }
            // The step advances even when no callback ran because a needed field was null.
            step.value = PlaylistStep.VALIDATE_SCREEN
            Unit
        }
        12 -> {
            val loader = first as ItemListLoader
            val context = fourth as Context
            val scope = p1 as LazyListScope
            val entries = loader.items
            // Items are read from the loader when invoke runs; each row also receives the loader
            // and the Context taken from fourth.
            scope.items(entries, key = { it.hashCode() }) { entry ->
                LoadedItemRow(entry, loader, second, third, context)
            }
        }
        13 -> {
            val onSubmit = first as (String, Any?) -> Any?
            val error = second as MutableState<Any?>
            val value = p1 as String
            // Clearing the error before submitting keeps a message from an earlier attempt from
            // remaining once the new value is submitted.
            error.value = null
            onSubmit(value, SubmitResultCallback(third, fourth, second, 3))
            Unit
        }
        14 -> {
            val url = first as String
            val onAdded = second as (String) -> Unit
            val loading = third as MutableState<Boolean>
            val errorMessage = fourth as MutableState<Int?>
            val result = p1 as Enum<*>
            // Loading is switched off first, for every result including success.
            loading.value = false
            // Ordinal 0 calls onAdded with the captured url. Ordinals 1 to 4 each pick an error
            // string; for example, ordinal 3 sets the cannot-connect message. Any other ordinal
            // throws.
            when (result.ordinal) {
                0 -> onAdded(url)
                1 -> errorMessage.value = R.string.ui_playlist_err_duplicate
                2 -> errorMessage.value = R.string.ui_onb_err_login_or_expired
                3 -> errorMessage.value = R.string.ui_onb_err_cannot_connect
                4 -> errorMessage.value = R.string.ui_playlist_err_not_m3u
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        15 -> {
            val scope = first as CoroutineScope
            val values = p1 as Map<*, *>
            // The save runs in a new coroutine, and invoke returns Unit at once without waiting
            // for it.
            scope.launch(block = MapSaveTask(values, second, third, fourth, null, 1))
            Unit
        }
        16 -> {
            val scope = first as CoroutineScope
            val values = p1 as List<*>
            // Same pattern as kind 15, but with a list passed as the second task argument.
            scope.launch(block = ListSaveTask(second, values, third, fourth, null))
            Unit
        }
        else -> {
            val current = first as Profile
            val profiles = third as State<List<Any?>>
            val confirmAction = fourth as MutableState<Any?>
            val profile = p1 as Profile
            // The action is built before the check so the same object is either stored for later
            // or run at once.
            val select = ProfileSelectAction(profile, second, 4)
            // Ask for confirmation first when required, otherwise select right away.
            if (ProfileRules.needsConfirmation(current, profiles.value)) {
                // The selection does not happen here; the pending action is kept in confirmAction.
                confirmAction.value = select
            } else {
                select.invoke()
            }
            Unit
        }
    }
}
