/*
 * Drives a TV detail screen for a series: it collects the view model's series, episode and resume
 * flows and the shared player's state, works out a play label, a progress value and a list of
 * actions, and passes them all to SeriesDetailsContent. Episodes come either from Xtream episode
 * maps keyed by season or from channel lists paired with episode numbers, and isXtream picks which
 * map every lookup reads. The episode being played is held as a season plus a zero-based index,
 * and labels add one to that index. The episode panel and the up-next card are built as optional
 * composable slots, and nextEpisodeAfter feeds both the up-next preview and the automatic advance.
 */
package app.playback2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.R
import app.player.LocalAppController
import app.player2.PlayerManagerImpl
import app.seriesdetail.SeriesDetailViewModel
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle
import app.ui.CardStyles
import app.ui.channels.DetailAction
import theme.AppColors
import app.ui.common.OnResumeEffect
import app.xtream.SeasonEpisode
import app.xtream.XtreamEpisode
import app.xtream.durationSeconds
import app.xtream.image
import app.xtream.plot
import app.xtream.title
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Wraps the episode content in a focusable TV surface that grows by 2% and takes the focused
 * colour when selected; the same 8dp rounded shape is used for the surface and its border.
 */
@Composable
fun EpisodeCard(
    episode: EpisodeCardData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppColors.cardBackground,
            focusedContainerColor = AppColors.surfaceFocused,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        border = CardStyles.clickableSurfaceBorder(RoundedCornerShape(8.dp)),
    ) {
        EpisodeCardContent(episode)
    }
}

/**
 * Turns the selected season's episodes into EpisodeCardData and manages back handling and first
 * focus. The caller owns selectedSeason, and changes come back through onSeasonSelected.
 */
