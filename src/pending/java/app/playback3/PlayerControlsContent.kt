/*
 * Acts as a composable body: invoke receives the Composer and change flags, runs the body only
 * when P agrees, and emits nothing while the seek controller is in thumbnail-browse mode. Each
 * button's click lambda is rebuilt only when the inputs it captures change; otherwise it is reused
 * from the composer. The click handlers connect this row to the rest of playback: they seek the
 * player, start the next episode in scope, write previewPosition, nextState and controlsVisible,
 * and report activity through playbackActions. trackFormats is read on every pass, so the format
 * chip follows updates to that map.
 */
package app.playback3

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.channels.ChannelUtils
import app.player.ui.PlayPauseClickController
import app.player.ui.SeekController
import app.player.ui.SeekState
import app.player.ui.ThumbnailExtractor
import app.playback.PlayerController
import app.ui.channels.ButtonStyle
import app.ui.channels.ChannelCardComponents
import app.ui.channels.ItemSize
import app.text.FontWeightHelpers
import app.ui.common.UiUtils
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Top row of the player controls: back, next episode (series only), rewind / forward / seek
// preview when the duration is known, and a chip with the current video and audio format.
class PlayerControlsContent(
    val uiState: SeekController,
    val player: Player,
    val onBack: () -> Unit,
    val channel: Channel,
    val playerController: PlayerController,
    val scope: CoroutineScope,
    val playbackActions: PlayPauseClickController,
    val seekPreviewHandler: ThumbnailExtractor,
    val previewPosition: MutableState<Long>,
    val nextState: MutableState<Boolean>,
    val controlsVisible: MutableState<Boolean>,
    val seekState: w0.e1_2,
    trackFormats: MutableState<Map<Int, Format>>,
) : Function2<Composer, Int, Unit> {

    /**
     * Held as a read-only State, since this class only reads the map, which is keyed by Media3
     * track type (2 for video, 1 for audio).
     */
    val trackFormats: State<Map<Int, Format>> = trackFormats

    override fun invoke(composer: Composer, changed: Int) {
        // shouldRender is false only when the low two bits of changed equal 2: changed 6 gives 2,
        // while 5 gives 1. It goes to P together with the lowest bit, and P's answer chooses
        // between the body and the S call at the end.
        val shouldRender = (changed and 3) != 2
        val composerImpl = composer as w0.o_2
        if (composerImpl.P(changed and 1, shouldRender)) {
            val controller = uiState
            // There is no else branch, so in thumbnail-browse mode this call writes no nodes and
            // opens no groups.
            if (controller.seekState != SeekState.THUMBNAIL_BROWSE) {
                val player = this.player
                // -9223372036854775807 is Media3's C.TIME_UNSET; an unset or zero duration hides
                // the three seek buttons below.
                val hasDuration = player.duration != -9223372036854775807L && player.duration > 0L
                val modifier = i1.o_2.a
                val rowModifier = l6.q_2.w(
                    androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 24f, 16f,
                    ),
                )
                val rowPolicy = a0.z0_2.a(a0.j_2.a, i1.c_2.u, composerImpl, 54)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowMaterialized = i1.a_2.c(rowModifier, composerImpl)
                val nodeFactory = h2.e_2.b
                // The calls from c0 through the modifier write form one fixed sequence for the row
                // node. The chip's box node repeats it with its own policy, locals, hash and
                // modifier, and the closing p(true) calls pair with these sequences.
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = h2.e_2.e
                w0.b_2.E(setMeasurePolicy, rowPolicy, composerImpl)
                val setLocals = h2.e_2.d
                w0.b_2.E(setLocals, rowLocals, composerImpl)
                val setHash = h2.e_2.f
                if (composerImpl.O || composerImpl.M() != rowHash) {
                    l0.f_2.z(rowHash, composerImpl, rowHash, setHash)
                }
                val setModifier = h2.e_2.c
                w0.b_2.E(setModifier, rowMaterialized, composerImpl)

                // back button
                val backDescription = q8.e_2.F(composerImpl, R.string.ui_cd_back)
                val backIcon = FontWeightHelpers.Icon()
                val onBack = this.onBack
                val backChanged = composerImpl.g(onBack)
                var backClick = composerImpl.M()
                val empty = w0.k.a
                // The click lambda read from M is reused unless onBack changed or the slot equals
                // empty; in that case a new lambda calling onBack is built and passed to j0. The
                // next, rewind, forward and preview buttons follow the same pattern with their own
                // inputs.
                if (backChanged || backClick == empty) {
                    backClick = { onBack() }
                    composerImpl.j0(backClick)
                }
                ChannelCardComponents.TvButton(
                    onClick = backClick as () -> Unit,
                    modifier = null, style = ButtonStyle.Secondary, size = ItemSize.Small,
                    label = backIcon,
                    contentDesc = null, isFocused = false, focusRequester = null,
                    enabled = false, onlyThumbnail = false,
                    contentDescription = backDescription,
                    composerImpl, 3456, 0, 994,
                )

                // next-episode button (series only)
                if (ChannelUtils.isSeriesChannel(channel)) {
                    // Each branch calls Y once with a different key, and the single p(false) after
                    // the if follows whichever ran. The seek buttons and the chip use the same
                    // shape, so any new branch needs its own Y call.
                    composerImpl.Y(512428910)
                    a0.c_2.b(androidx.compose.foundation.layout.d_2.r(modifier, 8f), composerImpl)
                    val nextIcon = UiUtils.getSkipNextIcon()
                    val nextLabel = q8.e_2.F(composerImpl, R.string.ui_player_next_ep)
                    val playerController = this.playerController
                    val controllerChanged = composerImpl.i(playerController)
                    val scope = this.scope
                    val nextChanged = controllerChanged or composerImpl.i(scope)
                    var nextOnClick = composerImpl.M()
                    if (nextChanged || nextOnClick == empty) {
                        // Controls are hidden first, then playNextEpisode is launched; launch
                        // returns without waiting, so nextState turns true before playNextEpisode
                        // has finished.
                        val click: () -> Unit = {
                            controlsVisible.value = false
                            scope.launch { playerController.playNextEpisode() }
                            nextState.value = true
                        }
                        composerImpl.j0(click)
                        nextOnClick = click
                    }
                    ChannelCardComponents.TvButton(
                        onClick = nextOnClick as () -> Unit,
                        modifier = null, style = ButtonStyle.Secondary, size = ItemSize.Small,
                        label = nextIcon,
                        contentDesc = nextLabel, isFocused = false, focusRequester = null,
                        enabled = false, onlyThumbnail = false, contentDescription = null,
                        composerImpl, 3456, 0, 1986,
                    )
                } else {
                    composerImpl.Y(453291791)
                }
                composerImpl.p(false)

                // rewind / forward / seek preview
                if (hasDuration) {
                    composerImpl.Y(514177961)
                    val rewindDescription = l0.f_2.A(modifier, 12f, composerImpl, R.string.ui_cd_rewind_10, composerImpl)
                    val rewindIcon = j6.a_2.t()
                    val actions = playbackActions
                    val rewindChanged = composerImpl.i(player) or composerImpl.i(actions)
                    var rewindClick = composerImpl.M()
                    if (rewindChanged || rewindClick == empty) {
                        // Rewind clamps at the start, so a position of 4,000 ms seeks to 0 rather
                        // than -6,000.
                        rewindClick = {
                            player.seekTo((player.currentPosition - 10_000L).coerceAtLeast(0L))
                            actions.notifyInteraction()
                        }
                        composerImpl.j0(rewindClick)
                    }
                    ChannelCardComponents.TvButton(
                        onClick = rewindClick as () -> Unit,
                        modifier = null, style = ButtonStyle.Secondary, size = ItemSize.Small,
                        label = rewindIcon,
                        contentDesc = null, isFocused = false, focusRequester = null,
                        enabled = false, onlyThumbnail = false,
                        contentDescription = rewindDescription,
                        composerImpl, 3456, 0, 994,
                    )

                    val spacing = 8f
                    val forwardDescription = l0.f_2.A(modifier, spacing, composerImpl, R.string.ui_cd_forward_10, composerImpl)
                    val forwardIcon = j6.a_2.o()
                    val forwardChanged = composerImpl.i(player) or composerImpl.i(actions)
                    var forwardClick = composerImpl.M()
                    if (forwardChanged || forwardClick == empty) {
                        // Forward adds 10,000 ms to the current position, so 55,000 becomes
                        // 65,000; unlike rewind, no bound is applied here.
                        forwardClick = {
                            player.seekTo(player.currentPosition + 10_000L)
                            actions.notifyInteraction()
                        }
                        composerImpl.j0(forwardClick)
                    }
                    ChannelCardComponents.TvButton(
                        onClick = forwardClick as () -> Unit,
                        modifier = null, style = ButtonStyle.Secondary, size = ItemSize.Small,
                        label = forwardIcon,
                        contentDesc = null, isFocused = false, focusRequester = null,
                        enabled = false, onlyThumbnail = false,
                        contentDescription = forwardDescription,
                        composerImpl, 3456, 0, 994,
                    )

                    val previewDescription = l0.f_2.A(modifier, spacing, composerImpl, R.string.ui_cd_seek_preview, composerImpl)
                    val previewIcon = di.l_2.w()
                    val previewHandler = seekPreviewHandler
                    val previewPosition = this.previewPosition
                    // This lambda captures five values, so a change in the handler,
                    // previewPosition, controller, player or actions rebuilds it; previewPosition
                    // is checked with g and the rest with i.
                    val previewChanged = composerImpl.i(previewHandler) or composerImpl.g(previewPosition) or
                        composerImpl.i(controller) or composerImpl.i(player) or composerImpl.i(actions)
                    var previewClick = composerImpl.M()
                    if (previewChanged || previewClick == empty) {
                        // previewPosition is written before openThumbnailBrowse runs, so anything
                        // reading it once browsing opens already sees the start position; like the
                        // other seek buttons, this one ends with notifyInteraction.
                        val click: () -> Unit = {
                            previewPosition.value = player.currentPosition
                            controller.openThumbnailBrowse(previewHandler, player.currentPosition)
                            actions.notifyInteraction()
                        }
                        composerImpl.j0(click)
                        previewClick = click
                    }
                    ChannelCardComponents.TvButton(
                        onClick = previewClick as () -> Unit,
                        modifier = null, style = ButtonStyle.Secondary, size = ItemSize.Small,
                        label = previewIcon,
                        contentDesc = null, isFocused = false, focusRequester = null,
                        enabled = false, onlyThumbnail = false,
                        contentDescription = previewDescription,
                        composerImpl, 3456, 0, 994,
                    )
                } else {
                    composerImpl.Y(453291791)
                }
                composerImpl.p(false)

                if (!(1.0f > 0.0)) {
                    b0.a_2.a("invalid weight; must be greater than zero")
                }
                // A weight of 1 with fill true gives this child the row's leftover width, which
                // pushes the chip to the row's end.
                a0.c_2.b(LayoutWeightElement(1.0f, true), composerImpl)

                // format chip: resolution · fps · audio channels
                val formats = trackFormats
                // Media3 track types: 2 is video and 1 is audio; a missing key leaves that part
                // out of the chip.
                val videoFormat = formats.value[2]
                val audioFormat = formats.value[1]
                // An empty resolution label is turned into null, so it adds no stray separator.
                val resolutionLabel = videoFormat?.let { resolutionLabel(it.width, it.height) }
                    ?.takeIf { it.isNotEmpty() }
                val videoFps = videoFormat?.frameRate ?: 0f
                val exoPlayer = player as? ExoPlayer
                val exoFps = exoPlayer?.videoFormat?.frameRate ?: 0f
                // The track format's frame rate wins when positive. Otherwise the player's current
                // video format is used, and a player that is not an ExoPlayer gives 0. For
                // example, -1 from the track and 29.97 from the player give 29.97, which
                // roundFloatToInt then rounds.
                val fpsCandidate = if (videoFps > 0f) videoFps else exoFps
                val fpsChip = if (fpsCandidate > 0f) {
                    val roundedFps = UiUtils.roundFloatToInt(fpsCandidate)
                    "${roundedFps}fps"
                } else null
                val audioChannelsLabel = audioFormat?.let { channelLayoutName(it.channelCount) }
                val chips = listOfNotNull(resolutionLabel, fpsChip, audioChannelsLabel)
                // Null parts are dropped before joining, so separators appear only between parts
                // that are present. Resolution and audio alone give "A · B", with no doubled dot.
                val combinedQualityChip = chips.joinToString(" \u00b7 ")
                // When every part is missing, the joined string is empty and no box is emitted;
                // that branch uses the same Y key as the other empty branches.
                if (combinedQualityChip.isNotEmpty()) {
                    composerImpl.Y(518538576)
                    var focusBlock = composerImpl.M()
                    // The focus block captures nothing, so it is built only once, when the slot
                    // equals empty; it sets canFocus to false so focus navigation passes over the
                    // chip.
                    if (focusBlock == empty) {
                        focusBlock = { properties: androidx.compose.ui.focus.FocusProperties ->
                            properties.canFocus = false
                        }
                        composerImpl.j0(focusBlock)
                    }
                    val chipModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.ui.focus.a_2.a(
                                modifier,
                                focusBlock as (androidx.compose.ui.focus.FocusProperties) -> Unit,
                            ),
                            p1.q_2.c(p1.q_2.b, 0.6f),
                            h0.g_2.a(6f),
                        ),
                        10f, 5f,
                    )
                    val boxPolicy = a0.q_2.d(i1.c_2.c, false)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.m()
                    val boxMaterialized = i1.a_2.c(chipModifier, composerImpl)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(setMeasurePolicy, boxPolicy, composerImpl)
                    w0.b_2.E(setLocals, boxLocals, composerImpl)
                    if (composerImpl.O || composerImpl.M() != boxHash) {
                        l0.f_2.z(boxHash, composerImpl, boxHash, setHash)
                    }
                    w0.b_2.E(setModifier, boxMaterialized, composerImpl)
                    t0.d2_2.b(
                        combinedQualityChip, null, p1.q_2.d, di.l_2.B(12), w2.t_2.s, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composerImpl, 1597824, 0, 262058,
                    )
                    // This p(true) follows the box's c0 call. The p(false) below follows the
                    // chip's Y, and the last p(true) follows the row's c0 at the top.
                    composerImpl.p(true)
                } else {
                    composerImpl.Y(453291791)
                }
                composerImpl.p(false)
                composerImpl.p(true)
            }
        } else {
            // When P returns false, the body is not run, no lambdas are rebuilt, and S is called
            // instead.
            composerImpl.S()
        }
    }
}
