package app.playback2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import androidx.tv.material3.Text
import app.theme2.LocalAppTheme
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle
import app.ui.channels.ChannelCardComponents
import app.ui.channels.DetailAction
import app.xtream.XtreamEpisode
import coil.compose.AsyncImage
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.R
import theme.AppColors

// The series page's pieces that SeriesDetailScreen lays out: the page itself, the episodes panel,
// an episode card's content and the up-next card's content.

/**
 * A show's page: backdrop, title, facts (year, rating, seasons, genres), overview, the [actions]
 * row ("play", "startover", "episodes", "mylist") and related shows; [episodesPanel] and [upNextOverlay] are drawn over it when given.
 */
@Composable
fun SeriesDetailsContent(
    channel: Channel,
    isInWatchList: Boolean,
    episodeCount: Int,
    recommendations: List<Channel>,
    recommendationProgress: Map<Int, Float>,
    onPlayClick: () -> Unit,
    onStartOverClick: () -> Unit,
    isLive: Boolean,
    onToggleWatchList: () -> Unit,
    onRecommendationClick: (Channel) -> Unit,
    onChannelSelected: (Channel) -> Unit,
    onBackClick: () -> Unit,
    logoUrl: String?,
    tmdbTitle: String?,
    backdrop: String?,
    poster: String?,
    year: String?,
    rating: String?,
    certification: String?,
    genres: List<String>,
    showRating: Boolean,
    showRecommendations: Boolean,
    overview: String?,
    player: ExoPlayer?,
    playlistName: String?,
    statusMessage: String?,
    resumePositionMs: Long,
    resumeDurationMs: Long,
    queue: List<Channel>,
    focusedIndex: Int,
    onOpenPlayer: () -> Unit,
    onShowEpisodes: () -> Unit,
    onShowUpNext: () -> Unit,
    upNextOverlay: (@Composable () -> Unit)?,
    episodesPanel: (@Composable () -> Unit)?,
    seasonsLabel: String?,
    actions: List<DetailAction>,
    currentChannel: Channel?,
) {
    BackHandler(onBack = onBackClick)
    Box(Modifier.fillMaxSize().background(AppColors.background)) {
        AsyncImage(model = backdrop ?: poster, contentDescription = null, modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop, alpha = 0.3f)
        Column(Modifier.fillMaxSize().padding(48.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(tmdbTitle ?: channel.displayTitle, color = AppColors.textPrimary, fontSize = 32.sp, fontWeight = FontWeight.Bold)
            val facts = listOfNotNull(year, certification, rating?.let { "★ $it" }, seasonsLabel,
                episodeCount.takeIf { it > 0 }?.let { "$it ${stringResource(R.string.ui_series_episodes)}" },
                genres.takeIf { it.isNotEmpty() }?.joinToString(", "), playlistName)
            if (facts.isNotEmpty()) Text(facts.joinToString("  ·  "), color = AppColors.textSecondary, fontSize = 16.sp)
            overview?.let { Text(it, color = AppColors.textPrimary, fontSize = 16.sp, maxLines = 4, overflow = TextOverflow.Ellipsis, modifier = Modifier.fillMaxWidth(0.6f)) }
            statusMessage?.let { Text(it, color = AppColors.textSecondary, fontSize = 14.sp) }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                actions.forEach { action ->
                    val onClick = when (action.id) {
                        "play" -> onPlayClick
                        "startover" -> onStartOverClick
                        "episodes" -> onShowEpisodes
                        "mylist" -> onToggleWatchList
                        else -> action.onClick
                    }
                    Column {
                        TvButton(onClick, style = if (action.id == "play") ButtonStyle.Primary else ButtonStyle.Secondary,
                            icon = action.icon, text = action.label, requestFocus = action.id == "mylist" && isInWatchList, autoFocusKey = !action.isLoading)
                        action.progress?.let { LinearProgressIndicator(progress = { it }, modifier = Modifier.width(120.dp).padding(top = 4.dp), color = LocalAppTheme.current) }
                    }
                }
            }
            if (showRecommendations && recommendations.isNotEmpty()) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    items(recommendations, key = Channel::id) { show ->
                        ChannelCardComponents.ChannelCard(show, show.displayTitle, { onRecommendationClick(show) }, rating = show.xtreamRating, episode = show.xtreamYear)
                    }
                }
            }
        }
        episodesPanel?.invoke()
        Box(Modifier.align(Alignment.BottomEnd).padding(32.dp)) { upNextOverlay?.invoke() }
    }
}

/** The episodes panel: the seasons on the left, the chosen season's episodes on the right. */
@Composable
fun EpisodesPanelContent(
    seasonFocusRequester: FocusRequester,
    hasContent: Boolean,
    listState: LazyListState,
    episodeCards: List<EpisodeCardData>,
    isXtream: Boolean,
    seasonEpisodes: List<XtreamEpisode>,
    onEpisodeClick: (Int, Int) -> Unit,
    fallbackImage: String?,
    backdropImage: String?,
    seriesOverview: String?,
    seriesTitle: String?,
    posterImage: String?,
    seasons: List<Int>,
    xtreamEpisodes: Map<Int, List<XtreamEpisode>>,
    channelEpisodes: Map<Int, List<Pair<Channel, Int>>>,
    selectedSeason: Int,
    onSeasonSelected: (Int) -> Unit,
    contentFocusRequester: FocusRequester,
    onBack: () -> Unit,
    episodeFocusRequester: FocusRequester,
) {
    Row(Modifier.fillMaxSize().background(AppColors.background).padding(32.dp).focusRequester(contentFocusRequester),
        horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        Column(Modifier.width(240.dp).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            seriesTitle?.let { Text(it, color = AppColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold) }
            seasons.forEach { season ->
                val count = if (isXtream) xtreamEpisodes[season]?.size ?: 0 else channelEpisodes[season]?.size ?: 0
                SeasonChip(season, count, season == selectedSeason, { onSeasonSelected(season) },
                    if (season == selectedSeason) Modifier.focusRequester(seasonFocusRequester) else Modifier)
            }
        }
        if (!hasContent) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.ui_series_no_episodes), color = AppColors.textSecondary, fontSize = 18.sp)
                TvButton(onBack, style = ButtonStyle.Secondary, text = stringResource(R.string.ui_action_close))
            }
        } else {
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                itemsIndexed(episodeCards) { index, card ->
                    EpisodeCard(card, { onEpisodeClick(selectedSeason, index) },
                        if (index == 0) Modifier.focusRequester(episodeFocusRequester) else Modifier)
                }
            }
        }
    }
}

/** An episode card's content: its picture, number and title, length, summary and how far it was watched. */
@Composable
fun EpisodeCardContent(episode: EpisodeCardData) {
    Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        AsyncImage(model = episode.thumbnailUrl, contentDescription = null, modifier = Modifier.size(160.dp, 90.dp), contentScale = ContentScale.Crop)
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("${episode.episodeNumber}. ${episode.title}", color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            episode.durationMinutes?.let { Text("$it min", color = AppColors.textSecondary, fontSize = 13.sp) }
            episode.description?.let { Text(it, color = AppColors.textSecondary, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis) }
            episode.progress?.let { LinearProgressIndicator(progress = { it }, modifier = Modifier.width(160.dp), color = LocalAppTheme.current) }
        }
    }
}
