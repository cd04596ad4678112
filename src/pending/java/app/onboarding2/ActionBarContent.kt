/*
 * Renders the content of one onboarding action item into a ComposerImpl. caseIndex picks the item
 * and selected sets its colors, icons and labels. Each invoke call casts its arguments to a column
 * scope, a composer and an Int change mask, then either skips the group or opens a layout node. It
 * sets the node's measure policy, locals, key hash and modifier in that order, emits text or
 * icons, and closes the node with end(true). For selected items, cases 1 to 4 take colors from
 * LocalColors.selectedColor through the composer; every other color is a fixed ThemeColors or
 * ColorHelpers value.
 */
package app.onboarding2

import androidx.compose.foundation.layout.FillElement
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import com.evvatra.brariren.tv.R
import app.channels.ChannelUtils
import app.graphics.ColorHelpers
import app.slots.ComposeHelpers
import app.icons.VisibilityIcons
import app.media.util.MediaHelpers
import app.profile.ProfileUtils
import app.slots.Composer
import app.slots.ComposerImpl
import app.slots.Updaters
import app.support2.ComposeNodeFields
import app.text.FontWeightHelpers
import app.theme2.LocalColors
import app.theme2.ThemeColors
import app.ui.BuiltinSerializers
import app.ui.common.UiUtils
import ui.compose.keys.NodeKeys
import ui.compose.layout.Arrangements
import ui.compose.layout.BoxLayouts
import ui.compose.layout.ColumnScope
import ui.compose.layout.RowLayouts
import ui.compose.shape.Shapes
import ui.compose.text.TextComponent
import ui.compose.util.Alignment
import ui.compose.util.ComposableFunction
import ui.compose.util.ModifierCompanion
import ui.compose.util.ModifierMaterializer

/**
 * Holds the only two values the branches read. selected chooses colors, icons, labels and the
 * toggle knob side. caseIndex is fixed at construction, so one instance always renders the same
 * item kind.
 */
