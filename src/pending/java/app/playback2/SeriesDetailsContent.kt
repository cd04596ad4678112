/*
 * Builds the series details screen as a composable body that the caller invokes with a receiver, a
 * composer and a changed value. A full-size root box holds one row. The row has a quarter-weight
 * info column (artwork, subtitle, metadata line, filter tabs), then a thin divider, then a
 * right-hand area. That area is either an episode list or an empty-state message with a close
 * button. The body only reads its constructor fields. Its focus block, key handlers, tab content
 * and list content are kept in the composer and reused between passes.
 */
package app.playback2

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import app.common.FocusBlock
import app.components.ButtonVariant
import app.components.Buttons
import app.playback2.EpisodeListContent
import app.theme.AppColors
import com.evvatra.brariren.tv.R

/**
 * Each field is read during invoke. highlighted feeds both the filter tabs and the episode list.
 * itemModifier reaches only EpisodeListContent, and closeModifier only the close button.
 */
class SeriesDetailsContent(
    @JvmField val modifier: n1.r_2,
    @JvmField val hasEpisodes: Boolean,
    @JvmField val listState: c0.d0_2,
    @JvmField val episodes: List<*>,
    @JvmField val highlighted: Boolean,
    @JvmField val options: List<*>,
    @JvmField val onItemSelected: Function2<Any?, Any?, Any?>,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val rating: String?,
    @JvmField val primaryInfo: String?,
    @JvmField val secondaryInfo: String?,
    @JvmField val tags: List<*>,
    @JvmField val labels: Map<*, *>,
    @JvmField val values: Map<*, *>,
    @JvmField val selectedIndex: Int,
    @JvmField val onClick: Function1<Any?, Any?>,
    @JvmField val closeModifier: n1.r_2,
    @JvmField val onClose: Function0<Any?>,
    @JvmField val itemModifier: n1.r_2,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The three arguments are cast straight to their expected types, so a caller passing anything
     * else fails with a ClassCastException before any node is emitted.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        receiver as s.s_2
        val composer = composerArg as w0.o_2
        changedArg as Int

        val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
        val background = p1.q_2.b
        val backgroundShape = p1.n0.a
        // fillMaxSize is painted with the background and backgroundShape, then passed through
        // i1.a_2.d with 10.0f. The same fillMaxSize is reused later as the base of the main row.
        val rootModifier = i1.a_2.d(androidx.compose.foundation.a_2.b(fillMaxSize, background, backgroundShape), 10.0f)
        // When the composer hands back the empty marker, a FocusBlock(19) is created and passed to
        // j0. On later passes the earlier instance is read back, so the focus callback keeps the
        // same identity.
        var focusBlock = composer.M()
        val empty = w0.k.a
        if (focusBlock === empty) {
            focusBlock = FocusBlock(19)
            composer.j0(focusBlock)
        }
        val focusModifier = androidx.compose.ui.focus.a_2.a(rootModifier, focusBlock as Function1<*, *>)

        // Root box
        val boxPolicy = a0.q_2.d(i1.c_2.c, false)
        // Every layout node below follows the same order. It reads the key hash and locals and
        // resolves the modifier, then calls c0. It creates the node when composer.O is true, or
        // calls m0 otherwise. Finally it sets the measure policy, locals, key hash and modifier.
        // Each node opened this way is closed later by a p(true) call, in reverse order of
        // opening.
        val boxKeyHash = composer.P
        val boxLocals = composer.m()
        val boxModifier = i1.a_2.c(focusModifier, composer)
        val nodeConstructor = h2.e_2.b
        composer.c0()
        if (composer.O) {
            composer.l(nodeConstructor)
        } else {
            composer.m0()
        }
        val setMeasurePolicy = h2.e_2.e
        w0.b_2.E(setMeasurePolicy, boxPolicy, composer)
        val setLocals = h2.e_2.d
        w0.b_2.E(setLocals, boxLocals, composer)
        val setKeyHash = h2.e_2.f
        // The key hash is written only when composer.O is set or the value read back differs from
        // boxKeyHash.
        if (composer.O || composer.M() != boxKeyHash) {
            l0.f_2.z(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = h2.e_2.c
        w0.b_2.E(setModifier, boxModifier, composer)

        // Main row: info column, divider, episode list
        val rowBase = androidx.compose.foundation.a_2.h(
            androidx.compose.ui.focus.a_2.b(
                androidx.compose.foundation.layout.a_2.n(fillMaxSize, 48f, 24f), modifier
            )
        )
        val rowArrangement = a0.j_2.a
        val rowPolicy = a0.z0_2.a(rowArrangement, i1.c_2.t, composer, 0)
        val rowKeyHash = composer.P
        val rowLocals = composer.m()
        val rowModifier = i1.a_2.c(rowBase, composer)
        composer.c0()
        if (composer.O) {
            composer.l(nodeConstructor)
        } else {
            composer.m0()
        }
        w0.b_2.E(setMeasurePolicy, rowPolicy, composer)
        w0.b_2.E(setLocals, rowLocals, composer)
        if (composer.O || composer.M() != rowKeyHash) {
            l0.f_2.z(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        w0.b_2.E(setModifier, rowModifier, composer)

        // Info column: poster, title, metadata row and filter tabs
        val fillMaxHeight: FillElement = androidx.compose.foundation.layout.d_2.b
        // The info column takes weight 0.25 of the row and each right-hand branch takes 0.65. The
        // divider and the 32 spacer between them have fixed widths.
        val columnWeighted = a0.c1_2.a(fillMaxHeight, 0.25f)
        // SeriesDetailsKeyHandlers.infoColumnKeys is stored on the first pass and read back
        // afterwards, then attached to the column as its key handler.
        var columnKeys = composer.M()
        if (columnKeys === empty) {
            columnKeys = SeriesDetailsKeyHandlers.infoColumnKeys
            composer.j0(columnKeys)
        }
        val columnBase = androidx.compose.ui.input.key.a_2.b(columnWeighted, columnKeys as Function1<*, *>)
        val columnPolicy = a0.x.a(a0.j_2.c, i1.c_2.w, composer, 0)
        val columnKeyHash = composer.P
        val columnLocals = composer.m()
        val columnModifier = i1.a_2.c(columnBase, composer)
        composer.c0()
        if (composer.O) {
            composer.l(nodeConstructor)
        } else {
            composer.m0()
        }
        w0.b_2.E(setMeasurePolicy, columnPolicy, composer)
        w0.b_2.E(setLocals, columnLocals, composer)
        if (composer.O || composer.M() != columnKeyHash) {
            l0.f_2.z(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        w0.b_2.E(setModifier, columnModifier, composer)

        val companion = i1.o_2.a
        // title gates the artwork. When title is null, neither the image nor its 8 spacer is
        // drawn, but subtitle may still show below.
        val titleText = title
        val subtitleText = subtitle
        if (titleText != null) {
            // Both branches give Y a distinct key and share the p(false) below, so the calls stay
            // paired whichever way the title test goes.
            composer.Y(1649717799)
            val imageModifier = androidx.compose.foundation.layout.d_2.g(
                androidx.compose.foundation.layout.d_2.e(companion, 1.0f),
                120f
            )
            val imageSpacing = 8f
            // title and subtitle are passed together, with a full-width, 120-high modifier and the
            // loading and error slots from SeriesDetailsSlots.
            y6.h_2.d(
                titleText,
                subtitleText,
                j6.a_2.g(imageModifier, h0.g_2.a(imageSpacing)),
                SeriesDetailsSlots.imageLoading,
                SeriesDetailsSlots.imageError,
                composer,
                1597440,
                128936
            )
            a0.c_2.b(androidx.compose.foundation.layout.d_2.g(companion, imageSpacing), composer)
        } else {
            composer.Y(1642060055)
        }
        composer.p(false)

        // A non-null subtitle is drawn at size 20 with weight w2.t_2.u, followed by a 4 spacer. A
        // null subtitle opens and closes an empty group.
        if (subtitleText == null) {
            composer.Y(1650633755)
            composer.p(false)
        } else {
            composer.Y(1650633756)
            val titleWeight = w2.t_2.u
            val titleSize = di.l_2.B(20)
            TextKt.Text__4IGK_g(
                subtitleText, null, p1.q_2.d, titleSize, null, titleWeight, null, 0L, null, null, 0L, 2, false, 2, 0,
                null, null, composer, 200064, 3120, 120786
            )
            a0.c_2.b(androidx.compose.foundation.layout.d_2.g(companion, 4f), composer)
            composer.p(false)
        }

        val ratingText = rating
        var ratingColor: p1.q_2? = null
        // trimmedRating is null only when rating is null. Trimming lets input such as " 8.1 "
        // parse as a number.
        val trimmedRating: String? = ratingText?.trim()
        if (trimmedRating != null) {
            // Worked cases: "8.1" gives 8.1 ≥ 7.5, so AppColors.ratingHigh. "7.4" gives
            // AppColors.textSecondary. Text that is not a float leaves ratingColor null, and the
            // icon and rating text then fall back to AppColors.textSecondary.
            val score = trimmedRating.toFloatOrNull()
            if (score != null) {
                val color = if (score >= 7.5f) AppColors.ratingHigh else AppColors.textSecondary
                ratingColor = p1.q_2(color)
            }
        }

        // Metadata row: info parts and rating
        val infoParts = arrayOf(primaryInfo, secondaryInfo).filterNotNull()
        // The metadata row is skipped only when both info parts and rating are null. A rating
        // alone still produces a row holding just the icon and score.
        if (infoParts.isEmpty() && ratingText == null) {
            composer.Y(1642060055)
            composer.p(false)
        } else {
            composer.Y(1651650897)
            val infoRowPolicy = a0.z0_2.a(rowArrangement, i1.c_2.u, composer, 48)
            val infoKeyHash = composer.P
            val infoLocals = composer.m()
            val infoModifier = i1.a_2.c(companion, composer)
            composer.c0()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.m0()
            }
            w0.b_2.E(setMeasurePolicy, infoRowPolicy, composer)
            w0.b_2.E(setLocals, infoLocals, composer)
            if (composer.O || composer.M() != infoKeyHash) {
                l0.f_2.z(infoKeyHash, composer, infoKeyHash, setKeyHash)
            }
            w0.b_2.E(setModifier, infoModifier, composer)
            // The joined info text is drawn at size 14 in AppColors.textSecondary, ahead of any
            // rating in the same row.
            if (infoParts.isNotEmpty()) {
                composer.Y(-503248709)
                val joined = infoParts.joinToString(" \u00b7 ")
                val infoSize = di.l_2.B(14)
                TextKt.Text__4IGK_g(
                    joined, null, AppColors.textSecondary, infoSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 3456, 0, 131058
                )
            } else {
                composer.Y(-512932799)
            }
            composer.p(false)
            if (ratingText != null) {
                composer.Y(-502879406)
                // The " · " separator is drawn only when info text precedes the rating, so the row
                // never starts with a dot.
                if (infoParts.isNotEmpty()) {
                    composer.Y(-502846112)
                    val separatorSize = di.l_2.B(14)
                    TextKt.Text__4IGK_g(
                        " \u00b7 ", null, AppColors.textSecondary, separatorSize, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 3462, 0, 131058
                    )
                } else {
                    composer.Y(-512932799)
                }
                composer.p(false)
                val ratingIcon = com.google.android.gms.internal.cast.o_2.E()
                // The icon tint and the rating text color below follow the same rule, so both
                // switch together when the rating parses at 7.5 or above.
                val iconTint = if (ratingColor != null) ratingColor.a else AppColors.textSecondary
                IconKt.Icon_ww6aTOc_3(
                    ratingIcon, null, androidx.compose.foundation.layout.d_2.n(companion, 14f), iconTint, composer, 432, 0
                )
                a0.c_2.b(androidx.compose.foundation.layout.d_2.r(companion, 4f), composer)
                // Because trimmedRating is non-null whenever ratingText is, the trimmed text is
                // what appears.
                val shownRating = if (trimmedRating == null) ratingText else trimmedRating
                val ratingSize = di.l_2.B(14)
                TextKt.Text__4IGK_g(
                    shownRating, null, if (ratingColor != null) ratingColor.a else AppColors.textSecondary, ratingSize,
                    null, w2.t_2.u, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026
                )
            } else {
                composer.Y(-512932799)
            }
            composer.p(false)
            // This closes the metadata row. The 10 spacer that follows sits below it inside the
            // column, and appears only when the row does.
            composer.p(true)
            a0.c_2.b(androidx.compose.foundation.layout.d_2.g(companion, 10f), composer)
            composer.p(false)
        }

        // Filter tabs
        if (!(1.0f > 0.0)) {
            b0.a_2.a("invalid weight; must be greater than zero")
        }
        // The tabs get weight 1.0 with fill set, so they take the column height left after the
        // artwork, subtitle and metadata.
        val weightElement = LayoutWeightElement(1.0f, true)
        val spacing = 8f
        val tabArrangement = a0.j_2.h(spacing)
        val tagList = tags
        // Each check is joined with a non-short-circuit or, so all six run on every pass. If any
        // of tags, highlighted, labels, values, selectedIndex or onClick reports a change,
        // FilterTabsContent is rebuilt and stored. Otherwise the stored instance is reused.
        val tagsChanged = composer.g(tagList)
        val highlightedFlag = highlighted
        val highlightChanged = tagsChanged or composer.h(highlightedFlag)
        val labelMap = labels
        val labelsChanged = highlightChanged or composer.i(labelMap)
        val valueMap = values
        val valuesChanged = labelsChanged or composer.g(valueMap)
        val selected = selectedIndex
        val selectionChanged = valuesChanged or composer.e(selected)
        val clickHandler = onClick
        val tabsChanged = selectionChanged or composer.g(clickHandler)
        var tabsContent = composer.M()
        if (tabsChanged || tabsContent === empty) {
            val content = FilterTabsContent(tagList, highlightedFlag, labelMap, valueMap, selected, clickHandler)
            composer.j0(content)
            tabsContent = content
        }
        // The tab content is laid out with 8 spacing between items under the weighted modifier.
        e9.a_2.a(
            weightElement, null, null, tabArrangement, null, null, false, null, tabsContent as Function1<*, *>,
            composer, 24576, 494
        )
        // This closes the info column opened above.
        composer.p(true)

        // Vertical divider
        val dividerModifier = androidx.compose.foundation.layout.d_2.r(companion, 1f).then(fillMaxHeight)
        // dividerColor is also used below as the color of the no-episodes message.
        val dividerColor = p1.q_2.d
        a0.q_2.a(
            androidx.compose.foundation.a_2.b(dividerModifier, p1.q_2.c(dividerColor, 0.1f), backgroundShape),
            composer,
            6
        )
        // A 32-wide spacer separates the divider from the right-hand area.
        a0.c_2.b(androidx.compose.foundation.layout.d_2.r(companion, 32f), composer)

        // Only hasEpisodes chooses the branch. episodes is not inspected here, so an empty list
        // with hasEpisodes true still takes the list branch.
        if (!hasEpisodes) {
            // Empty state with a close button
            composer.Y(-877744031)
            // The empty state is a 0.65-weight column with its children centered horizontally. It
            // holds the message, a 16 gap from l0.f_2.o, and the close button.
            val emptyBase = a0.c1_2.a(fillMaxHeight, 0.65f)
            val centerHorizontally = i1.c_2.x
            val emptyPolicy = a0.x.a(a0.j_2.d, centerHorizontally, composer, 54)
            val emptyKeyHash = composer.P
            val emptyLocals = composer.m()
            val emptyModifier = i1.a_2.c(emptyBase, composer)
            composer.c0()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.m0()
            }
            w0.b_2.E(setMeasurePolicy, emptyPolicy, composer)
            w0.b_2.E(setLocals, emptyLocals, composer)
            if (composer.O || composer.M() != emptyKeyHash) {
                l0.f_2.z(emptyKeyHash, composer, emptyKeyHash, setKeyHash)
            }
            w0.b_2.E(setModifier, emptyModifier, composer)
            TextKt.Text__4IGK_g(
                q8.e_2.F(composer, R.string.ui_series_no_episodes), null, dividerColor, di.l_2.B(18), null, w2.t_2.s,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026
            )
            val closeLabel = l0.f_2.o(companion, 16f, composer, R.string.ui_action_close, composer)
            val closeButtonModifier = androidx.compose.ui.focus.a_2.b(companion, closeModifier)
            // onClose is handed to AppButton together with closeModifier, which is attached
            // through a focus modifier so the caller can target the button.
            Buttons.AppButton(
                onClose, closeButtonModifier, ButtonVariant.Primary, null, null, closeLabel, false, null, false, false,
                null, composer, 384, 0, 2008
            )
            // The first call closes the empty-state column; the second ends the branch group.
            composer.p(true)
            composer.p(false)
        } else {
            // Episode list
            composer.Y(-876647809)
            val listBase = a0.c1_2.a(fillMaxHeight, 0.65f)
            // SeriesDetailsKeyHandlers.episodeListKeys is stored once and reused as the list's key
            // handler.
            var listKeys = composer.M()
            if (listKeys === empty) {
                listKeys = SeriesDetailsKeyHandlers.episodeListKeys
                composer.j0(listKeys)
            }
            val listModifier = androidx.compose.ui.input.key.a_2.b(listBase, listKeys as Function1<*, *>)
            val listPadding = androidx.compose.foundation.layout.a_2.b(spacing, 1)
            val listArrangement = a0.j_2.h(6f)
            val episodeList = episodes
            // The list content is rebuilt when episodes, highlighted, options or onItemSelected
            // reports a change, or on the first pass. Every check runs each time because of the
            // non-short-circuit or.
            val episodesChanged = composer.g(episodeList) or composer.h(highlightedFlag)
            val optionList = options
            val optionsChanged = episodesChanged or composer.i(optionList)
            val selectHandler = onItemSelected
            val listChanged = optionsChanged or composer.g(selectHandler)
            var listContent = composer.M()
            if (listChanged || listContent === empty) {
                val content = EpisodeListContent(episodeList, itemModifier, highlightedFlag, optionList, selectHandler)
                composer.j0(content)
                listContent = content
            }
            // The list is drawn with the caller's listState, 8 padding and 6 spacing between
            // episodes.
            e9.a_2.a(
                listModifier, listState, listPadding, listArrangement, null, null, false, null,
                listContent as Function1<*, *>, composer, 24960, 488
            )
            composer.p(false)
        }
        // These two calls close the main row and then the root box, matching the two nodes opened
        // at the top.
        composer.p(true)
        composer.p(true)
        return Unit
    }
}
