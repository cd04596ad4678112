/*
 * Draws the inside of three kinds of card from a single invoke call, choosing by kind: 0 casts
 * payload to Channel and draws a cover tile, 1 casts it to PlaylistWithStats and draws an M3U
 * summary, and any other value casts it to XtreamProviderGroup and draws a provider summary. The
 * active flag changes each kind differently: a channel tile drops its bottom title caption when
 * active, while both summary kinds add an "Active" icon after the title row. Every branch first
 * passes bits of changedParam to composer.P; when that returns false it calls composer.S() and
 * skips all layout code. Each nested box, column and row is built by the same fixed run of
 * composer calls, and the count rows and change figures are computed inline from PlaylistWithStats
 * fields and delta methods.
 */
package app.ui

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import app.home3.PlaylistManagerKt
import app.home3.XtreamProviderGroup
import app.model.PlaylistWithStats
import app.player.PlaybackUiKt
import app.theme.ThemeColors
import app.util.PlaylistLabels
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R

/**
 * Composable content shared by several cards: kind 0 draws a channel tile,
 * kind 1 an M3U playlist row and any other kind an Xtream provider group.
 */
class PlaylistCardContent2(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val active: Boolean
) : he.q_2 {

    /**
     * Fixes kind to 2, so the payload takes the Xtream provider branch, which handles every kind
     * other than 0 and 1. The parameter order differs from the primary constructor, with active
     * first and the group second.
     */
    constructor(active: Boolean, group: XtreamProviderGroup) : this(2, group, active)

    /**
     * The type of payload must match kind: 0 needs a Channel, 1 a PlaylistWithStats and anything
     * else an XtreamProviderGroup, otherwise the cast at the top of the branch throws
     * ClassCastException. composerParam must be a w0.o_2 and changedParam an Int in every branch.
     */
    override fun invoke(scope: Any?, composerParam: Any?, changedParam: Any?): Any? {
        // Only the values 0 and 1 have their own branch, so a kind of 2, 5 or -1 all reach the
        // Xtream provider layout.
        when (kind) {
            0 -> {
                // A null payload also fails here, since the cast is to the non-null Channel type.
                val channel = payload as Channel
                val composer = composerParam as w0.o_2
                val changed = changedParam as Int
                // Only bits 0x01 and 0x10 of changed matter here. For example, changed = 16 gives
                // 16 and 0x11 = 16, so hasChanges is false, while changed = 17 gives 17 and
                // hasChanges is true; changed = 0 gives 0, which is also true.
                val hasChanges = (changed and 0x11) != 16
                val forceBit = changed and 1
                // Both derived values go to composer.P, and the whole tile is laid out only when
                // it returns true; otherwise the else branch at the end calls composer.S()
                // instead.
                if (composer.P(forceBit, hasChanges)) {
                    // The same fill modifier is used both for the outer box and for the cover
                    // image, so the image takes the full size of the tile.
                    val fillMax: FillElement = androidx.compose.foundation.layout.e_2.c
                    val topStart = i1.d_2.c
                    // Outer box policy, built from the topStart alignment; the caption box further
                    // down reuses the same alignment value.
                    val boxPolicy = a0.r_2.d(topStart, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = m6.q_2.T(fillMax, composer)
                    val nodeFactory = h2.f_2.b
                    // This run (composer.c0, then composer.l with the node factory when composer.O
                    // is true or composer.m0 otherwise, then D calls for measure policy, locals,
                    // hash and modifier) is repeated unchanged for every nested layout in this
                    // file; a new layout needs the same run with its own policy, hash, locals and
                    // modifier.
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = h2.f_2.f
                    w0.v_2.D(setMeasurePolicy, boxPolicy, composer)
                    val setLocals = h2.f_2.e
                    w0.v_2.D(setLocals, boxLocals, composer)
                    val setHash = h2.f_2.h
                    // The hash step runs whenever composer.O is true, or when composer.M() no
                    // longer equals the hash read from composer.P above.
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.M(), boxHash)) {
                        android.support.v4.media.d_2.x(boxHash, composer, boxHash, setHash)
                    }
                    val setModifier = h2.f_2.c
                    w0.v_2.D(setModifier, boxModifier, composer)
                    val cover = channel.cover
                    val modifier = i1.r_2.a
                    // The cover branch is taken only when cover is non-null and te.s_2.S0 returns
                    // false for it; a null cover, or one for which S0 returns true, falls through
                    // to the gradient placeholder.
                    if (cover != null && !te.s_2.S0(cover)) {
                        // The two branches open with different keys passed to composer.Y, and each
                        // ends with its own closing calls before the caption step runs.
                        composer.Y(-801667376)
                        val coverUrl = channel.cover
                        val title = channel.displayTitle
                        val contentDescription = channel.displayTitle
                        // Loads the cover through the shared backdrop helper with the size string
                        // "w300", passing the channel's display title both as title and as content
                        // description.
                        PlaybackUiKt.tmdbBackdropImage(
                            null, coverUrl, "w300", title,
                            f2.i_2.a, fillMax, contentDescription, null, composer, 221574, 128
                        )
                        composer.p(false)
                    } else {
                        composer.Y(-801190441)
                        // Placeholder when the channel has no cover image
                        val gradientColors = arrayOfNulls<p1.r_2>(2)
                        // The two gradient stops are fixed color constants; only their order in
                        // the array (top first, bottom second) sets the direction of the gradient.
                        val topColor = p1.o0.e(4279900698L)
                        gradientColors[0] = p1.r_2(topColor)
                        val bottomColor = p1.o0.e(4279637526L)
                        gradientColors[1] = p1.r_2(bottomColor)
                        val colorList = k5.q_2.P(*gradientColors)
                        // The gradient background is laid onto the full-size fill modifier, so the
                        // placeholder covers the whole tile just as a cover image would.
                        val placeholderModifier = androidx.compose.foundation.a_2.a(
                            fillMax,
                            p1.e0_2(colorList, null, 0L, 9187343241974906880L), null, 6
                        )
                        // A second box inside the placeholder uses the i1.d_2.o alignment, holding
                        // the icon-and-title column that follows.
                        val centerPolicy = a0.r_2.d(i1.d_2.o, false)
                        val centerHash = composer.P
                        val centerLocals = composer.m()
                        val centerModifier = m6.q_2.T(placeholderModifier, composer)
                        composer.c0()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.m0()
                        }
                        w0.v_2.D(setMeasurePolicy, centerPolicy, composer)
                        w0.v_2.D(setLocals, centerLocals, composer)
                        if (composer.O || !kotlin.jvm.internal.m_2.a(composer.M(), centerHash)) {
                            android.support.v4.media.d_2.x(centerHash, composer, centerHash, setHash)
                        }
                        w0.v_2.D(setModifier, centerModifier, composer)
                        val centerHorizontally = i1.d_2.x
                        // Column whose horizontal alignment is i1.d_2.x, built on the plain
                        // modifier so it only takes the size of its icon and title.
                        val columnPolicy = a0.y_2.a(a0.k_2.c, centerHorizontally, composer, 48)
                        val columnHash = composer.P
                        val columnLocals = composer.m()
                        val columnModifier = m6.q_2.T(modifier, composer)
                        composer.c0()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.m0()
                        }
                        w0.v_2.D(setMeasurePolicy, columnPolicy, composer)
                        w0.v_2.D(setLocals, columnLocals, composer)
                        if (composer.O || !kotlin.jvm.internal.m_2.a(composer.M(), columnHash)) {
                            android.support.v4.media.d_2.x(columnHash, composer, columnHash, setHash)
                        }
                        w0.v_2.D(setModifier, columnModifier, composer)
                        // Placeholder icon sized 28f and given a tint derived from white with
                        // 0.2f, with no content description, so the icon itself carries no spoken
                        // label.
                        val placeholderIcon = lg.d_2.y()
                        val white = p1.r_2.d
                        val iconTint = p1.r_2.c(white, 0.2f)
                        IconKt.Icon_ww6aTOc_3(
                            placeholderIcon, null, androidx.compose.foundation.layout.e_2.n(modifier, 28f), iconTint,
                            composer, 3504, 0
                        )
                        m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, 4f), composer)
                        val title = channel.displayTitle
                        // The title color is derived from the same white value, with 0.6f instead
                        // of the icon's 0.2f.
                        val titleColor = p1.r_2.c(white, 0.6f)
                        val titleSize = je.a_2.E(10)
                        val titleWeight = w2.l_2.n
                        // In this Text call the placeholder title passes 2 in the maxLines
                        // position and d3.k_2(3) as the text alignment, with size 10 and weight
                        // w2.l_2.n.
                        TextKt.Text__4IGK_g(
                            title, androidx.compose.foundation.layout.d_2.l(modifier, 6f, 0.0f, 2),
                            titleColor, titleSize, null, titleWeight, null, 0L, null, d3.k_2(3), 0L, 2, false, 2, 0,
                            null, null, composer, 200112, 3120, 120272
                        )
                        // Closing calls for the nested placeholder layouts, made once the icon and
                        // title are in place.
                        s.a_2.r(composer, true, true, false)
                    }
                    // The caption is drawn only for inactive tiles; an active tile keeps just its
                    // cover or placeholder.
                    if (!active) {
                        composer.Y(-799727520)
                        // Title caption over a bottom gradient
                        val bottomCenter = i1.d_2.r
                        // Caption area is the plain modifier aligned to bottomCenter inside the
                        // outer box and then given the 1.0f width fraction through e_2.e.
                        val captionArea = androidx.compose.foundation.layout.e_2.e(
                            androidx.compose.foundation.layout.b_2.a.a(modifier, bottomCenter), 1.0f
                        )
                        // The caption gradient runs from transparent at the top to a shade derived
                        // with 0.85f at the bottom, so the title text sits on the darker part.
                        val gradientColors = arrayOfNulls<p1.r_2>(2)
                        val transparent = p1.r_2.g
                        gradientColors[0] = p1.r_2(transparent)
                        val shade = p1.r_2.c(p1.r_2.b, 0.85f)
                        gradientColors[1] = p1.r_2(shade)
                        // The gradient modifier is wrapped with the values 10f and 8f before it
                        // becomes the caption box modifier.
                        val captionModifier = androidx.compose.foundation.layout.d_2.k(
                            androidx.compose.foundation.a_2.a(
                                captionArea,
                                a3.n_2.u(k5.q_2.P(*gradientColors)), null, 6
                            ), 10f, 8f
                        )
                        // The caption box reuses the topStart alignment of the outer box.
                        val captionPolicy = a0.r_2.d(topStart, false)
                        val captionHash = composer.P
                        val captionLocals = composer.m()
                        val captionNodeModifier = m6.q_2.T(captionModifier, composer)
                        composer.c0()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.m0()
                        }
                        w0.v_2.D(setMeasurePolicy, captionPolicy, composer)
                        w0.v_2.D(setLocals, captionLocals, composer)
                        if (composer.O || !kotlin.jvm.internal.m_2.a(composer.M(), captionHash)) {
                            android.support.v4.media.d_2.x(captionHash, composer, captionHash, setHash)
                        }
                        w0.v_2.D(setModifier, captionNodeModifier, composer)
                        // Caption title in white at size 15 with weight w2.l_2.o, passing 1 in the
                        // maxLines position, against 2 for the placeholder title.
                        TextKt.Text__4IGK_g(
                            channel.displayTitle, null, p1.r_2.d, je.a_2.E(15), null, w2.l_2.o,
                            null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120786
                        )
                        composer.p(true)
                    } else {
                        // The active branch opens an empty group under its own key, so both
                        // outcomes still pass through the composer.p(false) below.
                        composer.Y(-811430485)
                    }
                    // Closes the caption group and then the outer box, in that order.
                    composer.p(false)
                    composer.p(true)
                } else {
                    // Reached when composer.P returned false; no layout call is made on this pass.
                    composer.S()
                }
                // Every branch returns the same value sd.b0_2.a, so callers never see which kind
                // was drawn.
                return sd.b0_2.a
            }
            1 -> {
                // M3U summary: a column holding a header row, a row of per-type counts and a
                // shortened URL line.
                val stats = payload as PlaylistWithStats
                val composer = composerParam as w0.o_2
                val changed = changedParam as Int
                // Same bit test as the channel branch; for example changed = 16 skips all layout
                // below through composer.S().
                val hasChanges = (changed and 0x11) != 16
                val forceBit = changed and 1
                if (composer.P(forceBit, hasChanges)) {
                    val modifier = i1.r_2.a
                    // Card modifier is the plain modifier with a 1.0f width fraction and then 16f
                    // applied through d_2.j.
                    val cardModifier = androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.layout.e_2.e(modifier, 1.0f), 16f
                    )
                    val spacing = 8f
                    // Outer column with 8f spacing; the same 8f value is reused for the title row
                    // and the stats row.
                    val columnPolicy = a0.y_2.a(a0.k_2.h(spacing), i1.d_2.w, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = m6.q_2.T(cardModifier, composer)
                    val nodeFactory = h2.f_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = h2.f_2.f
                    w0.v_2.D(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = h2.f_2.e
                    w0.v_2.D(setLocals, columnLocals, composer)
                    val setHash = h2.f_2.h
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.M(), columnHash)) {
                        android.support.v4.media.d_2.x(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = h2.f_2.c
                    w0.v_2.D(setModifier, columnModifier, composer)
                    val centerVertically = i1.d_2.u
                    val spaceBetween = a0.k_2.f
                    val headerArea = androidx.compose.foundation.layout.e_2.e(modifier, 1.0f)
                    // Header row whose horizontal arrangement is a0.k_2.f and whose vertical
                    // alignment is i1.d_2.u; it holds the weighted title group first and then the
                    // optional active icon.
                    val headerPolicy = a0.a1_2.a(spaceBetween, centerVertically, composer, 54)
                    val headerHash = composer.P
                    val headerLocals = composer.m()
                    val headerModifier = m6.q_2.T(headerArea, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.v_2.D(setMeasurePolicy, headerPolicy, composer)
                    w0.v_2.D(setLocals, headerLocals, composer)
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.M(), headerHash)) {
                        android.support.v4.media.d_2.x(headerHash, composer, headerHash, setHash)
                    }
                    w0.v_2.D(setModifier, headerModifier, composer)
                    val titleSpacing = a0.k_2.h(spacing)
                    // The weight is the constant 1.0f, so this guard does not throw in the current
                    // code; it stays in front of the LayoutWeightElement creation.
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0f with fill set to true lets the title group take the width
                    // left in the header row after the active icon is measured.
                    val weight = LayoutWeightElement(1.0f, true)
                    val titlePolicy = a0.a1_2.a(titleSpacing, centerVertically, composer, 54)
                    val titleHash = composer.P
                    val titleLocals = composer.m()
                    val titleModifier = m6.q_2.T(weight, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.v_2.D(setMeasurePolicy, titlePolicy, composer)
                    w0.v_2.D(setLocals, titleLocals, composer)
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.M(), titleHash)) {
                        android.support.v4.media.d_2.x(titleHash, composer, titleHash, setHash)
                    }
                    w0.v_2.D(setModifier, titleModifier, composer)
                    // Counts are read once here, so all the stat rows below work from the same
                    // snapshot of the PlaylistWithStats values.
                    val playlist: Playlist = stats.playlist
                    val totalCount = stats.channelCount
                    val movieCount = stats.movieCount
                    val seriesCount = stats.seriesCount
                    // Playlist name comes from PlaylistLabels.displayName, in white at size 18
                    // with weight w2.l_2.p and 1 in the maxLines position.
                    TextKt.Text__4IGK_g(
                        PlaylistLabels.displayName(playlist), null, p1.r_2.d, je.a_2.E(18), null, w2.l_2.p, null,
                        0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120786
                    )
                    // Fixed "M3U" badge next to the name; the Xtream branch passes "XTREAM" to the
                    // same helper.
                    PlaylistManagerKt.SourceBadge("M3U", composer, 6)
                    composer.p(true)
                    // Only an active playlist gets the 20f accent-tinted icon, with the content
                    // description "Active".
                    if (active) {
                        composer.Y(194307059)
                        val activeIcon = z1.c_2.s()
                        val activeTint = ThemeColors.accent
                        IconKt.Icon_ww6aTOc_3(
                            activeIcon, "Active", androidx.compose.foundation.layout.e_2.n(modifier, 20f),
                            activeTint, composer, 432, 0
                        )
                    } else {
                        composer.Y(151272208)
                    }
                    composer.p(false)
                    composer.p(true)
                    // Stats row with 8f spacing, using the i1.d_2.t alignment that the Xtream
                    // branch also uses for its stats and footer rows.
                    val statsPolicy = a0.a1_2.a(a0.k_2.h(spacing), i1.d_2.t, composer, 6)
                    val statsHash = composer.P
                    val statsLocals = composer.m()
                    val statsModifier = m6.q_2.T(modifier, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.v_2.D(setMeasurePolicy, statsPolicy, composer)
                    w0.v_2.D(setLocals, statsLocals, composer)
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.M(), statsHash)) {
                        android.support.v4.media.d_2.x(statsHash, composer, statsHash, setHash)
                    }
                    w0.v_2.D(setModifier, statsModifier, composer)
                    // The total also counts movies and series, so channels are what remains
                    val channelCount = totalCount - movieCount - seriesCount
                    // The channel change uses the same subtraction as the count: for example total
                    // 120, prevChannelCount 100, movieCountDelta 5 and seriesCountDelta 3 give 120
                    // − 100 − 5 − 3 = 12 more channels.
                    val channelDelta = totalCount - stats.playlist.prevChannelCount -
                        stats.movieCountDelta() - stats.seriesCountDelta()
                    // A stat is drawn only for a positive count; with total 50, 30 movies and 20
                    // series, channelCount is 0 and the channels entry is left out.
                    if (channelCount > 0) {
                        // All three stats share the same else key passed to composer.Y, while each
                        // shown stat has its own key.
                        composer.Y(-2026419449)
                        // Each stat receives its label from string resources, its count, its
                        // style, its change and whether earlier counts exist, so the change is
                        // passed even when hasPreviousCounts() is false.
                        PlaylistManagerKt.TypeCountStat(
                            k5.q_2.e0(composer, R.string.feat_playlist_mgmt_type_channels), channelCount,
                            PlaylistManagerKt.channelsStyle, channelDelta, stats.hasPreviousCounts(), composer, 384
                        )
                    } else {
                        composer.Y(1561813945)
                    }
                    composer.p(false)
                    // Movie and series stats use the stored counts and the PlaylistWithStats delta
                    // methods directly, unlike channels, whose count and change are derived above.
                    if (movieCount > 0) {
                        composer.Y(-2026413899)
                        PlaylistManagerKt.TypeCountStat(
                            k5.q_2.e0(composer, R.string.feat_playlist_mgmt_type_movies), stats.movieCount,
                            PlaylistManagerKt.moviesStyle, stats.movieCountDelta(), stats.hasPreviousCounts(),
                            composer, 384
                        )
                    } else {
                        composer.Y(1561813945)
                    }
                    composer.p(false)
                    if (seriesCount > 0) {
                        composer.Y(-2026407882)
                        PlaylistManagerKt.TypeCountStat(
                            k5.q_2.e0(composer, R.string.feat_playlist_mgmt_type_shows), stats.seriesCount,
                            PlaylistManagerKt.showsStyle, stats.seriesCountDelta(), stats.hasPreviousCounts(),
                            composer, 384
                        )
                    } else {
                        composer.Y(1561813945)
                    }
                    composer.p(false)
                    // The message is shown only when the sum of the three read values is zero, for
                    // example all three counts at 0; any positive count hides it.
                    if (totalCount + movieCount + seriesCount == 0) {
                        composer.Y(1606053332)
                        // The message uses a fixed color constant at size 12, the same color and
                        // size as the Xtream "total items" line.
                        TextKt.Text__4IGK_g(
                            k5.q_2.e0(composer, R.string.feat_playlist_mgmt_no_channels), null,
                            p1.o0.e(4287264375L), je.a_2.E(12), null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 3456, 0, 131058
                        )
                    } else {
                        composer.Y(1561813945)
                    }
                    composer.p(false)
                    composer.p(true)
                    // An ellipsis is appended only when the URL is longer than 40 characters, so a
                    // URL of exactly 40 characters gets no "..." suffix.
                    TextKt.Text__4IGK_g(
                        te.s_2.y1(40, playlist.url) + (if (playlist.url.length > 40) "..." else ""),
                        null, p1.o0.e(4290289055L), je.a_2.E(12), null, null, w2.e_2.c, 0L, null, null, 0L, 2,
                        false, 1, 0, null, null, composer, 3456, 3120, 120754
                    )
                    // Closes the outer column of the M3U card.
                    composer.p(true)
                } else {
                    composer.S()
                }
                return sd.b0_2.a
            }
            else -> {
                // Xtream summary: a column with a header row, a stats row built from the group's
                // live, vod and series entries, and a footer with the total item count and the net
                // change.
                val group = payload as XtreamProviderGroup
                val composer = composerParam as w0.o_2
                val changed = changedParam as Int
                val hasChanges = (changed and 0x11) != 16
                val forceBit = changed and 1
                if (composer.P(forceBit, hasChanges)) {
                    val modifier = i1.r_2.a
                    val cardModifier = androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.layout.e_2.e(modifier, 1.0f), 16f
                    )
                    // Uses 10f spacing for its outer column where the M3U card uses 8f; the inner
                    // rows use 8f and 12f.
                    val columnPolicy = a0.y_2.a(a0.k_2.h(10f), i1.d_2.w, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = m6.q_2.T(cardModifier, composer)
                    val nodeFactory = h2.f_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = h2.f_2.f
                    w0.v_2.D(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = h2.f_2.e
                    w0.v_2.D(setLocals, columnLocals, composer)
                    val setHash = h2.f_2.h
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.M(), columnHash)) {
                        android.support.v4.media.d_2.x(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = h2.f_2.c
                    w0.v_2.D(setModifier, columnModifier, composer)
                    val centerVertically = i1.d_2.u
                    val spaceBetween = a0.k_2.f
                    val headerArea = androidx.compose.foundation.layout.e_2.e(modifier, 1.0f)
                    val headerPolicy = a0.a1_2.a(spaceBetween, centerVertically, composer, 54)
                    val headerHash = composer.P
                    val headerLocals = composer.m()
                    val headerModifier = m6.q_2.T(headerArea, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.v_2.D(setMeasurePolicy, headerPolicy, composer)
                    w0.v_2.D(setLocals, headerLocals, composer)
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.M(), headerHash)) {
                        android.support.v4.media.d_2.x(headerHash, composer, headerHash, setHash)
                    }
                    w0.v_2.D(setModifier, headerModifier, composer)
                    val spacing = 8f
                    val titleSpacing = a0.k_2.h(spacing)
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = LayoutWeightElement(1.0f, true)
                    val titlePolicy = a0.a1_2.a(titleSpacing, centerVertically, composer, 54)
                    val titleHash = composer.P
                    val titleLocals = composer.m()
                    val titleModifier = m6.q_2.T(weight, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.v_2.D(setMeasurePolicy, titlePolicy, composer)
                    w0.v_2.D(setLocals, titleLocals, composer)
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.M(), titleHash)) {
                        android.support.v4.media.d_2.x(titleHash, composer, titleHash, setHash)
                    }
                    w0.v_2.D(setModifier, titleModifier, composer)
                    // The three sources are read once as nullable values; each of them may be
                    // missing and is handled on its own below.
                    val name = group.displayName
                    val xtreamSeries = group.series
                    val xtreamVod = group.vod
                    val xtreamLive = group.live
                    TextKt.Text__4IGK_g(
                        name, null, p1.r_2.d, je.a_2.E(18), null, w2.l_2.p, null, 0L, null, null, 0L,
                        2, false, 1, 0, null, null, composer, 200064, 3120, 120786
                    )
                    // Fixed "XTREAM" badge beside the provider name, drawn through the same helper
                    // as the M3U badge.
                    PlaylistManagerKt.SourceBadge("XTREAM", composer, 6)
                    composer.p(true)
                    // Same active marker as the M3U card: a 20f accent-tinted icon labelled
                    // "Active".
                    if (active) {
                        composer.Y(1150080564)
                        val activeIcon = z1.c_2.s()
                        val activeTint = ThemeColors.accent
                        IconKt.Icon_ww6aTOc_3(
                            activeIcon, "Active", androidx.compose.foundation.layout.e_2.n(modifier, 20f),
                            activeTint, composer, 432, 0
                        )
                    } else {
                        composer.Y(1115893361)
                    }
                    composer.p(false)
                    composer.p(true)
                    val statsSpacing = a0.k_2.h(spacing)
                    val top = i1.d_2.t
                    val statsPolicy = a0.a1_2.a(statsSpacing, top, composer, 6)
                    val statsHash = composer.P
                    val statsLocals = composer.m()
                    val statsModifier = m6.q_2.T(modifier, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.v_2.D(setMeasurePolicy, statsPolicy, composer)
                    w0.v_2.D(setLocals, statsLocals, composer)
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.M(), statsHash)) {
                        android.support.v4.media.d_2.x(statsHash, composer, statsHash, setHash)
                    }
                    w0.v_2.D(setModifier, statsModifier, composer)
                    // A missing source still opens and closes a group, with a key one below that
                    // of the present case, so the composer calls stay paired either way.
                    if (xtreamLive == null) {
                        composer.Y(974971856)
                        composer.p(false)
                    } else {
                        composer.Y(974971857)
                        val label = k5.q_2.e0(composer, R.string.feat_playlist_mgmt_type_live)
                        // The live change is the count minus prevChannelCount: for example 250
                        // live channels against 240 before gives +10.
                        val count = xtreamLive.channelCount
                        PlaylistManagerKt.TypeCountStat(
                            label, count, PlaylistManagerKt.channelsStyle,
                            count - xtreamLive.playlist.prevChannelCount, xtreamLive.hasPreviousCounts(),
                            composer, 384
                        )
                        composer.p(false)
                    }
                    if (xtreamVod == null) {
                        composer.Y(975190096)
                        composer.p(false)
                    } else {
                        composer.Y(975190097)
                        // The vod source contributes only its movie count and movie delta,
                        // whatever other counts it holds.
                        PlaylistManagerKt.TypeCountStat(
                            k5.q_2.e0(composer, R.string.feat_playlist_mgmt_type_movies),
                            xtreamVod.movieCount, PlaylistManagerKt.moviesStyle,
                            xtreamVod.movieCountDelta(), xtreamVod.hasPreviousCounts(), composer, 384
                        )
                        composer.p(false)
                    }
                    if (xtreamSeries == null) {
                        composer.Y(975411343)
                        composer.p(false)
                    } else {
                        composer.Y(975411344)
                        // The series source contributes only its series count and series delta.
                        PlaylistManagerKt.TypeCountStat(
                            k5.q_2.e0(composer, R.string.feat_playlist_mgmt_type_shows),
                            xtreamSeries.seriesCount, PlaylistManagerKt.showsStyle,
                            xtreamSeries.seriesCountDelta(), xtreamSeries.hasPreviousCounts(), composer, 384
                        )
                        composer.p(false)
                    }
                    composer.p(true)
                    // Footer row with 12f spacing holding the total line and, when there is one,
                    // the net change.
                    val footerPolicy = a0.a1_2.a(a0.k_2.h(12f), top, composer, 6)
                    val footerHash = composer.P
                    val footerLocals = composer.m()
                    val footerModifier = m6.q_2.T(modifier, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.v_2.D(setMeasurePolicy, footerPolicy, composer)
                    w0.v_2.D(setLocals, footerLocals, composer)
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.M(), footerHash)) {
                        android.support.v4.media.d_2.x(footerHash, composer, footerHash, setHash)
                    }
                    w0.v_2.D(setModifier, footerModifier, composer)
                    // Sums channel, movie and series counts over every playlist in the group, not
                    // only the three sources above; an empty playlists list gives 0.
                    val iterator = group.playlists.iterator()
                    var total = 0
                    while (iterator.hasNext()) {
                        // Each element is cast to PlaylistWithStats, so any other element type
                        // throws here.
                        val playlistRow = iterator.next() as PlaylistWithStats
                        total += playlistRow.channelCount + playlistRow.movieCount + playlistRow.seriesCount
                    }
                    // The total is formatted by formatCount and followed by the literal " total
                    // items".
                    TextKt.Text__4IGK_g(
                        l3.h_2.c(PlaylistManagerKt.formatCount(total), " total items"), null,
                        p1.o0.e(4287264375L), je.a_2.E(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3456, 0, 131058
                    )
                    // Each present source adds (channelCount − prevChannelCount) +
                    // movieCountDelta() + seriesCountDelta(); a missing source adds 0.
                    val liveDelta: Int
                    if (xtreamLive != null) {
                        // For example a live source with 250 channels, prevChannelCount 240, movie
                        // delta 0 and series delta 0 adds 10.
                        val countDelta = xtreamLive.channelCount - xtreamLive.playlist.prevChannelCount
                        val withMovies = xtreamLive.movieCountDelta() + countDelta
                        liveDelta = xtreamLive.seriesCountDelta() + withMovies
                    } else {
                        liveDelta = 0
                    }
                    val vodDelta: Int
                    if (xtreamVod != null) {
                        // The vod source uses the same three-part formula as live, so a change in
                        // its channel count also counts.
                        val countDelta = xtreamVod.channelCount - xtreamVod.playlist.prevChannelCount
                        val withMovies = xtreamVod.movieCountDelta() + countDelta
                        vodDelta = xtreamVod.seriesCountDelta() + withMovies
                    } else {
                        vodDelta = 0
                    }
                    // Running sum of the first two sources, before the series part is added.
                    val liveAndVodDelta = liveDelta + vodDelta
                    val seriesDelta: Int
                    if (xtreamSeries != null) {
                        val countDelta = xtreamSeries.channelCount - xtreamSeries.playlist.prevChannelCount
                        val withMovies = xtreamSeries.movieCountDelta() + countDelta
                        seriesDelta = xtreamSeries.seriesCountDelta() + withMovies
                    } else {
                        seriesDelta = 0
                    }
                    // For example live +10, vod −4 and series 0 give a net delta of 6, which is
                    // shown as a positive change.
                    val delta = liveAndVodDelta + seriesDelta
                    // The list is built from the three nullable sources in the order live, vod,
                    // series for the earlier-counts check below.
                    val sources = td.k_2.r0(arrayOf(xtreamLive, xtreamVod, xtreamSeries))
                    // The net change is shown only if some source has earlier counts to compare with
                    var hasPreviousCounts = false
                    // The loop stops at the first source whose hasPreviousCounts() returns true,
                    // so one source with earlier counts is enough.
                    if (!sources.isEmpty()) {
                        val sourceIterator = sources.iterator()
                        while (sourceIterator.hasNext()) {
                            if ((sourceIterator.next() as PlaylistWithStats).hasPreviousCounts()) {
                                hasPreviousCounts = true
                                break
                            }
                        }
                    }
                    // Nothing is shown when no source has earlier counts or when the changes
                    // cancel out, for example +5 and −5 giving 0.
                    if (hasPreviousCounts && delta != 0) {
                        composer.Y(708547429)
                        // Positive and negative changes get two different fixed color constants;
                        // zero never reaches this line.
                        val deltaColor = p1.o0.e(if (delta > 0) 4279286145L else 4293870660L)
                        val formatted = PlaylistManagerKt.formatCount(delta)
                        // A positive delta gets a "+" prefix, for example 6 becomes "+" followed
                        // by formatCount(6), while a negative delta is shown as formatCount
                        // returns it.
                        TextKt.Text__4IGK_g(
                            if (delta > 0) android.support.v4.media.d_2.j("+", formatted) else formatted.toString(),
                            null, deltaColor, je.a_2.E(12), null, w2.l_2.p, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026
                        )
                    } else {
                        composer.Y(672409737)
                    }
                    // Closes the delta group, then the footer row, then the outer column.
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.S()
                }
                // Same return value as the other two kinds.
                return sd.b0_2.a
            }
        }
    }
}
