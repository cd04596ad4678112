/*
 * Renders one of three pieces of Compose UI, chosen by kind, behind a single three-argument
 * invoke. Kind 0 passes target, extra and packedValue straight to ExtensionsKt.a together with the
 * call's own arguments. Kind 1 lays out a row holding the current avatar, a title and hint column
 * and a trailing icon. Any other kind draws a channel card from a ChannelMetadata and a Channel.
 * Kinds 1 and 2 share the same skip test on the changed flags and open every layout node with the
 * same fixed sequence of composer calls, so the nesting order of those calls matters. packedValue
 * is reused: it goes to the avatar overlay in kind 1 and becomes the badge background in the card.
 */
package app.ui.compose

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.media3.ui.compose.modifiers.ExtensionsKt
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import app.badge.CardBadges
import app.channel.ChannelKinds
import app.image.PosterImages
import app.metadata.ChannelMetadata
import app.profile.AvatarOverlayLambda
import app.profile.ProfileAvatars
import app.theme.AppColors
import app.theme.RatingLabelLambda
import app.ui.channel.ChannelLambda
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.R

/**
 * Composable lambda shared by several screens; [kind] selects the content:
 * 0 = layout modifier, 1 = profile avatar row, anything else = channel card.
 */
class ComposeLambda(
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
    @JvmField val packedValue: Long,
    @JvmField val kind: Int,
) : ag.o_2<Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind at 1 and stores the avatar as target and the state as extra, which is exactly
     * what the avatar branch of invoke casts them back to.
     */
    constructor(avatar: w0.x0_2, packedValue: Long, extra: w0.y0_2) : this(avatar, extra, packedValue, 1)

    /**
     * scope is read only by kind 0. Kinds 1 and 2 treat param as the composer and value as the
     * changed flags, and they return mf.d0_2.a. Every cast throws ClassCastException when the
     * caller passes another type, and a null value fails the cast to Int.
     */
    override fun invoke(scope: Any?, param: Any?, value: Any?): Any? {
        when (kind) {
            0 -> {
                val source = target as e3.c_2
                val layout = extra as f2.j_2
                // Kind 0 draws nothing itself and returns whatever ExtensionsKt.a returns.
                return ExtensionsKt.a(source, layout, packedValue, scope as f2.n0, param as f2.k0_2, value as e3.a_2)
            }
            1 -> {
                val avatar = target as w0.x0_2
                val state = extra as w0.y0_2
                val composer = param as w0.o_2
                val changed = value as Int
                // dirty is false only when bit 0x10 of changed is set and bit 0x01 is clear. For
                // example, changed 16 masks to 16 and gives false, changed 17 masks to 17 and
                // gives true, and changed 0 gives true. The low bit and dirty go to composer.P;
                // when P returns false, the else branch calls composer.S instead of drawing.
                val dirty = (changed and 0x11) != 16
                if (composer.P(changed and 1, dirty)) {
                    val modifier = i1.o_2.a
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val spacing = 16f
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(fillWidth, spacing)
                    val verticalAlignment = i1.c_2.u
                    // Measure policy for the row that holds the avatar, the column and the icon,
                    // built from a0.j_2.a and verticalAlignment.
                    val rowPolicy = a0.z0_2.a(a0.j_2.a, verticalAlignment, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowContent = i1.a_2.c(rowModifier, composer)
                    val nodeFactory = h2.e_2.b
                    // Every layout node in this method is opened with the same steps. First comes
                    // c0. Then l with nodeFactory runs when composer.O is true, or m0 runs
                    // otherwise. Then E is called with the measure policy, with the locals and,
                    // after the hash check, with the content modifier. Keep this order when adding
                    // a node.
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = h2.e_2.e
                    w0.b_2.E(setMeasurePolicy, rowPolicy, composer)
                    val setLocals = h2.e_2.d
                    w0.b_2.E(setLocals, rowLocals, composer)
                    val setKeyHash = h2.e_2.f
                    // l0.f_2.z runs when composer.O is true, or when composer.M() differs from the
                    // hash read from composer.P just before the node was opened.
                    if (composer.O || composer.M() != rowHash) {
                        l0.f_2.z(rowHash, composer, rowHash, setKeyHash)
                    }
                    val setModifier = h2.e_2.c
                    w0.b_2.E(setModifier, rowContent, composer)
                    // The avatar is sized 72 through modifier. Its overlay lambda is built from
                    // packedValue and the state held in extra.
                    ProfileAvatars.avatar(
                        (avatar as w0.d1_2).h(),
                        androidx.compose.foundation.layout.d_2.n(modifier, 72f),
                        "Current Avatar",
                        e1.i_2.d(-1045267485, AvatarOverlayLambda(1, packedValue, state), composer),
                        composer,
                        3504,
                    )
                    // A 16 spacer separates the avatar from the text column.
                    a0.c_2.b(androidx.compose.foundation.layout.d_2.r(modifier, spacing), composer)
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // With a weight of 1.0 and fill set to true, the column takes the row width
                    // left over after the avatar, spacer and icon.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = a0.x.a(a0.j_2.c, i1.c_2.w, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnContent = i1.a_2.c(weight, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.b_2.E(setMeasurePolicy, columnPolicy, composer)
                    w0.b_2.E(setLocals, columnLocals, composer)
                    if (composer.O || composer.M() != columnHash) {
                        l0.f_2.z(columnHash, composer, columnHash, setKeyHash)
                    }
                    w0.b_2.E(setModifier, columnContent, composer)
                    // Title comes from R.string.ui_profile_avatar_title, at size 18 with colour
                    // p1.q_2.d.
                    TextKt.Text__4IGK_g(
                        q8.e_2.F(composer, R.string.ui_profile_avatar_title), null, p1.q_2.d, di.l_2.B(18),
                        null, w2.t_2.u, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0,
                        131026,
                    )
                    // The hint uses AppColors.textSecondary, which is also reused as the icon tint
                    // below.
                    val hint = q8.e_2.F(composer, R.string.feat_onboarding_tap_change_avatar)
                    val secondaryColor = AppColors.textSecondary
                    TextKt.Text__4IGK_g(
                        hint, null, secondaryColor, di.l_2.B(14), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3456, 0, 131058,
                    )
                    // The two p(true) calls follow the two c0 calls, the column's first and then
                    // the row's. The icon is emitted between them.
                    composer.p(true)
                    // Trailing icon, sized 24 and tinted with secondaryColor.
                    IconKt.Icon_ww6aTOc_3(
                        r0.c_2.n(), null, androidx.compose.foundation.layout.d_2.n(modifier, 24f), secondaryColor,
                        composer, 3504, 0,
                    )
                    composer.p(true)
                } else {
                    // composer.S replaces the whole avatar row whenever the P check fails.
                    composer.S()
                }
                return mf.d0_2.a
            }
            else -> {
                val info = target as ChannelMetadata
                val channel = extra as Channel
                val composer = param as w0.o_2
                val changed = value as Int
                val centerAlignment = i1.c_2.o
                // Same skip test as the avatar branch: 16 gives false, while 17 or 0 gives true.
                val dirty = (changed and 0x11) != 16
                if (composer.P(changed and 1, dirty)) {
                    // fillModifier is shared by the outer box, the poster, both cover draws and
                    // the cover and placeholder backgrounds.
                    val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
                    val boxAlignment = i1.c_2.c
                    val boxPolicy = a0.q_2.d(boxAlignment, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxContent = i1.a_2.c(fillModifier, composer)
                    val nodeFactory = h2.e_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = h2.e_2.e
                    w0.b_2.E(setMeasurePolicy, boxPolicy, composer)
                    val setLocals = h2.e_2.d
                    w0.b_2.E(setLocals, boxLocals, composer)
                    val setKeyHash = h2.e_2.f
                    if (composer.O || composer.M() != boxHash) {
                        l0.f_2.z(boxHash, composer, boxHash, setKeyHash)
                    }
                    val setModifier = h2.e_2.c
                    w0.b_2.E(setModifier, boxContent, composer)
                    // isNullOrBlank treats null, empty and whitespace-only strings alike, so a
                    // poster path made only of spaces falls through to the cover branches.
                    val noPoster = info.posterPath.isNullOrBlank()
                    val noCover = channel.cover.isNullOrBlank()
                    val live = ChannelKinds.isLive(channel)
                    val contentScale = f2.i_2.b
                    val modifier = i1.o_2.a
                    val box = androidx.compose.foundation.layout.b_2.a
                    // Image choice runs in a fixed order. Any non-blank posterPath wins, even
                    // without a cover. Otherwise a non-blank cover on a live channel gets the
                    // two-layer cover. A non-blank cover on any other channel sits on a
                    // background. With neither, the title is shown. Each branch calls Y with its
                    // own key and ends with p(false).
                    if (!noPoster) {
                        composer.Y(-275067346)
                        // The poster call receives both posterPath and channel.cover, with "w185"
                        // as the third argument and displayTitle for the image.
                        PosterImages.poster(
                            info.posterPath, channel.cover, "w185", null, contentScale, fillModifier,
                            channel.displayTitle, null, composer, 221568, 136,
                        )
                        composer.p(false)
                    } else {
                        val rectangle = p1.n0.a
                        if (!noCover && live) {
                            // Blurred cover as backdrop with the logo centred on top
                            composer.Y(-274569920)
                            // First layer: the cover through hg.k0_2.f(fillModifier, 24f) with
                            // f2.i_2.a as scale, not the contentScale used by the other image
                            // calls.
                            y6.h_2.b(channel.cover, null, hg.k0_2.f(fillModifier, 24f), f2.i_2.a, composer, 1573296, 4024)
                            // The layer drawn over it uses p1.q_2.b passed with 0.35 to p1.q_2.c,
                            // in the rectangle shape.
                            a0.q_2.a(
                                androidx.compose.foundation.a_2.b(fillModifier, p1.q_2.c(p1.q_2.b, 0.35f), rectangle),
                                composer,
                                6,
                            )
                            // The same cover is drawn again with the channel title. It is sized
                            // from modifier with 0.6 and aligned to centerAlignment through box.a.
                            y6.h_2.b(
                                channel.cover, channel.title,
                                box.a(androidx.compose.foundation.layout.d_2.e(modifier, 0.6f), centerAlignment),
                                contentScale, composer, 1572864, 4024,
                            )
                            composer.p(false)
                        } else if (!noCover) {
                            composer.Y(-273536566)
                            // The cover gets its own box on a p1.q_2.b background. That is why
                            // this branch ends with p(true), matching its c0, before p(false).
                            val coverModifier = androidx.compose.foundation.a_2.b(fillModifier, p1.q_2.b, rectangle)
                            val coverPolicy = a0.q_2.d(boxAlignment, false)
                            val coverHash = composer.P
                            val coverLocals = composer.m()
                            val coverContent = i1.a_2.c(coverModifier, composer)
                            composer.c0()
                            if (composer.O) {
                                composer.l(nodeFactory)
                            } else {
                                composer.m0()
                            }
                            w0.b_2.E(setMeasurePolicy, coverPolicy, composer)
                            w0.b_2.E(setLocals, coverLocals, composer)
                            if (composer.O || composer.M() != coverHash) {
                                l0.f_2.z(coverHash, composer, coverHash, setKeyHash)
                            }
                            w0.b_2.E(setModifier, coverContent, composer)
                            y6.h_2.b(channel.cover, channel.title, fillModifier, contentScale, composer, 1573248, 4024)
                            composer.p(true)
                            composer.p(false)
                        } else {
                            // No image at all: show the title as placeholder
                            composer.Y(-272955781)
                            // The placeholder box centres its content, unlike the other boxes,
                            // which use boxAlignment.
                            val placeholderModifier =
                                androidx.compose.foundation.a_2.b(fillModifier, p1.n0.e(4279900718L), rectangle)
                            val placeholderPolicy = a0.q_2.d(centerAlignment, false)
                            val placeholderHash = composer.P
                            val placeholderLocals = composer.m()
                            val placeholderContent = i1.a_2.c(placeholderModifier, composer)
                            composer.c0()
                            if (composer.O) {
                                composer.l(nodeFactory)
                            } else {
                                composer.m0()
                            }
                            w0.b_2.E(setMeasurePolicy, placeholderPolicy, composer)
                            w0.b_2.E(setLocals, placeholderLocals, composer)
                            if (composer.O || composer.M() != placeholderHash) {
                                l0.f_2.z(placeholderHash, composer, placeholderHash, setKeyHash)
                            }
                            w0.b_2.E(setModifier, placeholderContent, composer)
                            val displayTitle = channel.displayTitle
                            val titleColor = p1.q_2.c(p1.q_2.d, 0.7f)
                            val titleSize = di.l_2.B(16)
                            val titleWeight = w2.t_2.u
                            // displayTitle is drawn with padding 12, colour p1.q_2.d at 0.7
                            // through p1.q_2.c, size 16 and weight w2.t_2.u.
                            t0.d2_2.b(
                                displayTitle, androidx.compose.foundation.layout.a_2.m(modifier, 12f), titleColor,
                                titleSize, titleWeight, null, 0L, d3.k(3), 0L, 2, false, 3, 0, null, composer,
                                1597872, 24960, 240552,
                            )
                            composer.p(true)
                            composer.p(false)
                        }
                    }
                    // Bottom gradient with title, year and content type
                    val bottomModifier =
                        androidx.compose.foundation.layout.d_2.e(box.a(modifier, i1.c_2.r), 1.0f)
                    // The array is created with two nulls, and both slots are filled before
                    // e9.a_2.B reads it. The gradient runs from startColor to baseColor, passed
                    // with 0.9 through the same p1.q_2.c used for the 0.35 and 0.7 colours.
                    val gradientColors = arrayOfNulls<p1.q_2>(2)
                    val startColor = p1.q_2.g
                    gradientColors[0] = p1.q_2(startColor)
                    val baseColor = p1.q_2.b
                    val endColor = p1.q_2.c(baseColor, 0.9f)
                    gradientColors[1] = p1.q_2(endColor)
                    val gradientModifier = androidx.compose.foundation.a_2.a(
                        bottomModifier, m5.g1_2.o(e9.a_2.B(gradientColors)), null, 6,
                    )
                    val inset = 8f
                    // Padding is 8 in the first, third and fourth positions and 32 in the second.
                    // It is applied on top of the gradient modifier.
                    val overlayModifier =
                        androidx.compose.foundation.layout.a_2.p(gradientModifier, inset, 32f, inset, inset)
                    val overlayPolicy = a0.q_2.d(boxAlignment, false)
                    val overlayHash = composer.P
                    val overlayLocals = composer.m()
                    val overlayContent = i1.a_2.c(overlayModifier, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.b_2.E(setMeasurePolicy, overlayPolicy, composer)
                    w0.b_2.E(setLocals, overlayLocals, composer)
                    if (composer.O || composer.M() != overlayHash) {
                        l0.f_2.z(overlayHash, composer, overlayHash, setKeyHash)
                    }
                    w0.b_2.E(setModifier, overlayContent, composer)
                    // Column holding the title and the details row, with arrangement value 2
                    // between them.
                    val textArrangement = a0.j_2.h(2f)
                    val columnAlignment = i1.c_2.w
                    val textPolicy = a0.x.a(textArrangement, columnAlignment, composer, 6)
                    val textHash = composer.P
                    val textLocals = composer.m()
                    val textContent = i1.a_2.c(modifier, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.b_2.E(setMeasurePolicy, textPolicy, composer)
                    w0.b_2.E(setLocals, textLocals, composer)
                    if (composer.O || composer.M() != textHash) {
                        l0.f_2.z(textHash, composer, textHash, setKeyHash)
                    }
                    w0.b_2.E(setModifier, textContent, composer)
                    // Card title at size 14 in colour p1.q_2.d, with the same weight as the
                    // placeholder title.
                    t0.d2_2.b(
                        channel.displayTitle, null, p1.q_2.d, di.l_2.B(14), w2.t_2.u, null, 0L, null, 0L, 2, false, 1,
                        0, null, composer, 1597824, 24960, 241578,
                    )
                    // Row holding the year and the type label, with arrangement value 5.
                    val detailsPolicy = a0.z0_2.a(a0.j_2.h(5f), i1.c_2.u, composer, 54)
                    val detailsHash = composer.P
                    val detailsLocals = composer.m()
                    val detailsContent = i1.a_2.c(modifier, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.b_2.E(setMeasurePolicy, detailsPolicy, composer)
                    w0.b_2.E(setLocals, detailsLocals, composer)
                    if (composer.O || composer.M() != detailsHash) {
                        l0.f_2.z(detailsHash, composer, detailsHash, setKeyHash)
                    }
                    w0.b_2.E(setModifier, detailsContent, composer)
                    val year = info.year
                    // The year shows only when it is positive. A year of 2019 becomes the text
                    // "2019". Null, 0 or -1 call Y(544136197) and draw nothing; p(false) follows
                    // either way.
                    if (year != null && year > 0) {
                        composer.Y(551939362)
                        val yearText = year.toString()
                        val detailSize = di.l_2.B(12)
                        t0.d2_2.b(
                            yearText, null, p1.n0.e(4292730333L), detailSize, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 24960, 0, 262122,
                        )
                    } else {
                        composer.Y(544136197)
                    }
                    composer.p(false)
                    // The checks run series, then movie, then live. A channel for which isSeries
                    // and isMovie are both true is therefore labelled with ui_category_shows. A
                    // channel matching none of the three gets null.
                    val typeLabel: String?
                    if (ChannelKinds.isSeries(channel)) {
                        typeLabel = d.n_2.n(composer, 572005823, R.string.ui_category_shows, composer, false)
                    } else if (ChannelKinds.isMovie(channel)) {
                        typeLabel = d.n_2.n(composer, 572010235, R.string.ui_type_movie, composer, false)
                    } else if (!ChannelKinds.isLive(channel)) {
                        // This branch makes its own Y and p(false) calls, while the three label
                        // branches pass the composer, a key and false to d.n_2.n.
                        composer.Y(552685376)
                        composer.p(false)
                        typeLabel = null
                    } else {
                        typeLabel = d.n_2.n(composer, 572014562, R.string.ui_content_type_live, composer, false)
                    }
                    // A null label takes the same Y(544136197) key as a missing year. A present
                    // label is drawn at size 12 with its own colour constant.
                    if (typeLabel != null) {
                        composer.Y(552770348)
                        val detailSize = di.l_2.B(12)
                        t0.d2_2.b(
                            typeLabel, null, p1.n0.e(4289374890L), detailSize, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 24960, 0, 262122,
                        )
                    } else {
                        composer.Y(544136197)
                    }
                    composer.p(false)
                    // s.l0_2.r is called with three true flags here. The overlay box, the text
                    // column and the details row opened above have no p(true) of their own in this
                    // method.
                    s.l0_2.r(composer, true, true, true)
                    // Badge column: category and "recently added"
                    val badgeAnchor = box.a(modifier, boxAlignment)
                    // badgePadding 6 is shared by the badge column and the rating badge. badgeGap
                    // 3 sets both the column arrangement and the h0.g_2.a shape of each badge.
                    val badgePadding = 6f
                    val badgeModifier = androidx.compose.foundation.layout.a_2.m(badgeAnchor, badgePadding)
                    val badgeGap = 3f
                    val badgePolicy = a0.x.a(a0.j_2.h(badgeGap), columnAlignment, composer, 6)
                    val badgeHash = composer.P
                    val badgeLocals = composer.m()
                    val badgeContent = i1.a_2.c(badgeModifier, composer)
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.b_2.E(setMeasurePolicy, badgePolicy, composer)
                    w0.b_2.E(setLocals, badgeLocals, composer)
                    if (composer.O || composer.M() != badgeHash) {
                        l0.f_2.z(badgeHash, composer, badgeHash, setKeyHash)
                    }
                    w0.b_2.E(setModifier, badgeContent, composer)
                    // category is read with isBlank, so it must be non-null here. A blank category
                    // skips the category badge and takes key -1248749477 instead.
                    val noCategory = channel.category.isBlank()
                    // packedValue becomes the background for both the category badge and the
                    // recently-added badge.
                    val badgeColor = packedValue
                    if (!noCategory) {
                        composer.Y(-1239428924)
                        // The category badge content comes from ChannelLambda(channel, 2).
                        t0.t1_2.a(
                            null, h0.g_2.a(badgeGap), badgeColor, 0.0f, 0.0f, null,
                            e1.i_2.d(1135764849, ChannelLambda(channel, 2), composer), composer, 12582912, 121,
                        )
                    } else {
                        composer.Y(-1248749477)
                    }
                    composer.p(false)
                    // The recently-added badge needs a non-null recentlyAddedAt and a channel that
                    // is not live. A live channel never shows it, even with a timestamp.
                    if (channel.recentlyAddedAt != null && !ChannelKinds.isLive(channel)) {
                        composer.Y(-1238543750)
                        t0.t1_2.a(
                            null, h0.g_2.a(badgeGap), badgeColor, 0.0f, 0.0f, null, CardBadges.recentlyAdded,
                            composer, 12582912, 121,
                        )
                    } else {
                        composer.Y(-1248749477)
                    }
                    composer.p(false)
                    // Matches the c0 of the badge column.
                    composer.p(true)
                    // Live channels never get a rating badge. Both the live case and a missing
                    // rating take key -278588667.
                    if (!ChannelKinds.isLive(channel)) {
                        composer.Y(-267640180)
                        val rating = info.rating
                        if (rating != null && rating > 0.0f) {
                            composer.Y(-267524333)
                            // The thresholds use >=. For example, 8.1 and 7.5 give ratingHigh, 6.0
                            // gives ratingMedium, and 5.9 or 0.5 give ratingLow. A rating of null,
                            // 0 or below draws no badge.
                            val ratingColor = if (rating >= 7.5f) {
                                AppColors.ratingHigh
                            } else if (rating >= 6.0f) {
                                AppColors.ratingMedium
                            } else {
                                AppColors.ratingLow
                            }
                            val ratingShape = h0.g_2.a(4f)
                            val ratingBackground = p1.q_2.c(baseColor, 0.7f)
                            // The rating badge is placed through box.a with i1.c_2.i and padding
                            // 6. It has shape 4 and a background of baseColor with 0.7, and its
                            // content comes from RatingLabelLambda with the chosen colour and the
                            // rating.
                            t0.t1_2.a(
                                androidx.compose.foundation.layout.a_2.m(box.a(modifier, i1.c_2.i), badgePadding),
                                ratingShape, ratingBackground, 0.0f, 0.0f, null,
                                e1.i_2.d(1791042197, RatingLabelLambda(ratingColor, rating), composer), composer,
                                12583296, 120,
                            )
                        } else {
                            composer.Y(-278588667)
                        }
                        composer.p(false)
                    } else {
                        composer.Y(-278588667)
                    }
                    composer.p(false)
                    // Matches the c0 of the outer box that wraps the whole card.
                    composer.p(true)
                } else {
                    composer.S()
                }
                return mf.d0_2.a
            }
        }
    }
}
