/*
 * Renders one small piece of Compose UI per instance for settings, EPG, playlist and profile
 * screens. The index passed at construction picks which piece `invoke` draws: a heading or message
 * text, an EPG row from `EpgSettingsRows`, a vector icon, a spacer call, or a small layout node
 * built inline. Every branch first casts its arguments and checks `composer.P` with the changed
 * flags. Layout nodes are built in one fixed order: read the hash and locals, call `c0`, branch on
 * `O`, apply four setters, emit the children, then call `p(true)`. The only state outside `index`
 * is the VisibilityOff icon that index 0 builds once and stores in a static field.
 */
package app.channel

import a0.a1_2
import a0.y_2
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import com.evvatra.brariren.tv.R
import app.settings.EpgSourceKind
import epg.EpgSettingsRows
import id.ComposeOutlines
import p1.o0
import p1.v0_2
import sd.b0_2
import t0.f1_2
import theme.ThemeColors
import w0.v_2

/**
 * `index` is fixed for the life of the instance, so one instance always draws the same piece.
 * Indices 0–28 each have their own branch, and every other value, negatives included, falls to
 * `else`.
 */
class SettingsComposables(@JvmField val index: Int) : he.q_2 {

    /**
     * Body for index 26. It emits a call taking 16f, then one row node holding an icon and the
     * "Advanced Settings" label. It returns `b0_2.a`, the same value `invoke` returns from its
     * inline branches.
     */
    private fun renderAdvancedSettings(composerObj: Any?, changedObj: Any?): Any {
        // Both casts throw ClassCastException if the caller passes anything other than an Int and
        // a `w0.o_2`. Every branch in this class casts its arguments the same way.
        val changed = changedObj as Int
        val composer = composerObj as w0.o_2
        // In Kotlin the infix `and` binds tighter than `!=`, so the second argument is `(changed
        // and 17) != 16`. Example: changed = 16 gives 16 != 16, which is false; changed = 17 gives
        // 17 != 16, which is true; changed = 0 gives `0` and `true`.
        if (composer.P(changed and 1, changed and 17 != 16)) {
            val modifier = i1.r_2.a
            // This call runs before the row's `c0` at the next node, so it is emitted ahead of the
            // row rather than inside it.
            m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, 16f), composer)
            val centerVertically = i1.d_2.u
            // The row policy gets its 8f through `a0.k_2.h`, so the icon and label need no
            // separate gap call. Compare `renderDeleteProfile`, which inserts an explicit 8f call
            // instead.
            val rowPolicy = a1_2.a(a0.k_2.h(8f), centerVertically, composer, 54)
            // Emit the row layout node
            val hash = composer.P
            val locals = composer.m()
            val materialized = m6.q_2.T(modifier, composer)
            val constructor = h2.f_2.b
            composer.c0()
            // Exactly one of `l(constructor)` or `m0()` runs, depending on `O`. Every node block
            // in this class repeats this branch.
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.m0()
            }
            // The setters always run in the same order: policy, locals, hash (only under a
            // condition), then the materialized modifier. The other node blocks in this class keep
            // this order.
            v_2.D(h2.f_2.f, rowPolicy, composer)
            v_2.D(h2.f_2.e, locals, composer)
            val setHash = h2.f_2.h
            // The hash setter runs only when `O` is true or when `composer.M()` differs from the
            // hash read earlier. Otherwise that step is skipped while the other three setters
            // still run.
            if (composer.O || composer.M() != hash) {
                android.support.v4.media.d_2.x(hash, composer, hash, setHash)
            }
            v_2.D(h2.f_2.c, materialized, composer)
            val icon = k6.a_2.w()
            // One color is passed to both the icon and the label, so changing
            // `ThemeColors.secondary` recolors both.
            val color = ThemeColors.secondary
            IconKt.Icon_ww6aTOc_3(icon, null, androidx.compose.foundation.layout.e_2.n(modifier, 20f), color,
                composer, 432, 0)
            TextKt.Text__4IGK_g("Advanced Settings", null, color, je.a_2.E(16), null, w2.l_2.o, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026)
            // This `p(true)` pairs with the `c0` above; no other node is opened in this method.
            composer.p(true)
        } else {
            // When the check fails, nothing is emitted. `S()` is the only call made on the
            // composer.
            composer.S()
        }
        return b0_2.a
    }

    /**
     * Body for index 27. It emits a box node with a row node nested inside it. The row holds an
     * icon, an 8f gap call and the "Delete this profile" label.
     */
    private fun renderDeleteProfile(composerObj: Any?, changedObj: Any?): Any {
        val changed = changedObj as Int
        val composer = composerObj as w0.o_2
        if (composer.P(changed and 1, changed and 17 != 16)) {
            val center = i1.d_2.o
            val fillMaxSize = androidx.compose.foundation.layout.e_2.c
            // `false` is passed with the centre alignment. The same pair is used by the box nodes
            // of index 23, index 24 and `else`.
            val boxPolicy = a0.r_2.d(center, false)
            // Emit the outer box node
            val hash = composer.P
            val locals = composer.m()
            val materialized = m6.q_2.T(fillMaxSize, composer)
            // One constructor reference serves both nodes; the inner row reuses it.
            val constructor = h2.f_2.b
            composer.c0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.m0()
            }
            // The setters are kept in locals so the inner row below can use them again, in the
            // same order as the outer box.
            val setPolicy = h2.f_2.f
            v_2.D(setPolicy, boxPolicy, composer)
            val setLocals = h2.f_2.e
            v_2.D(setLocals, locals, composer)
            val setHash = h2.f_2.h
            if (composer.O || composer.M() != hash) {
                android.support.v4.media.d_2.x(hash, composer, hash, setHash)
            }
            val setModifier = h2.f_2.c
            v_2.D(setModifier, materialized, composer)
            val centerVertically = i1.d_2.u
            // `a0.k_2.a` is passed here instead of a spaced value, so the 8f gap comes from the
            // explicit call between the icon and the label.
            val rowPolicy = a1_2.a(a0.k_2.a, centerVertically, composer, 48)
            // Emit the inner row node
            val rowHash = composer.P
            val rowLocals = composer.m()
            val modifier = i1.r_2.a
            val rowMaterialized = m6.q_2.T(modifier, composer)
            composer.c0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.m0()
            }
            v_2.D(setPolicy, rowPolicy, composer)
            v_2.D(setLocals, rowLocals, composer)
            if (composer.O || composer.M() != rowHash) {
                android.support.v4.media.d_2.x(rowHash, composer, rowHash, setHash)
            }
            v_2.D(setModifier, rowMaterialized, composer)
            val icon = k6.a_2.q()
            // `ThemeColors.accent` colors both the icon and the label.
            val color = ThemeColors.accent
            IconKt.Icon_ww6aTOc_3(icon, null, androidx.compose.foundation.layout.e_2.n(modifier, 20f), color,
                composer, 432, 0)
            // This call sits between the icon and the label inside the row, giving them their 8f
            // separation.
            m6.q_2.f(androidx.compose.foundation.layout.e_2.r(modifier, 8f), composer)
            TextKt.Text__4IGK_g("Delete this profile", null, color, je.a_2.E(15), null, w2.l_2.n, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026)
            // There are two `p(true)` calls for the two `c0` calls. The first pairs with the row
            // and the second with the box.
            composer.p(true)
            composer.p(true)
        } else {
            composer.S()
        }
        return b0_2.a
    }

    /**
     * Every branch returns the unit value `b0_2.a`; the return value never depends on `index`.
     * Indices 26 and 27 delegate to the private methods above, and every other branch is inline.
     */
    override fun invoke(scope: Any?, composerObj: Any?, changedObj: Any?): Any? {
        // These locals are built on every call whatever the index. `rectangleShape` is read only
        // by indices 18, 20, 21 and 22, and `modifier` is the base that the sizing and padding
        // calls start from.
        val rectangleShape = o0.a
        val modifier = i1.r_2.a
        val unit = b0_2.a
        return when (index) {
            0 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                // Every inline branch uses the same check as `renderAdvancedSettings`, with the
                // same precedence.
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // Build the rounded VisibilityOff icon once and cache it
                    var icon = kotlin.jvm.internal.l_2.i
                    if (icon == null) {
                        // The name "Rounded.VisibilityOff" and the four 24.0f sizes go to the
                        // builder. The finished icon comes from `builder.b()` after the path has
                        // been added.
                        val builder = v1.e_2("Rounded.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        // The fill wraps `p1.r_2.b` and is handed to the builder together with the
                        // path data.
                        val fill = v0_2(p1.r_2.b)
                        // The path commands after this call are appended in order. None of them
                        // reaches the builder until `path.a` is passed in after the last command.
                        val path = ComposeOutlines.pathAt(12.0f, 6.5f)
                        path.e(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
                        path.e(0.0f, 0.51f, -0.1f, 1.0f, -0.24f, 1.46f)
                        path.i(3.06f, 3.06f)
                        path.e(1.39f, -1.23f, 2.49f, -2.77f, 3.18f, -4.53f)
                        path.d(21.27f, 7.11f, 17.0f, 4.0f, 12.0f, 4.0f)
                        path.e(-1.27f, 0.0f, -2.49f, 0.2f, -3.64f, 0.57f)
                        path.i(2.17f, 2.17f)
                        path.e(0.47f, -0.14f, 0.96f, -0.24f, 1.47f, -0.24f)
                        path.c()
                        path.j(2.71f, 3.16f)
                        path.e(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                        path.i(1.97f, 1.97f)
                        path.d(3.06f, 7.83f, 1.77f, 9.53f, 1.0f, 11.5f)
                        path.d(2.73f, 15.89f, 7.0f, 19.0f, 12.0f, 19.0f)
                        path.e(1.52f, 0.0f, 2.97f, -0.3f, 4.31f, -0.82f)
                        path.i(2.72f, 2.72f)
                        path.e(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                        path.e(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        path.h(4.13f, 3.16f)
                        path.e(-0.39f, -0.39f, -1.03f, -0.39f, -1.42f, 0.0f)
                        path.c()
                        path.j(12.0f, 16.5f)
                        path.e(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                        path.e(0.0f, -0.77f, 0.18f, -1.5f, 0.49f, -2.14f)
                        path.i(1.57f, 1.57f)
                        path.e(-0.03f, 0.18f, -0.06f, 0.37f, -0.06f, 0.57f)
                        path.e(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                        path.e(0.2f, 0.0f, 0.38f, -0.03f, 0.57f, -0.07f)
                        path.h(14.14f, 16.0f)
                        path.e(-0.65f, 0.32f, -1.37f, 0.5f, -2.14f, 0.5f)
                        path.c()
                        path.j(14.97f, 11.17f)
                        path.e(-0.15f, -1.4f, -1.25f, -2.49f, -2.64f, -2.64f)
                        path.i(2.64f, 2.64f)
                        path.c()
                        // The full command list and the fill are added to the builder in one call.
                        // The `0` is passed through unchanged.
                        v1.e_2.a(builder, path.a, 0, fill)
                        icon = builder.b()
                        // Storing the result makes later calls skip the whole path block and reuse
                        // the same object.
                        kotlin.jvm.internal.l_2.i = icon
                    }
                    // The cached icon is drawn with the content description "VisibilityOff". It
                    // gets no modifier and `0L` for the tint argument.
                    IconKt.Icon_ww6aTOc_3(icon, "VisibilityOff", null, 0L, composer, 48, 12)
                } else {
                    composer.S()
                }
                unit
            }

            1 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // The "EPG Management" title is a literal string. Its modifier is
                    // `d_2.n(modifier, 0, 0, 0, 4f, 7)`, with 4f in the fourth place.
                    TextKt.Text__4IGK_g("EPG Management",
                        androidx.compose.foundation.layout.d_2.n(modifier, 0.0f, 0.0f, 0.0f, 4f, 7), p1.r_2.d,
                        je.a_2.E(20), null, w2.l_2.p, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 200118, 0, 131024)
                } else {
                    composer.S()
                }
                unit
            }

            2 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // Indices 2, 7, 9 and 11 pass identical arguments and differ only in the
                    // literal text. Changing the heading style means editing all four.
                    TextKt.Text__4IGK_g("EPG SETTINGS", null, o0.e(4290289055L), je.a_2.E(12), null, w2.l_2.p,
                        null, je.a_2.E(1), null, null, 0L, 0, false, 0, 0, null, null, composer, 12782982, 0,
                        130898)
                } else {
                    composer.S()
                }
                unit
            }

            3 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // The whole field group comes from `EpgSettingsRows.EpgSettingsFields`; this
                    // branch passes only the composer and `0`.
                    EpgSettingsRows.EpgSettingsFields(composer, 0)
                } else {
                    composer.S()
                }
                unit
            }

            4 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // Indices 4 and 5 differ only in the label and the `EpgSourceKind` constant
                    // passed on; both pass 390.
                    EpgSettingsRows.EpgToggleRow("Update on app start", EpgSourceKind.UPDATE_ON_APP_START,
                        composer, 390)
                } else {
                    composer.S()
                }
                unit
            }

            5 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    EpgSettingsRows.EpgToggleRow("Update on playlists change",
                        EpgSourceKind.UPDATE_ON_PLAYLISTS_CHANGE, composer, 390)
                } else {
                    composer.S()
                }
                unit
            }

            6 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // Indices 6, 8 and 13 each emit a single `EpgSectionSeparator`, with no
                    // arguments besides the composer and `0`.
                    EpgSettingsRows.EpgSectionSeparator(composer, 0)
                } else {
                    composer.S()
                }
                unit
            }

            7 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // This is the same heading call as index 2, with the text "ACTIONS".
                    TextKt.Text__4IGK_g("ACTIONS", null, o0.e(4290289055L), je.a_2.E(12), null, w2.l_2.p,
                        null, je.a_2.E(1), null, null, 0L, 0, false, 0, 0, null, null, composer, 12782982, 0,
                        130898)
                } else {
                    composer.S()
                }
                unit
            }

            8 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    EpgSettingsRows.EpgSectionSeparator(composer, 0)
                } else {
                    composer.S()
                }
                unit
            }

            9 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // This is the same heading call as index 2, with the text "STATUS".
                    TextKt.Text__4IGK_g("STATUS", null, o0.e(4290289055L), je.a_2.E(12), null, w2.l_2.p,
                        null, je.a_2.E(1), null, null, 0L, 0, false, 0, 0, null, null, composer, 12782982, 0,
                        130898)
                } else {
                    composer.S()
                }
                unit
            }

            10 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // The empty-EPG message shares its color, size and trailing ints with the "No
                    // EPG sources" text at index 12. Only the string differs.
                    TextKt.Text__4IGK_g(
                        "No EPG data yet. Press \"Update EPG\" to fetch programme data.", null,
                        o0.e(4287264375L), je.a_2.E(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3462, 0, 131058)
                } else {
                    composer.S()
                }
                unit
            }

            11 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // This is the same heading call as index 2, with the text "EPG SOURCES".
                    TextKt.Text__4IGK_g("EPG SOURCES", null, o0.e(4290289055L), je.a_2.E(12), null, w2.l_2.p,
                        null, je.a_2.E(1), null, null, 0L, 0, false, 0, 0, null, null, composer, 12782982, 0,
                        130898)
                } else {
                    composer.S()
                }
                unit
            }

            12 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // This uses the same call shape and arguments as the message at index 10, with
                    // shorter text.
                    TextKt.Text__4IGK_g("No EPG sources", null, o0.e(4287264375L), je.a_2.E(13), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                } else {
                    composer.S()
                }
                unit
            }

            13 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    EpgSettingsRows.EpgSectionSeparator(composer, 0)
                } else {
                    composer.S()
                }
                unit
            }

            14 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // The text is loaded from `R.string.feat_playlist_mgmt_cancel` through
                    // `k5.q_2.e0` on each call. Index 15 uses the same modifier chain, which
                    // starts from `e_2.e(modifier, 1.0f)` and then applies `d_2.l` with 14f.
                    TextKt.Text__4IGK_g(
                        k5.q_2.e0(composer, R.string.feat_playlist_mgmt_cancel),
                        androidx.compose.foundation.layout.d_2.l(
                            androidx.compose.foundation.layout.e_2.e(modifier, 1.0f), 0.0f, 14f, 1),
                        p1.r_2.d, je.a_2.E(16), null, w2.l_2.n, null, 0L, null, d3.k_2(3), 0L, 0, false, 0, 0,
                        null, null, composer, 200112, 0, 130512)
                } else {
                    composer.S()
                }
                unit
            }

            15 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // Index 15 differs from index 14 only in the string resource and in passing
                    // `w2.l_2.p` where index 14 passes `w2.l_2.n`.
                    TextKt.Text__4IGK_g(k5.q_2.e0(composer, R.string.feat_playlist_mgmt_save),
                        androidx.compose.foundation.layout.d_2.l(
                            androidx.compose.foundation.layout.e_2.e(modifier, 1.0f), 0.0f, 14f, 1),
                        p1.r_2.d, je.a_2.E(16), null, w2.l_2.p, null, 0L, null, d3.k_2(3), 0L, 0, false, 0, 0,
                        null, null, composer, 200112, 0, 130512)
                } else {
                    composer.S()
                }
                unit
            }

            16 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // This mirrors the index 1 title, but its text comes from
                    // `R.string.feat_playlist_mgmt_your_playlists` and its padding call passes 8f
                    // where index 1 passes 4f.
                    TextKt.Text__4IGK_g(k5.q_2.e0(composer, R.string.feat_playlist_mgmt_your_playlists),
                        androidx.compose.foundation.layout.d_2.n(modifier, 0.0f, 0.0f, 0.0f, 8f, 7), p1.r_2.d,
                        je.a_2.E(20), null, w2.l_2.p, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 200112, 0, 131024)
                } else {
                    composer.S()
                }
                unit
            }

            17 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // Index 17 builds one column node with a 32f padding call. Inside it are
                    // `f1_2.a` followed by the loading text.
                    val columnModifier = androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.layout.e_2.e(modifier, 1.0f), 32f)
                    val centerHorizontally = i1.d_2.x
                    val columnPolicy = y_2.a(a0.k_2.d, centerHorizontally, composer, 54)
                    // Emit the column layout node
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = m6.q_2.T(columnModifier, composer)
                    val constructor = h2.f_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.m0()
                    }
                    v_2.D(h2.f_2.f, columnPolicy, composer)
                    v_2.D(h2.f_2.e, locals, composer)
                    val setHash = h2.f_2.h
                    if (composer.O || composer.M() != hash) {
                        android.support.v4.media.d_2.x(hash, composer, hash, setHash)
                    }
                    v_2.D(h2.f_2.c, materialized, composer)
                    // `f1_2.a` receives a modifier built with 48f, `ThemeColors.accent` and 3f. It
                    // is emitted inside the column before the text.
                    f1_2.a(androidx.compose.foundation.layout.e_2.n(modifier, 48f), ThemeColors.accent, 3f, 0L, 0,
                        0.0f, composer, 390)
                    // `spacerThenString` is given the base modifier, 16f, the loading string
                    // resource and the composer twice. Its return value is used as the text.
                    TextKt.Text__4IGK_g(
                        ComposeOutlines.spacerThenString(modifier, 16f, composer, R.string.feat_playlist_mgmt_loading,
                            composer), null,
                        o0.e(4290289055L), je.a_2.E(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3456, 0, 131058)
                    // This `p(true)` pairs with the column's `c0`; no inner node is opened in
                    // index 17.
                    composer.p(true)
                } else {
                    composer.S()
                }
                unit
            }

            18 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // Indices 18, 20, 21 and 22 are identical. Each emits `a0.r_2.a` with a
                    // full-width, 1f-high modifier passed through `foundation.a_2.b` with a fixed
                    // color and `rectangleShape`.
                    a0.r_2.a(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.e_2.g(
                            androidx.compose.foundation.layout.e_2.e(modifier, 1.0f), 1f),
                        o0.e(4281539612L), rectangleShape), composer, 6)
                } else {
                    composer.S()
                }
                unit
            }

            19 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // The heading style matches index 2, but the text comes from
                    // `R.string.feat_playlist_mgmt_sources` and the int after the composer is
                    // 12782976 instead of 12782982.
                    TextKt.Text__4IGK_g(k5.q_2.e0(composer, R.string.feat_playlist_mgmt_sources), null,
                        o0.e(4290289055L), je.a_2.E(12), null, w2.l_2.p, null, je.a_2.E(1), null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 12782976, 0, 130898)
                } else {
                    composer.S()
                }
                unit
            }

            20 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    a0.r_2.a(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.e_2.g(
                            androidx.compose.foundation.layout.e_2.e(modifier, 1.0f), 1f),
                        o0.e(4281539612L), rectangleShape), composer, 6)
                } else {
                    composer.S()
                }
                unit
            }

            21 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    a0.r_2.a(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.e_2.g(
                            androidx.compose.foundation.layout.e_2.e(modifier, 1.0f), 1f),
                        o0.e(4281539612L), rectangleShape), composer, 6)
                } else {
                    composer.S()
                }
                unit
            }

            22 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    a0.r_2.a(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.e_2.g(
                            androidx.compose.foundation.layout.e_2.e(modifier, 1.0f), 1f),
                        o0.e(4281539612L), rectangleShape), composer, 6)
                } else {
                    composer.S()
                }
                unit
            }

            23 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // Index 23 builds a column node with 20f padding on `e_2.c`. It nests a 120f
                    // box holding the "Add Profile" icon, then emits a 16f call and the label
                    // inside the column.
                    val columnModifier = androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.layout.e_2.c, 20f)
                    val centerHorizontally = i1.d_2.x
                    val columnPolicy = y_2.a(a0.k_2.d, centerHorizontally, composer, 54)
                    // Emit the column layout node
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = m6.q_2.T(columnModifier, composer)
                    val constructor = h2.f_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.m0()
                    }
                    val setPolicy = h2.f_2.f
                    v_2.D(setPolicy, columnPolicy, composer)
                    val setLocals = h2.f_2.e
                    v_2.D(setLocals, locals, composer)
                    val setHash = h2.f_2.h
                    if (composer.O || composer.M() != hash) {
                        android.support.v4.media.d_2.x(hash, composer, hash, setHash)
                    }
                    val setModifier = h2.f_2.c
                    v_2.D(setModifier, materialized, composer)
                    // The box modifier takes 120f while the icon inside it takes 60f.
                    val boxModifier = androidx.compose.foundation.layout.e_2.n(modifier, 120f)
                    val boxPolicy = a0.r_2.d(i1.d_2.o, false)
                    // Emit the icon box node
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = m6.q_2.T(boxModifier, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.m0()
                    }
                    v_2.D(setPolicy, boxPolicy, composer)
                    v_2.D(setLocals, boxLocals, composer)
                    if (composer.O || composer.M() != boxHash) {
                        android.support.v4.media.d_2.x(boxHash, composer, boxHash, setHash)
                    }
                    v_2.D(setModifier, boxMaterialized, composer)
                    // The icon's tint is a fixed color literal rather than a ThemeColors value.
                    val icon = se.a_2.u()
                    val tint = o0.e(4286611584L)
                    IconKt.Icon_ww6aTOc_3(icon, "Add Profile", androidx.compose.foundation.layout.e_2.n(modifier, 60f),
                        tint, composer, 3504, 0)
                    // This `p(true)` pairs with the box's `c0`. The 16f call and the label after
                    // it are emitted at the column level, after the box.
                    composer.p(true)
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, 16f), composer)
                    TextKt.Text__4IGK_g("Add Profile", null, o0.e(4289769648L), je.a_2.E(18), null, w2.l_2.n, null,
                        0L, null, d3.k_2(3), 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 130514)
                    // This final `p(true)` pairs with the column's `c0`.
                    composer.p(true)
                } else {
                    composer.S()
                }
                unit
            }

            24 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // Index 24 draws a single box node, built from `e_2.c`, holding a "Back" icon
                    // built with 24f and tinted with `p1.r_2.d`. The `else` branch repeats this
                    // exactly.
                    val center = i1.d_2.o
                    val fillMaxSize = androidx.compose.foundation.layout.e_2.c
                    val boxPolicy = a0.r_2.d(center, false)
                    // Emit the box layout node
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = m6.q_2.T(fillMaxSize, composer)
                    val constructor = h2.f_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.m0()
                    }
                    v_2.D(h2.f_2.f, boxPolicy, composer)
                    v_2.D(h2.f_2.e, locals, composer)
                    val setHash = h2.f_2.h
                    if (composer.O || composer.M() != hash) {
                        android.support.v4.media.d_2.x(hash, composer, hash, setHash)
                    }
                    v_2.D(h2.f_2.c, materialized, composer)
                    val icon = y8.a_2.n()
                    val tint = p1.r_2.d
                    // The content description "Back" is passed with the icon; the same call
                    // appears in `else`.
                    IconKt.Icon_ww6aTOc_3(icon, "Back", androidx.compose.foundation.layout.e_2.n(modifier, 24f), tint,
                        composer, 3504, 0)
                    composer.p(true)
                } else {
                    composer.S()
                }
                unit
            }

            25 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // The PIN note is a literal string with a 4f padding call; its color matches
                    // the messages at indices 10 and 12.
                    TextKt.Text__4IGK_g("If you forget your PIN, reinstall the app to reset it.",
                        androidx.compose.foundation.layout.d_2.n(modifier, 4f, 0.0f, 0.0f, 0.0f, 14),
                        o0.e(4287264375L), je.a_2.E(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3510, 0, 131056)
                } else {
                    composer.S()
                }
                unit
            }

            // Indices 26 and 27 hand their raw arguments to the private methods, which do their
            // own casts and checks.
            26 -> renderAdvancedSettings(composerObj, changedObj)

            27 -> renderDeleteProfile(composerObj, changedObj)

            28 -> {
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    // Index 28 emits only this call, passing 32f through `e_2.g`;
                    // `renderAdvancedSettings` makes the same kind of call with 16f.
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, 32f), composer)
                } else {
                    composer.S()
                }
                unit
            }

            else -> {
                // Any index outside 0–28 lands here and draws the same Back icon box as index 24,
                // so a wrong index still renders without throwing.
                val changed = changedObj as Int
                val composer = composerObj as w0.o_2
                if (composer.P(changed and 1, changed and 17 != 16)) {
                    val center = i1.d_2.o
                    val fillMaxSize = androidx.compose.foundation.layout.e_2.c
                    val boxPolicy = a0.r_2.d(center, false)
                    // Emit the box layout node
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = m6.q_2.T(fillMaxSize, composer)
                    val constructor = h2.f_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.m0()
                    }
                    v_2.D(h2.f_2.f, boxPolicy, composer)
                    v_2.D(h2.f_2.e, locals, composer)
                    val setHash = h2.f_2.h
                    if (composer.O || composer.M() != hash) {
                        android.support.v4.media.d_2.x(hash, composer, hash, setHash)
                    }
                    v_2.D(h2.f_2.c, materialized, composer)
                    val icon = y8.a_2.n()
                    val tint = p1.r_2.d
                    IconKt.Icon_ww6aTOc_3(icon, "Back", androidx.compose.foundation.layout.e_2.n(modifier, 24f), tint,
                        composer, 3504, 0)
                    composer.p(true)
                } else {
                    composer.S()
                }
                unit
            }
        }
    }
}
