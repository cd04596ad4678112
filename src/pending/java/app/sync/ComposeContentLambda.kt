/*
 * Runs one of several composable bodies, chosen by an integer kind and fed by two stored values,
 * whenever it is called with a Compose composer and a changed-flags integer. A constructor stores
 * kind, first and second. Invoke then casts first and second to the types that kind expects, so a
 * mismatched pair throws ClassCastException at call time. Most kinds hand the pair straight to
 * another composable. Kinds 0, 12 and every kind outside 0 to 15 build a Box layout node by hand
 * and keep their callbacks in the composer's remembered slots, and kinds 13 and 15 build a list or
 * clickable surface the same way.
 */
package app.sync

import actions.StateAction
import androidx.appcompat.view.f_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.g1_2
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.SurfaceKt
import androidx.tv.material3.TextKt
import channels.ChannelViews
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.MainActivity
import com.evvatra.brariren.tv.R
import dialogs.Dialogs
import dialogs.StateUpdate
import e1.h_2
import e1.i_2
import focus.FocusGroups
import holders.ContentState
import app.ui.flow.m_2
import i2.h1_2
import i2.o2_2
import images.ImageSpec
import lists.ItemsContent
import models.PanelModel
import options.Options
import p1.q_2
import panels.Panels
import profiles.ProfileAction
import profiles.ProfileFields
import profiles.ProfileHeaders
import providers.Providers
import app.media.util.e_2
import app.paywall.l_2
import records.DialogRecord
import settings.Setting
import surfaces.SurfaceLabel
import surfaces.SurfaceStyles
import theme.AppColors
import theme.ThemeLocals
import views.ViewRenderer
import app.slots.x0_2
import app.text.t_2
import widgets.Widgets

/** Composable content bodies; [kind] selects the one that [invoke] runs. */
class ComposeContentLambda : (Any?, Any?) -> Any? {
    /**
     * Chooses the branch in invoke. Values 0 to 15 each have their own branch, and any other
     * value, negative ones included, falls to the name-field branch.
     */
    @JvmField
    val kind: Int