@Composable
fun SeriesEpisodesPanel(
    xtreamEpisodes: Map<Int, List<XtreamEpisode>>,
    channelEpisodes: Map<Int, List<Pair<Channel, Int>>>,
    isXtream: Boolean,
    selectedSeason: Int,
    onSeasonSelected: (Int) -> Unit,
    onEpisodeClick: (Int, Int) -> Unit,
    onBack: () -> Unit,
    fallbackImage: String?,
    backdropImage: String?,
    seriesTitle: String?,
    posterImage: String?,
    seriesOverview: String?,
    episodeProgress: Map<Int, Float>,
    modifier: Modifier = Modifier,
) {
    // While the panel is composed, back presses go to onBack instead of the screen's own back
    // handling.
    BackHandler(onBack = onBack)
    val seasonFocusRequester = remember { FocusRequester() }
    val episodeFocusRequester = remember { FocusRequester() }
    val contentFocusRequester = remember { FocusRequester() }
    // Focus goes to the season chips first; if that requester is not attached, requestFocus
    // throws, and the episode requester is tried, with any second failure swallowed.
    LaunchedEffect(Unit) {
        runCatching { seasonFocusRequester.requestFocus() }
            .onFailure { runCatching { episodeFocusRequester.requestFocus() } }
    }
    // The seasons are the sorted keys of whichever map isXtream selects, so the keys {3, 1, 2}
    // become [1, 2, 3].
    val seasons = remember(channelEpisodes, xtreamEpisodes, isXtream) {
        (if (isXtream) xtreamEpisodes.keys else channelEpisodes.keys).sorted()
    }
    val listState = rememberLazyListState()
    // Each season change scrolls the list back to its first episode.
    LaunchedEffect(selectedSeason) {
        listState.scrollToItem(0)
    }
    val episodeTemplate = stringResource(R.string.ui_series_episode_n)
    // The cache is keyed on every input the cards read, including episodeProgress, so new progress
    // values rebuild the cards.
    val episodeCards = remember(fallbackImage, selectedSeason, xtreamEpisodes, channelEpisodes, isXtream, episodeProgress) {
        // Xtream episodes are numbered by their list order when they have no number. Channel
        // entries carry their own episode number and never have a description or duration.
        if (isXtream) {
            (xtreamEpisodes[selectedSeason] ?: emptyList()).mapIndexed { index, episode ->
                val position = index + 1
                val info = episode.info
                // Fall back to the list position when the episode id is not numeric
                val id = episode.id?.toIntOrNull() ?: position
                // The duration is in whole minutes, rounded down, so 150 seconds gives 2. Zero or
                // negative seconds give null, and then no duration is shown.
                val durationMinutes = info?.durationSeconds?.let { seconds ->
                    if (seconds > 0) seconds / 60 else null
                }
                // With no episodeNum, the list position is used, so the third entry is numbered 3.
                val number = episode.episodeNum ?: position
                // The title tries the info title, then the episode title, then the template filled
                // with the number. Progress is looked up by the same id stored as channelId, so an
                // episode with a non-numeric id is looked up by its position.
                EpisodeCardData(
                    channelId = id,
                    seasonNumber = selectedSeason,
                    episodeNumber = number,
                    title = info?.title ?: episode.title ?: episodeTemplate.format(number.toString()),
                    description = info?.plot,
                    thumbnailUrl = info?.image ?: fallbackImage,
                    durationMinutes = durationMinutes,
                    progress = episodeProgress[id],
                )
            }
        } else {
            (channelEpisodes[selectedSeason] ?: emptyList()).map { (channel, number) ->
                EpisodeCardData(
                    channelId = channel.id,
                    seasonNumber = selectedSeason,
                    episodeNumber = number,
                    title = channel.title,
                    description = null,
                    thumbnailUrl = channel.cover ?: fallbackImage,
                    durationMinutes = null,
                    progress = episodeProgress[channel.id],
                )
            }
        }
    }
    // The raw Xtream episodes of the selected season are passed on as well; in channel mode this
    // is always an empty list.
    val seasonEpisodes = if (isXtream) xtreamEpisodes[selectedSeason] ?: emptyList() else emptyList()
    // hasContent is false only when there are neither seasons nor cards for the selected season.
    val hasContent = !(seasons.isEmpty() && episodeCards.isEmpty())
    // This runs again each time hasContent changes, and a true value moves focus to the content
    // requester.
    LaunchedEffect(hasContent) {
        if (hasContent) runCatching { contentFocusRequester.requestFocus() }
    }

    // Enter and exit slide by a quarter of the panel width, combined with a fade.
    AnimatedVisibility(
        visible = true,
        modifier = modifier,
        enter = fadeIn() + slideInHorizontally { it / 4 },
        exit = fadeOut() + slideOutHorizontally { it / 4 },
    ) {
        // The arguments are positional, so their order must match EpisodesPanelContent's parameter
        // list.
        EpisodesPanelContent(
            seasonFocusRequester,
            hasContent,
            listState,
            episodeCards,
            isXtream,
            seasonEpisodes,
            onEpisodeClick,
            fallbackImage,
            backdropImage,
            seriesOverview,
            seriesTitle,
            posterImage,
            seasons,
            xtreamEpisodes,
            channelEpisodes,
            selectedSeason,
            onSeasonSelected,
            contentFocusRequester,
            onBack,
            episodeFocusRequester,
        )
    }
}

/**
 * The selected chip asks for focus through TvButton's requestFocus flag, so focus lands on the
 * current season.
 */
@Composable
fun SeasonChip(
    season: Int,
    episodeCount: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The season number goes in as a string and the count as an Int; season 2 with 8 episodes
    // fills the template with "2" and 8.
    val seasonText =
        stringResource(R.string.ui_episodes_season_count, season.toString(), episodeCount)
    TvButton(
        onClick = onClick,
        modifier = modifier,
        style = ButtonStyle.Secondary,
        text = seasonText,
        shape = RoundedCornerShape(8.dp),
        requestFocus = isSelected,
        fillMaxWidth = true,
    )
}

/**
 * Collects the view model and player state, derives labels, progress and actions, and builds the
 * up-next and episode slots. The content is rendered only once the series channel is loaded.
 */
