/*
 * Renders three TV home-screen pieces through one ComposableFunction and picks one by kind: a
 * channel card built around an Action, a channel list row for a Channel, and a home customization
 * row driven by a SettableValue. invoke casts its second and third arguments to the ComposerState
 * and an Int of flags. It lets the composer skip the whole body when allowed, and otherwise emits
 * layout nodes by hand. Each node is opened with startReusableNode, given its measure policy,
 * local map, key hash and modifier, and closed with end(true) after its children, so starts and
 * ends must stay paired in order. invoke never reads its first argument, and every path returns
 * CompletedResult.INSTANCE.
 */
package app.ui.channels

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.tv.material3.IconKt
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.TextKt

import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.R

import badges.BadgeContents
import checks.Requirements
import clipping.Clips
import functions.Action
import functions.ComposableFunction
import graphics.Palette
import graphics.SolidFill
import icons.ProfileScreen
import images.RemoteImage
import keys.KeyHashUpdater
import layout.Arrangements
import layout.BoxMeasurePolicy2
import layout.RowColumnKt
import layout.Spacers
import listing.ChannelUtils
import material.MaterialSurface
import material.MaterialText
import nodes.UiNodeSetters
import paths.PathCommands
import app.media.util.MediaHelpers
import results.CompletedResult
import runtime.ComposerState
import app.slots.SettableValue
import runtime.Updaters
import scaling.ImageScales
import shapes.CornerShapes
import app.support2.NodeFactory
import text.TextAlignValue
import textstyle.TextStyleHolder
import theme.ColorHelpers
import app.text.FontWeightHelpers
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer
import units.TextUnits
import vector.VectorIconBuilder

/**
 * The meaning of value depends on kind: it is passed to the card, shown as the leading text of the
 * channel row, and used as the section count in the customization row. state is cast to Action,
 * Channel or SettableValue to match kind. Any kind other than 0 or 1 takes the customization
 * branch, so a state of the wrong type fails its cast with ClassCastException.
 */
