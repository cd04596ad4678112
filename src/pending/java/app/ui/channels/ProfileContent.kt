/*
 * Draws one of fifteen small Compose UI pieces for the profile and onboarding screens, chosen by
 * variant, and each piece reads or changes the single MutableState the object holds. invoke casts
 * its untyped arguments to a Composer and an Int changed mask, asks the composer whether the body
 * may be skipped, and then either builds the piece or calls skipToGroupEnd. The layout pieces
 * build row and column nodes by hand with startReusableNode, a series of Updater sets and endNode,
 * so every node opened in a branch must be closed in reverse order before that branch returns.
 * Click and toggle callbacks are stored in the composition with rememberedValue and
 * updateRememberedValue, so the same callback instance survives later recompositions.
 */
package app.ui.channels

import androidx.compose.animation.b_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import com.evvatra.brariren.tv.R

import callbacks.ToggleCallback
import checks.Preconditions
import handlers.StateCallback
import icons.ActionIcons
import icons.FieldIcons
import lambdas.ComposableLambdas
import nodes.CompositeKeyHashUpdater
import app.playlist.ui.SettingStateAction
import profile.SwitchSettingRow
import resources.StringResolver
import settings.SettingToggleAction
import app.onboarding2.ActionBarContent
import app.onboarding2.ComposableLambdaKeys
import text.TextComponents
import theme.AppColors
import theme.LocalAccentColor

/**
 * Composable content lambdas that all read or update one [state]; [variant] selects which one runs.
 */
