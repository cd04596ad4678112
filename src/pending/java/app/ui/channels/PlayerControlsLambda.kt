/*
 * Draws one of five Compose bodies from a single two-argument function object: a channel item
 * list, a row of player controls, a metadata block, a rename-playlist dialog, or a status
 * overview. Each constructor fixes kind and stores its inputs in the untyped fields first to
 * sixth, and invoke casts those same fields back, so the field a constructor writes must be the
 * field its branch reads. invoke takes the composer as its first argument and an Int of change
 * bits as its second. Kinds 0, 2 and the default hand the composer to another composable with a
 * fixed value from w0.b_2.H and ignore the second argument. Kinds 1 and 3 build their layouts
 * inline, keeping focus flags and click lambdas in remembered slots that are rebuilt only when
 * their captured inputs report a change.
 */
package app.ui.channels

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.media3.common.Player
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.IconKt
import androidx.tv.material3.SurfaceKt
import androidx.tv.material3.TextKt

import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R

import app.playlist.ui.DialogButtonContents
import app.playlist.ui.ProfileScreensKt
import app.playlist.ui.TextFieldsKt
import app.epg2.ChannelHubViewModel
import app.player.ui.ContentType
import app.player.ui.InfoComposables
import app.player.ui.PlayPauseClickController
import app.player.ui.SeekController
import app.player.ui.SeekState
import app.player.ui.ThumbnailExtractor
import app.playback2.BadgesKt
import app.playback2.PlayerExitAction
import app.playback2.PlayerSeekAction
import app.home.FocusStateAction
import app.home.InvokeAction
import app.home.PlaylistRenameAction
import app.sync.SeekPreviewAction
import app.theme2.AppColors
import app.theme2.ThemeLocals
import app.home2.FocusPropertiesAction
import app.movies.list.StateUpdateAction
import app.movies.list.StateResetAction

/** Several composable lambdas in one class; [kind] selects the body that [invoke] runs. */
class PlayerControlsLambda : (Any?, Any?) -> Any? {

    /**
     * Chooses the branch in invoke. The three typed constructors set 3, 2 or 1. Kind 0, and any
     * value that reaches the default branch, can only come from the general constructor, which
     * takes kind as an argument.
     */
    @JvmField
    val kind: Int