class HomeScreenContent(
    val value: Int,
    val state: Any?,
    val kind: Int
) : ComposableFunction {

    /**
     * Builds the card variant: kind is fixed to 0, so invoke casts state back to the given Action.
     */
    constructor(value: Int, action: Action) : this(value, action, 0)

    /**
     * Dispatches on kind, and any kind beyond 0 and 1 falls into the customization branch. The
     * second and third arguments are cast unchecked, so callers must pass a ComposerState and an
     * Int.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val base = BaseModifier.INSTANCE
        val done = CompletedResult.INSTANCE
        when (kind) {
            0 -> {
                val action = state as Action
                val composer = arg2 as ComposerState
                val bits = arg3 as Int
                // shouldExecute gets bit 0 of the flags and whether the 0x11 bits differ from
                // 0x10. For example, flags 0x10 give it 0 and false. When it declines,
                // skipToGroupEnd moves the composer past this group without emitting anything.
                if (!composer.shouldExecute(bits and 1, (bits and 0x11) != 0x10)) {
                    composer.skipToGroupEnd()
                } else {
                    // Hands the whole card to ChannelCardComponents.card with the Action and
                    // value; every other parameter stays null or zero.
                    ChannelCardComponents.card(
                        action,
                        null,
                        value,
                        0f,
                        0f,
                        null,
                        composer,
                        0,
                        0x3a
                    )
                }
                return done
            }

            1 -> {
                val item = state as Channel
                val composer = arg2 as ComposerState
                val bits = arg3 as Int
                // Same skip check as the card branch. Returning right after skipToGroupEnd means
                // no node was started, so no end call is owed.
                if (!composer.shouldExecute(bits and 1, (bits and 0x11) != 0x10)) {
                    composer.skipToGroupEnd()
                    return done
                }

                // Row layout node
                val rowSpacing = 12f
                // The row modifier takes rowSpacing 12, the same value the spacer before the text
                // column uses.
                val rowModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.d_2.c,
                    rowSpacing
                )
                val alignedRow =
                    BoxMeasurePolicy2.create(Arrangements.rowDefault, Alignments.rowAlignment, composer, 0x30)
                // The key hash and local map are read before startReusableNode and then written
                // onto the row node below.
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowNodeModifier = ModifierMaterializer.materialize(rowModifier, composer)
                val nodeFactory = UiNodeSetters.factory
                // Opens the row node. While inserting, a new node is created from the factory;
                // otherwise the existing one is reused. The end(true) at the bottom of this branch
                // closes it after all its children.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                Updaters.set(setMeasurePolicy, alignedRow, composer)
                val setLocalMap = UiNodeSetters.setLocalMap
                Updaters.set(setLocalMap, rowLocals, composer)
                val setKeyHash = UiNodeSetters.setKeyHash
                // Writes the key hash only when inserting, or when l_2.a rejects the remembered
                // value against rowKeyHash, so an unchanged row skips the update.
                if (composer.inserting || !kotlin.jvm.internal.l_2.a(composer.rememberedValue(), rowKeyHash)) {
                    KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = UiNodeSetters.setModifier
                Updaters.set(setModifier, rowNodeModifier, composer)

                // Shows value as decimal text in Palette.indexText at 14 sp; for example, 7
                // becomes "7".
                MaterialText.text(
                    value.toString(),
                    androidx.compose.foundation.layout.d_2.r(base, 22f),
                    Palette.indexText,
                    TextUnits.sp(14),
                    null,
                    null,
                    0L,
                    TextAlignValue(6),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    25008,
                    0,
                    261096
                )
                Spacers.spacer(androidx.compose.foundation.layout.d_2.r(base, 8f), composer)
                // The cover image uses coverModifier built with 48 and a rounded clip of radius
                // corner 4. The badge surface reuses the same corner.
                val coverModifier = androidx.compose.foundation.layout.d_2.n(base, 48f)
                val corner = 4f
                RemoteImage.image(
                    item.getCover(),
                    null,
                    Clips.clip(coverModifier, CornerShapes.rounded(corner)),
                    ImageScales.coverScale,
                    composer,
                    1572912,
                    4024
                )
                // A spacer of rowSpacing 12 separates the cover from the weighted column.
                Spacers.spacer(androidx.compose.foundation.layout.d_2.r(base, rowSpacing), composer)
                // The weight must be above zero before LayoutWeightElement is built. The literal
                // 1.0 passes, so Requirements.fail is reached only if the weight is set to zero or
                // less.
                if (!(1.0f > 0.0)) {
                    Requirements.fail("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill true makes the column take the row space left after the index
                // text, the cover and the spacers.
                val columnModifier = LayoutWeightElement(1.0f, true)
                val alignedColumn = RowColumnKt.create(
                    Arrangements.columnDefault,
                    Alignments.columnAlignment,
                    composer,
                    0
                )

                // Column layout node
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnNodeModifier = ModifierMaterializer.materialize(columnModifier, composer)
                // Opens the column node as a child of the row. It must be closed by the end(true)
                // below before the badge group starts, or the badge would be placed inside the
                // column.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updaters.set(setMeasurePolicy, alignedColumn, composer)
                Updaters.set(setLocalMap, columnLocals, composer)
                if (composer.inserting || !kotlin.jvm.internal.l_2.a(composer.rememberedValue(), columnKeyHash)) {
                    KeyHashUpdater.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                Updaters.set(setModifier, columnNodeModifier, composer)

                // The title comes from getDisplayTitle and is drawn in bodyLarge with
                // channelTitleWeight.
                MaterialText.text(
                    item.getDisplayTitle(),
                    null,
                    0L,
                    0L,
                    FontWeightHelpers.channelTitleWeight,
                    null,
                    0L,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).getBodyLarge(),
                    composer,
                    1572864,
                    24960,
                    110526
                )
                // The category line uses plainText at 0.7 alpha in bodySmall, so it reads dimmer
                // than the title above it.
                MaterialText.text(
                    item.getCategory(),
                    null,
                    Palette.withAlpha(Palette.plainText, 0.7f),
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).getBodySmall(),
                    composer,
                    384,
                    24960,
                    110586
                )
                // Closes the column node; the second end(true) further down closes the row.
                composer.end(true)
                // Both branches open a replace group with its own key and share the end(false)
                // below. The distinct keys let the composer tell the badge and no-badge layouts
                // apart when showsBadge changes between recompositions.
                if (ChannelUtils.showsBadge(item)) {
                    composer.startReplaceGroup(-368874628)
                    // The badge is a surface with the same rounded corner and Palette.badgeFill,
                    // and its content is BadgeContents.indicator.
                    MaterialSurface.surface(
                        null,
                        CornerShapes.rounded(corner),
                        Palette.badgeFill,
                        0f,
                        0f,
                        null,
                        BadgeContents.indicator,
                        composer,
                        12583296,
                        121
                    )
                } else {
                    composer.startReplaceGroup(-377164741)
                }
                composer.end(false)
                // Closes the row node opened at the top of this branch.
                composer.end(true)

                return done
            }

            else -> {
                // Home customization row; the state drives the highlight colors
                val toggle = state as SettableValue<*>
                val composer = arg2 as ComposerState
                val bits = arg3 as Int
                // Same skip check as the other branches. Returning here leaves no row node open.
                if (!composer.shouldExecute(bits and 1, (bits and 0x11) != 0x10)) {
                    composer.skipToGroupEnd()
                    return done
                }

                // This cast fails unless the toggle holds a Boolean.
                val on = toggle.value as Boolean
                // rowBg tints the dashboard icon and the title text: highlight when on, plainText
                // when off.
                val rowBg = if (on) ColorHelpers.highlight else Palette.plainText
                // The subtitle color is chosen in order. On gives highlight at 0.7 alpha; off with
                // a positive value gives active; off otherwise gives muted. For example, off with
                // value 3 gives active, and off with value 0 gives muted.
                val textColor = if (on) Palette.withAlpha(ColorHelpers.highlight, 0.7f) else if (value > 0) ColorHelpers.active else ColorHelpers.muted

                // The trailing icon is highlight when the toggle is true and muted when false.
                val iconColor = if (toggle.value as Boolean) ColorHelpers.highlight else ColorHelpers.muted

                val rowModifier = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
                val paddedModifier = androidx.compose.foundation.layout.a_2.n(rowModifier, 20f, 16f)
                // spacedBy(16f) places the row's children 16 apart.
                val rowLayout = BoxMeasurePolicy2.create(
                    Arrangements.spacedBy(16f),
                    Alignments.rowAlignment,
                    composer,
                    0x36
                )

                // Row layout node
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowNodeModifier = ModifierMaterializer.materialize(paddedModifier, composer)
                val nodeFactory = UiNodeSetters.factory
                // Opens the row node; the last end(true) in this branch closes it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                Updaters.set(setMeasurePolicy, rowLayout, composer)
                val setLocalMap = UiNodeSetters.setLocalMap
                Updaters.set(setLocalMap, rowLocals, composer)
                val setKeyHash = UiNodeSetters.setKeyHash
                if (composer.inserting || !kotlin.jvm.internal.l_2.a(composer.rememberedValue(), rowKeyHash)) {
                    KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = UiNodeSetters.setModifier
                Updaters.set(setModifier, rowNodeModifier, composer)

                // Lazily builds and caches the dashboard icon
                var dashboardIcon = MediaHelpers.dashboardIcon
                // Builds the icon only when the shared MediaHelpers.dashboardIcon cache is null,
                // then stores the result there, so later calls reuse the same built vector.
                if (dashboardIcon == null) {
                    val builder = VectorIconBuilder("Rounded.Dashboard", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = SolidFill(Palette.iconFill)
                    // The path draws four closed subpaths with corner curves of 1 in a 24 by 24
                    // viewport: x 3 to 11 by y 3 to 13, x 3 to 11 by y 15 to 21, x 13 to 21 by y
                    // 11 to 21, and x 13 to 21 by y 3 to 9. Each subpath ends with close() before
                    // the next moveTo.
                    val path = PathCommands(5, false)
                    path.moveTo(4.0f, 13.0f)
                    path.horizontalLineRelative(6.0f)
                    path.curveRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                    path.lineTo(11.0f, 4.0f)
                    path.curveRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                    path.lineTo(4.0f, 3.0f)
                    path.curveRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                    path.verticalLineRelative(8.0f)
                    path.curveRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                    path.close()
                    path.moveTo(4.0f, 21.0f)
                    path.horizontalLineRelative(6.0f)
                    path.curveRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                    path.verticalLineRelative(-4.0f)
                    path.curveRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                    path.lineTo(4.0f, 15.0f)
                    path.curveRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                    path.verticalLineRelative(4.0f)
                    path.curveRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                    path.close()
                    path.moveTo(14.0f, 21.0f)
                    path.horizontalLineRelative(6.0f)
                    path.curveRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                    path.verticalLineRelative(-8.0f)
                    path.curveRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                    path.horizontalLineRelative(-6.0f)
                    path.curveRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                    path.verticalLineRelative(8.0f)
                    path.curveRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                    path.close()
                    path.moveTo(13.0f, 4.0f)
                    path.verticalLineRelative(4.0f)
                    path.curveRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                    path.horizontalLineRelative(6.0f)
                    path.curveRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                    path.lineTo(21.0f, 4.0f)
                    path.curveRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                    path.horizontalLineRelative(-6.0f)
                    path.curveRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                    path.close()
                    // The four subpaths are added as one path with the solid Palette.iconFill
                    // fill, then built into the cached icon.
                    VectorIconBuilder.addPath(builder, path.nodes, 0, fill)
                    dashboardIcon = builder.build()
                    MediaHelpers.dashboardIcon = dashboardIcon
                }
                val sizedModifier = androidx.compose.foundation.layout.d_2.n(base, 24f)
                // Draws the icon tinted with rowBg and with a null content description.
                IconKt.Icon_ww6aTOc_3(
                    dashboardIcon,
                    null,
                    sizedModifier,
                    rowBg,
                    composer,
                    432,
                    0
                )
                // Same positive-weight check as in the channel row; 1.0 passes.
                if (!(1.0f > 0.0)) {
                    Requirements.fail("invalid weight; must be greater than zero")
                }
                // The column takes the row space left between the dashboard icon and the trailing
                // icon.
                val columnModifier = LayoutWeightElement(1.0f, true)
                val alignedColumn = RowColumnKt.create(
                    Arrangements.columnDefault,
                    Alignments.columnAlignment,
                    composer,
                    0
                )

                // Column layout node
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnNodeModifier = ModifierMaterializer.materialize(columnModifier, composer)
                // Opens the column node; the end(true) just before the trailing icon closes it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updaters.set(setMeasurePolicy, alignedColumn, composer)
                Updaters.set(setLocalMap, columnLocals, composer)
                if (composer.inserting || !kotlin.jvm.internal.l_2.a(composer.rememberedValue(), columnKeyHash)) {
                    KeyHashUpdater.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                Updaters.set(setModifier, columnNodeModifier, composer)

                // The title is the ui_profile_customize_home string in bodyLarge, recolored with
                // rowBg and set in headingWeight.
                TextKt.Text__4IGK_g(
                    MediaHelpers.string(
                        composer,
                        R.string.ui_profile_customize_home
                    ),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    TextStyleHolder.copyWith(
                        MaterialTheme.getTypography(
                            composer,
                            MaterialTheme.`$stable`
                        ).getBodyLarge(), rowBg,
                        0L,
                        FontWeightHelpers.headingWeight,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        16777210
                    ),
                    composer,
                    0,
                    0,
                    65534
                )

                // A positive value shows the count: for example, 3 formats
                // ui_profile_sections_visible with 3. Zero or a negative value falls back to
                // ui_profile_arrange_home. Each branch uses its own group key, so a switch between
                // them is tracked: the first branch closes its group with end(false), and the
                // second goes through NodeFactory.groupedString.
                val subtitle = if (value > 0) {
                    composer.startReplaceGroup(-2118875260)
                    val result = MediaHelpers.formattedString(
                        R.string.ui_profile_sections_visible,
                        arrayOf<Any>(value),
                        composer
                    )
                    composer.end(false)
                    result
                } else {
                    NodeFactory.groupedString(
                        composer,
                        -2118690655,
                        R.string.ui_profile_arrange_home,
                        composer,
                        false
                    )
                }

                // Draws the subtitle in bodySmall, recolored with textColor.
                TextKt.Text__4IGK_g(
                    subtitle,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    TextStyleHolder.copyWith(
                        MaterialTheme.getTypography(
                            composer,
                            MaterialTheme.`$stable`
                        ).getBodySmall(),
                        textColor,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        16777214
                    ),
                    composer,
                    0,
                    3120,
                    55294
                )

                // Closes the column, so the trailing icon becomes the row's last child.
                composer.end(true)

                // The trailing icon comes from ProfileScreen.trailingIcon, is built with 20, and
                // is tinted by iconColor.
                IconKt.Icon_ww6aTOc_3(
                    ProfileScreen.trailingIcon(),
                    null,
                    androidx.compose.foundation.layout.d_2.n(base, 20f),
                    iconColor,
                    composer,
                    432,
                    0
                )

                // Closes the row node opened near the start of this branch.
                composer.end(true)

                return done
            }
        }
    }
}