class ActionBarContent(
    val selected: Boolean,
    val caseIndex: Int,
) : ComposableFunction {

    // Content lambdas of the onboarding action items, chosen by caseIndex:
    // 0 = continue label, 1-2 = hide/show all row, 3-4 = toggle switch, 5 = move up, else = move down.
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any caseIndex other than 0 to 5, negatives included, falls through to the move-down
        // branch.
        return when (caseIndex) {
            0 -> {
                // The scope is only cast, never used, but the cast still throws ClassCastException
                // when p1 is not a ColumnScope. Likewise p3 must be a boxed Int.
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // shouldRender is false only when bit 4 of the mask is set and bit 0 is clear.
                // changed = 16 gives 16 and 0x11 = 16, so false; changed = 17 gives 17 and changed
                // = 0 gives 0, both true.
                val shouldRender = (changed and 0x11) != 16
                // skipBit keeps only bit 0, so 17 yields 1 and 16 yields 0; shouldUpdate receives
                // it together with shouldRender.
                val skipBit = changed and 1
                // The downcast requires the concrete ComposerImpl; any other Composer
                // implementation throws ClassCastException here.
                val impl = composer as ComposerImpl
                // When shouldUpdate returns false the whole item body is skipped, so this pass
                // creates no node, reads no string and consumes no color.
                if (impl.shouldUpdate(skipBit, shouldRender)) {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
                    // The outer box centers its single child, the continue label.
                    val measurePolicy = BoxLayouts.measurePolicy(Alignment.center, false)
                    // Hash, locals and materialized modifier are all captured before the node is
                    // opened, then applied to it through Updaters.set once it exists.
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val modifier = ModifierMaterializer.materialize(fillModifier, impl)
                    val factory = ComposeNodeFields.nodeFactory
                    // Opens the node that the end(true) at the bottom of this branch closes; the
                    // text emitted in between becomes its child.
                    impl.startReusableNode()
                    // A node is created with the shared factory only while the composer is
                    // inserting; otherwise the existing node at this position is reused.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // Every branch runs the setters in the same order: measure policy, locals, key
                    // hash, modifier.
                    Updaters.set(ComposeNodeFields.setMeasurePolicy, measurePolicy, impl)
                    Updaters.set(ComposeNodeFields.setLocals, locals, impl)
                    val setKeyHash = ComposeNodeFields.setCompositeKeyHash
                    // Store the key hash on the node when inserting or when it changed
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        NodeKeys.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(ComposeNodeFields.setModifier, modifier, impl)
                    // The label is resolved from resources through the composer each time this
                    // branch runs.
                    val text = MediaHelpers.getString(impl, R.string.ui_onboarding_continue)
                    val fontSize = BuiltinSerializers.sp(16)
                    val fontWeight = FontWeightHelpers.buttonWeight
                    // Only the color depends on selected: ColorHelpers.contrast when selected,
                    // ThemeColors.textUnselected otherwise. The 16 sp size and button weight are
                    // fixed, and the trailing Int arguments are passed through unchanged.
                    TextComponent.text(
                        text, null, if (selected) ColorHelpers.contrast else ThemeColors.textUnselected, fontSize,
                        fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, impl,
                        1597440, 0, 262058
                    )
                    // Closes the box node opened by startReusableNode, keeping each open paired
                    // with one end(true).
                    impl.end(true)
                } else {
                    // Skips to the end of the current group instead of emitting the item again.
                    impl.skipToGroupEnd()
                }
                // Each branch yields Unit, which invoke returns as its Any? result.
                Unit
            }

            // The hide/show row lays out horizontally, centered vertically with spacing 8 between
            // children. It holds an icon and a label that both flip with selected.
            1 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldRender = (changed and 0x11) != 16
                val skipBit = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldUpdate(skipBit, shouldRender)) {
                    val verticalAlignment = Alignment.centerVertically
                    val spacing = Arrangements.spacedBy(8f)
                    // The plain modifier companion is the base for both the row modifier and the
                    // icon modifier below.
                    val baseModifier = ModifierCompanion.instance
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(baseModifier, 16f, 10f)
                    val measurePolicy = RowLayouts.measurePolicy(spacing, verticalAlignment, impl, 54)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val modifier = ModifierMaterializer.materialize(paddedModifier, impl)
                    val factory = ComposeNodeFields.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(ComposeNodeFields.setMeasurePolicy, measurePolicy, impl)
                    Updaters.set(ComposeNodeFields.setLocals, locals, impl)
                    val setKeyHash = ComposeNodeFields.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        NodeKeys.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(ComposeNodeFields.setModifier, modifier, impl)
                    // selected is read once, so icon, tint, label and text color all use the same
                    // value within this pass.
                    val isSelected = selected
                    // Selected shows the hide icon and unselected the show icon, matching the
                    // hide-all and show-all labels chosen below.
                    val icon = if (isSelected) ChannelUtils.hideIcon() else VisibilityIcons.showIcon()
                    val iconTint: Long
                    // Both branches open and close exactly one replace group, each with its own
                    // key, so the group structure stays balanced whichever way selected goes. Only
                    // the selected branch reads the composition local.
                    if (isSelected) {
                        impl.startReplaceGroup(155720800)
                        // The local's value is cast to ColorHelpers and its packed Long becomes
                        // the tint; a value of another type throws ClassCastException.
                        iconTint = (impl.consume(LocalColors.selectedColor) as ColorHelpers).packedValue
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(155721537)
                        impl.end(false)
                        // Unselected items use the fixed ThemeColors.iconUnselected and read no
                        // local.
                        iconTint = ThemeColors.iconUnselected
                    }
                    // The icon gets no content description, the tint chosen above and a modifier
                    // derived from the same base; 432 and 0 are passed through unchanged.
                    IconKt.Icon_ww6aTOc_3(
                        icon, null, androidx.compose.foundation.layout.d_2.n(baseModifier, 18f), iconTint, impl, 432,
                        0
                    )
                    val groupKey: Int
                    val selectedText: Int
                    // The group key and resource id are picked together. Selected gives
                    // R.string.ui_hide_all and unselected R.string.ui_show_all, each under its own
                    // key.
                    if (isSelected) {
                        groupKey = 155727745
                        selectedText = R.string.ui_hide_all
                    } else {
                        groupKey = 155729217
                        selectedText = R.string.ui_show_all
                    }
                    // Key and resource id go in together, so a change in selected changes both
                    // arguments at once.
                    val label = ComposeHelpers.stringInGroup(impl, groupKey, selectedText, impl, false)
                    val textColor: Long
                    // Text color follows the tint rule: the selected color local when selected,
                    // ThemeColors.iconUnselected otherwise. Icon and label therefore draw their
                    // color from the same source.
                    if (isSelected) {
                        impl.startReplaceGroup(155732864)
                        textColor = (impl.consume(LocalColors.selectedColor) as ColorHelpers).packedValue
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(155733601)
                        impl.end(false)
                        textColor = ThemeColors.iconUnselected
                    }
                    // The label is 14 sp in the label weight; the Int arguments after impl are
                    // passed through unchanged.
                    TextKt.Text__4IGK_g(
                        label, null, textColor, BuiltinSerializers.sp(14), null, FontWeightHelpers.labelWeight, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 199680, 0, 131026
                    )
                    // Closes the row node; the icon and label emitted above are its children.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            // Emits the same row as case 1; only the replace-group keys differ between the two
            // cases.
            2 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldRender = (changed and 0x11) != 16
                val skipBit = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldUpdate(skipBit, shouldRender)) {
                    val verticalAlignment = Alignment.centerVertically
                    val spacing = Arrangements.spacedBy(8f)
                    val baseModifier = ModifierCompanion.instance
                    val paddedModifier = androidx.compose.foundation.layout.a_2.n(baseModifier, 16f, 10f)
                    val measurePolicy = RowLayouts.measurePolicy(spacing, verticalAlignment, impl, 54)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val modifier = ModifierMaterializer.materialize(paddedModifier, impl)
                    val factory = ComposeNodeFields.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(ComposeNodeFields.setMeasurePolicy, measurePolicy, impl)
                    Updaters.set(ComposeNodeFields.setLocals, locals, impl)
                    val setKeyHash = ComposeNodeFields.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        NodeKeys.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(ComposeNodeFields.setModifier, modifier, impl)
                    val isSelected = selected
                    val icon = if (isSelected) ChannelUtils.hideIcon() else VisibilityIcons.showIcon()
                    val iconTint: Long
                    // Same tint rule as case 1, under this case's own pair of group keys.
                    if (isSelected) {
                        impl.startReplaceGroup(1504804799)
                        iconTint = (impl.consume(LocalColors.selectedColor) as ColorHelpers).packedValue
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(1504805536)
                        impl.end(false)
                        iconTint = ThemeColors.iconUnselected
                    }
                    IconKt.Icon_ww6aTOc_3(
                        icon, null, androidx.compose.foundation.layout.d_2.n(baseModifier, 18f), iconTint, impl, 432,
                        0
                    )
                    val groupKey: Int
                    val selectedText: Int
                    // Same label choice as case 1: hide-all text when selected, show-all
                    // otherwise, each with a distinct key.
                    if (isSelected) {
                        groupKey = 1504811776
                        selectedText = R.string.ui_hide_all
                    } else {
                        groupKey = 1504813248
                        selectedText = R.string.ui_show_all
                    }
                    val label = ComposeHelpers.stringInGroup(impl, groupKey, selectedText, impl, false)
                    val textColor: Long
                    if (isSelected) {
                        impl.startReplaceGroup(1504816927)
                        textColor = (impl.consume(LocalColors.selectedColor) as ColorHelpers).packedValue
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(1504817664)
                        impl.end(false)
                        textColor = ThemeColors.iconUnselected
                    }
                    TextKt.Text__4IGK_g(
                        label, null, textColor, BuiltinSerializers.sp(14), null, FontWeightHelpers.labelWeight, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 199680, 0, 131026
                    )
                    // Closes the row node opened at the start of this branch.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            // Emits a toggle switch: an outer box centering a track, with the knob at the end when
            // selected and at the start otherwise. Two nodes are opened here, one inside the
            // other.
            3 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldRender = (changed and 0x11) != 16
                val skipBit = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldUpdate(skipBit, shouldRender)) {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
                    val measurePolicy = BoxLayouts.measurePolicy(Alignment.center, false)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val modifier = ModifierMaterializer.materialize(fillModifier, impl)
                    val factory = ComposeNodeFields.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // The setters are kept in locals because each is applied twice, once to the
                    // outer box and once to the track.
                    val setMeasurePolicy = ComposeNodeFields.setMeasurePolicy
                    Updaters.set(setMeasurePolicy, measurePolicy, impl)
                    val setLocals = ComposeNodeFields.setLocals
                    Updaters.set(setLocals, locals, impl)
                    val setKeyHash = ComposeNodeFields.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        NodeKeys.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeFields.setModifier
                    Updaters.set(setModifier, modifier, impl)
                    val baseModifier = ModifierCompanion.instance
                    val trackSize = androidx.compose.foundation.layout.d_2.g(
                        androidx.compose.foundation.layout.d_2.r(baseModifier, 40f), 24f
                    )
                    val isSelected = selected
                    val trackColor: Long
                    // Track color follows the row tint rule: the selected color local when
                    // selected, ThemeColors.trackUnselected otherwise. Each branch opens and
                    // closes one replace group.
                    if (isSelected) {
                        impl.startReplaceGroup(100173604)
                        trackColor = (impl.consume(LocalColors.selectedColor) as ColorHelpers).packedValue
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(100174347)
                        impl.end(false)
                        trackColor = ThemeColors.trackUnselected
                    }
                    // One rounded shape is shared by the track and the knob.
                    val shape = Shapes.rounded
                    val trackModifier = androidx.compose.foundation.a_2.b(trackSize, trackColor, shape)
                    // The track's box alignment places the knob: centerEnd when selected,
                    // centerStart when not. Toggling selected therefore moves the knob from start
                    // to end.
                    val trackPolicy = BoxLayouts.measurePolicy(
                        if (isSelected) Alignment.centerEnd else Alignment.centerStart, false
                    )
                    // Hash and locals are read again now that the outer node is open, and the
                    // track gets its own materialized modifier instead of reusing the outer
                    // values.
                    val trackKeyHash = impl.compoundKeyHash
                    val trackLocals = impl.currentLocals()
                    val trackMaterialized = ModifierMaterializer.materialize(trackModifier, impl)
                    // Opens the track node inside the outer box, using the factory captured above.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(setMeasurePolicy, trackPolicy, impl)
                    Updaters.set(setLocals, trackLocals, impl)
                    // The same insert-or-changed check as for the outer node, made against the
                    // track's own hash.
                    if (impl.inserting || impl.rememberedValue() != trackKeyHash) {
                        NodeKeys.updateKeyHash(trackKeyHash, impl, trackKeyHash, setKeyHash)
                    }
                    Updaters.set(setModifier, trackMaterialized, impl)
                    // The knob box uses ColorHelpers.contrast in both states; only its position
                    // changes with selected.
                    BoxLayouts.box(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.n(
                                androidx.compose.foundation.layout.a_2.m(baseModifier, 3f), 18f
                            ), ColorHelpers.contrast, shape
                        ), impl, 0
                    )
                    // The first end(true) closes the track node and the second closes the outer
                    // box, in reverse order of opening.
                    impl.end(true)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            // Emits the same switch as case 3, with different replace-group keys.
            4 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldRender = (changed and 0x11) != 16
                val skipBit = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldUpdate(skipBit, shouldRender)) {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
                    val measurePolicy = BoxLayouts.measurePolicy(Alignment.center, false)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val modifier = ModifierMaterializer.materialize(fillModifier, impl)
                    val factory = ComposeNodeFields.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeFields.setMeasurePolicy
                    Updaters.set(setMeasurePolicy, measurePolicy, impl)
                    val setLocals = ComposeNodeFields.setLocals
                    Updaters.set(setLocals, locals, impl)
                    val setKeyHash = ComposeNodeFields.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        NodeKeys.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeFields.setModifier
                    Updaters.set(setModifier, modifier, impl)
                    val baseModifier = ModifierCompanion.instance
                    val trackSize = androidx.compose.foundation.layout.d_2.g(
                        androidx.compose.foundation.layout.d_2.r(baseModifier, 40f), 24f
                    )
                    val isSelected = selected
                    val trackColor: Long
                    // Same track color rule as case 3, under this case's own keys.
                    if (isSelected) {
                        impl.startReplaceGroup(12590417)
                        trackColor = (impl.consume(LocalColors.selectedColor) as ColorHelpers).packedValue
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(12591160)
                        impl.end(false)
                        trackColor = ThemeColors.trackUnselected
                    }
                    val shape = Shapes.rounded
                    val trackModifier = androidx.compose.foundation.a_2.b(trackSize, trackColor, shape)
                    val trackPolicy = BoxLayouts.measurePolicy(
                        if (isSelected) Alignment.centerEnd else Alignment.centerStart, false
                    )
                    val trackKeyHash = impl.compoundKeyHash
                    val trackLocals = impl.currentLocals()
                    val trackMaterialized = ModifierMaterializer.materialize(trackModifier, impl)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(setMeasurePolicy, trackPolicy, impl)
                    Updaters.set(setLocals, trackLocals, impl)
                    if (impl.inserting || impl.rememberedValue() != trackKeyHash) {
                        NodeKeys.updateKeyHash(trackKeyHash, impl, trackKeyHash, setKeyHash)
                    }
                    Updaters.set(setModifier, trackMaterialized, impl)
                    BoxLayouts.box(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.n(
                                androidx.compose.foundation.layout.a_2.m(baseModifier, 3f), 18f
                            ), ColorHelpers.contrast, shape
                        ), impl, 0
                    )
                    // Closes the track node, then the outer box.
                    impl.end(true)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            // Move-up button: a centered box holding only an icon, with no text label.
            5 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldRender = (changed and 0x11) != 16
                val skipBit = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldUpdate(skipBit, shouldRender)) {
                    val iconBox = androidx.compose.foundation.layout.d_2.n(ModifierCompanion.instance, 48f)
                    val measurePolicy = BoxLayouts.measurePolicy(Alignment.center, false)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val modifier = ModifierMaterializer.materialize(iconBox, impl)
                    val factory = ComposeNodeFields.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(ComposeNodeFields.setMeasurePolicy, measurePolicy, impl)
                    Updaters.set(ComposeNodeFields.setLocals, locals, impl)
                    val setKeyHash = ComposeNodeFields.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        NodeKeys.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(ComposeNodeFields.setModifier, modifier, impl)
                    // The icon carries the content description "Move up" and a null modifier. Its
                    // tint is ColorHelpers.contrast when selected and ThemeColors.arrowUnselected
                    // otherwise. No composition local is read and no replace group is opened.
                    IconKt.Icon_ww6aTOc_3(
                        UiUtils.moveUpIcon(), "Move up", null,
                        if (selected) ColorHelpers.contrast else ThemeColors.arrowUnselected, impl, 48, 4
                    )
                    // Closes the icon box.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Reached for caseIndex 6 and any other value outside 0 to 5. It mirrors case 5
                // with the move-down icon and the "Move down" description.
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldRender = (changed and 0x11) != 16
                val skipBit = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldUpdate(skipBit, shouldRender)) {
                    val iconBox = androidx.compose.foundation.layout.d_2.n(ModifierCompanion.instance, 48f)
                    val measurePolicy = BoxLayouts.measurePolicy(Alignment.center, false)
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val modifier = ModifierMaterializer.materialize(iconBox, impl)
                    val factory = ComposeNodeFields.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(ComposeNodeFields.setMeasurePolicy, measurePolicy, impl)
                    Updaters.set(ComposeNodeFields.setLocals, locals, impl)
                    val setKeyHash = ComposeNodeFields.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        NodeKeys.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(ComposeNodeFields.setModifier, modifier, impl)
                    // The tint follows the same selected rule as the move-up icon.
                    IconKt.Icon_ww6aTOc_3(
                        ProfileUtils.moveDownIcon(), "Move down", null,
                        if (selected) ColorHelpers.contrast else ThemeColors.arrowUnselected, impl, 48, 4
                    )
                    // Closes the icon box opened above.
                    impl.end(true)
                } else {
                    // The skip path is the same as in every other case.
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