@Composable
fun SeriesDetailScreen(
    seriesId: Int,
    onBack: () -> Unit,
    onChannelSelected: (Channel) -> Unit,
    onOpenPlayer: () -> Unit,
    viewModel: SeriesDetailViewModel = hiltViewModel(),
) {
    val controller = LocalAppController.current
    // Pro status starts from the synchronous isPro() value until the flow emits.
    val isPro by controller.billing.proStatus.collectAsState(controller.billing.isPro())
    val scope = rememberCoroutineScope()
    val seriesInfo by viewModel.seriesInfo.collectAsState()
    val seriesChannel by viewModel.seriesChannel.collectAsState()
    val xtreamEpisodes by viewModel.xtreamEpisodes.collectAsState()
    val channelEpisodes by viewModel.channelEpisodes.collectAsState()
    val fallbackCover by viewModel.fallbackCover.collectAsState()
    val isXtream by viewModel.isXtream.collectAsState()
    val isInWatchList by viewModel.isInWatchList.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val recommendations by viewModel.recommendations.collectAsState()
    // How far each related show was watched is not tracked: no bars on their cards.
    val recommendationProgress = emptyMap<Int, Float>()
    val tmdbMetadata by viewModel.tmdbMetadata.collectAsState()
    val episodeCount by viewModel.episodeCount.collectAsState()
    val isLoaded by viewModel.isLoaded.collectAsState()
    val resumePositionMs by viewModel.resumePositionMs.collectAsState()
    val episodeProgress by viewModel.episodeProgress.collectAsState()
    val resumeDurationMs by viewModel.resumeDurationMs.collectAsState()
    val resumeSeason by viewModel.resumeSeason.collectAsState()
    val resumeEpisode by viewModel.resumeEpisode.collectAsState()
    val statusMessage by viewModel.statusMessage.collectAsState()
    // This requires playerManager to be a PlayerManagerImpl, since the cast throws otherwise.
    val player by (controller.playerManager as PlayerManagerImpl).player.collectAsState()
    OnResumeEffect {
        controller.restorePlayer()
    }
    val queue by controller.playerManager.queue.collectAsState()
    val currentChannel by controller.playerManager.currentChannel.collectAsState()

    // These flags decide whether the episode panel and up-next slots are built.
    var showEpisodes by remember { mutableStateOf(false) }
    // panelSeason is separate from playingSeason, so browsing seasons in the panel never changes
    // what plays.
    var panelSeason by remember { mutableStateOf(1) }
    var showUpNext by remember { mutableStateOf(false) }
    // The up-next countdown is in seconds and starts at 10.
    var upNextCountdown by remember { mutableIntStateOf(10) }
    var playingSeason by remember { mutableIntStateOf(1) }
    // playingEpisode is a zero-based index into the season's list.
    var playingEpisode by remember { mutableIntStateOf(0) }
    // wasPlaying only lets the up-next countdown start after a player has existed on this screen.
    var wasPlaying by remember { mutableStateOf(false) }
    // Once this is true, labels and play clicks follow playingSeason and playingEpisode instead of
    // the saved resume point.
    var hasStartedPlayback by remember { mutableStateOf(false) }

    // The view model loads the series of its route argument (seriesChannelId) when it is made.

    val seasons = remember(xtreamEpisodes, channelEpisodes, isXtream) {
        (if (isXtream) xtreamEpisodes else channelEpisodes).keys.sorted()
    }
    // With no seasons, season 1 is assumed.
    val firstSeason = seasons.firstOrNull() ?: 1
    // Whenever the season list changes, the panel goes back to the first season.
    LaunchedEffect(seasons) {
        panelSeason = seasons.firstOrNull() ?: 1
    }

    // A paused player is not active; only playing or buffering counts.
    val isPlayerActive =
        player?.isPlaying == true || player?.playbackState == Player.STATE_BUFFERING
    // Before playback starts here, show the saved resume point instead of the live position
    val displaySeason = if (!isPlayerActive && !hasStartedPlayback) {
        resumeSeason ?: firstSeason
    } else {
        playingSeason
    }
    // The displayed episode is one-based, so a stored index of 0 shows as E1.
    val displayEpisode = if (!isPlayerActive && !hasStartedPlayback) {
        resumeEpisode ?: 1
    } else {
        playingEpisode + 1
    }
    val loading = isLoading
    // For example, resumePositionMs 125000 with resumeSeason 2 and resumeEpisode 3 gives the
    // resume text followed by " S2:E3". A loading screen with no active player shows the loading
    // text instead.
    val playLabel = if (loading && !isPlayerActive) {
        stringResource(R.string.ui_loading_ellipsis)
    } else {
        val playText = stringResource(R.string.ui_netflix_play)
        val resumeText = stringResource(R.string.ui_detail_resume)
        // Once playback has started or a player is active, the position counts as 0, so the label
        // uses the play text.
        val position = if (!isPlayerActive && !hasStartedPlayback) resumePositionMs else 0L
        if (position > 0L) {
            "$resumeText S$displaySeason:E$displayEpisode"
        } else {
            "$playText S$displaySeason:E$displayEpisode"
        }
    }
    val currentPosition = player?.currentPosition ?: 0L
    // An unknown duration becomes 0, which suppresses the live progress bar.
    val duration = player?.duration?.takeIf { it != C.TIME_UNSET } ?: 0L
    // 30000 ms into a 120000 ms episode gives 0.25. The value is clamped to the range 0 to 1, and
    // a saved resume point is used before playback starts.
    val playProgress: Float? = if (isPlayerActive && duration > 0L) {
        (currentPosition.toFloat() / duration).coerceIn(0f, 1f)
    } else if (!isPlayerActive && !hasStartedPlayback) {
        val resumePosition = resumePositionMs
        val resumeDuration = resumeDurationMs
        if (resumePosition > 0L && resumeDuration > 0L) {
            (resumePosition.toFloat() / resumeDuration).coerceIn(0f, 1f)
        } else {
            null
        }
    } else {
        null
    }

    val seasonCount = seasons.size
    // This is null when there are no seasons, the single-season string for one season, and the
    // count string for more.
    val seasonsLabel = if (seasonCount > 0) {
        if (seasonCount > 1) {
            stringResource(R.string.ui_series_seasons_count, seasonCount)
        } else {
            stringResource(R.string.ui_series_one_season)
        }
    } else {
        null
    }

    val actions = buildList {
        // Play and start-over are left out only when there are no seasons and loading has
        // finished; while loading, play is shown with a loading state.
        if (!(seasons.isEmpty() && !isLoading)) {
            // Pro users get a " · PRO" suffix and the premium icon; while loading there is no
            // icon.
            val playText = if (isPro) "$playLabel \u00b7 PRO" else playLabel
            val playIcon = if (loading && !isPlayerActive) {
                null
            } else if (isPro) {
                Icons.Filled.WorkspacePremium
            } else {
                Icons.Filled.PlayArrow
            }
            add(
                DetailAction(
                    id = "play",
                    label = playText,
                    icon = playIcon,
                    progress = playProgress,
                    isLoading = loading && !isPlayerActive,
                ),
            )
            val playbackState = player?.playbackState
            // Start over appears for a saved resume point, or for an active player more than one
            // minute in, but not once playback has ended.
            if (resumePositionMs > 0L || (isPlayerActive && currentPosition > 60_000L)) {
                if (playbackState != Player.STATE_ENDED) {
                    add(
                        DetailAction(
                            id = "startover",
                            label = stringResource(R.string.ui_detail_start_over),
                            icon = Icons.Filled.Replay,
                        ),
                    )
                }
            }
        }
        // The episodes and watch-list actions are always added, after any play actions.
        add(
            DetailAction(
                id = "episodes",
                label = stringResource(R.string.ui_series_episodes),
                icon = Icons.Filled.VideoLibrary,
                onClick = remember { {} },
            ),
        )
        // The label and the icon both follow isInWatchList, switching between remove with a check
        // and add with a plus.
        val watchListText = if (isInWatchList) {
            stringResource(R.string.ui_series_remove_from_watch_list)
        } else {
            stringResource(R.string.ui_series_add_to_watch_list)
        }
        add(
            DetailAction(
                id = "mylist",
                label = watchListText,
                icon = if (isInWatchList) Icons.Filled.Check else Icons.Filled.Add,
                onClick = remember { {} },
            ),
        )
    }

    // This latches true the first time a player is present; nothing here resets it.
    LaunchedEffect(player) {
        if (player != null) wasPlaying = true
    }
    // Once the up-next card is dismissed, the automatic countdown no longer starts; nothing in
    // this function clears the flag.
    var upNextDismissed by remember { mutableStateOf(false) }

    // Looks up the episode by zero-based index in the map that isXtream selects. A missing season
    // or index ends the coroutine without playing anything.
    fun launchEpisode(season: Int, episodeIndex: Int) {
        scope.launch {
            if (isXtream) {
                val episode = xtreamEpisodes[season]?.getOrNull(episodeIndex) ?: return@launch
                viewModel.playEpisode(toSeasonEpisode(episode, season), controller)
            } else {
                val episodeChannel = channelEpisodes[season]?.getOrNull(episodeIndex)?.first ?: return@launch
                viewModel.playChannel(episodeChannel, controller)
            }
        }
    }

    // Builds episode counts per season and hides the card. If there is a next episode, it moves
    // the playing position there and launches it; at the end of the series it does nothing more.
    fun playNextEpisode() {
        val episodeCounts = seasons.associateWith { season ->
            if (isXtream) {
                xtreamEpisodes[season]?.size ?: 0
            } else {
                channelEpisodes[season]?.size ?: 0
            }
        }
        showUpNext = false
        // With seasons [1, 2], counts {1: 3, 2: 5}, season 1 and index 2, the next episode is (2,
        // 0).
        val next = nextEpisodeAfter(seasons, playingSeason, episodeCounts, playingEpisode) ?: return
        val season = next.first
        val episodeIndex = next.second
        playingSeason = season
        playingEpisode = episodeIndex
        showUpNext = false
        launchEpisode(season, episodeIndex)
    }

    // Counts down the up-next overlay once the current episode has ended
    LaunchedEffect(player, playingSeason, playingEpisode) {
        // The effect restarts when the player or the playing episode changes, then polls the
        // player state every 500 ms.
        val current = player ?: return@LaunchedEffect
        while (isActive) {
            // The countdown starts only after playback ends on a player that has played, with the
            // card neither dismissed nor already showing.
            if (current.playbackState == Player.STATE_ENDED && wasPlaying && !upNextDismissed && !showUpNext) {
                upNextCountdown = 10
                showUpNext = true
                // The countdown takes ten one-second ticks. Dismissing, or playing from the card,
                // sets showUpNext to false and leaves the loop early.
                while (showUpNext && upNextCountdown > 0) {
                    delay(1_000)
                    upNextCountdown--
                }
                // Playback advances automatically only if the card was still showing when the
                // count reached zero.
                if (showUpNext) playNextEpisode()
                // Each run of the effect shows the card at most once; advancing changes
                // playingEpisode, which restarts the effect.
                break
            }
            delay(500)
        }
    }

    // Holds the label, the image and the Xtream episode of the next entry, or null at the end of
    // the series. Xtream labels number by index, so index 4 in season 2 reads "S2:E5 - title",
    // while channel labels use the stored number.
    val nextEpisode: Triple<String, String?, XtreamEpisode?>? =
        remember(playingSeason, playingEpisode, xtreamEpisodes, channelEpisodes, isXtream) {
            val episodeCounts = seasons.associateWith { season ->
                if (isXtream) {
                    xtreamEpisodes[season]?.size ?: 0
                } else {
                    channelEpisodes[season]?.size ?: 0
                }
            }
            val next = nextEpisodeAfter(seasons, playingSeason, episodeCounts, playingEpisode)
            if (next == null) {
                null
            } else {
                val season = next.first
                val episodeIndex = next.second
                if (isXtream) {
                    val episode = xtreamEpisodes[season]?.getOrNull(episodeIndex)
                    val number = episodeIndex + 1
                    val title = episode?.title ?: "Episode $number"
                    Triple("S$season:E$number - $title", episode?.info?.image ?: fallbackCover, episode)
                } else {
                    val entry = channelEpisodes[season]?.getOrNull(episodeIndex)
                    if (entry != null) {
                        Triple(
                            "S$season:E${entry.second} - ${entry.first.title}",
                            entry.first.cover ?: fallbackCover,
                            null,
                        )
                    } else {
                        null
                    }
                }
            }
        }

    // After loading, and until the user starts playback, the playing position follows the resume
    // point; resumeEpisode 3 becomes index 2.
    LaunchedEffect(seriesChannel, isLoaded, isLoading, xtreamEpisodes, channelEpisodes) {
        if (isLoaded && !hasStartedPlayback) {
            playingSeason = resumeSeason ?: firstSeason
            playingEpisode = (resumeEpisode ?: 1) - 1
        }
    }

    // Nothing is rendered until loading completes, and while still loading only once a series
    // channel exists.
    if (!isLoaded || (isLoading && seriesChannel == null)) return
    val channel = seriesChannel ?: return

    val tmdb = tmdbMetadata
    val tmdbTitle = tmdb?.title
    val backdrop = tmdb?.backdropUrl ?: fallbackCover
    val poster = tmdb?.posterUrl ?: fallbackCover
    val year = tmdb?.year?.toString() ?: seriesInfo?.year?.toString()
    // The rating is formatted to one decimal with the default locale, so 8 gives "8.0", and some
    // locales use a comma.
    val rating = if (tmdb != null) {
        "%.1f".format(tmdb.rating)
    } else {
        seriesInfo?.rating?.let { "%.1f".format(it) }
    }
    // A genre string like "Drama, , Crime" becomes ["Drama", "Crime"].
    val genres = tmdb?.genres
        ?: seriesInfo?.genre?.split(",")?.map { it.trim() }?.filter { it.isNotBlank() }
        ?: emptyList()
    val overview = tmdb?.overview ?: seriesInfo?.description

    // The overlay slot exists only while the card should show and there is a next episode.
    val upNextOverlay: (@Composable () -> Unit)? = if (showUpNext && nextEpisode != null) {
        {
            UpNextCard(
                title = nextEpisode.first,
                countdown = upNextCountdown,
                imageUrl = nextEpisode.second,
                onPlay = { playNextEpisode() },
                onDismiss = {
                    showUpNext = false
                    upNextDismissed = true
                },
            )
        }
    } else {
        null
    }
    // Choosing an episode marks playback as started, closes the panel, and plays that episode.
    val episodesPanel: (@Composable () -> Unit)? = if (showEpisodes) {
        {
            SeriesEpisodesPanel(
                xtreamEpisodes = xtreamEpisodes,
                channelEpisodes = channelEpisodes,
                isXtream = isXtream,
                selectedSeason = panelSeason,
                onSeasonSelected = { panelSeason = it },
                onEpisodeClick = { season, episodeIndex ->
                    hasStartedPlayback = true
                    showEpisodes = false
                    playingSeason = season
                    playingEpisode = episodeIndex
                    launchEpisode(season, episodeIndex)
                },
                onBack = { showEpisodes = false },
                fallbackImage = fallbackCover,
                backdropImage = tmdbMetadata?.backdropUrl ?: fallbackCover,
                seriesTitle = channel.title,
                posterImage = tmdbMetadata?.posterUrl ?: fallbackCover,
                seriesOverview = tmdbMetadata?.overview ?: seriesInfo?.description,
                episodeProgress = episodeProgress,
            )
        }
    } else {
        null
    }

    // A player already playing or buffering just keeps playing. Otherwise playback starts at the
    // episode named on the label, and clicks are ignored while loading.
    val onPlayClick: () -> Unit = {
        val current = player
        if (current != null && (current.isPlaying || current.playbackState == Player.STATE_BUFFERING)) {
            // A player that is already playing or buffering is told to keep playing.
            current.play()
        } else if (!isLoading) {
            // After playback has started, the current playing position is relaunched. The first
            // press uses the resume point, turning the one-based resumeEpisode into an index.
            if (hasStartedPlayback) {
                launchEpisode(playingSeason, playingEpisode)
            } else {
                hasStartedPlayback = true
                launchEpisode(resumeSeason ?: firstSeason, (resumeEpisode ?: 1) - 1)
            }
        }
    }
    // Clears the saved progress through the view model, then launches the resume-point episode;
    // nothing happens while loading.
    val onStartOverClick: () -> Unit = {
        if (!isLoading) {
            viewModel.resetProgress()
            hasStartedPlayback = true
            launchEpisode(resumeSeason ?: firstSeason, (resumeEpisode ?: 1) - 1)
        }
    }
    val onToggleWatchList: () -> Unit = { viewModel.toggleWatchList() }
    val onRecommendationClick: (Channel) -> Unit = { item -> onChannelSelected(item) }
    // Stops the preview before handing back to the caller.
    val onBackClick: () -> Unit = {
        controller.stopPreview()
        onBack()
    }
    // Reloads episode progress before opening the panel, so its cards can show fresh bars.
    val onShowEpisodes: () -> Unit = {
        viewModel.loadEpisodeProgress()
        showEpisodes = true
    }
    // Opens the up-next card by hand with a fresh 10-second count, but only when a next episode
    // exists.
    val onShowUpNext: () -> Unit = {
        if (nextEpisode != null) {
            upNextCountdown = 10
            showUpNext = true
        }
    }

    // The arguments are positional, with literal nulls, false, true and 0 filling fixed slots, so
    // their order must match SeriesDetailsContent's parameter list.
    SeriesDetailsContent(
        channel,
        isInWatchList,
        episodeCount,
        recommendations,
        recommendationProgress,
        onPlayClick,
        onStartOverClick,
        false,
        onToggleWatchList,
        onRecommendationClick,
        onChannelSelected,
        onBackClick,
        null,
        tmdbTitle,
        backdrop,
        poster,
        year,
        rating,
        null,
        genres,
        false,
        true,
        overview,
        player,
        null,
        statusMessage,
        resumePositionMs,
        resumeDurationMs,
        queue,
        0,
        onOpenPlayer,
        onShowEpisodes,
        onShowUpNext,
        upNextOverlay,
        episodesPanel,
        seasonsLabel,
        actions,
        currentChannel,
    )
}