class ProfileContent(val state: MutableState<*>, val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Every branch except variant 0 reads the changed mask and may be skipped. Variant 0 has no
     * skip check, so it redraws its label on every call. Any variant outside 0 to 13, negative
     * values included, reaches the else branch and shows the adult-content switch. The result is
     * always Unit, returned as Any? to fit the Function3 signature.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val state = this.state
        // Each branch expects its own type in state.value: a String for 0 and 4, a Boolean for 1,
        // 2, 5, 6, 8 to 13 and else, and a list of ProfileHomeSectionPreference for 7. Variant 3
        // passes only the state object on to its callback. A value of another type fails at the
        // cast with ClassCastException.
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                // The state must hold a String here. An empty string still draws the rounded
                // translucent background, holding no text but keeping its padding.
                val value = state.value as String
                val textColor = Color.White
                val fontSize = 14.sp
                val fontWeight = FontWeight.s
                // The background is applied before the padding, so the 75 percent black rounded
                // fill also covers the 20 dp horizontal and 10 dp vertical padding around the
                // text.
                TextComponents.Label(value,
                        Modifier.background(Color.Black.copy(alpha = 0.75f), RoundedCornerShape(8.dp))
                                .padding(horizontal = 20.dp, vertical = 10.dp),
                        textColor, fontSize, fontWeight, null, TextUnit.Unspecified, null, TextUnit.Unspecified, 0,
                        false, 0, 0, null, composer, 1597824, 0, 262056)
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The changed mask is tested under 0x11. For example, changed = 16 gives 16 and
                // 0x11 = 16, so paramsChanged is false and the body may be skipped. changed = 17
                // gives 17, and changed = 0 gives 0, so both mean the body must run.
                val paramsChanged = (changed and 0x11) != 16
                val flags = changed and 1
                // shouldExecute lets the composer skip the whole body when the inputs are reported
                // unchanged and no recomposition is forced. The else side must then call
                // skipToGroupEnd so that the slots of this group are kept as they were.
                if (composer.shouldExecute(paramsChanged, flags)) {
                    // The row spans the full width inside 24 dp padding. Its children are spaced
                    // 16 dp apart and centred vertically.
                    val rowModifier = Modifier.fillMaxWidth(1.0f).padding(24.dp)
                    val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(16.dp), Alignment.CenterVertically, composer, 54)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    // This opens the row node. On first composition inserting is true and a new
                    // node is built from the factory, while later passes reuse the existing node
                    // through useNode. The node stays open until the second endNode at the end of
                    // the branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // The measure policy, composition locals, key hash and materialized modifier
                    // are written onto the current node in this order. Updater.set applies a value
                    // only when inserting or when it differs from the value remembered last time.
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only on insertion or when the remembered
                    // hash differs from the current one. This avoids a redundant update on each
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        CompositeKeyHashUpdater.update(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    val columnArrangement = Arrangement.spacedBy(8.dp)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill set to true makes the column take all the row width
                    // that is left once its unweighted siblings have been measured.
                    val weightElement = LayoutWeightElement(1.0f, true)
                    // The column stacks its children 8 dp apart and aligns them to the start edge.
                    val columnPolicy = columnMeasurePolicy(columnArrangement, Alignment.Start, composer, 6)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(weightElement)
                    // The column node is opened while the row is still open, so it becomes a child
                    // of the row. Its setup reuses the factory and the setter keys taken for the
                    // row.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        CompositeKeyHashUpdater.update(columnHash, composer, columnHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    // The title is resolved from resources during composition, so it follows the
                    // current locale. It is drawn at 18 sp in the primary text color.
                    val title = StringResolver.get(composer, R.string.ui_onboarding_choice_have_link)
                    val titleSize = 18.sp
                    val titleWeight = FontWeight.u
                    TextComponents.Label(title, null, AppColors.textPrimary, titleSize, titleWeight, null,
                            TextUnit.Unspecified, null, TextUnit.Unspecified, 0, false, 0, 0, null, composer, 1597440, 0,
                            262058)
                    // The state must hold a Boolean here. It is passed together with the
                    // haveLinkIndicator lambda key, and this call sits inside the column, after
                    // the title.
                    b_2.c(state.value as Boolean, null, null, null, null, ComposableLambdaKeys.haveLinkIndicator,
                            composer, 1572870, 30)
                    // The first endNode closes the column and the second closes the row. Dropping
                    // one or swapping their order would leave the node tree unbalanced for the
                    // composer.
                    composer.endNode()
                    composer.endNode()
                } else {
                    // When skipped, the previously built row and column stay in place unchanged.
                    composer.skipToGroupEnd()
                }
            }
            // This branch matches variant 1 except for the credentials title and the
            // haveCredentialsIndicator key. Layout changes made to one of the two should be made
            // to the other as well.
            2 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val paramsChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.shouldExecute(paramsChanged, flags)) {
                    val rowModifier = Modifier.fillMaxWidth(1.0f).padding(24.dp)
                    val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(16.dp), Alignment.CenterVertically, composer, 54)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        CompositeKeyHashUpdater.update(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    val columnArrangement = Arrangement.spacedBy(8.dp)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val weightElement = LayoutWeightElement(1.0f, true)
                    val columnPolicy = columnMeasurePolicy(columnArrangement, Alignment.Start, composer, 6)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(weightElement)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        CompositeKeyHashUpdater.update(columnHash, composer, columnHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    val title = StringResolver.get(composer, R.string.ui_onboarding_choice_have_credentials)
                    val titleSize = 18.sp
                    val titleWeight = FontWeight.u
                    TextComponents.Label(title, null, AppColors.textPrimary, titleSize, titleWeight, null,
                            TextUnit.Unspecified, null, TextUnit.Unspecified, 0, false, 0, 0, null, composer, 1597440, 0,
                            262058)
                    b_2.c(state.value as Boolean, null, null, null, null, ComposableLambdaKeys.haveCredentialsIndicator,
                            composer, 1572870, 30)
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val paramsChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.shouldExecute(paramsChanged, flags)) {
                    // This branch draws a secondary-style button with the clear icon and the clear
                    // label taken from resources.
                    val label = StringResolver.get(composer, R.string.ui_epg_clear)
                    val icon = ActionIcons.clear()
                    // The first composition finds Composer.Empty in this slot. It builds the
                    // callback once and stores it, so every later recomposition reuses the same
                    // instance instead of allocating a new one.
                    var onClick = composer.rememberedValue()
                    if (onClick === Composer.Empty) {
                        // The callback is built from the held state object with the tag 19 and is
                        // never rebuilt, because nothing is checked with changed before this
                        // remember.
                        onClick = StateCallback(state, 19)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    ChannelCardComponents.StyledButton(onClick as () -> Unit, Modifier, ButtonStyle.Secondary, null, icon,
                            label, false, null, false, true, null, composer, 805306806, 0, 1480)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val paramsChanged = (changed and 0x11) != 16
                if (composer.shouldExecute(paramsChanged, changed and 1)) {
                    // SpaceBetween pushes the name text to the start edge and the edit icon to the
                    // end edge. Both sit inside 16 dp of padding and are centred vertically.
                    val rowModifier = Modifier.fillMaxWidth(1.0f).padding(16.dp)
                    val centerVertically = Alignment.CenterVertically
                    val rowPolicy = rowMeasurePolicy(Arrangement.SpaceBetween, centerVertically, composer, 54)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        CompositeKeyHashUpdater.update(rowHash, composer, rowHash, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
                    // The replace group wraps the conditional string lookup, which reads resources
                    // only when the name is empty. Its position in the slot table therefore stays
                    // stable when the name switches between empty and non-empty.
                    composer.startReplaceGroup(332618980)
                    val name = state.value as String
                    // An empty name shows the input hint instead
                    val shownText = if (name.length == 0) StringResolver.get(composer, R.string.ui_profile_name_enter_hint) else name
                    composer.endReplaceGroup()
                    // The state is read again here to pick the color, so the text and its color
                    // follow the same emptiness test. For example, "" shows the hint in
                    // textSecondary, while "Kids" shows "Kids" in white at 18 sp.
                    Text(shownText, null, if ((state.value as String).length == 0) AppColors.textSecondary else Color.White,
                            18.sp, null, FontWeight.s, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0,
                            false, 0, 0, null, null, composer, 199680, 0, 131026)
                    val icon = FieldIcons.edit()
                    val tint = AppColors.textSecondary
                    // The edit icon is 18 dp in the secondary text color and has a null content
                    // description.
                    Icon(icon, null, Modifier.size(18.dp), tint, composer, 3504, 0)
                    // Only the row node was opened in this branch, so a single endNode closes it.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val paramsChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.shouldExecute(paramsChanged, flags)) {
                    // Both texts are resolved from resources on each composition that is not
                    // skipped.
                    val title = StringResolver.get(composer, R.string.ui_profile_enable_adult)
                    val description = StringResolver.get(composer, R.string.ui_profile_enable_adult_desc)
                    // The switch is inverted: state false shows it as checked, and state true
                    // shows it unchecked. The callback below receives the switch's new Boolean.
                    val checked = !(state.value as Boolean)
                    var onCheckedChange = composer.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        // A SettingStateAction with the tag 3 is created on first composition only
                        // and then reused from the slot.
                        onCheckedChange = SettingStateAction(state, 3)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SwitchSettingRow(title, description, checked, onCheckedChange as (Boolean) -> Unit, false, null,
                            composer, 3072, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val paramsChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.shouldExecute(paramsChanged, flags)) {
                    val title = StringResolver.get(composer, R.string.ui_profile_prefer_dubbed)
                    val description = StringResolver.get(composer, R.string.ui_profile_prefer_dubbed_desc)
                    // Variant 8 shows the same title, description and checked value, but it stores
                    // a SettingStateAction with the tag 2 instead of this SettingToggleAction with
                    // the tag 23.
                    val checked = state.value as Boolean
                    var onCheckedChange = composer.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = SettingToggleAction(state, 23)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SwitchSettingRow(title, description, checked, onCheckedChange as (Boolean) -> Unit, false, null,
                            composer, 3072, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val paramsChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.shouldExecute(paramsChanged, flags)) {
                    // True when no home section is visible
                    @Suppress("UNCHECKED_CAST")
                    val enableChip = (state.value as List<ProfileHomeSectionPreference>).none { it.isVisible }
                    val cornerSize = 8.dp
                    val roundedShape = RoundedCornerShape(cornerSize)
                    val stable = ClickableSurfaceDefaults.`$stable`
                    val defaultsChanged = stable shl 15
                    // The chip shape is derived from an 8 dp rounded corner through the surface
                    // defaults. The same corner size is reused for both borders below.
                    val shape = ClickableSurfaceDefaults.shape(roundedShape, null, null, null, null, composer,
                            defaultsChanged, 30)
                    val chipContainerColor: Color
                    // When the chip is enabled, the container uses the accent color from
                    // composition locals at 20 percent alpha. Otherwise it uses the card
                    // background.
                    if (enableChip) {
                        // Each branch opens its own replace group with a distinct key, even when
                        // the group is empty. The slot layout stays consistent when enableChip
                        // flips between compositions.
                        composer.startReplaceGroup(1831076936)
                        chipContainerColor = (composer.consume(LocalAccentColor) as Color).copy(alpha = 0.2f)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1831078019)
                        composer.endReplaceGroup()
                        chipContainerColor = AppColors.cardBackground
                    }
                    val contentColorForChip: Color
                    // The content color is the full accent when the chip is enabled and a fixed
                    // color otherwise. Each case again sits in its own group.
                    if (enableChip) {
                        composer.startReplaceGroup(1831081213)
                        contentColorForChip = composer.consume(LocalAccentColor) as Color
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1831081639)
                        composer.endReplaceGroup()
                        contentColorForChip = Color(0xFF2A2A2A)
                    }
                    // Only the container and content colors are set. The remaining color slots are
                    // left Unspecified for the surface defaults to fill.
                    val colors = ClickableSurfaceDefaults.colors(chipContainerColor, Color.Unspecified,
                            contentColorForChip, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                            Color.Unspecified, Color.Unspecified, composer, stable shl 24, 250)
                    val borderWidth = 1.dp
                    // Despite its name, this value is the color of the 1 dp border drawn when the
                    // chip is not focused. It is the accent at 50 percent alpha when the chip is
                    // enabled and a fixed color otherwise.
                    val focusedContainer: Color
                    if (enableChip) {
                        composer.startReplaceGroup(1831089864)
                        focusedContainer = (composer.consume(LocalAccentColor) as Color).copy(alpha = 0.5f)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1831090631)
                        composer.endReplaceGroup()
                        focusedContainer = Color(0xFF333333)
                    }
                    val borderStroke = BorderStroke(borderWidth, focusedContainer)
                    val border = Border(border = borderStroke, shape = RoundedCornerShape(cornerSize))
                    // On focus the border becomes 2 dp white with the same 8 dp corners.
                    val focusedStroke = BorderStroke(2.dp, Color.White)
                    val chipBorder = ClickableSurfaceDefaults.border(border,
                            Border(border = focusedStroke, shape = RoundedCornerShape(cornerSize)), null, null, null,
                            composer, defaultsChanged, 28)
                    val scale = TvComponentDefaults.surfaceScale()
                    // changed(enableChip) and rememberedValue each consume a slot, so they must
                    // keep this order on every pass. A new enableChip value forces the stored
                    // callback to be rebuilt, because ToggleCallback captures that value.
                    val enableChanged = composer.changed(enableChip)
                    var onClick = composer.rememberedValue()
                    if (enableChanged || onClick === Composer.Empty) {
                        // The callback captures the current enableChip together with the held
                        // state and the tag 3.
                        onClick = ToggleCallback(enableChip, state, 3)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    Surface(onClick as () -> Unit, null, null, false, 0.0f, shape, colors, scale, chipBorder, null, null,
                            ComposableLambdas.rememberLambda(-49525387, ActionBarContent(enableChip, 1), composer),
                            composer, 0, 48, 1566)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val paramsChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.shouldExecute(paramsChanged, flags)) {
                    val title = StringResolver.get(composer, R.string.ui_profile_prefer_dubbed)
                    val description = StringResolver.get(composer, R.string.ui_profile_prefer_dubbed_desc)
                    val checked = state.value as Boolean
                    var onCheckedChange = composer.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        // Unlike variant 6, which renders the same row, this branch stores a
                        // SettingStateAction with the tag 2.
                        onCheckedChange = SettingStateAction(state, 2)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SwitchSettingRow(title, description, checked, onCheckedChange as (Boolean) -> Unit, false, null,
                            composer, 3072, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val paramsChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.shouldExecute(paramsChanged, flags)) {
                    val title = StringResolver.get(composer, R.string.ui_profile_live_tv_preview)
                    val description = StringResolver.get(composer, R.string.ui_profile_live_tv_preview_desc)
                    // The switch shows the stored Boolean directly. A SettingStateAction with the
                    // tag 1 is remembered for it.
                    val checked = state.value as Boolean
                    var onCheckedChange = composer.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = SettingStateAction(state, 1)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SwitchSettingRow(title, description, checked, onCheckedChange as (Boolean) -> Unit, false, null,
                            composer, 3072, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val paramsChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.shouldExecute(paramsChanged, flags)) {
                    val title = StringResolver.get(composer, R.string.ui_profile_mini_preview)
                    val description = StringResolver.get(composer, R.string.ui_profile_mini_preview_desc)
                    // The switch shows the stored Boolean directly. A SettingToggleAction with the
                    // tag 27 is remembered once.
                    val checked = state.value as Boolean
                    var onCheckedChange = composer.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = SettingToggleAction(state, 27)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SwitchSettingRow(title, description, checked, onCheckedChange as (Boolean) -> Unit, false, null,
                            composer, 3072, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val paramsChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.shouldExecute(paramsChanged, flags)) {
                    val title = StringResolver.get(composer, R.string.ui_profile_hide_separators)
                    val description = StringResolver.get(composer, R.string.ui_profile_hide_separators_desc)
                    // The switch shows the stored Boolean directly. A SettingToggleAction with the
                    // tag 28 is remembered once.
                    val checked = state.value as Boolean
                    var onCheckedChange = composer.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = SettingToggleAction(state, 28)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SwitchSettingRow(title, description, checked, onCheckedChange as (Boolean) -> Unit, false, null,
                            composer, 3072, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val paramsChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.shouldExecute(paramsChanged, flags)) {
                    val title = StringResolver.get(composer, R.string.ui_profile_24h_time)
                    val description = StringResolver.get(composer, R.string.ui_profile_24h_time_desc)
                    // The switch shows the stored Boolean directly. A SettingToggleAction with the
                    // tag 26 is remembered once.
                    val checked = state.value as Boolean
                    var onCheckedChange = composer.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = SettingToggleAction(state, 26)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SwitchSettingRow(title, description, checked, onCheckedChange as (Boolean) -> Unit, false, null,
                            composer, 3072, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val paramsChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.shouldExecute(paramsChanged, flags)) {
                    val title = StringResolver.get(composer, R.string.ui_profile_hide_unrated)
                    val description = StringResolver.get(composer, R.string.ui_profile_hide_unrated_desc)
                    // The switch shows the stored Boolean directly. A SettingToggleAction with the
                    // tag 24 is remembered once.
                    val checked = state.value as Boolean
                    var onCheckedChange = composer.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = SettingToggleAction(state, 24)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SwitchSettingRow(title, description, checked, onCheckedChange as (Boolean) -> Unit, false, null,
                            composer, 3072, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val paramsChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.shouldExecute(paramsChanged, flags)) {
                    // This fallback shows the same adult-content row as variant 5, with the same
                    // inverted checked value. It differs in storing a SettingToggleAction with the
                    // tag 25.
                    val title = StringResolver.get(composer, R.string.ui_profile_enable_adult)
                    val description = StringResolver.get(composer, R.string.ui_profile_enable_adult_desc)
                    val checked = !(state.value as Boolean)
                    var onCheckedChange = composer.rememberedValue()
                    if (onCheckedChange === Composer.Empty) {
                        onCheckedChange = SettingToggleAction(state, 25)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    SwitchSettingRow(title, description, checked, onCheckedChange as (Boolean) -> Unit, false, null,
                            composer, 3072, 48)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Unit is returned whether the body ran or was skipped.
        return Unit
    }
}
