/*
 * Bundles several small callbacks into one ComposableFunction class, where the integer kind picks
 * which branch of invoke runs against the captured object. Kinds 0, 2, 3 and 5 are composable
 * bodies. Each reads the change flags in p3, asks the ComposerImpl whether to run, and then either
 * emits UI or skips to the end of its group. Kind 1 builds and returns a Modifier from the current
 * density, kind 4 hands a Throwable to a captured handler, kind 6 unlocks a SyncTask, and any
 * other kind releases a SyncWorker. The composable branches open and close composer groups and
 * nodes in matched pairs, because the composer pairs each start with its end in call order.
 */
package app.ui.channels

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import kotlin.jvm.internal.Intrinsics
import app.slots.ComposeHelpers
import app.slots.Composer
import app.slots.ComposerImpl
import app.check.Errors
import app.core.PlatformHelper
import app.data.query.PlaylistPreferenceCallable
import app.density.Density2
import app.draw.Clipping
import app.episodes.EpisodeComposables
import app.episodes.EpisodeInfo
import app.font.FontWeight2
import app.format.DurationFormat
import app.functions.ComposableFunction
import app.functions.SingleArgFunction
import app.geometry.Alignment2
import app.geometry.SpacerLayout
import app.graphics.Color2
import app.graphics.ImageSource
import app.graphics.RectangleShapes
import app.home3.HomeScreenKt
import app.image.AsyncImages
import app.lang.UnitValue
import app.layout.Arrangement
import app.layout.Arrangement2
import app.layout.BoxMeasurePolicy
import app.layout.BoxMeasurePolicy2
import app.layout.ColumnMeasurePolicies
import app.layout.PaddingValues2
import app.layout.Spacers
import app.math.Ranges
import app.paywall.CursorUtil
import app.shape.Shapes
import app.slots.BoxScope
import app.strings.StringBuilders
import app.support2.ComposeHelpers2
import app.support2.ComposeNodeFields
import app.sync3.SyncCallback
import app.sync3.SyncTask
import app.sync3.SyncWorker
import app.text.StringFormatter
import app.textutil.StringChecks
import app.theme2.AppColors
import app.theme2.AppTheme
import app.theme2.ProgressTheme
import app.ui.modifier.Alignment
import app.ui.modifier.EmptyModifier
import app.ui.modifier.Modifier2
import app.ui.modifier.ModifierFactory
import app.ui.text.CacheUtils
import app.units.TextUnits

/**
 * Lambda wrapper that dispatches on [kind] and runs the captured block.
 */