    /**
     * First captured argument. Its expected type depends on kind, for example PanelModel for kind
     * 0 and Modifier for the fallback branch.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(marker: Int, kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Receives the composer and the changed flags as untyped arguments and casts them back. The
     * cast branches return Unit, except kind 1, which returns whatever MainActivity.screenContent
     * returns.
     */
    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        when (kind) {
            0 -> {
                val state = first as PanelModel
                val horizontalScrollState = second as MutableState<*>
                val composer = composerValue as Composer
                val changed = changedValue as Int
                // When the low two bits of changed equal 2, the caller reports no argument
                // changes, so the composer may skip. For example, changed = 2 gives false here and
                // the body is skipped if the composer allows it, while changed = 0 runs the body.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Fills the panel box with the background color on a rectangle.
                    val boxModifier = d_2.c.background(AppColors.Background, RectangleShape)
                    // Box layout node
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(boxModifier)
                    // The node steps must keep this order: start the reusable node, then create it
                    // or reuse the existing one, set policy, locals, key hash and modifier, emit
                    // children, then end the node. Otherwise the slot table gets out of step with
                    // the node tree.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The composite key hash is written to the node only on insertion or when it
                    // differs from the remembered one. This avoids redundant applies on
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The scroll action is built once, on first composition, and reused
                    // afterwards. It is not re-keyed if horizontalScrollState changes.
                    var action = composer.rememberedValue()
                    if (action === Composer.Empty) {
                        action = StateAction(horizontalScrollState, 5)
                        composer.updateRememberedValue(action)
                    }
                    Panels.Panel(action as Function0<*>, state, composer, 70, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val mainActivity = first as MainActivity
                val historyBackStack = second as MutableState<*>
                // The result of screenContent is returned as is, and the incoming flags are passed
                // through unchanged.
                return MainActivity.screenContent(historyBackStack, mainActivity, composerValue as Composer, changedValue as Int)
            }
            2 -> {
                val rootFocusGroups = first as List<*>
                val favoritesFocusRequesters = second as Collection<*>
                // Passes the constant 1 as flags to the callee. This branch and kinds 3 to 11 and
                // 14 therefore never read changedValue.
                FocusGroups.Setup(rootFocusGroups, favoritesFocusRequesters, composerValue as Composer, updateChangedFlags(1))
                return Unit
            }
            3 -> {
                Providers.Provide(first as ContentState, second as h_2, composerValue as Composer, updateChangedFlags(1))
                return Unit
            }
            4 -> {
                Widgets.TextWidget(first as String, second as Modifier, composerValue as Composer, updateChangedFlags(1))
                return Unit
            }
            5 -> {
                Widgets.ImageWidget(first as p1.d0_2, second as Modifier, composerValue as Composer, updateChangedFlags(1))
                return Unit
            }
            6 -> {
                Dialogs.Dialog(first as Function0<*>, second as DialogRecord, composerValue as Composer, updateChangedFlags(1))
                return Unit
            }
            7 -> {
                (first as ViewRenderer).Render(second as f_2, composerValue as Composer, updateChangedFlags(1))
                return Unit
            }
            8 -> {
                l_2.b(updateChangedFlags(1), first as Function1<*, *>, second as Modifier, composerValue as Composer)
                return Unit
            }
            9 -> {
                ChannelViews.ChannelItem(first as Channel, second as Modifier, composerValue as Composer, updateChangedFlags(1))
                return Unit
            }
            10 -> {
                Options.OptionRow(first as Function1<*, *>, second as Setting, composerValue as Composer, updateChangedFlags(1))
                return Unit
            }
            11 -> {
                ProfileHeaders.Header(first as String, second as ImageSpec, composerValue as Composer, updateChangedFlags(385))
                return Unit
            }
            12 -> {
                val action = first as Function0<*>
                val content = second as h_2
                val composer = composerValue as Composer
                val changed = changedValue as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val view = composer.consume(LocalView)
                    val local = composer.consume(h1_2.p) as o2_2
                    // The handler is rebuilt when the view instance, the resolved local or the
                    // action changes. Any one of the three is enough.
                    val invalid = composer.changedInstance(view) or composer.changed(local) or composer.changed(action)
                    var onKey = composer.rememberedValue()
                    if (invalid || onKey === Composer.Empty) {
                        onKey = g1_2(2, view, local, action)
                        composer.updateRememberedValue(onKey)
                    }
                    // The remembered onKey callback is applied to a bare Modifier to form the box
                    // modifier, so the handler sits on the box that wraps content.
                    val boxModifier = androidx.compose.ui.input.key.a_2.b(Modifier, onKey as Function1<*, *>)
                    // Box layout node
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Content is invoked inside the node with zero flags, so it becomes the child
                    // of this box.
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val items = first as List<*>
                val selection = second as x0_2
                val composer = composerValue as Composer
                val changed = changedValue as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Items are 8.dp apart, and the list has 4.dp of padding on every side.
                    val spacing = Arrangement.spacedBy(8.dp)
                    val padding = 4.dp
                    val contentPadding = PaddingValues(padding, padding, padding, padding)
                    // Only items keys the remembered content. A new selection alone reuses the
                    // content built with the earlier selection.
                    val invalid = composer.changed(items)
                    var content = composer.rememberedValue()
                    if (invalid || content === Composer.Empty) {
                        // ItemsContent holds both items and selection and is passed on as the
                        // list's content lambda.
                        content = ItemsContent(items, selection, 22)
                        composer.updateRememberedValue(content)
                    }
                    e9.a_2.c(null, null, contentPadding, spacing, null, null, false, null, content as Function1<*, *>, composer, 24960, 491)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                ProfileFields.Field(first as String, second as h_2, composerValue as Composer, updateChangedFlags(49))
                return Unit
            }
            15 -> {
                // The names run opposite to the fields: second is the click state and first is the
                // avatar state.
                val onAvatarClick = second as MutableState<*>
                val avatarUri = first as MutableState<*>
                val composer = composerValue as Composer
                val changed = changedValue as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val cornerRadius = 8.dp
                    val cornerShape = RoundedCornerShape(cornerRadius)
                    val stable = ClickableSurfaceDefaults.`$stable`
                    val defaultsFlags = stable shl 15
                    // Gives the surface an 8.dp rounded corner shape. The other shape slots are
                    // left null.
                    val shape = ClickableSurfaceDefaults.shape(cornerShape, null, null, null, null, composer, defaultsFlags, 30)
                    // Sets Surface as the container color and SurfaceFocused as the focused
                    // container color. The 0L arguments leave the other colors unspecified.
                    val colors = ClickableSurfaceDefaults.colors_oq7We08(
                        AppColors.Surface, 0L, AppColors.SurfaceFocused, 0L, 0L, 0L, 0L,
                        0L, composer, (stable shl 24) or 0x186, 250,
                    )
                    // Sets only the focused border, a 2.dp stroke with the same 8.dp rounded
                    // shape. The other border states are passed as null.
                    val border = ClickableSurfaceDefaults.border(
                        null,
                        Border(BorderStroke(2.dp, q_2.d), shape = RoundedCornerShape(cornerRadius)),
                        null, null, null, composer, defaultsFlags, 29,
                    )
                    val scale = SurfaceStyles.scale()
                    val surfaceModifier = d_2.e(Modifier, 1.0f)
                    var onClick = composer.rememberedValue()
                    // The click action is remembered once with no key and writes through
                    // onAvatarClick.
                    if (onClick === Composer.Empty) {
                        onClick = ProfileAction(onAvatarClick, 19)
                        composer.updateRememberedValue(onClick)
                    }
                    // The surface's content is the SurfaceLabel built from avatarUri, wrapped as a
                    // composable lambda, and it receives the shape, colors, scale and border built
                    // above.
                    SurfaceKt.Surface_05tvjtU(
                        onClick as Function0<*>, surfaceModifier, null, false, 0.0f, shape, colors, scale, border,
                        null, null, i_2.d(-1263317859, SurfaceLabel(avatarUri, 4), composer), composer, 54, 48, 1564,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val modifier = first as Modifier
                val nameState = second as MutableState<*>
                val composer = composerValue as Composer
                val changed = changedValue as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Background comes before padding, so the 16.dp padding sits inside the
                    // rounded 8.dp colored area rather than outside it.
                    val boxModifier = d_2.e(Modifier, 1.0f)
                        .background(AppColors.Surface, RoundedCornerShape(8.dp))
                        .padding(16.dp)
                    // Box layout node
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Reads the current name from the state. A value that is not a String fails
                    // this cast.
                    val value = nameState.value as String
                    val textStyle = TextStyle(color = q_2.d, fontSize = 18.sp, fontWeight = t_2.s)
                    // The cursor uses the accent color taken from the composition local.
                    val cursorBrush = SolidColor(composer.consume(ThemeLocals.LocalAccentColor))
                    // The caller's modifier is chained after the width setting, so its settings
                    // apply on top.
                    val fieldModifier = d_2.e(Modifier, 1.0f).then(modifier)
                    var onValueChange = composer.rememberedValue()
                    // The change handler is remembered once and writes each edit back into
                    // nameState.
                    if (onValueChange === Composer.Empty) {
                        onValueChange = StateUpdate(nameState, 29)
                        composer.updateRememberedValue(onValueChange)
                    }
                    m_2.a(
                        value, onValueChange as Function1<*, *>, fieldModifier, false, textStyle, null, null, true, 0, 0,
                        null, null, null, cursorBrush, null, composer, 100859952, 0, 48856,
                    )
                    // Hint shown while the name is empty
                    if ((nameState.value as String).length == 0) {
                        // The two branches use distinct group keys. When the name switches between
                        // empty and non-empty, the hint's slots are replaced rather than
                        // mismatched.
                        composer.startReplaceGroup(-207016215)
                        TextKt.Text__4IGK_g(
                            e_2.F(composer, R.string.ui_profile_name_enter_hint), null, AppColors.Hint,
                            18.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3456, 0, 131058,
                        )
                    } else {
                        composer.startReplaceGroup(-275728366)
                    }
                    // Closes whichever replace group the if or else opened.
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Stores the values with first and second in argument order and kind last.
     */
    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Same as the constructor above, but takes the state first and stores it as second.
     */
    constructor(state: MutableState<*>, first: Any?, kind: Int) {
        this.kind = kind
        second = state
        this.first = first
    }
}