    /**
     * first through sixth hold branch inputs as Any?, and their meaning depends on kind. For
     * example, second is a Playlist for kind 3, a modifier for kind 2 and a Player for kind 1.
     * Changing a constructor's assignments without changing the matching casts in invoke makes
     * those casts fail at run time.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    @JvmField
    val sixth: Any?

    constructor(
        settableValue: w0.y0_2?,
        focusRequester: n1.r_2?,
        playlist: Playlist?,
        settableValue2: w0.y0_2?,
        channelHubViewModel: ChannelHubViewModel?,
        settableValue3: w0.y0_2?
    ) {
        // The assignments are not in parameter order: focusRequester goes to fourth and playlist
        // to second. Branch 3 of invoke reads them back from exactly these fields. Every value
        // here is cast as non-null in that branch, so a null argument makes invoke throw.
        kind = 3
        first = settableValue
        fourth = focusRequester
        second = playlist
        third = settableValue2
        fifth = channelHubViewModel
        sixth = settableValue3
    }

    constructor(
        humanReadableTopic: String?,
        charsRemaining: String?,
        subTopics: String?,
        dottedOrJustStars: String?,
        modifier: i1.r_2?,
        contentType: ContentType?,
        size: Int
    ) {
        // charsRemaining is stored in third and the modifier in second, matching branch 2's call
        // MetadataBlock(first, third, fourth, fifth, second, sixth). The four strings are cast as
        // non-null there.
        kind = 2
        first = humanReadableTopic
        third = charsRemaining
        fourth = subTopics
        fifth = dottedOrJustStars
        second = modifier
        sixth = contentType
    }

    constructor(
        seekController: SeekController?,
        onNextEpisode: (() -> Unit)?,
        exoPlayer: Player?,
        settableValue: w0.y0_2?,
        playPauseClickController: PlayPauseClickController?,
        thumbnailExtractor: ThumbnailExtractor?
    ) {
        // onNextEpisode goes to sixth and is the only input that branch 1 reads as nullable. A
        // null value leaves out the next-episode button. Every other argument must be non-null
        // when invoke runs.
        kind = 1
        first = seekController
        sixth = onNextEpisode
        second = exoPlayer
        third = settableValue
        fourth = playPauseClickController
        fifth = thumbnailExtractor
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: (() -> Unit)?,
        size: Int,
        kind: Int
    ) {
        // Stores the values as given, with no check that they fit the kind. The casts in invoke
        // are the only check, and they fail on the first invocation if a value has the wrong type.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * Always returns Unit. composerArg must be a w0.l_2. changedArg must be an Int for kinds 1 and
     * 3, which cast it, and is ignored by every other kind.
     */
    override fun invoke(
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        // The branch for 0 and the default branch have no branch of their own for 1 to 3, so any
        // kind other than 0 to 3 runs the status overview. For example, kind 7 also reaches
        // StatusOverview.
        when (kind) {
            0 -> {
                // The branch reads all six fields as non-null: an ArrayList, a modifier, a
                // c0.d0_2, two n1.r_2 values and a click lambda. The branch adds nothing to the
                // call itself.
                ChannelComposables.ItemList(first as ArrayList<*>, second as i1.r_2, third as c0.d0_2, fourth as n1.r_2, fifth as n1.r_2, sixth as () -> Unit, composerArg as w0.l_2, w0.b_2.H(27649))
            }

            1 -> {
                // Each field is cast once into a typed local so the rest of the branch uses the
                // typed values. A missing or mistyped field throws here, before any UI is emitted.
                val seekController = first as SeekController
                val onNextEpisode = sixth as (() -> Unit)?
                val exoPlayer = second as Player
                val exitState = third as w0.y0_2
                val playPauseClickController = fourth as PlayPauseClickController
                val thumbnailExtractor = fifth as ThumbnailExtractor
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                // notSkipped is false only when the low two bits of changed are 2, for example
                // changed = 2 or 6. Both it and the low bit go to composerImpl.P, and when P
                // returns false the whole row is replaced by composerImpl.S().
                val notSkipped = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceBit, notSkipped)) {
                    // While the seek controller is in THUMBNAIL_BROWSE, the branch emits nothing
                    // at all, neither the row nor S(), and just returns Unit. Every other
                    // SeekState draws the control row.
                    if (seekController.seekState() != SeekState.THUMBNAIL_BROWSE) {
                        val modifier = i1.o_2.a
                        // The row fills the full width with horizontal padding 24 and vertical
                        // padding 16, then passes through l6.q_2.w. Every column inside it starts
                        // again from the bare modifier i1.o_2.a.
                        val rowModifier = l6.q_2.w(androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.e(modifier,
                                1.0f), 24f, 16f))
                        // Every layout node in this branch follows the same sequence: measure
                        // policy, hash P, locals m(), materialised modifier, c0(), then
                        // l(nodeFactory) when O is set or m0() otherwise, then the four E/z setter
                        // calls. Keep that sequence when adding a node.
                        val rowPolicy = a0.z0_2.a(a0.j_2.a, i1.c_2.u, composerImpl, 54)
                        val rowHash = composerImpl.P
                        val rowLocals = composerImpl.m()
                        val rowMaterialized = i1.a_2.c(rowModifier, composerImpl)
                        val nodeFactory = h2.e_2.b
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.m0()
                        }
                        val setPolicy = h2.e_2.e
                        w0.b_2.E(setPolicy, rowPolicy, composerImpl)
                        val setLocals = h2.e_2.d
                        w0.b_2.E(setLocals, rowLocals, composerImpl)
                        val setHash = h2.e_2.f
                        // The hash setter runs when O is set or when the value read by M() differs
                        // from the hash captured before c0(). Otherwise this step is skipped.
                        if (composerImpl.O || composerImpl.M() != rowHash) {
                            l0.f_2.z(rowHash, composerImpl, rowHash, setHash)
                        }
                        val setModifier = h2.e_2.c
                        w0.b_2.E(setModifier, rowMaterialized, composerImpl)
                        // Remembered-slot pattern used throughout: the value from M() is reused
                        // unless it is identical to w0.k.a, in which case a new one is built and
                        // handed to j0. These focus flags start as w0.b_2.y(false) and are built
                        // only on that first pass.
                        var exitFocusedSlot = composerImpl.M()
                        val empty = w0.k.a
                        if (exitFocusedSlot === empty) {
                            exitFocusedSlot = w0.b_2.y(false)
                            composerImpl.j0(exitFocusedSlot)
                        }
                        val exitFocused = exitFocusedSlot as w0.y0_2
                        val centerHorizontally = i1.c_2.x
                        var focusPropertiesSlot = composerImpl.M()
                        if (focusPropertiesSlot === empty) {
                            focusPropertiesSlot = FocusPropertiesAction(22)
                            composerImpl.j0(focusPropertiesSlot)
                        }
                        // The focus lambda from FocusPropertiesAction(22) is built once and
                        // attached only to the exit column, not to the other columns.
                        val exitColumnModifier = androidx.compose.ui.focus.a_2.a(modifier, focusPropertiesSlot as (Any?) -> Unit)
                        val columnArrangement = a0.j_2.c
                        val exitColumnPolicy = a0.x.a(columnArrangement, centerHorizontally, composerImpl, 48)
                        val exitColumnHash = composerImpl.P
                        val exitColumnLocals = composerImpl.m()
                        val exitColumnMaterialized = i1.a_2.c(exitColumnModifier, composerImpl)
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.m0()
                        }
                        w0.b_2.E(setPolicy, exitColumnPolicy, composerImpl)
                        w0.b_2.E(setLocals, exitColumnLocals, composerImpl)
                        if (composerImpl.O || composerImpl.M() != exitColumnHash) {
                            l0.f_2.z(exitColumnHash, composerImpl, exitColumnHash, setHash)
                        }
                        w0.b_2.E(setModifier, exitColumnMaterialized, composerImpl)
                        // The exit column holds a 40-wide back button and an "exit" label. The
                        // rewind, forward, seek and next-episode buttons that follow are 44 wide.
                        val backDescription = q8.e_2.F(composerImpl, R.string.ui_cd_back)
                        val exitButtonSize = androidx.compose.foundation.layout.d_2.n(modifier, 40f)
                        var exitFocusSlot = composerImpl.M()
                        if (exitFocusSlot === empty) {
                            exitFocusSlot = FocusStateAction(exitFocused, 20)
                            composerImpl.j0(exitFocusSlot)
                        }
                        val exitButtonModifier = androidx.compose.ui.focus.a_2.d(exitButtonSize, exitFocusSlot as (Any?) -> Unit)
                        val exitIcon = z1.c_2.q()
                        val buttonShape = h0.g_2.a
                        // The exit lambda captures exoPlayer and exitState. It is rebuilt when
                        // i(exoPlayer) reports a change or the slot is still empty, so a new
                        // player is never driven by a stale lambda. exitState is not part of that
                        // check.
                        val playerChanged = composerImpl.i(exoPlayer)
                        var exitActionSlot = composerImpl.M()
                        if (playerChanged || exitActionSlot === empty) {
                            exitActionSlot = PlayerExitAction(exoPlayer, exitState, 0)
                            composerImpl.j0(exitActionSlot)
                        }
                        val exitAction = exitActionSlot as () -> Unit
                        // The same Secondary style, Small size and shape h0.g_2.a are shared by
                        // every control button in the row.
                        val buttonStyle = ButtonStyle.Secondary
                        val buttonSize = ButtonSize.Small
                        ChannelComposables.ControlButton(exitAction, exitButtonModifier, buttonStyle, buttonSize, exitIcon, null, false, buttonShape, false, false, backDescription, composerImpl, 3456, 0, 864)
                        val labelGap = 4f
                        val exitLabel = l0.f_2.o(modifier, labelGap, composerImpl, R.string.ui_action_exit, composerImpl)
                        val labelColor = p1.q_2.d
                        // The label's colour comes from p1.q_2.c(labelColor, alpha), where alpha
                        // is 1.0f while exitFocused is true and 0.0f otherwise. The same rule
                        // applies to each label below, each with its own focus flag.
                        TextKt.Text__4IGK_g(exitLabel, null,
                                p1.q_2.c(labelColor, if (exitFocused.value as Boolean) 1.0f else 0.0f), di.l_2.B(14),
                                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0,
                                131058)
                        // Closes the exit column. Every c0() in this branch is matched by a
                        // p(true), and the last p(true) at the end of the branch closes the row.
                        composerImpl.p(true)
                        // A 12-wide spacer follows the exit column. The gaps between the later
                        // columns are 8 wide (itemGap).
                        a0.c_2.b(androidx.compose.foundation.layout.d_2.r(modifier, 12f), composerImpl)
                        var rewindFocusedSlot = composerImpl.M()
                        if (rewindFocusedSlot === empty) {
                            rewindFocusedSlot = w0.b_2.y(false)
                            composerImpl.j0(rewindFocusedSlot)
                        }
                        val rewindFocused = rewindFocusedSlot as w0.y0_2
                        val rewindColumnPolicy = a0.x.a(columnArrangement, centerHorizontally, composerImpl, 48)
                        val rewindColumnHash = composerImpl.P
                        val rewindColumnLocals = composerImpl.m()
                        val rewindColumnMaterialized = i1.a_2.c(modifier, composerImpl)
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.m0()
                        }
                        w0.b_2.E(setPolicy, rewindColumnPolicy, composerImpl)
                        w0.b_2.E(setLocals, rewindColumnLocals, composerImpl)
                        if (composerImpl.O || composerImpl.M() != rewindColumnHash) {
                            l0.f_2.z(rewindColumnHash, composerImpl, rewindColumnHash, setHash)
                        }
                        w0.b_2.E(setModifier, rewindColumnMaterialized, composerImpl)
                        val rewindDescription = q8.e_2.F(composerImpl, R.string.ui_cd_rewind_10)
                        val buttonDiameter = 44f
                        val rewindButtonSize = androidx.compose.foundation.layout.d_2.n(modifier, buttonDiameter)
                        var rewindFocusSlot = composerImpl.M()
                        if (rewindFocusSlot === empty) {
                            rewindFocusSlot = FocusStateAction(rewindFocused, 21)
                            composerImpl.j0(rewindFocusSlot)
                        }
                        val rewindButtonModifier = androidx.compose.ui.focus.a_2.d(rewindButtonSize, rewindFocusSlot as (Any?) -> Unit)
                        val rewindIcon = j6.a_2.t()
                        // The rewind lambda depends on both the player and the play/pause
                        // controller. A change reported for either of them rebuilds it.
                        val rewindChanged = composerImpl.i(exoPlayer) or composerImpl.i(playPauseClickController)
                        var rewindActionSlot = composerImpl.M()
                        if (rewindChanged || rewindActionSlot === empty) {
                            // PlayerSeekAction gets 0 here and 1 for the forward button. Apart
                            // from that number, the rewind and forward columns are identical.
                            rewindActionSlot = PlayerSeekAction(exoPlayer, playPauseClickController, 0)
                            composerImpl.j0(rewindActionSlot)
                        }
                        ChannelComposables.ControlButton(rewindActionSlot as () -> Unit, rewindButtonModifier, buttonStyle, buttonSize, rewindIcon, null, false, buttonShape, false, false, rewindDescription, composerImpl, 3456, 0, 864)
                        // The spacer between the button and its label uses the 4-unit labelGap.
                        // The exit, seek and next-episode labels pass labelGap to l0.f_2.o instead
                        // of emitting a spacer here.
                        a0.c_2.b(androidx.compose.foundation.layout.d_2.g(modifier, labelGap), composerImpl)
                        TextKt.Text__4IGK_g("-10s", null,
                                p1.q_2.c(labelColor, if (rewindFocused.value as Boolean) 1.0f else 0.0f),
                                di.l_2.B(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                                3078, 0, 131058)
                        composerImpl.p(true)
                        val itemGap = 8f
                        a0.c_2.b(androidx.compose.foundation.layout.d_2.r(modifier, itemGap), composerImpl)
                        var forwardFocusedSlot = composerImpl.M()
                        if (forwardFocusedSlot === empty) {
                            forwardFocusedSlot = w0.b_2.y(false)
                            composerImpl.j0(forwardFocusedSlot)
                        }
                        val forwardFocused = forwardFocusedSlot as w0.y0_2
                        val forwardColumnPolicy = a0.x.a(columnArrangement, centerHorizontally, composerImpl, 48)
                        val forwardColumnHash = composerImpl.P
                        val forwardColumnLocals = composerImpl.m()
                        val forwardColumnMaterialized = i1.a_2.c(modifier, composerImpl)
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.m0()
                        }
                        w0.b_2.E(setPolicy, forwardColumnPolicy, composerImpl)
                        w0.b_2.E(setLocals, forwardColumnLocals, composerImpl)
                        if (composerImpl.O || composerImpl.M() != forwardColumnHash) {
                            l0.f_2.z(forwardColumnHash, composerImpl, forwardColumnHash, setHash)
                        }
                        w0.b_2.E(setModifier, forwardColumnMaterialized, composerImpl)
                        val forwardDescription = q8.e_2.F(composerImpl, R.string.ui_cd_forward_10)
                        val forwardButtonSize = androidx.compose.foundation.layout.d_2.n(modifier, buttonDiameter)
                        var forwardFocusSlot = composerImpl.M()
                        if (forwardFocusSlot === empty) {
                            forwardFocusSlot = FocusStateAction(forwardFocused, 22)
                            composerImpl.j0(forwardFocusSlot)
                        }
                        val forwardButtonModifier = androidx.compose.ui.focus.a_2.d(forwardButtonSize, forwardFocusSlot as (Any?) -> Unit)
                        val forwardIcon = j6.a_2.o()
                        val forwardChanged = composerImpl.i(exoPlayer) or composerImpl.i(playPauseClickController)
                        var forwardActionSlot = composerImpl.M()
                        if (forwardChanged || forwardActionSlot === empty) {
                            // Same inputs and rebuild check as the rewind lambda, with 1 in place
                            // of 0 in the last argument.
                            forwardActionSlot = PlayerSeekAction(exoPlayer, playPauseClickController, 1)
                            composerImpl.j0(forwardActionSlot)
                        }
                        ChannelComposables.ControlButton(forwardActionSlot as () -> Unit, forwardButtonModifier, buttonStyle, buttonSize, forwardIcon, null, false, buttonShape, false, false, forwardDescription, composerImpl, 3456, 0,
                                864)
                        a0.c_2.b(androidx.compose.foundation.layout.d_2.g(modifier, labelGap), composerImpl)
                        TextKt.Text__4IGK_g("+10s", null,
                                p1.q_2.c(labelColor, if (forwardFocused.value as Boolean) 1.0f else 0.0f),
                                di.l_2.B(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                                3078, 0, 131058)
                        composerImpl.p(true)
                        a0.c_2.b(androidx.compose.foundation.layout.d_2.r(modifier, itemGap), composerImpl)
                        var seekFocusedSlot = composerImpl.M()
                        if (seekFocusedSlot === empty) {
                            seekFocusedSlot = w0.b_2.y(false)
                            composerImpl.j0(seekFocusedSlot)
                        }
                        val seekFocused = seekFocusedSlot as w0.y0_2
                        val seekColumnPolicy = a0.x.a(columnArrangement, centerHorizontally, composerImpl, 48)
                        val seekColumnHash = composerImpl.P
                        val seekColumnLocals = composerImpl.m()
                        val seekColumnMaterialized = i1.a_2.c(modifier, composerImpl)
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.m0()
                        }
                        w0.b_2.E(setPolicy, seekColumnPolicy, composerImpl)
                        w0.b_2.E(setLocals, seekColumnLocals, composerImpl)
                        if (composerImpl.O || composerImpl.M() != seekColumnHash) {
                            l0.f_2.z(seekColumnHash, composerImpl, seekColumnHash, setHash)
                        }
                        w0.b_2.E(setModifier, seekColumnMaterialized, composerImpl)
                        val seekDescription = q8.e_2.F(composerImpl, R.string.ui_cd_seek_preview)
                        val seekButtonSize = androidx.compose.foundation.layout.d_2.n(modifier, buttonDiameter)
                        var seekFocusSlot = composerImpl.M()
                        if (seekFocusSlot === empty) {
                            seekFocusSlot = FocusStateAction(seekFocused, 23)
                            composerImpl.j0(seekFocusSlot)
                        }
                        val seekButtonModifier = androidx.compose.ui.focus.a_2.d(seekButtonSize, seekFocusSlot as (Any?) -> Unit)
                        val seekIcon = di.l_2.w()
                        // The seek-preview lambda captures four objects: the seek controller, the
                        // player, the thumbnail extractor and the play/pause controller. A change
                        // reported for any one of them rebuilds it.
                        val seekChanged = composerImpl.i(seekController) or composerImpl.i(exoPlayer) or composerImpl.i(thumbnailExtractor) or composerImpl.i(playPauseClickController)
                        var seekActionSlot = composerImpl.M()
                        if (seekChanged || seekActionSlot === empty) {
                            seekActionSlot = SeekPreviewAction(seekController, exoPlayer, thumbnailExtractor, playPauseClickController, 5)
                            composerImpl.j0(seekActionSlot)
                        }
                        ChannelComposables.ControlButton(seekActionSlot as () -> Unit, seekButtonModifier, buttonStyle, buttonSize, seekIcon, null, false, buttonShape, false, false, seekDescription, composerImpl, 3456, 0,
                                864)
                        TextKt.Text__4IGK_g(l0.f_2.o(modifier, labelGap, composerImpl, R.string.ui_seek, composerImpl), null,
                                p1.q_2.c(labelColor, if (seekFocused.value as Boolean) 1.0f else 0.0f),
                                di.l_2.B(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                                3072, 0, 131058)
                        composerImpl.p(true)
                        // The next-episode column exists only when onNextEpisode is non-null. Each
                        // outcome opens Y with its own key, and both paths are closed by the
                        // single p(false) after this if/else.
                        if (onNextEpisode != null) {
                            composerImpl.Y(1481547785)
                            a0.c_2.b(androidx.compose.foundation.layout.d_2.r(modifier, itemGap), composerImpl)
                            var nextFocusedSlot = composerImpl.M()
                            if (nextFocusedSlot === empty) {
                                nextFocusedSlot = w0.b_2.y(false)
                                composerImpl.j0(nextFocusedSlot)
                            }
                            val nextFocused = nextFocusedSlot as w0.y0_2
                            val nextColumnPolicy = a0.x.a(columnArrangement, centerHorizontally, composerImpl, 48)
                            val nextColumnHash = composerImpl.P
                            val nextColumnLocals = composerImpl.m()
                            val nextColumnMaterialized = i1.a_2.c(modifier, composerImpl)
                            composerImpl.c0()
                            if (composerImpl.O) {
                                composerImpl.l(nodeFactory)
                            } else {
                                composerImpl.m0()
                            }
                            w0.b_2.E(setPolicy, nextColumnPolicy, composerImpl)
                            w0.b_2.E(setLocals, nextColumnLocals, composerImpl)
                            if (composerImpl.O || composerImpl.M() != nextColumnHash) {
                                l0.f_2.z(nextColumnHash, composerImpl, nextColumnHash, setHash)
                            }
                            w0.b_2.E(setModifier, nextColumnMaterialized, composerImpl)
                            val nextDescription = q8.e_2.F(composerImpl, R.string.ui_cd_next_episode)
                            val nextButtonSize = androidx.compose.foundation.layout.d_2.n(modifier, buttonDiameter)
                            var nextFocusSlot = composerImpl.M()
                            if (nextFocusSlot === empty) {
                                nextFocusSlot = FocusStateAction(nextFocused, 24)
                                composerImpl.j0(nextFocusSlot)
                            }
                            val nextButtonModifier = androidx.compose.ui.focus.a_2.d(nextButtonSize, nextFocusSlot as (Any?) -> Unit)
                            val nextIcon = cg.a_2.B()
                            // Unlike the other buttons, the change check here is g(onNextEpisode)
                            // rather than i(...). A different callback instance rebuilds the
                            // InvokeAction that wraps it.
                            val nextChanged = composerImpl.g(onNextEpisode)
                            var nextActionSlot = composerImpl.M()
                            if (nextChanged || nextActionSlot === empty) {
                                nextActionSlot = InvokeAction(4, onNextEpisode)
                                composerImpl.j0(nextActionSlot)
                            }
                            ChannelComposables.ControlButton(nextActionSlot as () -> Unit, nextButtonModifier, buttonStyle, buttonSize, nextIcon, null, false, buttonShape, false, false, nextDescription, composerImpl, 3456, 0,
                                    864)
                            TextKt.Text__4IGK_g(l0.f_2.o(modifier, labelGap, composerImpl, R.string.ui_next_ep_short, composerImpl), null,
                                    p1.q_2.c(labelColor, if (nextFocused.value as Boolean) 1.0f else 0.0f),
                                    di.l_2.B(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    composerImpl, 3072, 0, 131058)
                            composerImpl.p(true)
                        } else {
                            composerImpl.Y(1406099489)
                        }
                        // Closes the Y group opened in whichever next-episode branch ran, so it
                        // must stay outside the if/else.
                        composerImpl.p(false)
                        if (!(1.0f > 0.0)) {
                            b0.a_2.a("invalid weight; must be greater than zero")
                        }
                        // A weight-1 spacer takes the row's remaining width, so the quality badge,
                        // when shown, sits after all buttons at the end of the row.
                        a0.c_2.b(LayoutWeightElement(1.0f, true), composerImpl)
                        // Quality label from the current video size; null hides the badge.
                        val height = exoPlayer.videoSize.height
                        val resolutionLabel: String?
                        if (exoPlayer.videoSize.width < 3800 && height < 2160) {
                            if (height >= 1080) {
                                resolutionLabel = "1080p"
                            } else if (height >= 720) {
                                resolutionLabel = "720p"
                            } else if (height >= 480) {
                                resolutionLabel = "480p"
                            } else if (height > 0) {
                                // Heights from 1 to 479 get a label from q_2.l(height, "p"), for
                                // example with height 360. A height of 0, as reported before any
                                // video size is known, gives null.
                                resolutionLabel = androidx.media3.transformer.q_2.l(height, "p")
                            } else {
                                resolutionLabel = null
                            }
                        } else {
                            resolutionLabel = "4K"
                        }
                        // Both outcomes open a Y group with adjacent keys, and both are closed by
                        // the p(false) that follows. The badge is drawn only when a label exists.
                        if (resolutionLabel == null) {
                            composerImpl.Y(1483831275)
                        } else {
                            composerImpl.Y(1483831276)
                            BadgesKt.QualityBadge(resolutionLabel, composerImpl, 0)
                        }
                        composerImpl.p(false)
                        // Closes the row node opened first in this branch, after the badge group
                        // has been closed.
                        composerImpl.p(true)
                    }
                } else {
                    // Runs only when composerImpl.P declined the body. In the THUMBNAIL_BROWSE
                    // case no S() call is made.
                    composerImpl.S()
                }
                return Unit
            }

            2 -> {
                // The fields are passed in the order first, third, fourth, fifth, second, sixth,
                // undoing the field layout chosen by the kind-2 constructor.
                InfoComposables.MetadataBlock(first as String, third as String, fourth as String, fifth as String, second as i1.r_2, sixth as ContentType, composerArg as w0.l_2, w0.b_2.H(196609))
            }

            3 -> {
                // Reads the fields in the same layout the kind-3 constructor wrote: the name state
                // in first, the playlist in second and the focus requester in fourth.
                val settableValue = first as w0.y0_2
                val focusRequester = fourth as n1.r_2
                val playlist = second as Playlist
                val settableValue2 = third as w0.y0_2
                val channelHubViewModel = fifth as ChannelHubViewModel
                val settableValue3 = sixth as w0.y0_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val notSkipped = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as w0.o_2
                // Same skip rule as kind 1: when P returns false, the dialog is replaced by
                // composerImpl.S().
                if (composerImpl.P(forceBit, notSkipped)) {
                    val modifier = i1.o_2.a
                    // The dialog box is 400 wide, filled with AppColors.surface and given a 2-wide
                    // AppColors.outline border. Both the background and the border use the same
                    // 16-radius shape from h0.g_2.a(16).
                    val dialogWidth = androidx.compose.foundation.layout.d_2.r(modifier, 400f)
                    val surfaceColor = AppColors.surface
                    val largeGap = 16f
                    val dialogModifier = r0.d_2.b(androidx.compose.foundation.a_2.b(dialogWidth, surfaceColor, h0.g_2.a(largeGap)), 2f, AppColors.outline,
                            h0.g_2.a(largeGap))
                    val boxPolicy = a0.q_2.d(i1.c_2.c, false)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.m()
                    val boxMaterialized = i1.a_2.c(dialogModifier, composerImpl)
                    val nodeFactory = h2.e_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    val setPolicy = h2.e_2.e
                    w0.b_2.E(setPolicy, boxPolicy, composerImpl)
                    val setLocals = h2.e_2.d
                    w0.b_2.E(setLocals, boxLocals, composerImpl)
                    val setHash = h2.e_2.f
                    if (composerImpl.O || composerImpl.M() != boxHash) {
                        l0.f_2.z(boxHash, composerImpl, boxHash, setHash)
                    }
                    val setModifier = h2.e_2.c
                    w0.b_2.E(setModifier, boxMaterialized, composerImpl)
                    // The column inside the box has 24 padding on all sides, fills the width and
                    // centres its children horizontally: icon, title, input, counter and buttons.
                    val columnModifier = androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.a_2.m(modifier,
                            24f), 1.0f)
                    val centerHorizontally = i1.c_2.x
                    val columnPolicy = a0.x.a(a0.j_2.c, centerHorizontally, composerImpl, 48)
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnMaterialized = i1.a_2.c(columnModifier, composerImpl)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(setPolicy, columnPolicy, composerImpl)
                    w0.b_2.E(setLocals, columnLocals, composerImpl)
                    if (composerImpl.O || composerImpl.M() != columnHash) {
                        l0.f_2.z(columnHash, composerImpl, columnHash, setHash)
                    }
                    w0.b_2.E(setModifier, columnMaterialized, composerImpl)
                    val titleIcon = r0.b_2.l()
                    val accentLocal = ThemeLocals.LocalAccentColor
                    // The accent colour is read from the LocalAccentColor composition local and
                    // used for the title icon here. It is read again below for both colour slots
                    // of the confirm button.
                    val accentColor = (composerImpl.k(accentLocal) as p1.q_2).a
                    IconKt.Icon_ww6aTOc_3(titleIcon, null, androidx.compose.foundation.layout.d_2.n(modifier, 48f), accentColor, composerImpl, 432, 0)
                    TextKt.Text__4IGK_g(l0.f_2.o(modifier, largeGap, composerImpl, R.string.feat_playlist_mgmt_rename_playlist, composerImpl), null,
                            p1.q_2.d, di.l_2.B(22), null, w2.t_2.u, null, 0L, null, d3.k(3), 0L, 0, false, 0, 0,
                            null, null, composerImpl, 200064, 0, 130514)
                    a0.c_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 12f), composerImpl)
                    // The input shows settableValue's current String. This cast throws if the
                    // state holds a non-String.
                    val name = settableValue.value as String
                    val nameChanged = composerImpl.g(settableValue)
                    var onNameChangeSlot = composerImpl.M()
                    val empty = w0.k.a
                    // The change handler is rebuilt when g(settableValue) reports a change. It
                    // writes through StateUpdateAction, tag 14, into that same state.
                    if (nameChanged || onNameChangeSlot === empty) {
                        onNameChangeSlot = StateUpdateAction(settableValue, 14)
                        composerImpl.j0(onNameChangeSlot)
                    }
                    val onNameChange = onNameChangeSlot as (Any?) -> Unit
                    var onDoneSlot = composerImpl.M()
                    // The done action is built only on the first pass and wraps focusRequester.
                    // Because no change check guards it, a later focus requester passed to this
                    // branch is not picked up.
                    if (onDoneSlot === empty) {
                        onDoneSlot = FocusRequestAction(focusRequester, 3)
                        composerImpl.j0(onDoneSlot)
                    }
                    TextFieldsKt.InputField(name, onNameChange, onDoneSlot as () -> Unit, null, false, composerImpl, 384, 24)
                    val smallGap = 8f
                    a0.c_2.b(androidx.compose.foundation.layout.d_2.g(modifier, smallGap), composerImpl)
                    // The counter is built from the current name length and "/50", for example
                    // q_2.l(12, "/50") for a 12-character name. The input field itself is given no
                    // length limit here.
                    val counterText = androidx.media3.transformer.q_2.l((settableValue.value as String).length, "/50")
                    val counterColor = AppColors.mutedText
                    val counterSize = di.l_2.B(14)
                    val alignEnd = i1.c_2.y
                    // HorizontalAlignElement(alignEnd) lines the counter up with the column's end
                    // edge, even though the column's default alignment is centre.
                    TextKt.Text__4IGK_g(counterText, HorizontalAlignElement(alignEnd), counterColor, counterSize, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0, 131056)
                    a0.c_2.b(androidx.compose.foundation.layout.d_2.g(modifier, largeGap), composerImpl)
                    // The cancel and confirm buttons each get weight 1.0 from a0.c1_2.a, with 16
                    // of spacing between them, so they split the row width equally.
                    val buttonArrangement = a0.j_2.h(largeGap)
                    val buttonRowModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val buttonRowPolicy = a0.z0_2.a(buttonArrangement, i1.c_2.t, composerImpl, 6)
                    val buttonRowHash = composerImpl.P
                    val buttonRowLocals = composerImpl.m()
                    val buttonRowMaterialized = i1.a_2.c(buttonRowModifier, composerImpl)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(setPolicy, buttonRowPolicy, composerImpl)
                    w0.b_2.E(setLocals, buttonRowLocals, composerImpl)
                    if (composerImpl.O || composerImpl.M() != buttonRowHash) {
                        l0.f_2.z(buttonRowHash, composerImpl, buttonRowHash, setHash)
                    }
                    w0.b_2.E(setModifier, buttonRowMaterialized, composerImpl)
                    val defaults = ClickableSurfaceDefaults
                    val cancelShapeBase = h0.g_2.a(smallGap)
                    val defaultsStable = ClickableSurfaceDefaults.`$stable`
                    val shapeFlags = defaultsStable shl 15
                    val shape: ClickableSurfaceShape = defaults.shape(cancelShapeBase, null, null, null, null, composerImpl, shapeFlags, 30)
                    val focusedSurfaceColor = AppColors.surfaceFocused
                    val colorFlags = defaultsStable shl 24
                    // Cancel keeps the dialog's surface colour in its first colour slot and uses
                    // surfaceFocused in the third. The low flag bits or-ed in as 0x186 are passed
                    // only for this call, not for the confirm colours.
                    val colors: ClickableSurfaceColors = defaults.colors_oq7We08(surfaceColor, 0L, focusedSurfaceColor, 0L, 0L, 0L, 0L, 0L, composerImpl,
                            colorFlags or 0x186, 250)
                    val surfaceStyles = SurfaceStyles
                    val border: ClickableSurfaceBorder = surfaceStyles.border(h0.g_2.a(smallGap), composerImpl)
                    val scale: ClickableSurfaceScale = SurfaceStyles.scale()
                    val cancelModifier = a0.c1_2.a(modifier, 1.0f)
                    var cancelActionSlot = composerImpl.M()
                    if (cancelActionSlot === empty) {
                        // Built only on the first pass. It wraps settableValue3 with
                        // StateResetAction, tag 28, and is not rebuilt if that state object
                        // changes.
                        cancelActionSlot = StateResetAction(settableValue3, 28)
                        composerImpl.j0(cancelActionSlot)
                    }
                    SurfaceKt.Surface_05tvjtU(cancelActionSlot as () -> Unit, cancelModifier, null, false, 0.0f, shape, colors, scale, border,
                            null, null, DialogButtonContents.cancelContent, composerImpl, 6, 48, 1564)
                    val shape1: ClickableSurfaceShape = defaults.shape(h0.g_2.a(smallGap), null, null, null, null, composerImpl, shapeFlags, 30)
                    // Confirm uses the accent colour in both the first and third colour slots, so
                    // its colour is the same in both slots.
                    val colors1: ClickableSurfaceColors = defaults.colors_oq7We08((composerImpl.k(accentLocal) as p1.q_2).a, 0L,
                            (composerImpl.k(accentLocal) as p1.q_2).a, 0L, 0L, 0L, 0L, 0L, composerImpl, colorFlags, 250)
                    val border1: ClickableSurfaceBorder = surfaceStyles.border(h0.g_2.a(smallGap), composerImpl)
                    val scale1: ClickableSurfaceScale = SurfaceStyles.scale()
                    // The confirm button carries focusRequester, the same requester the input
                    // field's done action wraps, which ties the text field's done action to this
                    // button.
                    val confirmModifier = androidx.compose.ui.focus.a_2.b(a0.c1_2.a(modifier, 1.0f), focusRequester)
                    // Rebuilt when the name state, the playlist or settableValue2 reports a change
                    // through g, or when the view model does through i. settableValue3 is captured
                    // but not checked, so it only takes effect when one of the others triggers a
                    // rebuild.
                    val confirmChanged = composerImpl.g(settableValue) or composerImpl.g(playlist) or composerImpl.g(settableValue2) or composerImpl.i(channelHubViewModel)
                    var confirmActionSlot = composerImpl.M()
                    if (confirmChanged || confirmActionSlot === empty) {
                        // The action is stored with j0 before being assigned to the slot variable.
                        // The new instance is both remembered and used on this same pass.
                        val confirmAction = PlaylistRenameAction(playlist, settableValue, settableValue2, channelHubViewModel, settableValue3, 6)
                        composerImpl.j0(confirmAction)
                        confirmActionSlot = confirmAction
                    }
                    SurfaceKt.Surface_05tvjtU(confirmActionSlot as () -> Unit, confirmModifier, null, false, 0.0f, shape1, colors1, scale1, border1,
                            null, null, DialogButtonContents.confirmContent, composerImpl, 0, 48, 1564)
                    // No p(true) follows the three c0() calls of this branch (box, column and
                    // button row). The branch ends with this s.l0_2.r call with three true
                    // arguments instead.
                    s.l0_2.r(composerImpl, true, true, true)
                } else {
                    composerImpl.S()
                }
                // Kinds 1 and 3 return here. The other kinds fall through to the shared return
                // Unit after the when.
                return Unit
            }

            else -> ProfileScreensKt.StatusOverview(first as Map<*, *>, second as Map<*, *>, third as Map<*, *>, fourth as Set<*>, fifth as (Any?) -> Unit, sixth as () -> Unit, composerArg as w0.l_2, w0.b_2.H(196609))
        }
        // Reached by kinds 0, 2 and the default branch. Whatever their delegate calls produce is
        // discarded, so callers always get Unit.
        return Unit
    }
}
