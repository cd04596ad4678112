/*
 * Draws one of three rows for a profile settings list, and which row is fixed by the constructor
 * used. The "customize categories" entry has a leading icon, a title, a subtitle and a trailing
 * icon. A home section row has a numbered badge and a title. A category row has a name and an item
 * count. `invoke` checks `mode`, casts `payload` to the type that constructor took and reads
 * `changed` to decide whether to compose or skip. Inside each branch it opens nested nodes in a
 * fixed order and closes them again. `selectedCount` and `noneSelected` are shared by all three
 * rows, but each mode reads them for its own purpose.
 */
package app.playlist.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.tv.material3.IconKt
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.TextKt
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import com.evvatra.brariren.tv.R
import app.streams.CategoryFilter
import theme.AccentColorLocal
import theme.AppColors
import theme.OnAccentColorLocal

/**
 * Row content for the profile settings screen:
 * mode 0 is the "customize categories" entry, mode 1 a home section row, mode 2 a category row.
 */
class ProfileSectionContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructors, to 0, 1 or 2. `invoke` treats any value other than 0 and 1 as
     * the category row.
     */
    val mode: Int
    /**
     * Mode 0 uses it to pick the subtitle text and colour. Mode 1 draws it as the badge number.
     * Mode 2 formats it into the item-count text.
     */
    val selectedCount: Int
    /**
     * Mode 0 uses it to choose between the "no categories selected" and "all categories visible"
     * subtitles when the count is 0. Mode 1 uses it to switch the badge to the accent colours.
     * Mode 2 uses it to choose the name's font weight.
     */
    val noneSelected: Boolean
    /**
     * Its runtime type must match `mode` (a focus state, a preference or a category name), because
     * `invoke` casts it without checking; a mismatch throws `ClassCastException`.
     */
    val payload: Any

    /**
     * The three constructors take their parameters in different orders, `(Int, Boolean, state)`,
     * `(Boolean, preference, Int)` and `(String, Boolean, Int)`, which is how the overloads stay
     * distinct. This one sets up the customize-categories entry.
     */
    constructor(selectedCount: Int, noneSelected: Boolean, payload: w0.y0_2<Boolean>) {
        this.mode = 0
        this.selectedCount = selectedCount
        this.noneSelected = noneSelected
        this.payload = payload
    }

    /**
     * Sets up a home section row whose `payload` is the `ProfileHomeSectionPreference` to show.
     */
    constructor(noneSelected: Boolean, payload: ProfileHomeSectionPreference, selectedCount: Int) {
        this.mode = 1
        this.noneSelected = noneSelected
        this.payload = payload
        this.selectedCount = selectedCount
    }

    /**
     * Sets up a category row whose `payload` is the raw category name.
     */
    constructor(payload: String, noneSelected: Boolean, selectedCount: Int) {
        this.mode = 2
        this.payload = payload
        this.noneSelected = noneSelected
        this.selectedCount = selectedCount
    }

    /**
     * Every branch casts `composer` to `w0.o_2` and `changed` to `Int`, so other types throw. The
     * method returns `Unit` whether the row was composed or skipped.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // `companion` is the starting value passed to the width and size modifier builders in
        // every branch.
        val companion = i1.o_2.a
        when (this.mode) {
            0 -> {
                val focusedState = payload as w0.y0_2<*>
                val changedFlags = changed as Int
                val composerImpl = composer as w0.o_2
                // This is false only when bit 0x10 is set and bit 0x01 is clear. For example,
                // `changed` = 0x10 gives 0x10 and 0x11 = 16, so false; 0x11 gives 17 and 0 gives
                // 0, so both are true.
                val shouldCompose = (changedFlags and 0x11) != 16
                if (composerImpl.P(changedFlags and 1, shouldCompose)) {
                    // `focusedState` is read for this colour, the subtitle colour and the trailing
                    // icon tint, so all three switch together when it changes.
                    val iconColor = if (focusedState.value as Boolean) AppColors.primary else p1.q_2.d
                    // Focused gives primary at 0.7. Unfocused with no selection and `noneSelected`
                    // false gives the disabled colour. Otherwise the colour is secondary; for
                    // example, a count of 3 or a count of 0 with `noneSelected` true both give
                    // `textSecondary`.
                    val subtitleColor = if (focusedState.value as Boolean) {
                        p1.q_2.c(AppColors.primary, 0.7f)
                    } else if (selectedCount <= 0 && !noneSelected) {
                        AppColors.textDisabled
                    } else {
                        AppColors.textSecondary
                    }
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
                    // `horizontalPadding` (20) is used again as the trailing icon size. `spacing`
                    // (16) is used both as padding and as the gap between row children.
                    val horizontalPadding = 20f
                    val spacing = 16f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(fillWidth, horizontalPadding, spacing)
                    val centerVertically = i1.c_2.u
                    val rowPolicy = a0.z0_2.a(a0.j_2.h(spacing), centerVertically, composerImpl, 54)
                    val rowHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowModifier = i1.a_2.c(paddedModifier, composerImpl)
                    val nodeFactory = h2.e_2.b
                    // A node is either created with `nodeFactory` or reused, and then its policy,
                    // locals, key hash and modifier are set in that order. The column, box and
                    // category rows below repeat the same sequence. Each such opening is paired
                    // with a later `composerImpl.p(true)`.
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
                    val setCompositeKeyHash = h2.e_2.f
                    // The key hash is written only when the node is new or its stored hash differs
                    // from `rowHash`.
                    if (composerImpl.O || composerImpl.M() != rowHash) {
                        l0.f_2.z(rowHash, composerImpl, rowHash, setCompositeKeyHash)
                    }
                    val setModifier = h2.e_2.c
                    w0.b_2.E(setModifier, rowModifier, composerImpl)

                    // Builds the rounded category icon once and caches it.
                    var categoryIcon = hg.k0_2.t
                    // The vector is built only while the static field `hg.k0_2.t` is null. It is
                    // then stored there, so later compositions and rows reuse the same object.
                    if (categoryIcon == null) {
                        // Declares a 24 by 24 size and viewport; the path coordinates below are in
                        // that space.
                        val iconBuilder = v1.e_2("Rounded.Category", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = v1.g0_2.a
                        val black: Long
                        // `black` is captured here so that the second and third paths reuse the
                        // same fill colour.
                        val firstFill = p1.t0_2(p1.q_2.b.also { black = it })
                        val firstPath = ArrayList<Any>(32)
                        firstPath.add(v1.n_2(11.15f, 3.4f))
                        firstPath.add(v1.m_2(7.43f, 9.48f))
                        firstPath.add(v1.s_2(-0.41f, 0.66f, 0.07f, 1.52f, 0.85f, 1.52f))
                        firstPath.add(v1.t_2(7.43f))
                        firstPath.add(v1.s_2(0.78f, 0.0f, 1.26f, -0.86f, 0.85f, -1.52f))
                        firstPath.add(v1.m_2(12.85f, 3.4f))
                        firstPath.add(v1.s_2(-0.39f, -0.64f, -1.31f, -0.64f, -1.7f, 0.0f))
                        firstPath.add(v1.j_2.c)
                        // The three paths are added in order, and each is filled with its own
                        // solid brush of the same colour.
                        v1.e_2.a(iconBuilder, firstPath, 0, firstFill)
                        val secondFill = p1.t0_2(black)
                        val secondPath = ArrayList<Any>(32)
                        secondPath.add(v1.n_2(17.5f, 17.5f))
                        secondPath.add(v1.v_2(-4.5f, 0.0f))
                        secondPath.add(v1.r_2(4.5f, 4.5f, 0.0f, true, true, 9.0f, 0.0f))
                        secondPath.add(v1.r_2(4.5f, 4.5f, 0.0f, true, true, -9.0f, 0.0f))
                        v1.e_2.a(iconBuilder, secondPath, 0, secondFill)
                        val thirdFill = p1.t0_2(black)
                        val pathBuilder = ch.c_2(5, false)
                        pathBuilder.p(4.0f, 21.5f)
                        pathBuilder.m(6.0f)
                        pathBuilder.k(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        pathBuilder.u(-6.0f)
                        pathBuilder.k(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        pathBuilder.l(4.0f)
                        pathBuilder.k(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        pathBuilder.u(6.0f)
                        pathBuilder.k(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        pathBuilder.i()
                        v1.e_2.a(iconBuilder, pathBuilder.a, 0, thirdFill)
                        categoryIcon = iconBuilder.b()
                        hg.k0_2.t = categoryIcon
                    }
                    // The leading icon is sized to 24 and tinted with `iconColor`, so it turns
                    // primary when focused.
                    IconKt.Icon_ww6aTOc_3(
                        categoryIcon,
                        null,
                        androidx.compose.foundation.layout.d_2.n(companion, 24f),
                        iconColor,
                        composerImpl,
                        432,
                        0
                    )

                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill true makes the text column take all the width left
                    // between the two icons. This pushes the trailing icon to the row's end.
                    val weightElement = LayoutWeightElement(1.0f, true)
                    // This column holds the title and the subtitle stacked vertically. It is
                    // paired with the first `p(true)` after the subtitle.
                    val columnPolicy = a0.x.a(a0.j_2.c, i1.c_2.w, composerImpl, 0)
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnModifier = i1.a_2.c(weightElement, composerImpl)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(setMeasurePolicy, columnPolicy, composerImpl)
                    w0.b_2.E(setLocals, columnLocals, composerImpl)
                    if (composerImpl.O || composerImpl.M() != columnHash) {
                        l0.f_2.z(columnHash, composerImpl, columnHash, setCompositeKeyHash)
                    }
                    w0.b_2.E(setModifier, columnModifier, composerImpl)

                    // The title is drawn with `bodyLarge` and the same `iconColor`, so it
                    // highlights together with the leading icon.
                    val title = q8.e_2.F(composerImpl, R.string.ui_profile_customize_categories)
                    val theme = MaterialTheme.INSTANCE
                    val themeChanged = MaterialTheme.`$stable`
                    TextKt.Text__4IGK_g(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        s2.n0.a(
                            theme.getTypography(composerImpl, themeChanged).bodyLarge, iconColor, 0L, w2.t_2.s, null,
                            0L, null, 0L, null, null, 16777210
                        ),
                        composerImpl, 0, 0, 65534
                    )

                    val subtitle: String
                    // A positive count gives the "categories selected" text formatted with the
                    // count; for example, 4 is passed as the format argument. A count of 0 or
                    // below gives "no categories selected" when `noneSelected` is true and "all
                    // categories visible" when it is false.
                    if (selectedCount > 0) {
                        composerImpl.Y(-405080488)
                        subtitle = q8.e_2.E(
                            R.string.ui_profile_categories_selected,
                            arrayOf<Any>(selectedCount),
                            composerImpl
                        )
                        composerImpl.p(false)
                    } else {
                        val groupKey: Int
                        val subtitleRes: Int
                        // Each branch uses its own group key, so switching between the two texts
                        // composes a different group.
                        if (noneSelected) {
                            groupKey = -405074812
                            subtitleRes = R.string.ui_profile_no_categories_selected
                        } else {
                            groupKey = -405070236
                            subtitleRes = R.string.ui_profile_all_categories_visible
                        }
                        subtitle = d.n_2.n(composerImpl, groupKey, subtitleRes, composerImpl, false)
                    }
                    TextKt.Text__4IGK_g(
                        subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        s2.n0.a(
                            theme.getTypography(composerImpl, themeChanged).bodySmall, subtitleColor, 0L, null, null,
                            0L, null, 0L, null, null, 16777214
                        ),
                        composerImpl, 0, 3120, 55294
                    )
                    // This closes the title and subtitle column, and the `p(true)` after the
                    // trailing icon closes the row.
                    composerImpl.p(true)

                    // The trailing icon is sized by `horizontalPadding` (20) and is primary when
                    // focused, disabled otherwise.
                    IconKt.Icon_ww6aTOc_3(
                        a.a_2.u(),
                        null,
                        androidx.compose.foundation.layout.d_2.n(companion, horizontalPadding),
                        if (focusedState.value as Boolean) AppColors.primary else AppColors.textDisabled,
                        composerImpl,
                        432,
                        0
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            1 -> {
                val preference = payload as ProfileHomeSectionPreference
                val changedFlags = changed as Int
                val shouldCompose = (changedFlags and 0x11) != 16
                val skipFlag = changedFlags and 1
                val composerImpl = composer as w0.o_2

                // Mode 1 uses the same compose-or-skip test on `changed` as mode 0.
                if (composerImpl.P(skipFlag, shouldCompose)) {
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
                    val spacing = 16f
                    // Unlike mode 0, only the single 16 value is passed as padding here.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(fillWidth, spacing)
                    val rowPolicy = a0.z0_2.a(a0.j_2.h(spacing), i1.c_2.u, composerImpl, 54)
                    val rowHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowModifier = i1.a_2.c(paddedModifier, composerImpl)
                    val nodeFactory = h2.e_2.b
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
                    val setCompositeKeyHash = h2.e_2.f
                    if (composerImpl.O || composerImpl.M() != rowHash) {
                        l0.f_2.z(rowHash, composerImpl, rowHash, setCompositeKeyHash)
                    }
                    val setModifier = h2.e_2.c
                    w0.b_2.E(setModifier, rowModifier, composerImpl)

                    // The badge is a 32-sized box whose background colour and shape come from the
                    // next lines.
                    val badgeSize = androidx.compose.foundation.layout.d_2.n(companion, 32f)
                    val badgeColor: Long
                    // Each colour branch is bracketed by its own keyed `Y` and `p(false)` pair,
                    // and the pairs must stay balanced if this is edited. When `noneSelected` is
                    // true the colour is read from `AccentColorLocal`; otherwise it is a fixed
                    // constant.
                    if (this.noneSelected) {
                        composerImpl.Y(907213281)
                        badgeColor = (composerImpl.k(AccentColorLocal.local) as p1.q_2).a
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(907213707)
                        composerImpl.p(false)
                        badgeColor = p1.n0.e(4282006074L)
                    }
                    val badgeModifier = androidx.compose.foundation.a_2.b(badgeSize, badgeColor, h0.g_2.a)
                    // The box holding the number is opened with the same create-or-reuse sequence
                    // as the row, and it is closed by the `p(true)` after the number text.
                    val boxPolicy = a0.q_2.d(i1.c_2.o, false)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.m()
                    val boxModifier = i1.a_2.c(badgeModifier, composerImpl)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(setMeasurePolicy, boxPolicy, composerImpl)
                    w0.b_2.E(setLocals, boxLocals, composerImpl)
                    if (composerImpl.O || composerImpl.M() != boxHash) {
                        l0.f_2.z(boxHash, composerImpl, boxHash, setCompositeKeyHash)
                    }
                    w0.b_2.E(setModifier, boxModifier, composerImpl)

                    // The badge shows `selectedCount` as plain text; for example, 3 is drawn as
                    // "3", in the on-accent colour when `noneSelected` is true.
                    val number = selectedCount.toString()
                    val numberColor: Long
                    if (this.noneSelected) {
                        composerImpl.Y(1394528167)
                        numberColor = (composerImpl.k(OnAccentColorLocal.local) as p1.q_2).a
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(1394528773)
                        composerImpl.p(false)
                        numberColor = p1.q_2.d
                    }
                    TextKt.Text__4IGK_g(
                        number, null, numberColor, di.l_2.B(16), null, w2.t_2.u, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composerImpl, 199680, 0, 131026
                    )
                    composerImpl.p(true)

                    // A non-null `title` on the preference is used as is. Only a null title falls
                    // back to a string resource chosen by `sectionType`.
                    var string2 = preference.title
                    if (string2 == null) {
                        composerImpl.Y(907231811)
                        val titleRes: Int
                        // Each ordinal from 0 to 6 maps to one fixed resource; for example,
                        // ordinal 4 gives `ui_home_section_category`. Any other ordinal makes
                        // `invoke` return null before the title is drawn.
                        when (preference.sectionType.ordinal) {
                            0 -> titleRes = R.string.ui_home_continue_watching
                            1 -> titleRes = R.string.ui_home_movies_watchlist
                            2 -> titleRes = R.string.ui_home_favorite_live_channels
                            3 -> titleRes = R.string.ui_home_show_watchlist
                            4 -> titleRes = R.string.ui_home_section_category
                            5 -> titleRes = R.string.ui_recently_added_movies
                            6 -> titleRes = R.string.ui_recently_added_shows
                            else -> {
                                kotlin.reflect.jvm.internal.a_2.b()
                                return null
                            }
                        }
                        string2 = q8.e_2.F(composerImpl, titleRes)
                    } else {
                        composerImpl.Y(907231284)
                    }
                    composerImpl.p(false)
                    // Hidden sections, where `isVisible` is false, get a disabled title colour,
                    // and visible ones get the default.
                    val titleColor = if (preference.isVisible) p1.q_2.d else AppColors.textDisabled
                    val titleSize = di.l_2.B(18)
                    val titleWeight = w2.t_2.s
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The title has weight 1 so that it fills the row width left after the badge.
                    TextKt.Text__4IGK_g(
                        string2, LayoutWeightElement(1.0f, true), titleColor, titleSize, null, titleWeight, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131024
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
            else -> {
                val categoryName = payload as String
                val changedFlags = changed as Int
                val shouldCompose = (changedFlags and 0x11) != 16
                val skipFlag = changedFlags and 1
                val composerImpl = composer as w0.o_2

                // Mode 2 uses the same compose-or-skip test on `changed` as the other modes.
                if (composerImpl.P(skipFlag, shouldCompose)) {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.d_2.c,
                        16f,
                        0.0f,
                        2
                    )
                    val rowPolicy = a0.z0_2.a(a0.j_2.f, i1.c_2.u, composerImpl, 54)
                    val rowHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowModifier = i1.a_2.c(paddedModifier, composerImpl)
                    val nodeFactory = h2.e_2.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    w0.b_2.E(h2.e_2.e, rowPolicy, composerImpl)
                    w0.b_2.E(h2.e_2.d, rowLocals, composerImpl)
                    val setCompositeKeyHash = h2.e_2.f
                    if (composerImpl.O || composerImpl.M() != rowHash) {
                        l0.f_2.z(rowHash, composerImpl, rowHash, setCompositeKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, rowModifier, composerImpl)

                    // Only the displayed text has its prefix removed; `payload` keeps the full
                    // category name.
                    val displayName = CategoryFilter.stripCategoryPrefix(categoryName)
                    val nameSize = di.l_2.B(14)
                    // `noneSelected` only changes the name's font weight here, and colour and size
                    // stay fixed.
                    val nameWeight = if (noneSelected) w2.t_2.u else w2.t_2.r
                    TextKt.Text__4IGK_g(
                        displayName, null, p1.q_2.d, nameSize, null, nameWeight, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composerImpl, 3456, 0, 131026
                    )
                    // The count text is `ui_count_items` formatted with `selectedCount`; for
                    // example, 12 is passed as the single argument.
                    val string = q8.e_2.E(R.string.ui_count_items, arrayOf<Any>(selectedCount), composerImpl)
                    val countSize = di.l_2.B(14)
                    TextKt.Text__4IGK_g(
                        string, null, AppColors.textSecondary, countSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composerImpl, 3456, 0, 131058
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                return Unit
            }
        }
    }
}
