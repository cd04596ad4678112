/*
 * Packs up to six captured values and an integer kind into one two-argument function object. Its
 * invoke() either hands those values on to another function or builds the content inline. Each
 * constructor fills the six slots in a fixed order and sets kind, and the matching branch of
 * invoke() casts the slots back in that same order, so a constructor and its branch have to change
 * together. Kind 1 builds a row of playback buttons (exit, -10s, +10s, Seek, and Next Ep when a
 * callback is given), then a quality chip taken from the player's video size. Kind 3 builds a
 * rename dialog with a text field, a length counter and cancel and confirm surfaces, while kinds
 * 0, 2 and every other value only delegate.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.media3.common.Player
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.IconKt
import androidx.tv.material3.SurfaceKt
import androidx.tv.material3.TextKt
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R
import app.home.HomeViewModel
import app.catalog.MultiActionTask
import app.home3.CategorySelection
import app.home3.RenameDialogContent
import app.home3.ResetFlagAction
import app.player.FocusPropertiesSetter
import app.player.SeekAction
import app.player.TagChips
import app.playback.SeekDialogAction
import app.common.TextStateSetter
import app.theme.ThemeColors
import app.text.ResourceText
import app.ui.async.ComposeHelpers
import app.ui.icons.ChannelUtils
import app.ui.nodes.HashUtils
import app.ui.exit.ExitIcons
import app.ui.seek.SeekIcons
import app.ui.edit.EditIcons
import thumbnail.EpisodeHeader
import thumbnail.PlaybackSeekController
import thumbnail.PlayPauseController
import thumbnail.ThumbnailExtractor2
import thumbnail.SeekState
import thumbnail.StreamType

// kind selects which composable body invoke() renders
class ComposeContentLambda : Function2<Any?, Any?, Unit> {

    /**
     * Picks the branch of invoke(). The typed constructors fix it at 1, 2 or 3. Kind 0 and any
     * value outside 0..3 can only come from the general constructor, which takes kind as its last
     * argument.
     */
    val kind: Int
    /**
     * The six slots have no fixed meaning of their own; each kind assigns its own types to them. A
     * slot holding a value of the wrong type for its kind makes invoke() throw at the cast in that
     * branch, not here at construction.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?

    constructor(text1: String, text2: String, text3: String, text4: String, modifier: Modifier, streamType: StreamType, flags: Int) {
        // Slot order here is not parameter order. text1 goes to first, modifier to second,
        // text2..text4 to third..fifth and streamType to sixth, and branch 2 reads them back from
        // exactly these slots.
        kind = 2
        first = text1
        third = text2
        fourth = text3
        fifth = text4
        second = modifier
        sixth = streamType
    }

    /**
     * Stores each argument in the slot of the same name and takes kind from the caller. A null
     * sixth is accepted by the parameter type, but branch 0 and the fallback branch cast sixth to
     * a non-null () -> Unit, so such an object throws when invoked with those kinds; only branch 1
     * tolerates null there.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: (() -> Unit)?, flags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    /**
     * onNextEpisode goes into sixth and may be null. Branch 1 tests that null to decide whether
     * the Next Ep column is built at all.
     */
    constructor(
        seekController: PlaybackSeekController,
        onNextEpisode: (() -> Unit)?,
        player: Player,
        controlsState: MutableState<Boolean>,
        playPauseController: PlayPauseController,
        thumbnailExtractor: ThumbnailExtractor2
    ) {
        // Besides this constructor, the general constructor can also produce kind 1, provided it
        // puts the same types into the same slots.
        kind = 1
        first = seekController
        sixth = onNextEpisode
        second = player
        third = controlsState
        fourth = playPauseController
        fifth = thumbnailExtractor
    }

    /**
     * playlist is stored in second and focusRequester in fourth, and branch 3 reads them back from
     * those slots. dialogVisible, in sixth, is only handed to the cancel and confirm actions.
     */
    constructor(
        nameState: MutableState<String>,
        focusRequester: n1.r_2,
        playlist: Playlist,
        resultState: MutableState<*>,
        viewModel: HomeViewModel,
        dialogVisible: MutableState<Boolean>
    ) {
        // This is the only typed constructor that produces kind 3. Its six arguments match the six
        // casts at the top of branch 3 one to one.
        kind = 3
        first = nameState
        fourth = focusRequester
        second = playlist
        third = resultState
        fifth = viewModel
        sixth = dialogVisible
    }

    /**
     * Both arguments arrive untyped. Branches 1 and 3 cast rawComposer to w0.o_2 and rawChanged to
     * Int. Branches 0, 2 and the fallback cast rawComposer to w0.l_2 and ignore rawChanged,
     * passing the value of w0.v_2.G with a fixed constant in its place.
     */
    override fun invoke(rawComposer: Any?, rawChanged: Any?) {
        when (kind) {
            0 -> {
                // Branch 0 forwards all six slots unchanged to PlayerControls.channelRow. Both
                // focus requesters have the same type n1.r_2, so swapping fourth and fifth would
                // pass every cast without any error.
                val channels = first as ArrayList<*>
                val modifier = second as Modifier
                val rowState = third as c0.d0_2
                val firstFocusRequester = fourth as n1.r_2
                val secondFocusRequester = fifth as n1.r_2
                val onBack = sixth as () -> Unit
                PlayerControls.channelRow(
                    channels, modifier, rowState, firstFocusRequester, secondFocusRequester, onBack,
                    rawComposer as w0.l_2, w0.v_2.G(27649)
                )
            }
            // Branch 1 builds everything inline: one outer layout node holding five or six
            // children, then the quality chip. Every node-opening step below is matched by a
            // closing p(true) further down.
            1 -> {
                val seekController = first as PlaybackSeekController
                val onNextEpisode = sixth as (() -> Unit)?
                val player = second as Player
                val controlsState = third as MutableState<Boolean>
                val playPauseController = fourth as PlayPauseController
                val thumbnailExtractor = fifth as ThumbnailExtractor2
                // Only the low two bits of changed feed the check below. With changed = 2 the
                // second argument is false; with 0, 1 or 3 it is true. When P returns false, the
                // else branch calls S() and none of the button code runs.
                val changed = rawChanged as Int
                val composer = rawComposer as w0.o_2
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    // While the seek controller is in THUMBNAIL_BROWSE, the whole row and the
                    // quality chip are left out. In that case no node is opened and S() is not
                    // called either.
                    if (seekController.state != SeekState.THUMBNAIL_BROWSE) {
                        val modifier = Modifier
                        val rowModifier = androidx.compose.foundation.layout.d_2.k(
                            androidx.compose.foundation.layout.e_2.e(modifier, 1.0f), 24f, 16f
                        )
                        // The same prelude repeats for the row and every button column: the
                        // measure policy, P, m() and the materialized modifier are all read before
                        // c0(). It is followed by the O test and three D calls, so adding a column
                        // means copying the whole sequence in this order.
                        val rowPolicy = a0.a1_2.a(a0.k_2.a, i1.d_2.u, composer, 54)
                        val rowKeyHash = composer.P
                        val rowLocals = composer.m()
                        val rowMaterialized = m6.q_2.T(rowModifier, composer)
                        val nodeConstructor = h2.f_2.b
                        composer.c0()
                        // When composer.O is true the node comes from l(nodeConstructor);
                        // otherwise m0() runs. The D calls that follow run in both cases.
                        if (composer.O) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.m0()
                        }
                        val setMeasurePolicy = h2.f_2.f
                        w0.v_2.D(setMeasurePolicy, rowPolicy, composer)
                        val setLocals = h2.f_2.e
                        w0.v_2.D(setLocals, rowLocals, composer)
                        val setKeyHash = h2.f_2.h
                        // The key hash is only written through x(...) when O is set or when M()
                        // returns something other than rowKeyHash. When the two match, the call is
                        // skipped.
                        if (composer.O || composer.M() != rowKeyHash) {
                            android.support.v4.media.d_2.x(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        val setModifier = h2.f_2.c
                        w0.v_2.D(setModifier, rowMaterialized, composer)
                        // The exit focus flag is created with w0.v_2.x(false) only when M()
                        // returns the marker object in w0.k_2.a, and it is then handed to j0. On
                        // other passes the object returned by M() is used as is, so the flag
                        // starts false and this code never resets it.
                        var exitFocusedValue = composer.M()
                        // Every lazy build in this branch compares against this one marker by
                        // identity (===), not by equals. It is read once and reused for all of
                        // them.
                        val empty = w0.k_2.a
                        if (exitFocusedValue === empty) {
                            exitFocusedValue = w0.v_2.x(false)
                            composer.j0(exitFocusedValue)
                        }
                        val exitFocused = exitFocusedValue as MutableState<Boolean>
                        val centerHorizontally = i1.d_2.x
                        var exitFocusProperties = composer.M()
                        if (exitFocusProperties === empty) {
                            // FocusPropertiesSetter(2) is built once and never rebuilt, because no
                            // input is checked for change. Only the exit column's modifier carries
                            // it; the rewind, forward, seek and next columns use the bare
                            // Modifier.
                            exitFocusProperties = FocusPropertiesSetter(2)
                            composer.j0(exitFocusProperties)
                        }
                        val exitColumnModifier = androidx.compose.ui.focus.a_2.a(modifier, exitFocusProperties as (Any?) -> Unit)
                        val top = a0.k_2.c
                        val exitColumnPolicy = a0.y_2.a(top, centerHorizontally, composer, 48)
                        val exitKeyHash = composer.P
                        val exitLocals = composer.m()
                        val exitMaterialized = m6.q_2.T(exitColumnModifier, composer)
                        composer.c0()
                        if (composer.O) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.m0()
                        }
                        w0.v_2.D(setMeasurePolicy, exitColumnPolicy, composer)
                        w0.v_2.D(setLocals, exitLocals, composer)
                        if (composer.O || composer.M() != exitKeyHash) {
                            android.support.v4.media.d_2.x(exitKeyHash, composer, exitKeyHash, setKeyHash)
                        }
                        w0.v_2.D(setModifier, exitMaterialized, composer)
                        // exitAction is rebuilt when i(player) returns true or when nothing is
                        // stored yet. controlsState also goes into PlayerStateAction but is not
                        // part of this check, so a new controlsState object on its own keeps the
                        // old action.
                        val playerChanged = composer.i(player)
                        var exitAction = composer.M()
                        if (playerChanged || exitAction === empty) {
                            exitAction = PlayerStateAction(player, controlsState, 8)
                            composer.j0(exitAction)
                        }
                        // The exit button gets 40f through e_2.n, while the rewind, forward, seek
                        // and next buttons all share buttonSize, 44f.
                        val exitButtonModifier = androidx.compose.foundation.layout.e_2.n(modifier, 40f)
                        var exitFocusChange = composer.M()
                        if (exitFocusChange === empty) {
                            // Each button gets its own focus flag and its own FocusStateSetter
                            // wrapped around that flag. The integer passed as the second argument
                            // differs per button: 14 here, then 15, 16, 17 and 13.
                            exitFocusChange = FocusStateSetter(exitFocused, 14)
                            composer.j0(exitFocusChange)
                        }
                        val exitButtonFocusModifier = androidx.compose.ui.focus.a_2.e(exitButtonModifier, exitFocusChange as (Any?) -> Unit)
                        // The icon is the only per-button input of actionButton, besides the
                        // action and the modifier, that differs between the five buttons.
                        val exitIcon = ExitIcons.exitIcon()
                        val roundShape = h0.g_2.a
                        val secondary = ActionButtonStyle.Secondary
                        val small = ActionButtonSize.Small
                        // All buttons share the Secondary style, the Small size, the round shape
                        // from h0.g_2.a and the same trailing flag values 3456 and 864. Only the
                        // action, the modifier and the icon vary.
                        PlayerControls.actionButton(
                            exitAction as () -> Unit, exitButtonFocusModifier, secondary, small, exitIcon, null, false,
                            roundShape, false, false, composer, 3456, 864
                        )
                        val labelSpacing = 4f
                        m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, labelSpacing), composer)
                        val textColor = p1.r_2.d
                        // The second argument to p1.r_2.c is 1.0f while exitFocused holds true and
                        // 0.0f otherwise, so this label's colour follows the exit button's focus.
                        // The -10s, +10s, Seek and Next Ep labels apply the same rule, each to its
                        // own flag.
                        TextKt.Text__4IGK_g(
                            "Exit", null,
                            p1.r_2.c(textColor, if (exitFocused.value) 1.0f else 0.0f), je.a_2.E(11),
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0,
                            131058
                        )
                        // This closes the exit column opened by the c0() above it. Each button
                        // column is closed by the p(true) right after its label, and the outer row
                        // is closed by the final p(true) of this branch.
                        composer.p(true)
                        // 12f is passed between the exit and rewind columns. The later columns are
                        // separated by gap, 8f, and each icon sits labelSpacing, 4f, above its
                        // label.
                        m6.q_2.f(androidx.compose.foundation.layout.e_2.r(modifier, 12f), composer)
                        // Each column reads its focus flag before opening its node, so the flag's
                        // slot comes before that column's node content. The same order holds for
                        // rewind, forward, seek and next.
                        var rewindFocusedValue = composer.M()
                        if (rewindFocusedValue === empty) {
                            rewindFocusedValue = w0.v_2.x(false)
                            composer.j0(rewindFocusedValue)
                        }
                        val rewindFocused = rewindFocusedValue as MutableState<Boolean>
                        val rewindColumnPolicy = a0.y_2.a(top, centerHorizontally, composer, 48)
                        val rewindKeyHash = composer.P
                        val rewindLocals = composer.m()
                        val rewindMaterialized = m6.q_2.T(modifier, composer)
                        composer.c0()
                        if (composer.O) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.m0()
                        }
                        w0.v_2.D(setMeasurePolicy, rewindColumnPolicy, composer)
                        w0.v_2.D(setLocals, rewindLocals, composer)
                        if (composer.O || composer.M() != rewindKeyHash) {
                            android.support.v4.media.d_2.x(rewindKeyHash, composer, rewindKeyHash, setKeyHash)
                        }
                        w0.v_2.D(setModifier, rewindMaterialized, composer)
                        // Uses or rather than ||, so both i(...) calls run on every pass, even
                        // when the first already returns true.
                        val rewindChanged = composer.i(player) or composer.i(playPauseController)
                        var rewindAction = composer.M()
                        if (rewindChanged || rewindAction === empty) {
                            // The rewind and forward actions are built from the same two inputs
                            // and differ only in the last argument: 0 here, 1 for the forward
                            // button.
                            rewindAction = SeekAction(player, playPauseController, 0)
                            composer.j0(rewindAction)
                        }
                        val buttonSize = 44f
                        val rewindButtonModifier = androidx.compose.foundation.layout.e_2.n(modifier, buttonSize)
                        var rewindFocusChange = composer.M()
                        if (rewindFocusChange === empty) {
                            rewindFocusChange = FocusStateSetter(rewindFocused, 15)
                            composer.j0(rewindFocusChange)
                        }
                        PlayerControls.actionButton(
                            rewindAction as () -> Unit,
                            androidx.compose.ui.focus.a_2.e(rewindButtonModifier, rewindFocusChange as (Any?) -> Unit),
                            secondary, small, ComposeHelpers.replay10Icon(), null,
                            false, roundShape, false, false, composer, 3456, 864
                        )
                        // This is the same label pattern as the exit column: the gap, then a text
                        // whose colour argument depends on the column's own focus flag, then the
                        // closing p(true).
                        m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, labelSpacing), composer)
                        TextKt.Text__4IGK_g(
                            "-10s", null,
                            p1.r_2.c(textColor, if (rewindFocused.value) 1.0f else 0.0f),
                            je.a_2.E(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3078, 0, 131058
                        )
                        composer.p(true)
                        val gap = 8f
                        m6.q_2.f(androidx.compose.foundation.layout.e_2.r(modifier, gap), composer)
                        var forwardFocusedValue = composer.M()
                        if (forwardFocusedValue === empty) {
                            forwardFocusedValue = w0.v_2.x(false)
                            composer.j0(forwardFocusedValue)
                        }
                        val forwardFocused = forwardFocusedValue as MutableState<Boolean>
                        val forwardColumnPolicy = a0.y_2.a(top, centerHorizontally, composer, 48)
                        val forwardKeyHash = composer.P
                        val forwardLocals = composer.m()
                        val forwardMaterialized = m6.q_2.T(modifier, composer)
                        composer.c0()
                        if (composer.O) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.m0()
                        }
                        w0.v_2.D(setMeasurePolicy, forwardColumnPolicy, composer)
                        w0.v_2.D(setLocals, forwardLocals, composer)
                        if (composer.O || composer.M() != forwardKeyHash) {
                            android.support.v4.media.d_2.x(forwardKeyHash, composer, forwardKeyHash, setKeyHash)
                        }
                        w0.v_2.D(setModifier, forwardMaterialized, composer)
                        val forwardChanged = composer.i(player) or composer.i(playPauseController)
                        var forwardAction = composer.M()
                        if (forwardChanged || forwardAction === empty) {
                            // This is identical to the rewind build apart from the trailing 1.
                            // player and playPauseController are again the only inputs checked for
                            // change.
                            forwardAction = SeekAction(player, playPauseController, 1)
                            composer.j0(forwardAction)
                        }
                        val forwardButtonModifier = androidx.compose.foundation.layout.e_2.n(modifier, buttonSize)
                        var forwardFocusChange = composer.M()
                        if (forwardFocusChange === empty) {
                            forwardFocusChange = FocusStateSetter(forwardFocused, 16)
                            composer.j0(forwardFocusChange)
                        }
                        PlayerControls.actionButton(
                            forwardAction as () -> Unit,
                            androidx.compose.ui.focus.a_2.e(forwardButtonModifier, forwardFocusChange as (Any?) -> Unit),
                            secondary, small, ComposeHelpers.forward10Icon(), null,
                            false, roundShape, false, false, composer, 3456, 864
                        )
                        m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, labelSpacing), composer)
                        TextKt.Text__4IGK_g(
                            "+10s", null,
                            p1.r_2.c(textColor, if (forwardFocused.value) 1.0f else 0.0f),
                            je.a_2.E(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3078, 0, 131058
                        )
                        composer.p(true)
                        m6.q_2.f(androidx.compose.foundation.layout.e_2.r(modifier, gap), composer)
                        // The seek column follows the same order as rewind and forward. Only its
                        // action and icon are built differently.
                        var seekFocusedValue = composer.M()
                        if (seekFocusedValue === empty) {
                            seekFocusedValue = w0.v_2.x(false)
                            composer.j0(seekFocusedValue)
                        }
                        val seekFocused = seekFocusedValue as MutableState<Boolean>
                        val seekColumnPolicy = a0.y_2.a(top, centerHorizontally, composer, 48)
                        val seekKeyHash = composer.P
                        val seekLocals = composer.m()
                        val seekMaterialized = m6.q_2.T(modifier, composer)
                        composer.c0()
                        if (composer.O) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.m0()
                        }
                        w0.v_2.D(setMeasurePolicy, seekColumnPolicy, composer)
                        w0.v_2.D(setLocals, seekLocals, composer)
                        if (composer.O || composer.M() != seekKeyHash) {
                            android.support.v4.media.d_2.x(seekKeyHash, composer, seekKeyHash, setKeyHash)
                        }
                        w0.v_2.D(setModifier, seekMaterialized, composer)
                        // The seek dialog action is checked against all four of its inputs. If i
                        // reports a change in any of seekController, player, thumbnailExtractor or
                        // playPauseController, it is rebuilt.
                        val seekChanged = composer.i(seekController) or composer.i(player) or
                            composer.i(thumbnailExtractor) or composer.i(playPauseController)
                        var seekAction = composer.M()
                        if (seekChanged || seekAction === empty) {
                            // SeekDialogAction receives the same four objects checked above, in a
                            // different order, plus the trailing 2.
                            seekAction = SeekDialogAction(seekController, player, thumbnailExtractor, playPauseController, 2)
                            composer.j0(seekAction)
                        }
                        val seekButtonModifier = androidx.compose.foundation.layout.e_2.n(modifier, buttonSize)
                        var seekFocusChange = composer.M()
                        if (seekFocusChange === empty) {
                            seekFocusChange = FocusStateSetter(seekFocused, 17)
                            composer.j0(seekFocusChange)
                        }
                        PlayerControls.actionButton(
                            seekAction as () -> Unit,
                            androidx.compose.ui.focus.a_2.e(seekButtonModifier, seekFocusChange as (Any?) -> Unit),
                            secondary, small, SeekIcons.seekIcon(), null,
                            false, roundShape, false, false, composer, 3456, 864
                        )
                        m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, labelSpacing), composer)
                        TextKt.Text__4IGK_g(
                            "Seek", null,
                            p1.r_2.c(textColor, if (seekFocused.value) 1.0f else 0.0f),
                            je.a_2.E(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3078, 0, 131058
                        )
                        composer.p(true)
                        // The Next Ep column exists only when onNextEpisode is non-null. Each
                        // branch passes its own constant to Y, and the p(false) after the if
                        // closes whichever one was opened.
                        if (onNextEpisode != null) {
                            composer.Y(796547467)
                            m6.q_2.f(androidx.compose.foundation.layout.e_2.r(modifier, gap), composer)
                            var nextFocusedValue = composer.M()
                            if (nextFocusedValue === empty) {
                                nextFocusedValue = w0.v_2.x(false)
                                composer.j0(nextFocusedValue)
                            }
                            val nextFocused = nextFocusedValue as MutableState<Boolean>
                            val nextColumnPolicy = a0.y_2.a(top, centerHorizontally, composer, 48)
                            val nextKeyHash = composer.P
                            val nextLocals = composer.m()
                            val nextMaterialized = m6.q_2.T(modifier, composer)
                            composer.c0()
                            if (composer.O) {
                                composer.l(nodeConstructor)
                            } else {
                                composer.m0()
                            }
                            w0.v_2.D(setMeasurePolicy, nextColumnPolicy, composer)
                            w0.v_2.D(setLocals, nextLocals, composer)
                            if (composer.O || composer.M() != nextKeyHash) {
                                android.support.v4.media.d_2.x(nextKeyHash, composer, nextKeyHash, setKeyHash)
                            }
                            w0.v_2.D(setModifier, nextMaterialized, composer)
                            // The callback's change check uses g where the other buttons use i. A
                            // different onNextEpisode passed on a later pass makes ActionTask wrap
                            // the new one.
                            val nextChanged = composer.g(onNextEpisode)
                            var nextAction = composer.M()
                            if (nextChanged || nextAction === empty) {
                                nextAction = ActionTask(4, onNextEpisode)
                                composer.j0(nextAction)
                            }
                            val nextButtonModifier = androidx.compose.foundation.layout.e_2.n(modifier, buttonSize)
                            var nextFocusChange = composer.M()
                            if (nextFocusChange === empty) {
                                nextFocusChange = FocusStateSetter(nextFocused, 13)
                                composer.j0(nextFocusChange)
                            }
                            PlayerControls.actionButton(
                                nextAction as () -> Unit,
                                androidx.compose.ui.focus.a_2.e(nextButtonModifier, nextFocusChange as (Any?) -> Unit),
                                secondary, small, ChannelUtils.nextEpisodeIcon(),
                                null, false, roundShape, false, false, composer, 3456, 864
                            )
                            m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, labelSpacing), composer)
                            TextKt.Text__4IGK_g(
                                "Next Ep", null,
                                p1.r_2.c(textColor, if (nextFocused.value) 1.0f else 0.0f),
                                je.a_2.E(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 3078, 0, 131058
                            )
                            composer.p(true)
                        } else {
                            composer.Y(730762553)
                        }
                        // This closes the Y group opened in either branch of the onNextEpisode
                        // test. It comes before the weighted element, so that element is outside
                        // the group.
                        composer.p(false)
                        if (!(1.0f > 0.0)) {
                            b0.a_2.a("invalid weight; must be greater than zero")
                        }
                        // LayoutWeightElement(1.0f, true) gives the element built by m6.q_2.f
                        // weight 1 with fill on. It takes up the leftover space, which places the
                        // quality chip after it at the far end.
                        m6.q_2.f(LayoutWeightElement(1.0f, true), composer)
                        // A width of 3800 or more, or a height of 2160 or more, gives "4K";
                        // 3840x2160 and 3840x1600 both land there. Otherwise the height alone
                        // decides: 1920x1080 gives "1080p", 1280x720 "720p" and 854x480 "480p".
                        // Heights from 1 to 479 go through q_2.j with "p", and a height of 0 or
                        // less gives null.
                        val height = player.videoSize.height
                        val quality: String?
                        if (player.videoSize.width < 3800 && height < 2160) {
                            if (height >= 1080) {
                                quality = "1080p"
                            } else if (height >= 720) {
                                quality = "720p"
                            } else if (height >= 480) {
                                quality = "480p"
                            } else if (height > 0) {
                                quality = androidx.media3.transformer.q_2.j(height, "p")
                            } else {
                                quality = null
                            }
                        } else {
                            quality = "4K"
                        }
                        // A null quality skips the chip. Y gets 798606083 for the empty case and
                        // 798606084 when TagChips.tagChip is called, and the p(false) below closes
                        // either group.
                        if (quality == null) {
                            composer.Y(798606083)
                        } else {
                            composer.Y(798606084)
                            TagChips.tagChip(quality, composer, 0)
                        }
                        composer.p(false)
                        // Closes the row node opened by the first c0() of this branch. It pairs
                        // with that call, not with any button column.
                        composer.p(true)
                    }
                } else {
                    composer.S()
                }
            }
            2 -> {
                // Reads the slots in the same order the text constructor filled them: text2..text4
                // come from third..fifth and the modifier from second.
                val text1 = first as String
                val text2 = third as String
                val text3 = fourth as String
                val text4 = fifth as String
                val modifier = second as Modifier
                val streamType = sixth as StreamType
                EpisodeHeader.episodeTitleHeader(
                    text1, text2, text3, text4, modifier, streamType,
                    rawComposer as w0.l_2, w0.v_2.G(196609)
                )
            }
            3 -> {
                val nameState = first as MutableState<String>
                val focusRequester = fourth as n1.r_2
                val playlist = second as Playlist
                val resultState = third as MutableState<*>
                val viewModel = fifth as HomeViewModel
                val dialogVisible = sixth as MutableState<Boolean>
                val changed = rawChanged as Int
                val composer = rawComposer as w0.o_2
                // Same two-bit check as branch 1. For changed = 2, P receives false as its second
                // argument, and S() runs instead of the dialog code when P returns false.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val modifier = Modifier
                    // The dialog is 400f wide. The modifier stacks a background layer and then
                    // t2.m_2.d with 2f and a second colour value, and both layers use
                    // h0.g_2.a(cornerRadius), so they share the 16f corner.
                    val widthModifier = androidx.compose.foundation.layout.e_2.r(modifier, 400f)
                    val dialogBackground = p1.o0.e(4280028943L)
                    val cornerRadius = 16f
                    val dialogModifier = t2.m_2.d(
                        androidx.compose.foundation.a_2.b(widthModifier, dialogBackground, h0.g_2.a(cornerRadius)), 2f,
                        p1.o0.e(4281539612L), h0.g_2.a(cornerRadius)
                    )
                    // This branch opens three nodes with c0(): the box, the column and the button
                    // row. None of them is closed by a p(true) inside this branch.
                    val boxPolicy = a0.r_2.d(i1.d_2.c, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = m6.q_2.T(dialogModifier, composer)
                    val nodeConstructor = h2.f_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = h2.f_2.f
                    w0.v_2.D(setMeasurePolicy, boxPolicy, composer)
                    val setLocals = h2.f_2.e
                    w0.v_2.D(setLocals, boxLocals, composer)
                    val setKeyHash = h2.f_2.h
                    if (composer.O || composer.M() != boxKeyHash) {
                        android.support.v4.media.d_2.x(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = h2.f_2.c
                    w0.v_2.D(setModifier, boxMaterialized, composer)
                    val contentModifier = androidx.compose.foundation.layout.e_2.e(
                        androidx.compose.foundation.layout.d_2.j(modifier, 24f), 1.0f
                    )
                    val centerHorizontally = i1.d_2.x
                    val columnPolicy = a0.y_2.a(a0.k_2.c, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = m6.q_2.T(contentModifier, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.m0()
                    }
                    w0.v_2.D(setMeasurePolicy, columnPolicy, composer)
                    w0.v_2.D(setLocals, columnLocals, composer)
                    if (composer.O || composer.M() != columnKeyHash) {
                        android.support.v4.media.d_2.x(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    w0.v_2.D(setModifier, columnMaterialized, composer)
                    val editIcon = EditIcons.editIcon()
                    val accent = ThemeColors.accent
                    // The icon is 48f through e_2.n and tinted with the theme accent. The same
                    // accent is reused for the cursor brush and the confirm colours.
                    IconKt.Icon_ww6aTOc_3(editIcon, null, androidx.compose.foundation.layout.e_2.n(modifier, 48f), accent, composer, 432, 0)
                    val title = ResourceText.spacedStringResource(
                        modifier, cornerRadius, composer, R.string.feat_playlist_mgmt_rename_playlist, composer
                    )
                    val textColor = p1.r_2.d
                    TextKt.Text__4IGK_g(
                        title, null, textColor, je.a_2.E(22), null, w2.l_2.p, null, 0L, null, d3.k_2(3),
                        0L, 0, false, 0, 0, null, null, composer, 200064, 0, 130514
                    )
                    // spacing, 12f, is both the gap below the title and the first value passed to
                    // d_2.k for the text field; 14f is the second.
                    val spacing = 12f
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, spacing), composer)
                    val name = nameState.value
                    val textStyle = s2.r0(textColor, je.a_2.E(16), null, 0L, null, 0, 0L, 16777212)
                    val fieldWidth = androidx.compose.foundation.layout.e_2.e(modifier, 1.0f)
                    val fieldBackground = p1.o0.e(4280948246L)
                    val smallRadius = 8f
                    val fieldModifier = androidx.compose.foundation.layout.d_2.k(
                        t2.m_2.d(
                            androidx.compose.foundation.a_2.b(fieldWidth, fieldBackground, h0.g_2.a(smallRadius)), 1f,
                            p1.o0.e(4281539612L), h0.g_2.a(smallRadius)
                        ), spacing, 14f
                    )
                    val cursorBrush = p1.v0_2(accent)
                    // onNameChange is rebuilt when g reports that nameState changed, or when
                    // nothing is stored yet. TextStateSetter wraps nameState itself, and the field
                    // shows name, read from nameState.value earlier in this pass.
                    val nameChanged = composer.g(nameState)
                    var onNameChange = composer.M()
                    val empty = w0.k_2.a
                    if (nameChanged || onNameChange === empty) {
                        onNameChange = TextStateSetter(nameState, 11)
                        composer.j0(onNameChange)
                    }
                    i0.m_2.a(
                        name, onNameChange as (Any?) -> Unit, fieldModifier, false, textStyle, null, null, true, 0, 0,
                        null, null, null, cursorBrush, null, composer, 100859904, 0, 48856
                    )
                    // smallRadius, 8f, also serves as the gap between the field and the counter,
                    // so changing the corner radius moves the counter as well.
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, smallRadius), composer)
                    // The counter is built from nameState.value.length and the suffix "/50".
                    // HorizontalAlignElement(alignEnd) gives the counter text its own horizontal
                    // alignment, i1.d_2.y, inside the column.
                    val counter = androidx.media3.transformer.q_2.j(nameState.value.length, "/50")
                    val counterColor = p1.o0.e(4287264375L)
                    val counterSize = je.a_2.E(12)
                    val alignEnd = i1.d_2.y
                    TextKt.Text__4IGK_g(
                        counter, HorizontalAlignElement(alignEnd), counterColor, counterSize, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131056
                    )
                    // cornerRadius, 16f, also serves as the gap above the buttons and as the value
                    // passed to a0.k_2.h for the button row's spacing.
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, cornerRadius), composer)
                    val buttonArrangement = a0.k_2.h(cornerRadius)
                    val buttonRowModifier = androidx.compose.foundation.layout.e_2.e(modifier, 1.0f)
                    val buttonRowPolicy = a0.a1_2.a(buttonArrangement, i1.d_2.t, composer, 6)
                    val buttonRowKeyHash = composer.P
                    val buttonRowLocals = composer.m()
                    val buttonRowMaterialized = m6.q_2.T(buttonRowModifier, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.m0()
                    }
                    w0.v_2.D(setMeasurePolicy, buttonRowPolicy, composer)
                    w0.v_2.D(setLocals, buttonRowLocals, composer)
                    if (composer.O || composer.M() != buttonRowKeyHash) {
                        android.support.v4.media.d_2.x(buttonRowKeyHash, composer, buttonRowKeyHash, setKeyHash)
                    }
                    w0.v_2.D(setModifier, buttonRowMaterialized, composer)
                    val defaults = ClickableSurfaceDefaults
                    val cancelShapeBase = h0.g_2.a(smallRadius)
                    val stable = ClickableSurfaceDefaults.`$stable`
                    val shapeFlags = stable shl 15
                    // Both surfaces shift ClickableSurfaceDefaults.$stable into their flag words:
                    // by 15 bits for shape and by 24 bits for colours. Cancel additionally ORs
                    // 0x186 into its colour flags.
                    val shape = defaults.shape(cancelShapeBase, null, null, null, null, composer, shapeFlags, 30)
                    val cancelContainer = p1.o0.e(4281870633L)
                    val cancelFocusedContainer = p1.o0.e(4283053365L)
                    val colorFlags = stable shl 24
                    val colors = defaults.colors_oq7We08(
                        cancelContainer, 0L, cancelFocusedContainer, 0L, 0L, 0L, 0L, 0L, composer,
                        colorFlags or 0x186, 250
                    )
                    // Cancel and confirm each get their own shape, colours, border and scale,
                    // built the same way. They differ in container colours: cancel uses two fixed
                    // colour values, while confirm uses accent and p1.r_2.c(accent, 0.8f).
                    val styles = SurfaceStyles
                    val border = styles.border(h0.g_2.a(smallRadius), composer)
                    val scale = SurfaceStyles.scale()
                    // Both surfaces pass their modifier through a0.d1_2.a with 1.0f, so they
                    // receive the same value from that call.
                    val cancelModifier = a0.d1_2.a(modifier, 1.0f)
                    // onCancel is built once, as ResetFlagAction around dialogVisible. It is never
                    // rebuilt, because no input is checked for change.
                    var onCancel = composer.M()
                    if (onCancel === empty) {
                        onCancel = ResetFlagAction(dialogVisible, 0)
                        composer.j0(onCancel)
                    }
                    SurfaceKt.Surface_05tvjtU(
                        onCancel as () -> Unit, cancelModifier, null, false, 0.0f, shape, colors, scale, border,
                        null, null, RenameDialogContent.cancelContent, composer, 6, 48, 1564
                    )
                    val confirmShape = defaults.shape(h0.g_2.a(smallRadius), null, null, null, null, composer, shapeFlags, 30)
                    val confirmColors = defaults.colors_oq7We08(
                        accent, 0L, p1.r_2.c(accent, 0.8f), 0L, 0L, 0L,
                        0L, 0L, composer, colorFlags, 250
                    )
                    val confirmBorder = styles.border(h0.g_2.a(smallRadius), composer)
                    val confirmScale = SurfaceStyles.scale()
                    // The focusRequester from the constructor is passed to focus.a_2.b together
                    // with the confirm modifier, so it is attached to the confirm surface rather
                    // than to the text field.
                    val confirmModifier = androidx.compose.ui.focus.a_2.b(a0.d1_2.a(modifier, 1.0f), focusRequester)
                    // nameState, playlist and resultState are checked with g and viewModel with i.
                    // dialogVisible is passed to MultiActionTask but not checked, so the object
                    // from the last build is kept until one of the checked inputs changes.
                    val confirmChanged = composer.g(nameState) or composer.g(playlist) or composer.g(resultState) or composer.i(viewModel)
                    var onConfirm = composer.M()
                    if (confirmChanged || onConfirm === empty) {
                        onConfirm = MultiActionTask(playlist, nameState, resultState, viewModel, dialogVisible, 4)
                        composer.j0(onConfirm)
                    }
                    SurfaceKt.Surface_05tvjtU(
                        onConfirm as () -> Unit, confirmModifier, null, false, 0.0f, confirmShape, confirmColors, confirmScale,
                        confirmBorder, null, null, RenameDialogContent.confirmContent, composer, 0, 48, 1564
                    )
                    // The three true flags match the three c0() calls in this branch (box, column,
                    // button row), none of which is closed earlier by p(true).
                    HashUtils.endNodes(composer, true, true, true)
                } else {
                    composer.S()
                }
            }
            else -> {
                // Any kind other than 0..3 ends up here. The maps and the set are cast only to
                // their raw types, so their element types are not checked at this point. onSelect
                // and onDismiss must be non-null.
                val entries = first as Map<*, *>
                val labels = second as Map<*, *>
                val details = third as Map<*, *>
                val selection = fourth as Set<*>
                val onSelect = fifth as (Any?) -> Unit
                val onDismiss = sixth as () -> Unit
                CategorySelection.categorySelectionScreen(
                    entries, labels, details, selection, onSelect, onDismiss,
                    rawComposer as w0.l_2, w0.v_2.G(196609)
                )
            }
        }
    }
}
