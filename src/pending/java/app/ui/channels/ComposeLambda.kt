/*
 * Renders one of fourteen small UI pieces from a single function object: the constructor's kind
 * picks a branch of invoke, and first and second hold the two values that branch casts to its own
 * types, such as strings, state holders, a Player, a SettingState or callbacks. Invoke receives
 * its scope, composer and change-flag arguments untyped and casts them per branch, so a kind
 * paired with the wrong values fails with a ClassCastException. Most branches compute shouldRun
 * from the change flags and call only S() when it is false. Callbacks and state objects are read
 * back through M() and are rebuilt and passed to j0 only when their inputs changed or the read
 * returns the w0.k.a sentinel.
 */
package app.ui.channels

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.SurfaceKt
import androidx.tv.material3.TextKt
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R
import app.common.StateAction
import app.data.xtream.AccountInfo
import app.di.ContextCacheProvider
import app.home3.HomeViewModel
import app.home3.UpdateDialog
import app.home3.UpdateState
import app.livetv.NowPlayingHeader
import app.livetv.TransactionBatch
import app.media2.PlaylistCounts
import app.playback3.ValueMapper
import app.playback3.channelLayoutName
import app.playback3.resolutionLabel
import app.playback3.videoCodecName
import app.playlist.account.AccountInfoLoader
import app.playlist.ui.IconActionButton
import app.playlist.ui.SettingToggle
import app.playlist.ui.SettingsSectionHeader
import app.playlist.ui.Source
import app.playlist.ui.StandaloneSource
import app.playlist.ui.ToggleAllAction
import app.playlist.ui.XtreamGroup
import app.playlist.ui.accentColor
import app.playlist.ui.intervalOptions
import app.settings.SettingState
import app.sync.ComposeContentLambda
import app.sync.DispatchTask
import app.ui.common.ConfirmAction
import app.ui.common.ListItemColorSet
import app.ui.common.PlaylistCallback
import app.ui.theme.ChipContainerColor
import app.ui.theme.HighlightColor
import app.ui.theme.LocalPrimaryColor
import app.ui.theme.SecondaryTextColor
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/** Several composable bodies sharing one function object; [kind] selects the body that runs. */
class ComposeLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The casts of first, second and scope to function, map and state types are generic, so at
     * runtime only the raw class is checked and a wrong element type surfaces later at its use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Every branch ends with Unit, so the result is Unit for every kind; the work lies
        // entirely in the calls made on composerImpl.
        return when (kind) {
            // Kind 0: first is a summary string, second a title and scope a content function; it
            // emits one node that hosts the content and adds the title text only when the summary
            // is empty.
            0 -> {
                val summary = first as String
                val title = second as String
                val content = scope as Function2<Any?, Any?, Any?>
                val composer = composerArg as w0.l_2
                var changed = changedArg as Int
                // When the bits under mask 6 carry nothing about content, the branch fills them in
                // itself: 4 if composerImpl.i(content) returns true, otherwise 2, so changed = 0
                // becomes 4 or 2 before the skip test.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as w0.o_2).i(content)) 4 else 2
                }
                // shouldRun is false only when the bits under mask 0x13 equal exactly 18: changed
                // = 18 skips, while 19 (bit 0 set) or 2 (bit 4 clear) both run the body.
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as w0.o_2
                // P receives bit 0 of changed together with shouldRun, and its result alone
                // decides between building the node and the single S() call in the else branch.
                if (composerImpl.P(changed and 1, shouldRun)) {
                    val modifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.a_2.o(i1.o_2.a, 0.0f, 16f, 1),
                        20f, 0.0f, 0.0f, 0.0f, 14,
                    )
                    // The node is built in a fixed order that kinds 1, 3, 4, 5, 8 and the else
                    // branch repeat: keyHash and locals are read, then c0, then l(factory) or m0,
                    // then measurePolicy, locals, the key-hash block and the materialized
                    // modifier; the content is emitted only after all of them.
                    val measurePolicy = a0.q_2.d(i1.c_2.c, false)
                    // keyHash is read before m() and the modifier call, and that same captured
                    // value is compared and passed on in the key-hash block below.
                    val keyHash = composerImpl.P
                    val locals = composerImpl.m()
                    val materialized = i1.a_2.c(modifier, composerImpl)
                    val factory = h2.e_2.b
                    composerImpl.c0()
                    // O decides between calling l(factory) and calling m0; every setter after it
                    // runs on both paths.
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(h2.e_2.e, measurePolicy, composerImpl)
                    w0.b_2.E(h2.e_2.d, locals, composerImpl)
                    val setKeyHash = h2.e_2.f
                    // The key-hash setter runs when O is true or when the value read back by M()
                    // differs from keyHash, so a repeated pass with an unchanged hash skips the
                    // l0.f_2.z call.
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        l0.f_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                    // Only the bits under mask 0xe of changed reach content, which drops bit 0 and
                    // everything above bit 3; for example 0x17 becomes 0x6.
                    content.invoke(composerImpl, changed and 0xe)
                    // The title is drawn only for an empty summary, in SecondaryTextColor with the
                    // theme's titleSmall style; a non-empty summary leaves just the content. Each
                    // path passes its own integer to Y before the shared p(false).
                    if (summary.isEmpty()) {
                        composerImpl.Y(-930035653)
                        TextKt.Text__4IGK_g(
                            title, null, SecondaryTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null,
                            MaterialTheme.INSTANCE.getTypography(composerImpl, MaterialTheme.`$stable`).titleSmall,
                            composerImpl, 0, 0, 65530,
                        )
                    } else {
                        composerImpl.Y(-936270032)
                    }
                    // Both paths reach p(false) after their Y call and then p(true) after the c0
                    // at the top of the node, in that order; the other node-building branches keep
                    // the same ordering.
                    composerImpl.p(false)
                    composerImpl.p(true)
                } else {
                    // When the P check fails nothing is laid out, and S() is the only call made in
                    // this branch.
                    composerImpl.S()
                }
                Unit
            }
            // Kind 1: first is a detail string and second a HomeViewModel; it shows UpdateDialog
            // with a localized open-play label, the detail text and two cached callbacks.
            1 -> {
                val detail = first as String
                val viewModel = second as HomeViewModel
                scope as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                // Here shouldRun tests mask 0x11 against 16: changed = 16 skips, while 17 or 0
                // runs; kinds 5 through 12 and the else branch use the same test.
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(changed and 1, shouldRun)) {
                    // The Android Context is read from a composition local so that the open-play
                    // callback can be keyed on that Context instance.
                    val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
                    val modifier = j6.a_2.e(null, 3)
                    val measurePolicy = a0.q_2.d(i1.c_2.c, false)
                    val keyHash = composerImpl.P
                    val locals = composerImpl.m()
                    val materialized = i1.a_2.c(modifier, composerImpl)
                    val factory = h2.e_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(h2.e_2.e, measurePolicy, composerImpl)
                    w0.b_2.E(h2.e_2.d, locals, composerImpl)
                    val setKeyHash = h2.e_2.f
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        l0.f_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                    val openPlayLabel = q8.e_2.F(composerImpl, R.string.ui_force_update_open_play)
                    val contextChanged = composerImpl.i(context)
                    var openPlay = composerImpl.M()
                    val empty = w0.k.a
                    // openPlay is rebuilt only when i(context) reports a change or M() returns the
                    // sentinel; otherwise the ContextCacheProvider stored earlier through j0 is
                    // reused, which keeps the same callback object across passes.
                    if (contextChanged || openPlay === empty) {
                        openPlay = ContextCacheProvider(context, 4)
                        composerImpl.j0(openPlay)
                    }
                    val onOpenPlay = openPlay as () -> Unit
                    // A non-short-circuit or is used, so both i(viewModel) and g(detail) are
                    // evaluated on every pass, and a change to either one rebuilds the
                    // DispatchTask.
                    val dismissChanged = composerImpl.i(viewModel) or composerImpl.g(detail)
                    var dismiss = composerImpl.M()
                    if (dismissChanged || dismiss === empty) {
                        dismiss = DispatchTask(viewModel, detail, 19)
                        composerImpl.j0(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    // UpdateState.IDLE and 0 are fixed arguments here, so between passes only the
                    // label, the detail and the two callbacks vary.
                    UpdateDialog(
                        openPlayLabel, "1.9.14", detail, null, UpdateState.IDLE, 0, onOpenPlay, onDismiss, null,
                        composerImpl, 224304, 256,
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                Unit
            }
            // Kind 2: first holds the selected channel and second a guide state; a null channel
            // emits only an empty Y and p(false) pair, while a non-null one shows
            // NowPlayingHeader.
            2 -> {
                val selectedChannel = first as w0.k2_2
                val guideState = second as w0.y0_2
                scope as s.s_2
                val composer = composerArg as w0.l_2
                changedArg as Int
                // This branch has no skip path: the channel is read from value on each call, so a
                // change of selection picks the null or non-null path on the next run.
                val channel = selectedChannel.value as Channel?
                if (channel == null) {
                    val composerImpl = composer as w0.o_2
                    composerImpl.Y(-102146262)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as w0.o_2
                    composerImpl.Y(-102146261)
                    // The guide callback is created only once, when M() returns the sentinel; it
                    // is not keyed on guideState, so a different guideState passed later still
                    // gets the first StateAction.
                    var onGuideClick = composerImpl.M()
                    if (onGuideClick === w0.k.a) {
                        onGuideClick = StateAction(guideState, 28)
                        composerImpl.j0(onGuideClick)
                    }
                    NowPlayingHeader(channel, onGuideClick as () -> Unit, null, null, composerImpl, 48)
                    composerImpl.p(false)
                }
                Unit
            }
            // Kind 3: first is a state whose value maps keys to formats and second is the Player;
            // it joins resolution, frame rate, video codec and audio channel layout with " · " and
            // shows the result in a styled box.
            3 -> {
                val trackMap = first as w0.k2_2
                val track = second as Player
                scope as s.s_2
                val composer = composerArg as w0.l_2
                changedArg as Int
                // The entry under key 2 is read as the video format and the one under key 1 as the
                // audio format; either may be absent, and value is read once for each of them.
                val video = (trackMap.value as Map<*, *>)[2] as Format?
                val audio = (trackMap.value as Map<*, *>)[1] as Format?
                val composerImpl: w0.o_2
                // The && binds tighter than ||, so an audio format alone is enough, as is a video
                // format with positive height; a video format of height 0 with no audio takes the
                // else path and shows nothing.
                if (video != null && video.height > 0 || audio != null) {
                    composerImpl = composer as w0.o_2
                    composerImpl.Y(-120354608)
                    val resolution = if (video != null) {
                        // An empty resolution label becomes null so that it drops out of the
                        // joined text instead of leaving a stray separator.
                        resolutionLabel(video.width, video.height).takeIf { it.isNotEmpty() }
                    } else null
                    // The video format's frame rate is kept when positive; otherwise the
                    // ExoPlayer's current videoFormat rate is used, and a Player that is not an
                    // ExoPlayer, or one with no format, leaves 0. The negated comparison also
                    // replaces NaN and Media3's -1 unset value.
                    var frameRate = if (video != null) video.frameRate else 0.0f
                    val exo = if (track is ExoPlayer) track else null
                    val playerFrameRate = exo?.videoFormat?.frameRate ?: 0.0f
                    if (!(frameRate > 0.0f)) {
                        frameRate = playerFrameRate
                    }
                    // Null pieces are filtered out before joining: with a resolution label R, a
                    // rate of 29.97 and no codec or audio, the text is R followed by " · 30fps",
                    // because roundToInt takes 29.97 to 30.
                    val text = arrayOf(
                        resolution,
                        if (frameRate > 0.0f) "${frameRate.roundToInt()}fps" else null,
                        if (video != null) videoCodecName(video.codecs) else null,
                        if (audio != null) channelLayoutName(audio.channelCount) else null,
                    ).filterNotNull().joinToString(" \u00b7 ")
                    // The text is empty only when every piece is null; that path passes Y the same
                    // key as the outer else, so both nothing-shown cases use one group key.
                    if (text.isNotEmpty()) {
                        composerImpl.Y(-119453872)
                        val padded = androidx.compose.foundation.layout.a_2.m(i1.o_2.a, 16f)
                        // The focus lambda has no inputs, so it is created once, when M() returns
                        // the sentinel, and reused afterwards; kind 4 builds ValueMapper(3) here
                        // instead of ValueMapper(0).
                        var focusProperties = composerImpl.M()
                        if (focusProperties === w0.k.a) {
                            focusProperties = ValueMapper(0)
                            composerImpl.j0(focusProperties)
                        }
                        val modifier = androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.ui.focus.a_2.a(padded, focusProperties as (Any?) -> Unit),
                                p1.q_2.c(p1.q_2.b, 0.6f), h0.g_2.a(6f),
                            ),
                            10f, 5f,
                        )
                        val measurePolicy = a0.q_2.d(i1.c_2.c, false)
                        val keyHash = composerImpl.P
                        val locals = composerImpl.m()
                        val materialized = i1.a_2.c(modifier, composerImpl)
                        val factory = h2.e_2.b
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.l(factory)
                        } else {
                            composerImpl.m0()
                        }
                        w0.b_2.E(h2.e_2.e, measurePolicy, composerImpl)
                        w0.b_2.E(h2.e_2.d, locals, composerImpl)
                        val setKeyHash = h2.e_2.f
                        if (composerImpl.O || composerImpl.M() != keyHash) {
                            l0.f_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                        t0.d2_2.b(
                            text, null, p1.q_2.d, di.l_2.B(12), w2.t_2.s, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composerImpl, 1597824, 0, 262058,
                        )
                        composerImpl.p(true)
                    } else {
                        composerImpl.Y(-203087160)
                    }
                    // This p(false) follows the Y of the text branch, and the final one follows
                    // the outer Y(-120354608); the else path reaches only the final p(false) after
                    // its single Y.
                    composerImpl.p(false)
                } else {
                    composerImpl = composer as w0.o_2
                    composerImpl.Y(-203087160)
                }
                composerImpl.p(false)
                Unit
            }
            // Kind 4 repeats kind 3's track summary, except that first is cast to w0.y0_2 instead
            // of w0.k2_2, the Y keys differ and the focus lambda is ValueMapper(3); a change to
            // one copy has to be mirrored in the other.
            4 -> {
                val trackMap = first as w0.y0_2
                val track = second as Player
                scope as s.s_2
                val composer = composerArg as w0.l_2
                changedArg as Int
                val video = (trackMap.value as Map<*, *>)[2] as Format?
                val audio = (trackMap.value as Map<*, *>)[1] as Format?
                val composerImpl: w0.o_2
                if (video != null && video.height > 0 || audio != null) {
                    composerImpl = composer as w0.o_2
                    composerImpl.Y(209938085)
                    val resolution = if (video != null) {
                        resolutionLabel(video.width, video.height).takeIf { it.isNotEmpty() }
                    } else null
                    var frameRate = if (video != null) video.frameRate else 0.0f
                    val exo = if (track is ExoPlayer) track else null
                    val playerFrameRate = exo?.videoFormat?.frameRate ?: 0.0f
                    if (!(frameRate > 0.0f)) {
                        frameRate = playerFrameRate
                    }
                    val text = arrayOf(
                        resolution,
                        if (frameRate > 0.0f) "${frameRate.roundToInt()}fps" else null,
                        if (video != null) videoCodecName(video.codecs) else null,
                        if (audio != null) channelLayoutName(audio.channelCount) else null,
                    ).filterNotNull().joinToString(" \u00b7 ")
                    if (text.isNotEmpty()) {
                        composerImpl.Y(210827289)
                        val padded = androidx.compose.foundation.layout.a_2.m(i1.o_2.a, 16f)
                        var focusProperties = composerImpl.M()
                        if (focusProperties === w0.k.a) {
                            focusProperties = ValueMapper(3)
                            composerImpl.j0(focusProperties)
                        }
                        val modifier = androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.ui.focus.a_2.a(padded, focusProperties as (Any?) -> Unit),
                                p1.q_2.c(p1.q_2.b, 0.6f), h0.g_2.a(6f),
                            ),
                            10f, 5f,
                        )
                        val measurePolicy = a0.q_2.d(i1.c_2.c, false)
                        val keyHash = composerImpl.P
                        val locals = composerImpl.m()
                        val materialized = i1.a_2.c(modifier, composerImpl)
                        val factory = h2.e_2.b
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.l(factory)
                        } else {
                            composerImpl.m0()
                        }
                        w0.b_2.E(h2.e_2.e, measurePolicy, composerImpl)
                        w0.b_2.E(h2.e_2.d, locals, composerImpl)
                        val setKeyHash = h2.e_2.f
                        if (composerImpl.O || composerImpl.M() != keyHash) {
                            l0.f_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                        t0.d2_2.b(
                            text, null, p1.q_2.d, di.l_2.B(12), w2.t_2.s, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composerImpl, 1597824, 0, 262058,
                        )
                        composerImpl.p(true)
                    } else {
                        // As in kind 3, an empty text and the outer else pass Y the same key,
                        // 170346993, so both nothing-shown cases use one group.
                        composerImpl.Y(170346993)
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl = composer as w0.o_2
                    composerImpl.Y(170346993)
                }
                composerImpl.p(false)
                Unit
            }
            // Kind 5: first is the summary text and second a SettingState; it emits a row holding
            // the summary and a switch bound to setting.checked.
            5 -> {
                val summary = first as String
                val setting = second as SettingState
                scope as a0.u_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(changed and 1, shouldRun)) {
                    val centerVertically = i1.c_2.u
                    val modifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.d_2.e(i1.o_2.a, 1.0f), 12f, 8f,
                    )
                    val rowPolicy = a0.z0_2.a(a0.j_2.a, centerVertically, composerImpl, 48)
                    val keyHash = composerImpl.P
                    val locals = composerImpl.m()
                    val materialized = i1.a_2.c(modifier, composerImpl)
                    val factory = h2.e_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(h2.e_2.e, rowPolicy, composerImpl)
                    w0.b_2.E(h2.e_2.d, locals, composerImpl)
                    val setKeyHash = h2.e_2.f
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        l0.f_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                    val white = p1.q_2.d
                    val fontSize = di.l_2.B(14)
                    val fontWeight = w2.t_2.s
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement(1.0f, true) makes the summary fill the width left over
                    // once the switch is measured, which puts the switch at the row's end.
                    TextKt.Text__4IGK_g(
                        summary, LayoutWeightElement(1.0f, true), white, fontSize, null, fontWeight, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131024,
                    )
                    // checked is read from setting.checked on every run, so the switch follows
                    // that state; the toggle callback is rebuilt only when g(setting) reports a
                    // change or M() returns the sentinel.
                    val checked = setting.checked.value as Boolean
                    val settingChanged = composerImpl.g(setting)
                    var onCheckedChange = composerImpl.M()
                    if (settingChanged || onCheckedChange === w0.k.a) {
                        onCheckedChange = nf.f_2(setting, 11)
                        composerImpl.j0(onCheckedChange)
                    }
                    val onToggle = onCheckedChange as (Boolean) -> Unit
                    val checkedTrackColor = accentColor
                    val uncheckedThumbColor = p1.n0.e(4288455599L)
                    val uncheckedTrackColor = p1.n0.e(4281811281L)
                    val transparent = p1.q_2.g
                    val checkedIconColor = t0.u_2.b(v0.t_2.p, composerImpl)
                    val uncheckedBorderColor = t0.u_2.b(v0.t_2.v, composerImpl)
                    val uncheckedIconColor = t0.u_2.b(v0.t_2.x, composerImpl)
                    val disabledThumbBase = p1.q_2.c(t0.u_2.b(v0.t_2.a, composerImpl), v0.t_2.b)
                    val colorSchemeLocal = t0.u_2.a
                    val disabledCheckedThumbColor =
                        p1.n0.l(disabledThumbBase, (composerImpl.k(colorSchemeLocal) as t0.t_2).p)
                    val disabledTrackBase = t0.u_2.b(v0.t_2.e, composerImpl)
                    val disabledAlpha = v0.t_2.f
                    val disabledCheckedTrackColor = p1.n0.l(
                        p1.q_2.c(disabledTrackBase, disabledAlpha), (composerImpl.k(colorSchemeLocal) as t0.t_2).p,
                    )
                    val disabledCheckedIconColor = p1.n0.l(
                        p1.q_2.c(t0.u_2.b(v0.t_2.c, composerImpl), v0.t_2.d),
                        (composerImpl.k(colorSchemeLocal) as t0.t_2).p,
                    )
                    val disabledUncheckedThumbColor = p1.n0.l(
                        p1.q_2.c(t0.u_2.b(v0.t_2.g, composerImpl), v0.t_2.h),
                        (composerImpl.k(colorSchemeLocal) as t0.t_2).p,
                    )
                    val disabledUncheckedTrackColor = p1.n0.l(
                        p1.q_2.c(t0.u_2.b(v0.t_2.k, composerImpl), disabledAlpha),
                        (composerImpl.k(colorSchemeLocal) as t0.t_2).p,
                    )
                    val disabledUncheckedBorderColor = p1.n0.l(
                        p1.q_2.c(t0.u_2.b(v0.t_2.l, composerImpl), disabledAlpha),
                        (composerImpl.k(colorSchemeLocal) as t0.t_2).p,
                    )
                    val disabledUncheckedIconColor = p1.n0.l(
                        p1.q_2.c(t0.u_2.b(v0.t_2.i, composerImpl), v0.t_2.j),
                        (composerImpl.k(colorSchemeLocal) as t0.t_2).p,
                    )
                    // The sixteen colors given to t0.u1_2 are positional, so reordering them swaps
                    // their roles; transparent fills two slots and white the first. Each disabled
                    // color combines a token color, a factor and the p field of the value read
                    // through colorSchemeLocal, and disabledAlpha is the factor for the checked
                    // track and for the unchecked track and border.
                    androidx.compose.material3.d_2.a(
                        checked, onToggle, null, false,
                        t0.u1_2(
                            white, checkedTrackColor, transparent, checkedIconColor, uncheckedThumbColor,
                            uncheckedTrackColor, uncheckedBorderColor, uncheckedIconColor, disabledCheckedThumbColor,
                            disabledCheckedTrackColor, transparent, disabledCheckedIconColor,
                            disabledUncheckedThumbColor, disabledUncheckedTrackColor, disabledUncheckedBorderColor,
                            disabledUncheckedIconColor,
                        ),
                        composerImpl, 0,
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                Unit
            }
            // Kind 6: first is a SettingState and second the selected-interval state; it emits one
            // item for each pair in intervalOptions.
            6 -> {
                val setting = first as SettingState
                val selectedInterval = second as w0.y0_2
                scope as a0.z_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(changed and 1, shouldRun)) {
                    // Each pair's first is the option value and its second the label passed to
                    // SettingToggle; both are cast to Number and truncated by toInt, so a
                    // non-numeric entry throws a ClassCastException.
                    for (periodEntry in intervalOptions as List<Pair<*, *>>) {
                        val optionValue = (periodEntry.first as Number).toInt()
                        val optionLabel = (periodEntry.second as Number).toInt()
                        // Every option's title is built by e1.i_2.d under the same fixed key
                        // -1356561308, with a fresh SettingToggle for that option's label and
                        // value.
                        val title = e1.i_2.d(-1356561308, SettingToggle(optionLabel, optionValue, setting), composerImpl)
                        // The click callback is keyed on setting through g and on this option's
                        // value through e, so each item's TransactionBatch keeps its own value;
                        // selectedInterval is not part of that key.
                        val clickChanged = composerImpl.g(setting) or composerImpl.e(optionValue)
                        var onClick = composerImpl.M()
                        if (clickChanged || onClick === w0.k.a) {
                            onClick = TransactionBatch(optionValue, 3, setting, selectedInterval)
                            composerImpl.j0(onClick)
                        }
                        t0.m_2.b(title, onClick as () -> Unit, null, false, null, null, composerImpl, 6)
                    }
                } else {
                    composerImpl.S()
                }
                Unit
            }
            // Kind 7: first is a confirm callback and second a section state; it shows a secondary
            // TvButton with an icon and the clear-all label.
            7 -> {
                val onConfirm = first as (Any?) -> Unit
                val section = second as w0.y0_2
                scope as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(changed and 1, shouldRun)) {
                    val modifier = i1.o_2.a
                    val clearAllLabel =
                        l0.f_2.o(modifier, 24f, composerImpl, R.string.feat_playlist_mgmt_clear_all, composerImpl)
                    val icon = r0.a_2.q()
                    // Only g(onConfirm) decides whether the ConfirmAction is rebuilt, so a
                    // different section state arriving alone keeps the earlier action.
                    val confirmChanged = composerImpl.g(onConfirm)
                    var onClick = composerImpl.M()
                    if (confirmChanged || onClick === w0.k.a) {
                        onClick = ConfirmAction(onConfirm, section, 4)
                        composerImpl.j0(onClick)
                    }
                    TvButton(
                        onClick as () -> Unit, modifier, ButtonStyle.Secondary, null, icon, clearAllLabel, false, null,
                        false, true, null, composerImpl, 805306800, 0, 1480,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            // Kind 8: first is a Source that must be an XtreamGroup and second a fetch function;
            // it loads account info for the URL of the group's first playlist and, once loaded,
            // shows the expiry and connection limit in a row.
            8 -> {
                val source = first as Source
                val fetchAccountInfo = second as Function2<Any?, Any?, Any?>
                scope as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(changed and 1, shouldRun)) {
                    // The cast to XtreamGroup throws for any other Source; an empty counts list
                    // gives null stats and a null url, which still goes through the same keyed
                    // holder and effect.
                    val stats = (source as XtreamGroup).group.counts.firstOrNull() as PlaylistCounts?
                    val url = if (stats != null) stats.playlist.url else null
                    val urlChanged = composerImpl.g(url)
                    var accountHolder = composerImpl.M()
                    val empty = w0.k.a
                    // A new holder comes from w0.b_2.y(null) whenever g(url) reports a change, so
                    // the account data stays tied to the current url instead of surviving a switch
                    // of playlist.
                    if (urlChanged || accountHolder === empty) {
                        accountHolder = w0.b_2.y(null)
                        composerImpl.j0(accountHolder)
                    }
                    val accountState = accountHolder as w0.y0_2
                    // The effect is rebuilt when the holder, the url or the fetch function
                    // changes, and it is then passed to w0.b_2.g with url as the second argument.
                    val effectChanged =
                        composerImpl.g(accountState) or composerImpl.g(url) or composerImpl.i(fetchAccountInfo)
                    var effect = composerImpl.M()
                    if (effectChanged || effect === empty) {
                        effect = AccountInfoLoader(url, fetchAccountInfo, accountState, null)
                        composerImpl.j0(effect)
                    }
                    w0.b_2.g(effect as Function2<Any?, Any?, Any?>, url, composerImpl)
                    // While the account value is null only the Y key is emitted, and the row is
                    // skipped entirely.
                    val account = accountState.value as AccountInfo?
                    if (account == null) {
                        composerImpl.Y(-1782318511)
                    } else {
                        composerImpl.Y(-1782318510)
                        val rowPolicy = a0.z0_2.a(a0.j_2.h(24f), i1.c_2.t, composerImpl, 6)
                        val keyHash = composerImpl.P
                        val locals = composerImpl.m()
                        val materialized = i1.a_2.c(i1.o_2.a, composerImpl)
                        val factory = h2.e_2.b
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.l(factory)
                        } else {
                            composerImpl.m0()
                        }
                        w0.b_2.E(h2.e_2.e, rowPolicy, composerImpl)
                        w0.b_2.E(h2.e_2.d, locals, composerImpl)
                        val setKeyHash = h2.e_2.f
                        if (composerImpl.O || composerImpl.M() != keyHash) {
                            l0.f_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                        // Expiry and connections are both optional; a null field emits only its Y
                        // key, followed by the matching p(false).
                        val expires: Number? = account.expiresAtSeconds
                        if (expires == null) {
                            composerImpl.Y(-144247980)
                        } else {
                            composerImpl.Y(-144247979)
                            val seconds = expires.toLong()
                            val expiryDate: String
                            // A non-positive expiry shows the unlimited string; a positive one is
                            // taken as seconds since the epoch and multiplied by 1000 for Date, so
                            // 86400 becomes 86400000 ms, then formatted in the default locale's
                            // medium date style.
                            if (seconds <= 0L) {
                                expiryDate = d.n_2.n(
                                    composerImpl, 1471876791, R.string.ui_playlist_account_unlimited, composerImpl,
                                    false,
                                )
                            } else {
                                composerImpl.Y(1472028412)
                                val formatArgs = arrayOfNulls<Any>(1)
                                formatArgs[0] = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(seconds * 1000L))
                                // The formatted date is the only format argument of the expiry
                                // string, and the p(false) after it pairs with Y(1472028412) on
                                // this path.
                                expiryDate = q8.e_2.E(R.string.ui_playlist_account_expiry, formatArgs, composerImpl)
                                composerImpl.p(false)
                            }
                            TextKt.Text__4IGK_g(
                                expiryDate, null, p1.q_2.d, di.l_2.B(14), null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0, 131058,
                            )
                        }
                        composerImpl.p(false)
                        val maxConnections = account.maxConnections
                        if (maxConnections == null) {
                            composerImpl.Y(-143363953)
                        } else {
                            composerImpl.Y(-143363952)
                            // maxConnections is passed as the single format argument of the
                            // connections string and is drawn with the same size and color as the
                            // expiry text.
                            TextKt.Text__4IGK_g(
                                q8.e_2.E(R.string.ui_playlist_account_connections, arrayOf<Any>(maxConnections), composerImpl),
                                null, p1.q_2.d, di.l_2.B(14), null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composerImpl, 3456, 0, 131058,
                            )
                        }
                        composerImpl.p(false)
                        composerImpl.p(true)
                    }
                    // This p(false) closes the outer account Y on both the null path and the row
                    // path.
                    composerImpl.p(false)
                } else {
                    composerImpl.S()
                }
                Unit
            }
            // Kind 9: first is a Source and second a rename callback; it resolves the playlist
            // behind the source and, if one exists, shows a rename button.
            9 -> {
                val query = first as Source
                val onRename = second as (Any?) -> Unit
                scope as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(changed and 1, shouldRun)) {
                    // A StandaloneSource gives its stats playlist directly; an XtreamGroup uses
                    // the first entry of its counts and gives null when that list is empty; any
                    // other subtype throws NoWhenBranchMatchedException.
                    val playlist: Playlist? = when (query) {
                        is StandaloneSource -> query.stats.playlist
                        is XtreamGroup -> {
                            val stats = query.group.counts.firstOrNull() as PlaylistCounts?
                            if (stats != null) stats.playlist else null
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (playlist == null) {
                        composerImpl.Y(-622140457)
                    } else {
                        composerImpl.Y(-622140456)
                        val icon = r0.b_2.l()
                        val renameLabel = q8.e_2.F(composerImpl, R.string.feat_playlist_mgmt_rename_playlist)
                        // The PlaylistCallback is rebuilt when g reports a change for either the
                        // callback or the resolved playlist, so the action carries the playlist
                        // currently shown.
                        val clickChanged = composerImpl.g(onRename) or composerImpl.g(playlist)
                        var onClick = composerImpl.M()
                        if (clickChanged || onClick === w0.k.a) {
                            onClick = PlaylistCallback(onRename, playlist, 3)
                            composerImpl.j0(onClick)
                        }
                        IconActionButton(
                            icon, renameLabel, onClick as () -> Unit,
                            androidx.compose.foundation.layout.d_2.e(i1.o_2.a, 1.0f), composerImpl, 3072,
                        )
                    }
                    // The null-playlist path and the button path both end at this p(false), after
                    // their own Y key.
                    composerImpl.p(false)
                } else {
                    composerImpl.S()
                }
                Unit
            }
            // Kind 10 uses the same button layout as kind 9 to edit the connection, but the
            // playlist comes straight from second with no null case, and PlaylistCallback gets 2
            // instead of 3.
            10 -> {
                val onEdit = first as (Any?) -> Unit
                val section = second as Playlist
                scope as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(changed and 1, shouldRun)) {
                    val icon = r0.b_2.l()
                    val editLabel = q8.e_2.F(composerImpl, R.string.ui_playlist_edit_connection)
                    val clickChanged = composerImpl.g(onEdit) or composerImpl.g(section)
                    var onClick = composerImpl.M()
                    if (clickChanged || onClick === w0.k.a) {
                        onClick = PlaylistCallback(onEdit, section, 2)
                        composerImpl.j0(onClick)
                    }
                    IconActionButton(
                        icon, editLabel, onClick as () -> Unit,
                        androidx.compose.foundation.layout.d_2.e(i1.o_2.a, 1.0f), composerImpl, 3072,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            // Kind 11: it shows a settings section header titled with the profile-name string; its
            // body is a ComposeContentLambda built from first and second with 16, under the fixed
            // key 760331062.
            11 -> {
                val key = first as i1.r_2
                val text = second as w0.y0_2
                scope as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(changed and 1, shouldRun)) {
                    SettingsSectionHeader(
                        q8.e_2.F(composerImpl, R.string.feat_onboarding_profile_name),
                        e1.i_2.d(760331062, ComposeContentLambda(key, text, 16), composerImpl),
                        composerImpl, 48,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            // Kind 12: first maps keys to items and second holds the set of selected keys; it
            // draws a chip whose look depends on whether every key is selected and whose click
            // runs ToggleAllAction with that flag.
            12 -> {
                val items = first as Map<*, *>
                val selectedKeys = second as w0.y0_2
                scope as c0.c_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(changed and 1, shouldRun)) {
                    val keys = items.keys
                    // allSelected is true when every map key is in the selected set; with an empty
                    // map all() returns true, so the chip shows its selected look. A key that is
                    // not a String throws at the cast.
                    val allSelected = keys.all { (selectedKeys.value as Set<*>).contains(it as String) }
                    val defaults = ClickableSurfaceDefaults.INSTANCE
                    val cornerRadius = 8f
                    val cornerShape = h0.g_2.a(cornerRadius)
                    val stable = ClickableSurfaceDefaults.`$stable`
                    // The stability value of ClickableSurfaceDefaults is shifted left by 15 for
                    // the shape and border calls and by 24 for the colors call, and passed as each
                    // call's changed flags.
                    val shapeChanged = stable shl 15
                    val shape: ClickableSurfaceShape =
                        defaults.shape(cornerShape, null, null, null, null, composerImpl, shapeChanged, 30)
                    val containerColor: Long
                    // The selected look takes LocalPrimaryColor with factor 0.2 for the container,
                    // unchanged for the content and with factor 0.5 for the border; the unselected
                    // look uses ChipContainerColor and fixed packed colors. Each branch still
                    // emits its own Y and p(false) pair.
                    if (allSelected) {
                        composerImpl.Y(-1114806201)
                        containerColor = p1.q_2.c((composerImpl.k(LocalPrimaryColor) as p1.q_2).a, 0.2f)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(-1114805118)
                        composerImpl.p(false)
                        containerColor = ChipContainerColor
                    }
                    val contentColor: Long
                    if (allSelected) {
                        composerImpl.Y(-1114801892)
                        contentColor = (composerImpl.k(LocalPrimaryColor) as p1.q_2).a
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(-1114801466)
                        composerImpl.p(false)
                        contentColor = p1.n0.e(4280953386L)
                    }
                    val colors: ClickableSurfaceColors = defaults.colors_oq7We08(
                        containerColor, 0L, contentColor, 0L, 0L, 0L, 0L, 0L, composerImpl, stable shl 24, 250,
                    )
                    val borderWidth = 1f
                    val borderColor: Long
                    if (allSelected) {
                        composerImpl.Y(-1114793209)
                        borderColor = p1.q_2.c((composerImpl.k(LocalPrimaryColor) as p1.q_2).a, 0.5f)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(-1114792442)
                        composerImpl.p(false)
                        borderColor = p1.n0.e(4281545523L)
                    }
                    val borderStroke = r0.e_2.a(borderColor, borderWidth)
                    // Both borders use the same corner radius of 8; the focused border is a stroke
                    // of width 2 in p1.q_2.d, against the width-1 resting stroke.
                    val border = Border(borderStroke, shape = h0.g_2.a(cornerRadius))
                    val focusedStroke = r0.e_2.a(p1.q_2.d, 2f)
                    val focusedBorder = Border(focusedStroke, shape = h0.g_2.a(cornerRadius))
                    val surfaceBorder: ClickableSurfaceBorder =
                        defaults.border(border, focusedBorder, null, null, null, composerImpl, shapeChanged, 28)
                    val scale: ClickableSurfaceScale = TvComponentDefaults.clickableSurfaceNoScale()
                    // The click is keyed on allSelected through h and on keys through g, so moving
                    // between full and partial selection rebuilds the action with the new flag.
                    val clickChanged = composerImpl.h(allSelected) or composerImpl.g(keys)
                    var onClick = composerImpl.M()
                    if (clickChanged || onClick === w0.k.a) {
                        onClick = ToggleAllAction(allSelected, keys, selectedKeys, 2)
                        composerImpl.j0(onClick)
                    }
                    // The chip content is ListItemColorSet(allSelected, 2) under key -865997740,
                    // so it receives the current selection flag on each run.
                    SurfaceKt.Surface_05tvjtU(
                        onClick as () -> Unit, null, null, false, 0.0f, shape, colors, scale, surfaceBorder, null, null,
                        e1.i_2.d(-865997740, ListItemColorSet(allSelected, 2), composerImpl), composerImpl, 0, 48, 1566,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            else -> {
                // Any kind outside 0 through 12 lands here: first is a label and second a Boolean
                // state; it shows the label uppercased inside a node built with fillMaxSize, in
                // HighlightColor when selected and p1.q_2.d otherwise.
                val label = first as String
                val selected = second as w0.y0_2
                scope as a0.u_2
                val composer = composerArg as w0.l_2
                val changed = changedArg as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(changed and 1, shouldRun)) {
                    val center = i1.c_2.o
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                    val measurePolicy = a0.q_2.d(center, false)
                    val keyHash = composerImpl.P
                    val locals = composerImpl.m()
                    val materialized = i1.a_2.c(fillMaxSize, composerImpl)
                    val factory = h2.e_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(h2.e_2.e, measurePolicy, composerImpl)
                    w0.b_2.E(h2.e_2.d, locals, composerImpl)
                    val setKeyHash = h2.e_2.f
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        l0.f_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composerImpl)
                    val locale = Locale.getDefault()
                    // Uppercasing with Locale.getDefault() follows the rules of the device locale;
                    // a Turkish locale, for example, turns i into İ, so the same label can look
                    // different on different devices.
                    val upperLabel = label.uppercase(locale)
                    val fontSize = di.l_2.B(16)
                    val fontWeight = w2.t_2.u
                    // selected.value is read during this call, so when that state changes the
                    // color changes on the next run.
                    TextKt.Text__4IGK_g(
                        upperLabel, null, if (selected.value as Boolean) HighlightColor else p1.q_2.d, fontSize,
                        null, fontWeight, null, 0L, null, d3.k(3), 0L, 0, false, 0, 0, null, null, composerImpl,
                        199680, 0, 130514,
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                Unit
            }
        }
    }
}