@Composable
fun UpNextCard(
    title: String,
    countdown: Int,
    imageUrl: String?,
    onPlay: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Play takes focus when the card appears, so a single confirm press starts the next episode.
    val playFocusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        runCatching { playFocusRequester.requestFocus() }
    }
    AnimatedVisibility(
        visible = true,
        modifier = modifier,
        enter = fadeIn() + slideInHorizontally { it / 2 },
    ) {
        // UpNextCardContent returns a function, which is called here with the AnimatedVisibility
        // scope as its argument.
        UpNextCardContent(onDismiss, title, countdown, imageUrl, onPlay, playFocusRequester)(this)
    }
}

/**
 * The fields are passed in positional order; the episode number becomes a string, and a null
 * number stays null.
 */
fun toSeasonEpisode(episode: XtreamEpisode, season: Int): SeasonEpisode =
    SeasonEpisode(
        season,
        episode.containerExtension,
        episode.episodeNum?.toString(),
        episode.id,
        episode.title,
    )

/** Returns the season and episode index that follow [episodeIndex] of [season], or null at the end. */
fun nextEpisodeAfter(
    seasons: List<Int>,
    season: Int,
    episodeCounts: Map<Int, Int>,
    episodeIndex: Int,
): Pair<Int, Int>? {
    // A season missing from episodeCounts gives null, even if later seasons exist.
    val count = episodeCounts[season]
    if (count != null) {
        // With a count of 5, index 3 gives (season, 4), while index 4 moves on to the next season.
        // A count of 0 also moves on.
        if (episodeIndex < count - 1) {
            return Pair(season, episodeIndex + 1)
        }
        // A season that is last in the list, or not in the list at all, ends the series and gives
        // null.
        val seasonPosition = seasons.indexOf(season)
        if (seasonPosition >= 0 && seasonPosition < seasons.size - 1) {
            return Pair(seasons[seasonPosition + 1], 0)
        }
    }
    return null
}
