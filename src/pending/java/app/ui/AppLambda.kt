/*
 * Runs one of several small jobs chosen by kind: preloading channel backdrops, driving a preview
 * player, launching or restarting coroutines, building Ktor server pieces, clipping an outline
 * around a label, or picking a focused setting. The three constructor values are captured inputs
 * that each branch casts to the types it needs, and p1 is the argument of the current call.
 * Several branches set up something, such as an added entry, a lifecycle observer or a started
 * player, and return a DisposeCallback or PreviewDisposeResult holding the captured objects. Other
 * branches return Unit.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.effects.DisposeCallback
import app.model.SelectionModel
import app.player.PlayerLifecycleObserver
import app.query.QueryModel
import app.query.QueryTask
import app.screens.BrowseModel
import app.screens.DetailsModel
import app.settings.SettingOption
import app.task.LaunchTask
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.evvatra.brariren.data.database.model.Channel
import io.ktor.server.config.ApplicationConfig
import io.ktor.server.engine.ApplicationEnvironmentBuilder
import io.ktor.server.engine.CommandLineKt
import io.ktor.server.http.content.PreCompressedKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.net.URL
import kotlin.math.roundToInt

class AppLambda(
    val kind: Int,
    val context: Any?,
    val list: Any?,
    val map: Any?
) : Function1<Any?, Any?> {

    /**
     * Every cast is unchecked, so building a kind with captures of the wrong types fails with
     * ClassCastException only when it is invoked. Any kind outside 0 to 11 falls to the else
     * branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { // preloadImages
                val context = this.context as Context
                val channels = this.list as List<Channel>
                val backdropMap = this.map as Map<Int?, String?>
                val currentIdx = p1 as Int
                val imageLoader = context.imageLoader
                // Warm the image cache for the previous channel and the next three
                for (offset in -1..3) {
                    val idx = currentIdx + offset
                    // Offset 0 is skipped, so at most four requests are made. For example,
                    // currentIdx 0 with ten channels gives indices 1, 2 and 3, because -1 is out
                    // of range.
                    if (idx < 0 || idx >= channels.size || idx == currentIdx) continue
                    val id = channels[idx].id
                    // A channel with no entry, a null value or a blank value is skipped.
                    val url = backdropMap[id]?.takeIf { it.isNotBlank() } ?: continue
                    // Values starting with "http" (this also matches "https") are used as they
                    // are. Other values are treated as paths and get the fixed base prefix.
                    val resolvedUrl = if (url.startsWith("http")) url else "https://image.tmdb.org/t/p/w780${url}"
                    android.util.Log.d("BackdropPreload", "Preloading backdrop idx=$idx: $resolvedUrl")
                    val request = ImageRequest.Builder(context)
                        .data(resolvedUrl)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build()
                    // Enqueue runs asynchronously and its result is dropped. The only effect is
                    // filling the memory and disk caches.
                    imageLoader.enqueue(request)
                }
            }
            1 -> { // preview player follows the selected index
                val previewUrls = this.context as Map<*, *>
                val previewPlayer = this.list as ExoPlayer
                val selectedIndex = this.map as MutableIntState
                val streamUrl = previewUrls[selectedIndex.intValue] as String?
                if (selectedIndex.intValue >= 0 && streamUrl != null) {
                    previewPlayer.setMediaItem(MediaItem.fromUri(streamUrl))
                    previewPlayer.playWhenReady = true
                    // The media item and playWhenReady are set before prepare, so playback starts
                    // as soon as loading finishes.
                    previewPlayer.prepare()
                } else {
                    previewPlayer.stop()
                }
                // Unlike most kinds, this one returns an object rather than Unit.
                return PreviewDisposeResult()
            }
            2 -> {
                val scope = this.context as CoroutineScope
                val model = this.list as SelectionModel
                val navController = this.map as j5.d0_2
                val index = p1 as Int
                // The returned Job is not kept, so quick repeated calls can leave several
                // LaunchTask coroutines running at the same time.
                scope.launch(block = LaunchTask(model, index, navController, null, 5))
            }
            // Forwards the three captures and the argument, in that order, and returns whatever
            // the call produces.
            3 -> return CommandLineKt.b(
                this.context as tg.b_2,
                this.list as Array<String>,
                this.map as ApplicationConfig,
                p1 as ApplicationEnvironmentBuilder
            )
            4 -> return PreCompressedKt.c(
                this.context as String,
                this.list as String,
                this.map as Function1<Any?, Any?>,
                p1 as URL
            )
            5 -> {
                val entries = this.context as g1.u_2
                val entry = this.list as j5.j
                val navigator = this.map as k5.s_2
                // The entry is added before the callback is built, and the callback holds both the
                // entry and the collection that now contains it.
                entries.add(entry)
                return DisposeCallback(1, navigator, entry, entries)
            }
            6 -> { // restart the running job for the new input
                val jobs = this.context as MutableMap<String, Job?>
                val scope = this.list as CoroutineScope
                val model = this.map as QueryModel
                val query = p1 as String
                // The "current" key holds only the latest job. Typing "ab" right after "a" asks
                // the "a" search to cancel before the "ab" search starts, so the model mostly
                // receives results for the newest query.
                jobs["current"]?.cancel(null)
                jobs["current"] = scope.launch(block = QueryTask(query, model, null, 0))
            }
            7 -> {
                val model = this.context as QueryModel
                val listState = this.list as c0.d0_2
                val other = this.map as u.n1_2
                return DisposeCallback(2, model, listState, other)
            }
            8 -> {
                val lifecycleOwner = this.context as LifecycleOwner
                val player = this.list as ExoPlayer
                val state = this.map as MutableState<*>
                val observer = PlayerLifecycleObserver(player, state, 1)
                // The observer is registered right away, and the returned callback carries the
                // owner, the observer and the player.
                lifecycleOwner.lifecycle.addObserver(observer)
                return DisposeCallback(3, lifecycleOwner, observer, player)
            }
            9 -> {
                val model = this.context as BrowseModel
                val listState = this.list as c0.d0_2
                val state = this.map as MutableState<*>
                return DisposeCallback(4, model, listState, state)
            }
            10 -> { // clip the outline where the label sits
                val labelSize = this.context as hf.n_2
                val paddingValues = this.list as PaddingValues
                val alignment = this.map as Alignment.Horizontal
                val drawScope = p1 as ContentDrawScope
                val size = labelSize.get() as Size
                val labelWidth = size.width
                // A width of zero or less means there is no label to leave room for, so the
                // content is drawn without clipping.
                if (labelWidth > 0f) {
                    with(drawScope) {
                        val innerPadding = t0.t0_2.a.toPx()
                        val leftPadding = paddingValues.calculateLeftPadding(layoutDirection).toPx()
                        val rightPadding = paddingValues.calculateRightPadding(layoutDirection).toPx()
                        // The label is aligned inside the width between the paddings and then
                        // shifted by the left padding. For example, a width of 200, paddings of 16
                        // and a centered label 40 wide give align(40, 168) = 64, so labelStart is
                        // 80.
                        val labelStart = alignment.align(
                            labelWidth.roundToInt(),
                            (this.size.width - leftPadding - rightPadding).roundToInt(),
                            layoutDirection
                        ) + leftPadding
                        val halfWidth = labelWidth / 2
                        val labelCenter = labelStart + halfWidth
                        // labelCenter minus halfWidth equals labelStart. The gap grows by
                        // innerPadding on each side and is clamped to the drawing bounds, so with
                        // the numbers above it runs from 80 - innerPadding to 120 + innerPadding,
                        // kept within 0 to 200.
                        val left = (labelCenter - halfWidth - innerPadding).coerceAtLeast(0f)
                        val right = (labelCenter + halfWidth + innerPadding).coerceAtMost(this.size.width)
                        val labelHeight = size.height
                        // The band is centered on y = 0, the top edge, so it covers the top stroke
                        // where the label sits.
                        val top = -labelHeight / 2
                        val bottom = labelHeight / 2
                        // Difference draws everything except this rectangle.
                        clipRect(left, top, right, bottom, ClipOp.Difference) {
                            drawScope.drawContent()
                        }
                    }
                } else {
                    drawScope.drawContent()
                }
            }
            11 -> { // select the option when it gains focus
                val selectedName = this.context as String
                val option = this.list as SettingOption
                val selection = this.map as MutableState<SettingOption>
                val focusState = p1 as n1.x
                // The selection is written only when the b() check on the focus state passes and
                // the option is not already the selected name, which avoids redundant state
                // writes.
                if ((focusState as n1.y_2).b() && selectedName != option.name) {
                    selection.value = option
                }
            }
            else -> {
                // Catches kind 12 and any other value not listed above.
                val model = this.context as DetailsModel
                val listState = this.list as c0.d0_2
                val state = this.map as MutableState<*>
                return DisposeCallback(5, model, listState, state)
            }
        }
        return Unit
    }
}
