/*
 * Shows a film's page from the view model's selected channel and its flows, falling back to the
 * channel's own fields where TMDB details are missing. Play opens the player screen. A resume
 * position is then applied by a coroutine on the player manager's scope, which polls until the
 * player is ready with this film. The rating and favourite buttons write straight back to the view
 * model.
 */
package app.channeldetail

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.media3.common.Player
import androidx.tv.material3.Text
import app.playback4.PlaybackViewModel
import app.player2.PlayerManagerImpl
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle
import app.ui.channels.ChannelCardComponents
import coil.compose.AsyncImage
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.R
import com.evvatra.brariren.tv.player.MiniPreviewEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.AppColors

/** The ratings a profile gives a film: 1 not for me, 2 liked, 3 loved; choosing the given one again clears it (0). */
private val RATINGS = listOf(1 to R.string.feat_stream_player_not_for_me, 2 to R.string.ui_player_rating_liked, 3 to R.string.ui_player_rating_loved)

/**
 * A film's page: its TMDB details (title, year, rating, genres, runtime, overview, backdrop), play or
 * resume where the profile stopped, start over, favourite, the profile's rating and related films of
 * its category. [onOpenPlayer] plays the film; [onSeries] and [onMovie] open another title's page.
 */
@Composable
fun ChannelDetailScreen(
    onBack: () -> Unit,
    onOpenPlayer: () -> Unit,
    modifier: Modifier? = null,
    onSeries: (Int) -> Unit,
    onMovie: (Int) -> Unit,
    viewModel: PlaybackViewModel? = null,
) {
    // Without a given view model, the one Hilt scopes to this destination is used.
    val vm = viewModel ?: hiltViewModel()
    BackHandler(onBack = onBack)
    val channel by vm.selectedChannel.collectAsState()
    val details by vm.searchQuery.collectAsState()
    val favourite by vm.loading.collectAsState()
    val rating by vm.tabIndex.collectAsState()
    val related by vm.sortMode.collectAsState()
    val progressMs by vm.progressMs.collectAsState()
    val durationMs by vm.durationMs.collectAsState()
    val resumeLoaded by vm.resumeAvailable.collectAsState()
    val context = LocalContext.current
    // Nothing is drawn until a channel is selected, though the flows above are already collected.
    val film = channel ?: return
    // Nothing to resume until the profile's progress has been read, or with none.
    val resumeMs = if (resumeLoaded) progressMs else 0L
    // Start over and Play pass 0, which skips the seek, so only Resume seeks.
    val play: (Long) -> Unit = { position ->
        onOpenPlayer()
        if (position > 0) seekWhenReady(context, film.id, position)
    }
    Box((modifier ?: Modifier).fillMaxSize().background(AppColors.background)) {
        // Backdrop falls back from the TMDB backdrop to the playlist backdrop and then to the
        // cover. It is drawn at 30% opacity behind the text.
        AsyncImage(model = details?.backdropUrl ?: film.xtreamBackdrop ?: film.cover, contentDescription = null,
            modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.3f)
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(48.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(details?.title ?: film.displayTitle, color = AppColors.textPrimary, fontSize = 32.sp, fontWeight = FontWeight.Bold)
            // Missing facts are dropped, and a rating of 0 or below is hidden. For example, 7.46
            // shows as "★ 7.5".
            val facts = listOfNotNull(
                (details?.year ?: film.xtreamYear)?.toString(),
                details?.rating?.takeIf { it > 0f }?.let { "★ %.1f".format(it) },
                details?.runtimeMinutes?.let { "$it min" },
                details?.genres?.takeIf { it.isNotEmpty() }?.joinToString(", "),
            )
            if (facts.isNotEmpty()) Text(facts.joinToString("  ·  "), color = AppColors.textSecondary, fontSize = 16.sp)
            details?.overview?.let { Text(it, color = AppColors.textPrimary, fontSize = 16.sp, modifier = Modifier.fillMaxWidth(0.6f)) }
            // Whole minutes by integer division. For example, 1830000 ms of 5400000 ms shows "30 /
            // 90 min".
            if (resumeMs > 0 && durationMs > 0) {
                Text("${resumeMs / 60_000} / ${durationMs / 60_000} min", color = AppColors.textSecondary, fontSize = 14.sp)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // With a resume point there are two buttons, Resume and Start over; without one, a
                // single Play.
                if (resumeMs > 0) {
                    TvButton({ play(resumeMs) }, text = stringResource(R.string.ui_detail_resume))
                    TvButton({ play(0L) }, style = ButtonStyle.Secondary, text = stringResource(R.string.ui_detail_start_over))
                } else {
                    TvButton({ play(0L) }, text = stringResource(R.string.ui_netflix_play))
                }
                // Focus starts on the favourite button when the film is already a favourite.
                TvButton(vm::toggleFavorite, style = ButtonStyle.Secondary, requestFocus = favourite,
                    text = stringResource(if (favourite) R.string.ui_player_remove_favorite else R.string.ui_player_add_to_favorites))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Pressing the current rating sends 0 and clears it. For example, with rating 2,
                // Liked clears it and Loved sets 3. The current rating's button takes focus.
                RATINGS.forEach { (value, label) ->
                    TvButton({ vm.setRating(if (rating == value) 0 else value) }, style = ButtonStyle.Secondary,
                        requestFocus = rating == value, text = stringResource(label))
                }
            }
            if (related.isNotEmpty()) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // A related series opens its series page and anything else its film page, both
                    // by channel id.
                    items(related, key = Channel::id) { other ->
                        ChannelCardComponents.ChannelCard(other, other.displayTitle, { if (other.contentType == "SERIES") onSeries(other.id) else onMovie(other.id) }, rating = other.xtreamRating, episode = other.xtreamYear)
                    }
                }
            }
        }
    }
}

/**
 * Once the player plays the film ([channelId]) and is ready (up to 30 × 200 ms), it seeks to [positionMs]. The page
 * is left for the player screen meanwhile, so the wait runs on the player's own scope.
 */
private fun seekWhenReady(context: Context, channelId: Int, positionMs: Long) {
    // Fetches the app-wide player manager from the application context, since the page's own scope
    // ends when it is left.
    val manager = EntryPointAccessors.fromApplication(context.applicationContext, MiniPreviewEntryPoint::class.java)
        .playerManager() as PlayerManagerImpl
    manager.ioScope.launch(Dispatchers.Main) {
        // Tries for about 6 s (30 × 200 ms). If the player isn't ready with this film by then,
        // playback stays at its start.
        repeat(30) {
            // Checking the channel id keeps the seek from landing on a film that was still playing
            // before the switch.
            if (manager.currentChannel.value?.id == channelId && manager.exoPlayerState.value?.playbackState == Player.STATE_READY) {
                manager.seekTo(positionMs)
                return@launch
            }
            delay(200)
        }
    }
}