class ComposeLambdaWrapper(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : ComposableFunction {

    /**
     * Creates the kind 6 wrapper, whose invoke clears the task's owner and unlocks it.
     */
    constructor(mutex: SyncTask, callback: SyncCallback) : this(mutex, 6)

    /**
     * The meaning of p1, p2 and p3 depends on kind, and every branch casts them and captured with
     * as. A wrapper built with a mismatched kind and captured type throws ClassCastException when
     * it is invoked. Every branch except kind 1 returns UnitValue.INSTANCE.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val content = captured as ComposableFunction
                val scope = p1 as BoxScope
                val composer = p2 as Composer
                var flags = p3 as Int
                // When neither bit 2 nor bit 4 is set, the caller has not said whether scope
                // changed, so the composer is asked. The flags gain 4 if scope changed and 2 if it
                // did not.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                // The body is skippable only when bit 16 is set, bit 2 is set and bit 1 is clear.
                // For example, flags 16 with an unchanged scope becomes 18, and 18 and 0x13 is 18,
                // so shouldRun is false. Flags 20 gives 16, so shouldRun is true.
                val shouldRun = (flags and 0x13) != 18
                val forced = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(forced, shouldRun)) {
                    // The nested content gets only bits 2, 4 and 8 of the flags. For example,
                    // flags 20 is passed on as 4.
                    content.invoke(scope, impl, flags and 0xe)
                } else {
                    // On a skip, the composer keeps what it emitted last time for this group.
                    impl.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                val paddingSource = captured as Arrangement2
                val modifier = p1 as Modifier2
                val composer = p2 as Composer
                val impl = composer as ComposerImpl
                // This replace group is closed by end(false) just before the result is returned,
                // so the reads in between belong to one group.
                impl.startReplaceGroup(-68775429)
                // Reads the current density from the composition so the padding difference below
                // can be converted to pixels.
                val density = impl.consume(PlatformHelper.LOCAL_DENSITY) as Density2
                val padding = paddingSource as PaddingValues2
                // The size is derived from the bottom padding minus the top padding, converted to
                // pixels. It is the same size that is handed to PlaylistPreferenceCallable below.
                val size = SpacerLayout.pack(1, 0L, density.toPx(padding.bottom - padding.top))
                val holder = kotlin.jvm.internal.e0_2(0)
                // The same holder object goes to both PlaylistPreferenceCallable and
                // ComposeHelpers2, so any value one of them stores in it can be read by the other.
                // It starts as Alignment2.UNSPECIFIED.
                holder.c = Alignment2.UNSPECIFIED
                val relocation = ComposeHelpers2(holder, 3)
                val result = androidx.compose.foundation.relocation.a_2.b(
                    androidx.compose.ui.layout.a_2.f(modifier, PlaylistPreferenceCallable(holder, size, 14)),
                    relocation
                )
                // Closes the replace group before returning, so the caller gets the built modifier
                // and the group structure stays balanced.
                impl.end(false)
                return result
            }
            2 -> {
                // Episode row: thumbnail with label and progress bar, then title, overview and duration.
                val episode = captured as EpisodeInfo
                val composer = p2 as Composer
                val flags = p3 as Int
                // In kinds 2, 3 and 5 the body is skipped only when bit 16 is set and bit 1 is
                // clear. For example, flags 16 skips, while flags 17 or 0 runs.
                val shouldRun = (flags and 0x11) != 16
                val forced = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(forced, shouldRun)) {
                    // This value of 8 serves as the row's spacing argument and as the corner
                    // radius of the thumbnail clip.
                    val spacing = 8f
                    val base = EmptyModifier.INSTANCE
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(base, spacing)
                    val verticalAlignment = Alignment.CENTER_VERTICALLY
                    // Each layout node below follows the same order. The measure policy, compound
                    // key hash, local map and materialized modifier are taken first. Then a node
                    // is created or reused, and the policy, locals, key and modifier are written
                    // into it.
                    val rowPolicy = BoxMeasurePolicy2.rowMeasurePolicy(Arrangement.START, verticalAlignment, impl, 48)
                    val rowKey = impl.compoundKeyHash
                    val rowLocals = impl.currentLocalMap()
                    val rowMaterialized = ModifierFactory.materialize(rowModifier, impl)
                    val nodeFactory = ComposeNodeFields.CONSTRUCTOR
                    impl.startReusableNode()
                    // While inserting, a new node is built from the factory. During recomposition,
                    // the existing node at this position is reused instead.
                    if (impl.inserting) impl.createNode(nodeFactory) else impl.useNode()
                    val setPolicy = ComposeNodeFields.SET_MEASURE_POLICY
                    ComposeHelpers.update(setPolicy, rowPolicy, impl)
                    val setLocals = ComposeNodeFields.SET_LOCAL_MAP
                    ComposeHelpers.update(setLocals, rowLocals, impl)
                    val setCompoundKey = ComposeNodeFields.SET_COMPOUND_KEY
                    // The compound key is written only on first insert or when the remembered
                    // value differs from the current hash, which avoids a write on every
                    // recomposition.
                    if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), rowKey)) {
                        StringFormatter.updateCompoundKey(rowKey, impl, rowKey, setCompoundKey)
                    }
                    val setModifier = ComposeNodeFields.SET_MODIFIER
                    ComposeHelpers.update(setModifier, rowMaterialized, impl)

                    // The thumbnail box is clipped to a rounded shape with radius 8, and the image
                    // and label drawn inside it share that clip.
                    val thumbModifier = Clipping.clip(
                        androidx.compose.foundation.layout.a_2.e(
                            androidx.compose.foundation.layout.d_2.r(base, 140f), 1.7777778f, false
                        ),
                        Shapes.rounded(spacing)
                    )
                    val topStart = Alignment.TOP_START
                    val thumbPolicy = BoxMeasurePolicy.boxMeasurePolicy(topStart, false)
                    val thumbKey = impl.compoundKeyHash
                    val thumbLocals = impl.currentLocalMap()
                    val thumbMaterialized = ModifierFactory.materialize(thumbModifier, impl)
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(nodeFactory) else impl.useNode()
                    ComposeHelpers.update(setPolicy, thumbPolicy, impl)
                    ComposeHelpers.update(setLocals, thumbLocals, impl)
                    if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), thumbKey)) {
                        StringFormatter.updateCompoundKey(thumbKey, impl, thumbKey, setCompoundKey)
                    }
                    ComposeHelpers.update(setModifier, thumbMaterialized, impl)
                    // The episode title is passed as the image's second argument.
                    // EpisodeComposables supplies the placeholder and fallback content.
                    AsyncImages.asyncImage(
                        episode.image, episode.title, androidx.compose.foundation.layout.d_2.c,
                        EpisodeComposables.PLACEHOLDER, EpisodeComposables.FALLBACK, impl, 1597824, 128936
                    )

                    val labelAlignment = Alignment.BOTTOM_END
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The label box is aligned to the bottom end of the thumbnail box, which is
                    // the enclosing box.
                    val labelAligned = boxScope.a(base, labelAlignment)
                    val smallSpacing = 4f
                    val labelModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.m(labelAligned, smallSpacing),
                            Color2.withAlpha(Color2.BLACK, 0.7f),
                            Shapes.rounded(smallSpacing)
                        ),
                        6f, 2f
                    )
                    val labelPolicy = BoxMeasurePolicy.boxMeasurePolicy(topStart, false)
                    val labelKey = impl.compoundKeyHash
                    val labelLocals = impl.currentLocalMap()
                    val labelMaterialized = ModifierFactory.materialize(labelModifier, impl)
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(nodeFactory) else impl.useNode()
                    ComposeHelpers.update(setPolicy, labelPolicy, impl)
                    ComposeHelpers.update(setLocals, labelLocals, impl)
                    if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), labelKey)) {
                        StringFormatter.updateCompoundKey(labelKey, impl, labelKey, setCompoundKey)
                    }
                    ComposeHelpers.update(setModifier, labelMaterialized, impl)
                    // The badge text is assembled from the season and episode numbers together
                    // with the fixed pieces "S" and ":E".
                    val label = StringBuilders.concat(episode.season, episode.episode, "S", ":E")
                    val white = Color2.WHITE
                    val labelSize = TextUnits.sp(12)
                    val weight = FontWeight2.BOLD
                    TextKt.Text__4IGK_g(
                        label, null, white, labelSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, impl, 200064, 0, 131026
                    )
                    // Closes the label node, so the progress bar below becomes another child of
                    // the thumbnail box.
                    impl.end(true)

                    val progress = episode.progress
                    // The bar appears only when progress is set and positive. For example, null, 0
                    // or -0.2 takes the else branch and draws nothing.
                    if (progress != null && progress > 0.0f) {
                        impl.startReplaceGroup(153664061)
                        // The track spans the thumbnail's bottom edge with a fixed height of 3 and
                        // a translucent white fill. The filled part is drawn inside it.
                        val trackModifier = androidx.compose.foundation.layout.d_2.g(
                            androidx.compose.foundation.layout.d_2.e(boxScope.a(base, Alignment.BOTTOM_START), 1.0f),
                            3f
                        )
                        val trackColor = Color2.withAlpha(white, 0.2f)
                        val rectangle = RectangleShapes.RECTANGLE
                        val trackBackground = androidx.compose.foundation.a_2.b(trackModifier, trackColor, rectangle)
                        val trackPolicy = BoxMeasurePolicy.boxMeasurePolicy(topStart, false)
                        val trackKey = impl.compoundKeyHash
                        val trackLocals = impl.currentLocalMap()
                        val trackMaterialized = ModifierFactory.materialize(trackBackground, impl)
                        impl.startReusableNode()
                        if (impl.inserting) impl.createNode(nodeFactory) else impl.useNode()
                        ComposeHelpers.update(setPolicy, trackPolicy, impl)
                        ComposeHelpers.update(setLocals, trackLocals, impl)
                        if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), trackKey)) {
                            StringFormatter.updateCompoundKey(trackKey, impl, trackKey, setCompoundKey)
                        }
                        ComposeHelpers.update(setModifier, trackMaterialized, impl)
                        BoxMeasurePolicy.box(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.d_2.e(base, Ranges.coerceIn(progress, 0.0f, 1.0f))
                                    .then(androidx.compose.foundation.layout.d_2.b),
                                (impl.consume(ProgressTheme.LOCAL_PROGRESS_COLOR) as Color2).value,
                                rectangle
                            ),
                            impl, 0
                        )
                        impl.end(true)
                    } else {
                        // The empty branch opens a group with its own key, so the shared
                        // end(false) below always has a group to close. The composer also sees the
                        // two branches as different content.
                        impl.startReplaceGroup(132859651)
                    }
                    // Closes whichever progress replace group was opened above.
                    impl.end(false)
                    // Closes the thumbnail box node, so the text column that follows is the row's
                    // second child.
                    impl.end(true)

                    // This check guards the weight that LayoutWeightElement receives. A weight of
                    // 1.0 passes it, so no exception is thrown here.
                    if (!(1.0f > 0.0)) {
                        Errors.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // The info column is weighted with 1.0 and fill true, so it takes the row
                    // width left over after the thumbnail, with a start inset of 12.
                    val infoModifier = androidx.compose.foundation.layout.a_2.q(
                        LayoutWeightElement(1.0f, true), 12f, 0.0f, 0.0f, 0.0f, 14
                    )
                    // The column stacks its children from the top, aligned to the start. It holds
                    // the title, then the optional overview and duration.
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangement.TOP, Alignment.START, impl, 0)
                    val columnKey = impl.compoundKeyHash
                    val columnLocals = impl.currentLocalMap()
                    val columnMaterialized = ModifierFactory.materialize(infoModifier, impl)
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(nodeFactory) else impl.useNode()
                    ComposeHelpers.update(setPolicy, columnPolicy, impl)
                    ComposeHelpers.update(setLocals, columnLocals, impl)
                    if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), columnKey)) {
                        StringFormatter.updateCompoundKey(columnKey, impl, columnKey, setCompoundKey)
                    }
                    ComposeHelpers.update(setModifier, columnMaterialized, impl)
                    TextKt.Text__4IGK_g(
                        episode.title, null, white, TextUnits.sp(14), null, weight, null, 0L, null, null, 0L, 2, false,
                        1, 0, null, null, impl, 200064, 3120, 120786
                    )
                    val overview = episode.overview
                    // The overview and the spacer above it are shown only when the text is
                    // non-null and not blank. For example, an overview of "   " is left out.
                    if (overview != null && !StringChecks.isBlank(overview)) {
                        impl.startReplaceGroup(342088677)
                        Spacers.spacer(androidx.compose.foundation.layout.d_2.g(base, smallSpacing), impl)
                        val overviewText = episode.overview
                        val overviewSize = TextUnits.sp(14)
                        TextKt.Text__4IGK_g(
                            overviewText, null, AppColors.SECONDARY_TEXT, overviewSize, null, null, null, 0L, null,
                            null, 0L, 2, false, 2, 0, null, null, impl, 3456, 3120, 120818
                        )
                    } else {
                        // This empty group keeps the open and close calls balanced when the
                        // overview is absent.
                        impl.startReplaceGroup(320113459)
                    }
                    impl.end(false)
                    val duration = episode.duration
                    // The duration is shown only when it is non-null and positive. A zero or
                    // negative duration adds no spacer and no text.
                    if (duration != null && duration > 0) {
                        impl.startReplaceGroup(342569611)
                        Spacers.spacer(androidx.compose.foundation.layout.d_2.g(base, smallSpacing), impl)
                        // DurationFormat turns the raw duration into the text displayed in the
                        // secondary text color.
                        val durationText = DurationFormat.formatDuration(duration)
                        val durationSize = TextUnits.sp(14)
                        TextKt.Text__4IGK_g(
                            durationText, null, AppColors.SECONDARY_TEXT, durationSize, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, impl, 3456, 0, 131058
                        )
                    } else {
                        impl.startReplaceGroup(320113459)
                    }
                    // Closes the duration replace group.
                    impl.end(false)
                    // Closes the info column.
                    impl.end(true)
                    // Closes the outer row node.
                    impl.end(true)
                } else {
                    // When the composer allows a skip, the whole episode row keeps its previous
                    // output.
                    impl.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            3 -> {
                val image = captured as ImageSource
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val forced = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(forced, shouldRun)) {
                    // Draws the captured image through HomeScreenKt.sizedImage with the arguments
                    // 120 and 36 and a padded modifier, inside the usual skip check.
                    HomeScreenKt.sizedImage(
                        120, 36, image,
                        androidx.compose.foundation.layout.a_2.q(EmptyModifier.INSTANCE, 58f, 24f, 0.0f, 16f, 4),
                        impl, 3126
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            4 -> {
                // Kind 4 is a plain callback and does not involve the composer. It passes the
                // Throwable from p1 to the captured single-argument function.
                val onError = captured as SingleArgFunction
                val error = p1 as Throwable
                onError.invoke(error)
                return UnitValue.INSTANCE
            }
            5 -> {
                // Visibility toggle icon for a home section.
                val preference = captured as ProfileHomeSectionPreference
                val composer = p2 as Composer
                val flags = p3 as Int
                val shouldRun = (flags and 0x11) != 16
                val forced = flags and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(forced, shouldRun)) {
                    // The icon sits centered in a box built with the value 48.
                    val modifier = androidx.compose.foundation.layout.d_2.n(EmptyModifier.INSTANCE, 48f)
                    val policy = BoxMeasurePolicy.boxMeasurePolicy(Alignment.CENTER, false)
                    val key = impl.compoundKeyHash
                    val locals = impl.currentLocalMap()
                    val materialized = ModifierFactory.materialize(modifier, impl)
                    val nodeFactory = ComposeNodeFields.CONSTRUCTOR
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(nodeFactory) else impl.useNode()
                    ComposeHelpers.update(ComposeNodeFields.SET_MEASURE_POLICY, policy, impl)
                    ComposeHelpers.update(ComposeNodeFields.SET_LOCAL_MAP, locals, impl)
                    val setCompoundKey = ComposeNodeFields.SET_COMPOUND_KEY
                    if (impl.inserting || !Intrinsics.areEqual(impl.rememberedValue(), key)) {
                        StringFormatter.updateCompoundKey(key, impl, key, setCompoundKey)
                    }
                    ComposeHelpers.update(ComposeNodeFields.SET_MODIFIER, materialized, impl)
                    // isVisible selects the icon, the content description and the tint together. A
                    // visible section shows the visible icon labelled "Hide", and a hidden one
                    // shows the hidden icon labelled "Show".
                    val icon = if (preference.isVisible) CacheUtils.visibleIcon() else CursorUtil.hiddenIcon()
                    val label = if (preference.isVisible) "Hide" else "Show"
                    val tint: Long
                    // The accent color is read from the theme only in the visible branch. Each
                    // branch opens and closes its own keyed replace group, so switching visibility
                    // changes the group structure in a way the composer can track.
                    if (preference.isVisible) {
                        impl.startReplaceGroup(1969947210)
                        tint = (impl.consume(AppTheme.LOCAL_ACCENT_COLOR) as Color2).value
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(1969947816)
                        impl.end(false)
                        // A hidden section is tinted plain white.
                        tint = Color2.WHITE
                    }
                    IconKt.Icon_ww6aTOc_3(icon, label, null, tint, impl, 0, 4)
                    // Closes the box node opened for the icon.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            6 -> {
                val mutex = captured as SyncTask
                // The task's OWNER field is set to null before unlock is called with a null owner,
                // so the owner is cleared by the time the unlock runs.
                SyncTask.OWNER.set(mutex, null)
                mutex.unlock(null)
                return UnitValue.INSTANCE
            }
            else -> {
                // Every kind other than 0 to 6 lands here, so a wrapper with any such kind must
                // capture a SyncWorker, or the cast fails.
                val worker = captured as SyncWorker
                worker.release()
                return UnitValue.INSTANCE
            }
        }
    }
}
