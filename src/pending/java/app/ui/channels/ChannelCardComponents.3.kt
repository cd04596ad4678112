/*
 * Builds the TV card pieces for channel and continue-watching screens: a tier-coloured rating
 * badge, a selectable track chip, a scrolling track list, a titled horizontal section, and a
 * continue-watching item that picks one of three card layouts. Each function follows one pattern.
 * It folds changed and per-argument checks into a bit mask and passes that mask to composerImpl.P,
 * which selects either the content branch or the S() branch. It then stores a restart object
 * holding the same arguments in the d field of the scope from u(). Cached objects use one
 * sequence: read M(), compare it with w0.k.a, and call j0() with a new value when a mask check
 * shows an input moved. These read and replace pairs run in a fixed order.
 */
package app.ui.channels

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.CardKt
import androidx.tv.material3.TextKt
import app.data.query.MultiActionLambda
import app.home.FocusStateLambda
import app.home.LambdaDispatcher
import app.ui.shapes.CardCornerShape
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.typography.AppTypography
import app.util.TitleFormatter
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.tv.R
import java.util.Arrays

object ChannelCardComponents {
    /**
     * These are lateinit, so reading any of them before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleStyle: e1.h_2
    lateinit var bodyStyle: e1.h_2
    lateinit var cardStyleB: e1.h_2

    @JvmStatic
    fun showRating(rating: Float, modifier: i1.r_2, composer: w0.l_2, changed: Int) {
        val composerImpl = composer as w0.o_2
        composerImpl.a0(1220107363)
        val argb = (if ((changed and 6) == 0) (if (composerImpl.d(rating)) 4 else 2) or changed else changed) or 0x30
        val modifier1: i1.r_2
        if (composerImpl.P(argb and 1, (argb and 0x13) != 18)) {
            // Colour tier depends on the rating value
            val color: Long = if (rating >= 7.5f) AppColors.ratingHigh else if (rating >= 6.0f) AppColors.ratingMedium else AppColors.ratingLow
            val centerVertically = i1.c_2.x
            val companion = i1.o_2.a
            val modifierR = androidx.compose.foundation.layout.d_2.v(companion, centerVertically, false)
            val rowMeasurePolicy = a0.z0_2.a(a0.j_2.a, i1.c_2.u, composerImpl, 48)
            val composeScopeCurrentCompositeKeyHash = composerImpl.P
            val composeScopeCompositionLocalMap = composerImpl.m()
            val composeScopeEThen = i1.a_2.c(modifierR, composerImpl)
            val composeScopeEvStateRead = h2.e_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(composeScopeEvStateRead)
            } else {
                composerImpl.m0()
            }
            w0.b_2.E(h2.e_2.e, rowMeasurePolicy, composerImpl)
            w0.b_2.E(h2.e_2.d, composeScopeCompositionLocalMap, composerImpl)
            val composeScopeV = h2.e_2.f
            // The z() step runs only when O is true or M() differs from the hash P read above.
            if (composerImpl.O || composerImpl.M() != composeScopeCurrentCompositeKeyHash) {
                l0.f_2.z(composeScopeCurrentCompositeKeyHash, composerImpl, composeScopeCurrentCompositeKeyHash, composeScopeV)
            }
            w0.b_2.E(h2.e_2.c, composeScopeEThen, composerImpl)
            t0.b0_2.b(r0.a_2.r(), null, androidx.compose.foundation.layout.d_2.n(companion, 14f), color, composerImpl, 432)
            a0.c_2.b(androidx.compose.foundation.layout.d_2.r(companion, 3f), composerImpl)
            // String.format uses the default locale, so 7.25 can appear as 7.3 or 7,3 depending on
            // the device. Arrays.copyOf only copies the one-element argument array.
            t0.d2_2.b(String.format("%.1f", *Arrays.copyOf(arrayOf<Any?>(rating), 1)), null, color, di.l_2.B(14), w2.t_2.u, null, 0L, null, 0L, 0, false, 1, 0, null, composerImpl, 1597440, 24576, 245674)
            composerImpl.p(true)
            // In the content branch the restart receives companion as its modifier, while the S()
            // branch passes the caller's modifier through.
            modifier1 = companion
        } else {
            composerImpl.S()
            modifier1 = modifier
        }
        // When u() returns null, no restart object is attached. Otherwise d gets a
        // RenderLazyLayout holding rating, the chosen modifier and the original changed.
        val composeScopeU = composerImpl.u() ?: return
        composeScopeU.d = RenderLazyLayout(rating, modifier1, changed)
    }

    @JvmStatic
    fun channelChip(channel: TrackInfo, selected: Boolean, onClick: () -> Unit, modifier: i1.r_2, composer: w0.l_2, changed: Int) {
        val composeScope = composer as w0.o_2
        composeScope.a0(1303516056)
        val composeScopeHHS = changed or (if (composeScope.g(channel)) 4 else 2) or (if (composeScope.h(selected)) 32 else 16) or (if (composeScope.i(onClick)) 256 else 128) or (if (composeScope.g(modifier)) 2048 else 1024)
        if (composeScope.P(composeScopeHHS and 1, (composeScopeHHS and 0x493) != 1170)) {
            val string = channel.label
            val drawable = if (selected) l6.q_2.r() else null
            // (mask shr 6 and 0xe) moves onClick's 256/128 down to 4/2. (mask shl 21 and
            // 0xe000000) moves selected's 32/16 up to 0x4000000/0x2000000, which is slot 8 of
            // ChipBody's first flags word, the position where selected is passed.
            ChipBody(onClick, androidx.compose.foundation.layout.d_2.g(modifier, 36f), ChipVariant.Secondary, ChipSize.Small, drawable, string, false, null, selected, true, null, composeScope, (composeScopeHHS shr 6 and 0xe) or 0x30000d80 or (composeScopeHHS shl 21 and 0xe000000), 0, 1216)
        } else {
            composeScope.S()
        }
        val composeScopeU = composeScope.u() ?: return
        composeScopeU.d = TrackChipRestart(channel, selected, onClick, modifier, changed)
    }

    @JvmStatic
    fun trackList(tracks: List<TrackInfo>, selected: TrackInfo?, onSelect: (TrackInfo) -> Unit, modifier: i1.r_2, composer: w0.l_2, changed: Int) {
        val composerCurrentPath = composer as w0.o_2
        composerCurrentPath.a0(-1975863550)
        val composerMlB = changed or (if (composerCurrentPath.g(tracks)) 4 else 2) or (if (composerCurrentPath.g(selected)) 32 else 16) or (if (composerCurrentPath.i(onSelect)) 256 else 128) or (if (composerCurrentPath.g(modifier)) 2048 else 1024)
        if (composerCurrentPath.P(composerMlB and 1, (composerMlB and 0x493) != 1170)) {
            if (tracks.isEmpty()) {
                composerCurrentPath.Y(-424010980)
                val stringPl = q8.e_2.F(composerCurrentPath, R.string.ui_track_none_available)
                val colorWithAlpha = p1.q_2.c(p1.q_2.d, 0.4f)
                val textSize = di.l_2.B(14)
                t0.d2_2.b(stringPl, androidx.compose.foundation.layout.a_2.n(i1.o_2.a, 16f, 12f), colorWithAlpha, textSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerCurrentPath, 25008, 0, 262120)
                composerCurrentPath.p(false)
                // The empty branch returns early, so it attaches its own restart here, passing 0
                // where the normal path passes 1.
                val lazyListScopeU = composerCurrentPath.u() ?: return
                lazyListScopeU.d = ListSectionLambda(tracks, selected, onSelect, modifier, changed, 0)
                return
            }
            composerCurrentPath.Y(-433536288)
            composerCurrentPath.p(false)
            // A slot equals its higher value (4 for tracks, 32 for selected) only when the
            // matching check in the mask succeeded, and either one forces the index search to run
            // again.
            val tracksDirty = composerMlB and 0xe
            val selectedDirty = composerMlB and 0x70
            val curSection = (selectedDirty == 32) or (tracksDirty == 4)
            var rememberedIndex = composerCurrentPath.M()
            val empty = w0.k.a
            if (curSection || rememberedIndex == empty) {
                // Position of the selected track, or -1 when it is not in the list
                val listIter = tracks.iterator()
                var lastKeyIndex = 0
                while (true) {
                    if (!listIter.hasNext()) {
                        lastKeyIndex = -1
                        break
                    }
                    if (listIter.next().id == selected?.id) {
                        break
                    }
                    lastKeyIndex++
                }
                // A missing selection (-1) is clamped to 0, so the remembered index always points
                // inside the list.
                rememberedIndex = if (lastKeyIndex < 0) 0 else lastKeyIndex
                composerCurrentPath.j0(rememberedIndex)
            }
            val targetKey = (rememberedIndex as Number).toInt()
            // Example: a selected index of 4 starts the list state at 3. An index of 0 gives -1,
            // which is clamped back to 0 on the next line.
            val firstVisibleIndex = targetKey - 1
            val lazyListState = c0.g0_2.a(if (firstVisibleIndex < 0) 0 else firstVisibleIndex, composerCurrentPath, 0, 2)
            val rLambdaTracked = composerCurrentPath.M()
            val onSelections = (if (rLambdaTracked == empty) d.n_2.v(composerCurrentPath) else rLambdaTracked) as n1.r_2
            // ScrollToSelectedTrackEffect is rebuilt when e(targetKey) or g(lazyListState) is
            // true, and it is then passed to w0.b_2.g with targetKey as its key.
            val onEffect = composerCurrentPath.e(targetKey) or composerCurrentPath.g(lazyListState)
            var effectAction = composerCurrentPath.M()
            if (onEffect || effectAction == empty) {
                effectAction = ScrollToSelectedTrackEffect(targetKey, lazyListState, onSelections, null)
                composerCurrentPath.j0(effectAction)
            }
            w0.b_2.g(effectAction as Function2<Any?, Any?, Any?>, targetKey, composerCurrentPath)
            val actionWithSelected = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), (Math.min(tracks.size, 6) * 38).toFloat()), 6f, 0f, 2)
            val chipHorizontalArrangement = a0.j_2.h(2f)
            // 0x380 covers onSelect's slot, so the item lambda is rebuilt when tracks, selected or
            // onSelect took its higher value.
            val rememberCurSection = (tracksDirty == 4) or (selectedDirty == 32) or ((composerMlB and 0x380) == 256)
            var resolvedLambda = composerCurrentPath.M()
            if (rememberCurSection || resolvedLambda == empty) {
                resolvedLambda = MultiActionLambda(tracks, selected, onSelect, onSelections, 1)
                composerCurrentPath.j0(resolvedLambda)
            }
            e9.a_2.a(actionWithSelected, lazyListState, null, chipHorizontalArrangement, null, null, false, null, resolvedLambda as Function1<Any?, Unit>, composerCurrentPath, 24576, 492)
        } else {
            composerCurrentPath.S()
        }
        val modifierU = composerCurrentPath.u() ?: return
        modifierU.d = ListSectionLambda(tracks, selected, onSelect, modifier, changed, 1)
    }

    @JvmStatic
    fun trackPanel(
        title: String,
        items: List<*>,
        onItemClick: (Any?) -> Unit,
        modifier: i1.r_2,
        contentMap: Map<*, *>,
        labelMap: Map<*, *>,
        detailMap: Map<*, *>,
        actionMap: Map<*, *>,
        imageMap: Map<*, *>,
        extraMap: Map<*, *>,
        onMore: () -> Unit,
        rowIndex: Int,
        enabled: Boolean,
        startPadding: Float,
        endPadding: Float,
        itemSpacing: Float,
        listState: c0.d0_2,
        focusIndex: Int,
        onItemFocus: (Any?) -> Unit,
        markedKeys: Set<*>,
        composer: w0.l_2,
        changed: Int
    ) {
        var start = startPadding
        var end = endPadding
        var spacing = itemSpacing
        val composerImpl = composer as w0.o_2
        composerImpl.a0(-2036487519)
        val argsDirty = changed or (if (composerImpl.g(title)) 4 else 2) or (if (composerImpl.g(items)) 32 else 16) or (if (composerImpl.i(onItemClick)) 256 else 128) or 0xc00 or
                (if (composerImpl.g(contentMap)) 16384 else 8192) or (if (composerImpl.g(labelMap)) 131072 else 65536) or (if (composerImpl.g(detailMap)) 1048576 else 524288) or
                (if (composerImpl.g(actionMap)) 8388608 else 4194304) or (if (composerImpl.g(imageMap)) 67108864 else 33554432)
        val dirty = argsDirty or (if (composerImpl.g(extraMap)) 536870912 else 268435456)
        val dirty1 = 0xc06 or (if (composerImpl.i(onMore)) 32 else 16) or (if (composerImpl.e(rowIndex)) 256 else 128) or 0x92000 or (if (composerImpl.g(listState)) 67108864 else 33554432) or
                (if (composerImpl.e(focusIndex)) 536870912 else 268435456)
        val dirty2 = (if (composerImpl.i(onItemFocus)) 4 else 2) or 0x1b0
        val keys: Set<*>
        val modifier4: i1.r_2
        // The content flag is false only when all three masks match their all-lower patterns:
        // 0x12492492 under 0x12492493, 0x12092092 under 0x12092093, and 0x92 under 0x93.
        if (composerImpl.P(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x12092093 and dirty1) != 302588050 || (dirty2 and 0x93) != 146)) {
            composerImpl.U()
            val companion = i1.o_2.a
            val dirtyDefaults: Int
            // When bit 0 of changed is set and A() is false, the caller's markedKeys and modifier
            // are kept. Otherwise start becomes AppDimens.screenPadding, end copies start, spacing
            // becomes 12.0 (100 / 100.0f * 12), keys becomes nf.w_2.c, and the modifier becomes
            // companion. Both branches clear bits 13–21 of dirty1 (mask 0x3fe000).
            if ((changed and 1) != 0 && !composerImpl.A()) {
                composerImpl.S()
                keys = markedKeys
                dirtyDefaults = dirty1 and 0x3fe000.inv()
                modifier4 = modifier
            } else {
                start = AppDimens.screenPadding
                val emptyKeys = nf.w_2.c
                spacing = 100 / 100.0f * 12
                keys = emptyKeys
                modifier4 = companion
                dirtyDefaults = dirty1 and 0x3fe000.inv()
                end = start
            }
            composerImpl.q()
            var lazyPositioned = composerImpl.M()
            val empty = w0.k.a
            // Created only once, because this check has no input condition. The w0.y0_2 is shared
            // by FocusStateLambda and ContinueRow.
            if (lazyPositioned == empty) {
                lazyPositioned = w0.b_2.y(false)
                composerImpl.j0(lazyPositioned)
            }
            val actionCurrentNodeDodos = lazyPositioned as w0.y0_2
            val actionInitPrimary = composerImpl.M()
            val isAlreadyRenderedAnimate = (if (actionInitPrimary == empty) d.n_2.v(composerImpl) else actionInitPrimary) as n1.r_2
            val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
            val itemsDirty = dirty and 0x70
            val actionMapDirty = dirty and 0x1c00000
            // The dispatcher is rebuilt from context, items and actionMap when the items slot
            // equals 32 or the actionMap slot equals 8388608.
            val dispatcherChanged = (itemsDirty == 32) or (actionMapDirty == 8388608)
            var handlerCurrentNodeDefaultWithKey = composerImpl.M()
            if (dispatcherChanged || handlerCurrentNodeDefaultWithKey == empty) {
                handlerCurrentNodeDefaultWithKey = LambdaDispatcher(2, context, items, actionMap)
                composerImpl.j0(handlerCurrentNodeDefaultWithKey)
            }
            val dispatchChoiceFn = handlerCurrentNodeDefaultWithKey as (Any?) -> Unit
            // The effect key is the constant 0. RestoreFocusEffect itself is replaced when
            // focusIndex (0x70000000 of dirtyDefaults equal to 536870912) or items moved.
            val result00: Int = 0
            val focusIndexDirty = dirtyDefaults and 0x70000000
            val effectChanged = (focusIndexDirty == 536870912) or (itemsDirty == 32)
            var e7 = composerImpl.M()
            if (effectChanged || e7 == empty) {
                e7 = RestoreFocusEffect(focusIndex, items, isAlreadyRenderedAnimate, null)
                composerImpl.j0(e7)
            }
            w0.b_2.g(e7 as Function2<Any?, Any?, Any?>, result00, composerImpl)
            val fillRegion = androidx.compose.foundation.layout.d_2.e(modifier4, 1.0f)
            val contentWithAffix = a0.x.a(a0.j_2.c, i1.c_2.w, composerImpl, 0)
            val compositeKeyHash = composerImpl.P
            val cLevel = composerImpl.m()
            val placementDelegate = i1.a_2.c(fillRegion, composerImpl)
            val evKeyboardFocus = h2.e_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(evKeyboardFocus)
            } else {
                composerImpl.m0()
            }
            w0.b_2.E(h2.e_2.e, contentWithAffix, composerImpl)
            w0.b_2.E(h2.e_2.d, cLevel, composerImpl)
            val chainLocalsNode = h2.e_2.f
            if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                l0.f_2.z(compositeKeyHash, composerImpl, compositeKeyHash, chainLocalsNode)
            }
            w0.b_2.E(h2.e_2.c, placementDelegate, composerImpl)
            val titleText = TitleFormatter.format(title)
            val baseStyle = AppTypography.sectionTitle
            val density14Sp = e3.p_2.c(AppDimens.sectionTitleSize)
            // 100 / 100.0f is 1.0, so scaledSize equals density14Sp and the bottom padding below
            // is unscaled. Example: a converted size of 12 is raised to 14, while 18 stays 18.
            val scaleFactor = 100 / 100.0f
            val scaledSize = density14Sp * scaleFactor
            // Section title is never rendered below 14sp
            val titleTextStyle = s2.n0.a(baseStyle, 0L, di.l_2.P(4294967296L, if (scaledSize < 14.0f) 14.0f else scaledSize), null, null, 0L, null, 0L, null, null, 16777213)
            val topShadow = p1.q_2.d
            TextKt.Text__4IGK_g(titleText, androidx.compose.foundation.layout.a_2.q(companion, start, AppDimens.sectionTitleTopPadding, 0.0f, scaleFactor * AppDimens.sectionTitleBottomPadding, 4), topShadow,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleTextStyle, composerImpl, 384, 0, 65528)
            val rotator2n6 = androidx.compose.foundation.a_2.h(androidx.compose.ui.focus.a_2.c(companion, n1.r_2.b))
            var paragraphIntrinsicsLayoutDirection = composerImpl.M()
            // Like lazyPositioned, this is built only once and wraps the same w0.y0_2 with the
            // argument 3.
            if (paragraphIntrinsicsLayoutDirection == empty) {
                paragraphIntrinsicsLayoutDirection = FocusStateLambda(actionCurrentNodeDodos, 3)
                composerImpl.j0(paragraphIntrinsicsLayoutDirection)
            }
            val plch = androidx.compose.ui.focus.a_2.d(rotator2n6, paragraphIntrinsicsLayoutDirection as Function1<Any?, Unit>)
            val verticalPadding = 8f
            // start and end become the list's side padding, with 8 above and below. In the default
            // branch both equal AppDimens.screenPadding.
            val paddingValuesLazy = a0.u0_2(start, verticalPadding, end, verticalPadding)
            val itemArrangement = a0.j_2.h(spacing)
            // ContinueRow is rebuilt if any of title, items, focusIndex, onItemClick, the six
            // maps, the dispatcher (checked through g), onItemFocus, onMore or rowIndex moved.
            // keys is not part of this check.
            val rowChanged = ((dirty and 0xe) == 4) or ((focusIndexDirty == 536870912) or (itemsDirty == 32) or ((0x380000 and dirty) == 1048576)
                    or ((0x70000 and dirty) == 131072) or ((0xe000 and dirty) == 16384) or composerImpl.g(dispatchChoiceFn) or (actionMapDirty == 8388608)
                    or ((0xe000000 and dirty) == 67108864) or ((dirty and 0x70000000) == 536870912) or ((dirty2 and 0xe) == 4)
                    or ((dirty and 0x380) == 256) or ((dirtyDefaults and 0x70) == 32)) or ((dirtyDefaults and 0x380) == 256)
            var inner5Composable = composerImpl.M()
            if (rowChanged || inner5Composable == empty) {
                inner5Composable = ContinueRow(focusIndex, items, onMore, title, isAlreadyRenderedAnimate, detailMap, labelMap, contentMap, dispatchChoiceFn, keys, actionMap, imageMap,
                        extraMap, onItemFocus, onItemClick, actionCurrentNodeDodos, rowIndex)
                composerImpl.j0(inner5Composable)
            }
            // dirtyDefaults shr 21 and 0x70 moves listState's 67108864/33554432 down to 32/16,
            // which is the second slot of the flags passed to e9.a_2.c.
            e9.a_2.c(plch, listState, paddingValuesLazy, itemArrangement, null, null, false, null, inner5Composable as Function1<Any?, Unit>, composerImpl, dirtyDefaults shr 21 and 0x70, 488)
            composerImpl.p(true)
        } else {
            composerImpl.S()
            modifier4 = modifier
            keys = markedKeys
        }
        val chainU = composerImpl.u() ?: return
        // The restart stores start, end, spacing, modifier4 and keys as resolved above, so default
        // values replace the caller's values when the default branch ran.
        chainU.d = SectionComposable(title, items, onItemClick, modifier4, contentMap, labelMap, detailMap, actionMap, imageMap, extraMap, onMore, rowIndex, enabled, start, end, spacing,
                listState, focusIndex, onItemFocus, keys, changed)
    }

    @JvmStatic
    fun continueWatchingItem(
        summary: ContinueWatchingSummary,
        onPlay: () -> Unit,
        onSelect: (() -> Unit)?,
        modifier: i1.r_2,
        scale: Float,
        channel: Channel?,
        title: String?,
        subtitle: String?,
        extra1: String?,
        extra2: String?,
        composer: w0.l_2,
        changed: Int
    ) {
        var cover = extra2
        var cardWidth = scale
        val composerImpl = composer as w0.o_2
        composerImpl.a0(-573060842)
        var n = if ((changed and 6) == 0) (if (composerImpl.g(summary)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            n = n or (if (composerImpl.i(onPlay)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            n = n or (if (composerImpl.i(onSelect)) 256 else 128)
        }
        var finalCopyF = (if ((changed and 0xc00) == 0) n or (if (composerImpl.g(modifier)) 2048 else 1024) else n) or 0xdb6000
        if ((0x6000000 and changed) == 0) {
            finalCopyF = finalCopyF or (if (composerImpl.g(channel)) 67108864 else 33554432)
        }
        if ((0x30000000 and changed) == 0) {
            finalCopyF = finalCopyF or (if (composerImpl.g(title)) 536870912 else 268435456)
        }
        val s = (if (composerImpl.g(subtitle)) 4 else 2) or (if (composerImpl.g(extra1)) 32 else 16) or (if (composerImpl.g(extra2)) 256 else 128)
        if (composerImpl.P(finalCopyF and 1, (0x12492493 and finalCopyF) != 306783378 || (s and 0x93) != 146)) {
            cardWidth = 140f
            when (summary.contentType.ordinal) {
                1 -> {
                    composerImpl.Y(-955621922)
                    // shr 9 moves channel's 2^26 to 2^17 and title's 2^29 to 2^20, and s shl 18
                    // moves extra1's 32 to 2^23. The mask 0xfffe keeps bits 1–15 unchanged.
                    val shifted = finalCopyF shr 9
                    channelContinueCard(summary, onPlay, onSelect, modifier, channel, title, extra1, composerImpl,
                            (shifted and 0x380000) or ((0xfffe and finalCopyF) or (shifted and 0x70000)) or (s shl 18 and 0x1c00000))
                    composerImpl.p(false)
                }
                2 -> {
                    composerImpl.Y(-955633162)
                    // shr 3 moves each slot down by one slot position. finalCopyF and 0x7e keeps
                    // summary and onPlay, and s shl 21 moves subtitle's 4 to 2^23.
                    val shifted = finalCopyF shr 3
                    videoCard(summary, onPlay, modifier, cardWidth, subtitle, composerImpl,
                            (shifted and 0x380000) or ((finalCopyF and 0x7e) or (shifted and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or (shifted and 0x70000))
                                    or (s shl 21 and 0x1c00000))
                    composerImpl.p(false)
                }
                else -> {
                    composerImpl.Y(-955610884)
                    // A blank or missing cover falls back to the channel cover
                    if (extra2 != null) {
                        // If extra2 is non-null and N0(extra2) is false, cover keeps extra2. If
                        // channel is also null, cover ends up null.
                        if (mg.p_2.N0(extra2)) {
                            cover = null
                        }
                        if (cover == null) {
                            cover = channel?.cover
                        }
                    } else {
                        cover = channel?.cover
                    }
                    // and 0x7fffe passes bits 1–18 of the mask unchanged.
                    coverContinueCard(summary, onPlay, onSelect, modifier, cardWidth, cover, composerImpl, finalCopyF and 0x7fffe)
                    composerImpl.p(false)
                }
            }
        } else {
            composerImpl.S()
        }
        val u = composerImpl.u() ?: return
        // The restart receives cardWidth, which is 140 after the content branch and the caller's
        // scale after the S() branch.
        u.d = ContinueWatchingItemRestart(summary, onPlay, onSelect, modifier, cardWidth, channel, title, subtitle, extra1, extra2, changed)
    }

    @JvmStatic
    fun videoCard(summary: ContinueWatchingSummary, onPlay: () -> Unit, modifier: i1.r_2, scale: Float, title: String?, composer: w0.l_2, changed: Int) {
        val composer4 = composer as w0.o_2
        composer4.a0(-698639841)
        var changedAndChanged = if ((changed and 6) == 0) (if (composer4.g(summary)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            changedAndChanged = changedAndChanged or (if (composer4.i(onPlay)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            changedAndChanged = changedAndChanged or (if (composer4.g(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            changedAndChanged = changedAndChanged or (if (composer4.g(null)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            changedAndChanged = changedAndChanged or (if (composer4.d(scale)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            changedAndChanged = changedAndChanged or (if (composer4.i(null)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            changedAndChanged = changedAndChanged or (if (composer4.h(false)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            changedAndChanged = changedAndChanged or (if (composer4.g(title)) 8388608 else 4194304)
        }
        if (composer4.P(changedAndChanged and 1, (0x492493 and changedAndChanged) != 4793490)) {
            composer4.Y(232381126)
            // The n1.r_2 is created by d.n_2.v only when M() returns w0.k.a. It is then attached
            // to the card modifier through focus a_2.b.
            val chopState = composer4.M()
            val asChopScopingFullName = (if (chopState == w0.k.a) d.n_2.v(composer4) else chopState) as n1.r_2
            composer4.p(false)
            val mkMeasureScope = 10f
            val cornerBasedShape = CardCornerShape(mkMeasureScope, 60, mkMeasureScope, 60, mkMeasureScope, 60, mkMeasureScope, 60)
            val cardDefaults = AppCardDefaults
            // Moves onPlay's 32/16 down to 4/2, the slot of Card's first parameter, onClick.
            val carouselScreenKt2 = changedAndChanged shr 3 and 0xe
            CardKt.Card(
                onPlay,
                AppCardDefaults.decorate(
                    androidx.compose.ui.focus.a_2.b(
                        androidx.compose.foundation.layout.a_2.e(
                            androidx.compose.foundation.layout.d_2.r(modifier, scale),
                            1.7777778f,
                            false
                        ),
                        asChopScopingFullName
                    )
                ),
                null,
                CardDefaults.shape(shape = cornerBasedShape),
                null,
                AppCardDefaults.scale(),
                cardDefaults.border(
                    cornerBasedShape,
                    composer4
                ),
                AppCardDefaults.glow(),
                null,
                e1.i_2.d(
                    -1758818795,
                    VideoCardContent(summary, title),
                    composer4
                ),
                composer4,
                carouselScreenKt2 or 0x30000000,
                276
            )
        } else {
            composer4.S()
        }
        // When u() is non-null, a VideoCardRestart with the same five arguments and the original
        // changed is stored in d.
        val composableProviderCoordinates = composer4.u() ?: return
        composableProviderCoordinates.d = VideoCardRestart(summary, onPlay, modifier, scale, title, changed)
    }

}
