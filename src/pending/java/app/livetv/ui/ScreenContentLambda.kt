/*
 * Draws five kinds of composable content from one class, choosing by an integer selector: the
 * player's prompt, error and countdown overlays; a playlist source header; a profile settings
 * entry; an avatar card; and an icon-and-label button body. Each constructor stores four untyped
 * slots plus the selector, and invoke casts the slots to the types its branch needs. Every branch
 * follows the same pattern. It tests the change flags to decide whether to run or skip, opens
 * layout nodes and replace groups on the composer, and closes them in reverse order. Callbacks and
 * derived values are cached in remembered slots and rebuilt only when the inputs they depend on
 * change.
 */
package app.livetv.ui

import a0.Arrangements
import a0.BoxContentScope
import a0.BoxLayout
import a0.ColumnLayout
import a0.ColumnMeasurePolicy
import a0.RowLayout
import a0.RowMeasurePolicy
import a0.Spacers
import ag.BinaryFunction
import ag.Callback
import ag.ComposableFunction
import androidx.compose.foundation.layout.FillElement
import androidx.media3.common.PlaybackException
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.IconKt
import androidx.tv.material3.SurfaceKt
import androidx.tv.material3.TextKt
import c0.ItemScope
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.tv.R
import d.FocusRequesters
import d3.TextAlignment
import app.ui.Units
import e1.ComposableLambdas
import e1.LocalValueMap
import app.media2.XtreamSource
import app.ui.channels.ButtonStyle
import app.ui.channels.ItemSize
import app.ui.channels.RequestFocusEffect
import app.ui.channels.TvButtons
import app.ui.channels.TvComponentDefaults
import ui.compose.util.MeasurePolicy
import app.theme2.AppColors
import app.theme2.ThemeLocals
import h0.CornerShape
import h0.CornerShapes
import app.support2.NodeFactory
import app.support2.NodeOperations
import app.support2.NodeSetter
import i1.Alignments
import i1.BoxAlignment
import i1.HorizontalAlignment
import i1.ModifierRoot
import i1.Modifiers
import i1.UiModifier
import i1.VerticalAlignment
import j6.StatusIcons
import java.util.ArrayList
import app.slots.ComposeHelpers
import app.core.PlatformHelper
import mf.Unit
import n1.FocusRequester
import p1.ColorValue
import p1.GraphicsValues
import app.media.util.Strings
import app.paywall.Strokes
import s.GroupHelpers
import app.tools.AvatarPalette
import app.ui.text.VectorImage
import app.slots.BooleanState
import app.slots.Composer
import app.slots.ComposerImpl
import app.slots.ComposerMarkers
import app.slots.ComposerStateKey
import app.slots.CounterState
import app.slots.HomeCallbackHolder
import app.slots.RuntimeEffects
import app.slots.SettableValue
import app.text.FontWeightValue
import app.playlist.ui.AboutScreenKt
import app.playlist.ui.AvatarSetupContent
import app.playlist.ui.BooleanStateSetter
import app.playlist.ui.M3uSource
import app.playlist.ui.PlaylistManagementScreens
import app.playlist.ui.ProfileSelectionLoader
import app.playlist.ui.Source
import app.playlist.ui.XtreamGroup
import app.util.UiResources

/**
 * Body shared by several composable lambdas; [selector] picks which content is emitted.
 */
class ScreenContentLambda : ComposableFunction<Any?, Any?, Any?, Any?> {
    /**
     * Picks the branch of invoke. Values 0 to 3 select the named cases, and any other value, such
     * as 4, falls to the icon-and-label button body.
     */
    @JvmField
    val selector: Int

    /**
     * Together with flow, extra and state, this is an untyped slot whose meaning depends on
     * selector. For example, under selector 0 it holds the player controller, under selector 1 the
     * back callback, and under selector 4 or above the icon image. A wrong type in any slot only
     * fails when invoke casts it.
     */
    @JvmField
    val context: Any?

    @JvmField
    val flow: Any?

    @JvmField
    val extra: Any?

    @JvmField
    val state: Any?

    constructor(context: HomeCallbackHolder?, state: SettableValue<*>?, flow: BooleanState<*>?, extra: SettableValue<*>?) {
        // The selector is fixed at 3, the avatar card, so the arguments must be the counter state,
        // the state used by the click setter, the focus state and the selected-avatar value, in
        // the slot order named here.
        selector = 3
        this.context = context
        this.state = state
        this.flow = flow
        this.extra = extra
    }

    /**
     * arg1 is only cast to check the scope type, arg2 must be the composer and arg3 the
     * change-flag integer. The method normally returns the Unit instance, but selector 1 returns
     * null when the source is neither an Xtream group nor an M3U source.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // rememberedValue returns this marker when a slot has never been written, so every cache
        // below compares against it by identity before creating a value.
        val empty: ComposerStateKey = ComposerMarkers.EMPTY
        val modifierRoot: ModifierRoot = ModifierRoot.INSTANCE
        val unit: Unit = Unit.INSTANCE
        // Each branch reads the same four fields under different roles, so the casts at the top of
        // each branch define what callers must pass for that selector.
        when (selector) {
            0 -> {
                // Selector 0: state is the prompt visibility state, context the player controller,
                // flow the playback error state and extra the countdown state.
                val dialogVisible = state as SettableValue<*>?
                val controller = context as PlayerController?
                val error = flow as BooleanState<*>?
                val countdown = extra as BooleanState<*>?
                arg1 as BoxContentScope
                val composer = arg2 as Composer
                val changedFlags = arg3 as Int
                val center: BoxAlignment = Alignments.CENTER
                // Only bits 0 and 4 of the flags are tested. With flags 16 the result is false,
                // because bit 4 is set and bit 0 is clear. With flags 17 or 0 it is true, and the
                // body runs.
                val shouldRender = (changedFlags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                // When shouldExecute returns false, the whole branch is skipped with
                // skipToGroupEnd. None of the nodes or remembered slots below are touched in that
                // case.
                if (composerImpl.shouldExecute(changedFlags and 1, shouldRender)) {
                    // The prompt is the first of three stacked overlays. The checks for the other
                    // two run after it whether or not the prompt is shown.
                    val promptVisible = PlayerOverlay.isPromptVisible(dialogVisible)
                    val rectangle: PlatformHelper = GraphicsValues.RECTANGLE_SHAPE
                    if (promptVisible) {
                        // Each conditional branch opens a replace group with its own key, so the
                        // composer can tell which branch ran last time. The empty else branches
                        // all share one key.
                        composerImpl.startReplaceGroup(-256579791)
                        val storedRequester = composerImpl.rememberedValue()
                        // The focus requester is created once and then read back from its
                        // remembered slot on later passes. Each rememberedValue call reads the
                        // slot that the matching update stored, so the order of these reads must
                        // stay the same.
                        val focusRequester = (if (storedRequester === empty) FocusRequesters.rememberNew(composerImpl) else storedRequester) as FocusRequester
                        var focusEffect = composerImpl.rememberedValue()
                        // The focus effect is built only on first insertion and holds the same
                        // requester. That requester is attached to the first button below.
                        if (focusEffect === empty) {
                            focusEffect = RequestFocusEffect(focusRequester, null, 5)
                            composerImpl.updateRememberedValue(focusEffect)
                        }
                        // The effect is keyed on the constant unit value, so no input of this
                        // lambda can give it a new key.
                        RuntimeEffects.launchedEffect(focusEffect as BinaryFunction<*, *, *>, unit, composerImpl)
                        // The prompt backdrop uses black at 80% alpha on a rectangle shape. The
                        // error and countdown overlays use 70% and 60% alpha.
                        val overlay: UiModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c,
                                ColorValue.withAlpha(ColorValue.BLACK, 0.8f), rectangle)
                        val boxPolicy: MeasurePolicy = BoxLayout.measurePolicy(center, false)
                        val boxKeyHash = composerImpl.compoundKeyHash
                        val boxLocals: LocalValueMap = composerImpl.currentLocals()
                        val boxModifier: UiModifier = Modifiers.materialize(overlay, composerImpl)
                        val constructor: NodeFactory = NodeOperations.CONSTRUCTOR
                        // A reusable node is opened here. A fresh node is created only while the
                        // composer is inserting; otherwise the existing node is reused, and the
                        // setters below update it.
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor)
                        } else {
                            composerImpl.useNode()
                        }
                        val setMeasurePolicy: NodeSetter = NodeOperations.SET_MEASURE_POLICY
                        RuntimeEffects.setProperty(setMeasurePolicy, boxPolicy, composerImpl)
                        val setLocals: NodeSetter = NodeOperations.SET_LOCALS
                        RuntimeEffects.setProperty(setLocals, boxLocals, composerImpl)
                        val setKeyHash: NodeSetter = NodeOperations.SET_KEY_HASH
                        // The key hash is always written to new nodes. On reused nodes it is
                        // written only when the stored value differs, which avoids rewriting an
                        // unchanged hash on each recomposition.
                        if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                            ComposeHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                        }
                        val setModifier: NodeSetter = NodeOperations.SET_MODIFIER
                        RuntimeEffects.setProperty(setModifier, boxModifier, composerImpl)
                        // The two prompt buttons sit in a row with 8 units between them and are
                        // centred vertically.
                        val rowPolicy: RowMeasurePolicy = RowLayout.measurePolicy(Arrangements.spacedBy(8f),
                                Alignments.CENTER_VERTICALLY, composerImpl, 54)
                        val rowKeyHash = composerImpl.compoundKeyHash
                        val rowLocals: LocalValueMap = composerImpl.currentLocals()
                        val rowModifier: UiModifier = Modifiers.materialize(modifierRoot, composerImpl)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor)
                        } else {
                            composerImpl.useNode()
                        }
                        RuntimeEffects.setProperty(setMeasurePolicy, rowPolicy, composerImpl)
                        RuntimeEffects.setProperty(setLocals, rowLocals, composerImpl)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                            ComposeHelpers.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        RuntimeEffects.setProperty(setModifier, rowModifier, composerImpl)
                        // Only this first button carries the remembered focus requester, so it is
                        // the one the launched focus effect targets.
                        val focusedModifier: UiModifier = androidx.compose.ui.focus.a_2.b(modifierRoot, focusRequester)
                        val defaults = ClickableSurfaceDefaults
                        val cornerRadius = 6f
                        val corner: CornerShape = CornerShapes.rounded(cornerRadius)
                        val stable = ClickableSurfaceDefaults.`$stable`
                        val shapeFlags = stable shl 15
                        val shape: ClickableSurfaceShape = defaults.shape(corner, null, null, null, null, composerImpl, shapeFlags, 30)
                        val white = ColorValue.WHITE
                        val container = ColorValue.withAlpha(white, 0.15f)
                        // The unfocused container is white at 15% alpha, and the focused one is
                        // white at 30% alpha.
                        val focusedContainer = ColorValue.withAlpha(white, 0.3f)
                        val colorFlags = (stable shl 24) or 0x186
                        val colors: ClickableSurfaceColors = defaults.colors_oq7We08(container, 0L, focusedContainer, 0L, 0L, 0L, 0L, 0L,
                                composerImpl, colorFlags, 250)
                        val componentDefaults = TvComponentDefaults.INSTANCE
                        val border: ClickableSurfaceBorder = componentDefaults.focusBorder(CornerShapes.rounded(cornerRadius), composerImpl)
                        val scale: ClickableSurfaceScale = TvComponentDefaults.defaultScale()
                        // The action is rebuilt whenever the controller instance differs from the
                        // last pass. A cached PromptAction therefore never keeps an old
                        // controller.
                        val controllerChanged = composerImpl.changedInstance(controller)
                        var neutralAction = composerImpl.rememberedValue()
                        if (controllerChanged || neutralAction === empty) {
                            // PromptAction receives the controller, the visibility state and index
                            // 0. The second button passes index 1, and this index is the only
                            // difference between the two actions.
                            neutralAction = PromptAction(controller, dialogVisible, 0)
                            composerImpl.updateRememberedValue(neutralAction)
                        }
                        SurfaceKt.Surface_05tvjtU(neutralAction as Callback<*>, focusedModifier, null, false, 0.0f, shape, colors, scale,
                                border, null, null, PlayerComposableSingletons.neutralOptionContent, composerImpl, 0, 48, 1564)
                        val redShape: ClickableSurfaceShape = defaults.shape(CornerShapes.rounded(cornerRadius), null, null, null, null,
                                composerImpl, shapeFlags, 30)
                        // The second button uses one fixed color literal at 60% alpha unfocused
                        // and 90% alpha focused.
                        val redColors: ClickableSurfaceColors = defaults.colors_oq7We08(
                                ColorValue.withAlpha(GraphicsValues.color(4291559424L), 0.6f), 0L,
                                ColorValue.withAlpha(GraphicsValues.color(4291559424L), 0.9f), 0L, 0L, 0L, 0L, 0L, composerImpl,
                                colorFlags, 250)
                        val redBorder: ClickableSurfaceBorder = componentDefaults.focusBorder(CornerShapes.rounded(cornerRadius), composerImpl)
                        val redScale: ClickableSurfaceScale = TvComponentDefaults.defaultScale()
                        // This is the same instance check as for the first button, made again so
                        // the second remembered action has its own rebuild test.
                        val controllerChangedAgain = composerImpl.changedInstance(controller)
                        var redAction = composerImpl.rememberedValue()
                        if (controllerChangedAgain || redAction === empty) {
                            redAction = PromptAction(controller, dialogVisible, 1)
                            composerImpl.updateRememberedValue(redAction)
                        }
                        // No modifier is passed here, so this button has no focus requester. It
                        // gets focus only through navigation from the first one.
                        SurfaceKt.Surface_05tvjtU(redAction as Callback<*>, null, null, false, 0.0f, redShape, redColors, redScale,
                                redBorder, null, null, PlayerComposableSingletons.redOptionContent, composerImpl, 0, 48, 1566)
                        // At this point the row node, the box node and the replace group opened in
                        // this branch are all still open, and this call must balance them before
                        // the next overlay begins.
                        GroupHelpers.endGroups(composerImpl, true, true, false)
                    } else {
                        // When no prompt is shown, an empty group is still emitted so the
                        // composer's group structure has the same shape in both cases.
                        composerImpl.startReplaceGroup(-271965370)
                        composerImpl.end(false)
                    }
                    val shownState: BooleanState<*>?
                    if ((error!!.value as PlaybackException?) != null && !(dialogVisible!!.value as Boolean)) {
                        composerImpl.startReplaceGroup(-251945477)
                        val overlay: UiModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c,
                                ColorValue.withAlpha(ColorValue.BLACK, 0.7f), rectangle)
                        val boxPolicy: MeasurePolicy = BoxLayout.measurePolicy(center, false)
                        val boxKeyHash = composerImpl.compoundKeyHash
                        val boxLocals: LocalValueMap = composerImpl.currentLocals()
                        val boxModifier: UiModifier = Modifiers.materialize(overlay, composerImpl)
                        val constructor: NodeFactory = NodeOperations.CONSTRUCTOR
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor)
                        } else {
                            composerImpl.useNode()
                        }
                        val setMeasurePolicy: NodeSetter = NodeOperations.SET_MEASURE_POLICY
                        RuntimeEffects.setProperty(setMeasurePolicy, boxPolicy, composerImpl)
                        val setLocals: NodeSetter = NodeOperations.SET_LOCALS
                        RuntimeEffects.setProperty(setLocals, boxLocals, composerImpl)
                        val setKeyHash: NodeSetter = NodeOperations.SET_KEY_HASH
                        if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                            ComposeHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                        }
                        val setModifier: NodeSetter = NodeOperations.SET_MODIFIER
                        RuntimeEffects.setProperty(setModifier, boxModifier, composerImpl)
                        val horizontalCenter: HorizontalAlignment = Alignments.CENTER_HORIZONTALLY
                        val columnPolicy: ColumnMeasurePolicy = ColumnLayout.measurePolicy(Arrangements.CENTER, horizontalCenter,
                                composerImpl, 48)
                        val columnKeyHash = composerImpl.compoundKeyHash
                        val columnLocals: LocalValueMap = composerImpl.currentLocals()
                        val columnModifier: UiModifier = Modifiers.materialize(modifierRoot, composerImpl)
                        composerImpl.startReusableNode()
                        // shownState is set to the prompt visibility state in both branches. The
                        // countdown check below therefore uses the same condition as the error
                        // check.
                        shownState = dialogVisible
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor)
                        } else {
                            composerImpl.useNode()
                        }
                        RuntimeEffects.setProperty(setMeasurePolicy, columnPolicy, composerImpl)
                        RuntimeEffects.setProperty(setLocals, columnLocals, composerImpl)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                            ComposeHelpers.updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                        }
                        RuntimeEffects.setProperty(setModifier, columnModifier, composerImpl)
                        // The error message comes from a string resource, drawn in white at size
                        // 14 with body weight.
                        TextKt.Text__4IGK_g(Strings.resolve(composerImpl, R.string.ui_stream_error), null, ColorValue.WHITE, Units.sp(14),
                                null, FontWeightValue.BODY, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0,
                                131026)
                        Spacers.spacer(androidx.compose.foundation.layout.d_2.g(modifierRoot, 8f), composerImpl)
                        // The retry callback is cached like the prompt actions and rebuilt when
                        // the controller instance changes.
                        val retryChanged = composerImpl.changedInstance(controller)
                        var retryAction = composerImpl.rememberedValue()
                        if (retryChanged || retryAction === empty) {
                            retryAction = androidx.lifecycle.s0_2(controller, 8)
                            composerImpl.updateRememberedValue(retryAction)
                        }
                        // The retry surface has a corner radius of 4 and passes no colors or
                        // border, unlike the prompt buttons.
                        SurfaceKt.Surface_05tvjtU(retryAction as Callback<*>, null, null, false, 0.0f,
                                ClickableSurfaceDefaults.shape(CornerShapes.rounded(4f), null, null, null, null, composerImpl,
                                ClickableSurfaceDefaults.`$stable` shl 15, 30), null, TvComponentDefaults.defaultScale(), null, null, null,
                                PlayerComposableSingletons.errorActionContent, composerImpl, 0, 48, 1886)
                        GroupHelpers.endGroups(composerImpl, true, true, false)
                    } else {
                        shownState = dialogVisible
                        composerImpl.startReplaceGroup(-271965370)
                        composerImpl.end(false)
                    }
                    // The countdown shows only while its value is positive and the prompt is
                    // hidden. With a countdown of 3 and the prompt hidden, the text "3" is drawn.
                    // With 0, or with the prompt shown, the empty group is emitted instead.
                    if ((countdown!!.value as Number).toInt() > 0 && !(shownState!!.value as Boolean)) {
                        composerImpl.startReplaceGroup(-250499730)
                        val overlay: UiModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c,
                                ColorValue.withAlpha(ColorValue.BLACK, 0.6f), rectangle)
                        val boxPolicy: MeasurePolicy = BoxLayout.measurePolicy(center, false)
                        val boxKeyHash = composerImpl.compoundKeyHash
                        val boxLocals: LocalValueMap = composerImpl.currentLocals()
                        val boxModifier: UiModifier = Modifiers.materialize(overlay, composerImpl)
                        val constructor: NodeFactory = NodeOperations.CONSTRUCTOR
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor)
                        } else {
                            composerImpl.useNode()
                        }
                        RuntimeEffects.setProperty(NodeOperations.SET_MEASURE_POLICY, boxPolicy, composerImpl)
                        RuntimeEffects.setProperty(NodeOperations.SET_LOCALS, boxLocals, composerImpl)
                        val setKeyHash: NodeSetter = NodeOperations.SET_KEY_HASH
                        if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                            ComposeHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                        }
                        RuntimeEffects.setProperty(NodeOperations.SET_MODIFIER, boxModifier, composerImpl)
                        TextKt.Text__4IGK_g((countdown.value as Number).toInt().toString(), null, ColorValue.WHITE,
                                Units.sp(24), null, FontWeightValue.TITLE, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null,
                                null, composerImpl, 200064, 0, 130514)
                        // This closes the countdown box node. The end call after the if-else then
                        // closes the replace group that either branch opened.
                        composerImpl.end(true)
                    } else {
                        // This branch opens a group but does not close it, because the end call
                        // that follows the if-else is shared by both paths.
                        composerImpl.startReplaceGroup(-271965370)
                    }
                    composerImpl.end(false)
                } else {
                    // A skip leaves every overlay exactly as it was last composed.
                    composerImpl.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                // Selector 1: state is the back-button focus requester, context the back callback,
                // flow the source and extra the active playlist URL.
                val focusRequester = state as FocusRequester?
                val onBack = context as Callback<*>?
                val source = flow as Source?
                val activeUrl = extra as String?
                arg1 as ItemScope
                val composer = arg2 as Composer
                val changedFlags = arg3 as Int
                val shouldRender = (changedFlags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changedFlags and 1, shouldRender)) {
                    val centerVertically: VerticalAlignment = Alignments.CENTER_VERTICALLY
                    val rowPolicy: RowMeasurePolicy = RowLayout.measurePolicy(Arrangements.spacedBy(16f), centerVertically,
                            composerImpl, 54)
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowLocals: LocalValueMap = composerImpl.currentLocals()
                    val rowModifier: UiModifier = Modifiers.materialize(modifierRoot, composerImpl)
                    val constructor: NodeFactory = NodeOperations.CONSTRUCTOR
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    RuntimeEffects.setProperty(NodeOperations.SET_MEASURE_POLICY, rowPolicy, composerImpl)
                    RuntimeEffects.setProperty(NodeOperations.SET_LOCALS, rowLocals, composerImpl)
                    val setKeyHash: NodeSetter = NodeOperations.SET_KEY_HASH
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        ComposeHelpers.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    RuntimeEffects.setProperty(NodeOperations.SET_MODIFIER, rowModifier, composerImpl)
                    val backLabel = Strings.resolve(composerImpl, R.string.ui_cd_back)
                    val backIcon: VectorImage = UiResources.backIcon()
                    // The back button takes its content description from a string resource and
                    // carries the focus requester, so callers can move focus onto it.
                    TvButtons.iconButton(onBack, androidx.compose.ui.focus.a_2.b(modifierRoot, focusRequester), ButtonStyle.Secondary,
                            ItemSize.Small, backIcon, null, false, null, false, false, backLabel, composerImpl, 3456, 0, 992)
                    // For an Xtream group, the title is the group's name. For an M3U source, it
                    // comes from the entry's playlist through UiResources.
                    val isXtream = source is XtreamGroup
                    val title: String
                    if (isXtream) {
                        title = (source as XtreamGroup).group.name
                    } else {
                        // Any other source type ends the lambda here with null and draws nothing
                        // after the back button.
                        if (source !is M3uSource) {
                            kotlin.reflect.jvm.internal.a_2.b()
                            return null
                        }
                        title = UiResources.playlistName(source.entry.playlist)
                    }
                    TextKt.Text__4IGK_g(title, null, ColorValue.WHITE, Units.sp(24), null, FontWeightValue.TITLE, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026)
                    // The badge text is fixed per type: "XTREAM" for groups and "M3U" for single
                    // sources. Each has its own group key.
                    if (isXtream) {
                        composerImpl.startReplaceGroup(-1986295034)
                        PlaylistManagementScreens.SourceBadge("XTREAM", composerImpl, 6)
                        composerImpl.end(false)
                    } else {
                        if (source !is M3uSource) {
                            composerImpl.startReplaceGroup(-1986297283)
                            composerImpl.end(false)
                            kotlin.reflect.jvm.internal.a_2.b()
                            return null
                        }
                        composerImpl.startReplaceGroup(-1986292221)
                        PlaylistManagementScreens.SourceBadge("M3U", composerImpl, 6)
                        composerImpl.end(false)
                    }
                    // An Xtream group is active when any of its sources uses the active URL.
                    var isActive = false
                    if (isXtream) {
                        val sources: List<*> = (source as XtreamGroup).group.sources
                        // An empty source list leaves isActive false. Otherwise the loop stops at
                        // the first source whose playlist URL equals activeUrl.
                        if (!sources.isEmpty()) {
                            val iterator = sources.iterator()
                            while (iterator.hasNext()) {
                                if ((iterator.next() as XtreamSource).playlist.url == activeUrl) {
                                    isActive = true
                                    break
                                }
                            }
                        }
                    } else {
                        if (source !is M3uSource) {
                            kotlin.reflect.jvm.internal.a_2.b()
                            return null
                        }
                        // A single M3U source is active when its playlist URL equals activeUrl. A
                        // null activeUrl matches only a null URL.
                        isActive = source.entry.playlist.url == activeUrl
                    }
                    if (isActive) {
                        composerImpl.startReplaceGroup(-1445069778)
                        val checkIcon: VectorImage = StatusIcons.check()
                        // The check icon takes its tint from the current content color local
                        // rather than a fixed color, so it follows the surrounding theme.
                        val tint = (composerImpl.consume(ThemeLocals.CONTENT_COLOR) as ColorValue).value
                        IconKt.Icon_ww6aTOc_3(checkIcon, "Active", androidx.compose.foundation.layout.d_2.n(modifierRoot, 22f), tint,
                                composerImpl, 432, 0)
                    } else {
                        composerImpl.startReplaceGroup(-1517824298)
                    }
                    // The first call closes the replace group for the check icon, and the second
                    // closes the row node opened at the top of this branch.
                    composerImpl.end(false)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                // Selector 2: context is the current profile, flow the profile list, extra the
                // set-active callback and state the system proxy state.
                val currentProfile = context as Profile?
                val profiles = flow as List<*>?
                val onSetActive = extra as Callback<*>?
                val useSystemProxy = state as SettableValue<*>?
                arg1 as ItemScope
                val composer = arg2 as Composer
                val changedFlags = arg3 as Int
                val shouldRender = (changedFlags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changedFlags and 1, shouldRender)) {
                    // The loader is rebuilt when the profile or list instance changes, or when the
                    // callback is no longer equal to the last one. A new proxy state object alone
                    // does not trigger a rebuild, so the cached loader keeps the earlier one.
                    val inputsChanged = composerImpl.changedInstance(currentProfile) or composerImpl.changedInstance(profiles) or
                            composerImpl.changed(onSetActive)
                    var loader = composerImpl.rememberedValue()
                    if (inputsChanged || loader === empty) {
                        val created = ProfileSelectionLoader(currentProfile, profiles, onSetActive, useSystemProxy, 0)
                        composerImpl.updateRememberedValue(created)
                        loader = created
                    }
                    // The cached loader is the callback that ProfileSettings receives, and this is
                    // the only content this branch emits.
                    AboutScreenKt.ProfileSettings(loader as Callback<*>, null, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                // Selector 3: context is the counter state, state the value given to the click
                // setter, flow the focus state and extra the selected-avatar state.
                val targetPlaylist = context as HomeCallbackHolder?
                val aspectRatio = state as SettableValue<*>?
                val focusChosenButton = flow as BooleanState<*>?
                val selectedAvatar = extra as SettableValue<*>?
                arg1 as ItemScope
                val composer = arg2 as Composer
                val changedFlags = arg3 as Int
                val shouldRender = (changedFlags and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changedFlags and 1, shouldRender)) {
                    // The context must be a CounterState here; any other holder fails this cast.
                    val indexState = targetPlaylist as CounterState
                    // The avatar color is cached per counter value. When the value moves from 2 to
                    // 3, AvatarPalette.colorFor is called again and the new color replaces the
                    // cached one. While the value stays the same, the cached color is reused.
                    val indexChanged = composerImpl.changed(indexState.currentValue())
                    var storedColor = composerImpl.rememberedValue()
                    if (indexChanged || storedColor === empty) {
                        val palette: ArrayList<*> = AvatarPalette.COLORS
                        val argb = GraphicsValues.color(AvatarPalette.colorFor(indexState.currentValue()))
                        val color = ColorValue(argb)
                        composerImpl.updateRememberedValue(color)
                        storedColor = color
                    }
                    val avatarColor = (storedColor as ColorValue).value
                    val defaults = ClickableSurfaceDefaults
                    val cornerRadius = 12f
                    val corner: CornerShape = CornerShapes.rounded(cornerRadius)
                    val stable = ClickableSurfaceDefaults.`$stable`
                    val shapeFlags = stable shl 15
                    val shape: ClickableSurfaceShape = defaults.shape(corner, null, null, null, null, composerImpl, shapeFlags, 30)
                    // The card switches between the app's card color and its focused card color.
                    // The other color slots are left at 0 to use the defaults.
                    val colors: ClickableSurfaceColors = defaults.colors_oq7We08(AppColors.CARD, 0L, AppColors.CARD_FOCUSED, 0L, 0L, 0L,
                            0L, 0L, composerImpl, (stable shl 24) or 0x186, 250)
                    // The white stroke of width 2, with the same 12-unit rounding as the card, is
                    // passed in the second border slot only, so it does not replace the unfocused
                    // border.
                    val border: ClickableSurfaceBorder = defaults.border(null,
                            Border(Strokes.solid(ColorValue.WHITE, 2f), 0.0f, CornerShapes.rounded(cornerRadius), 2, null), null, null,
                            null, composerImpl, shapeFlags, 29)
                    val componentDefaults = TvComponentDefaults.INSTANCE
                    val scale: ClickableSurfaceScale = TvComponentDefaults.cardScale()
                    val fillWidth: UiModifier = androidx.compose.foundation.layout.d_2.e(modifierRoot, 1.0f)
                    // The click setter is cached with no inputs, so it keeps the state object it
                    // was first built with even if a later pass supplies a different one.
                    var onClick = composerImpl.rememberedValue()
                    if (onClick === empty) {
                        onClick = BooleanStateSetter(aspectRatio, 17)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // The card fills the available width. Its content lambda is remembered under a
                    // fixed key and captures the focus state, counter, cached color and selected
                    // avatar.
                    SurfaceKt.Surface_05tvjtU(onClick as Callback<*>, fillWidth, null, false, 0.0f, shape, colors, scale, border, null,
                            null, ComposableLambdas.remember(-119405714,
                            AvatarSetupContent(focusChosenButton, targetPlaylist, avatarColor, selectedAvatar), composerImpl),
                            composerImpl, 54, 48, 1564)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Any other selector: context is the icon, flow the label, extra the content
                // description and state the focus flag used for tinting.
                val icon = context as VectorImage?
                val label = flow as String?
                val contentDescription = extra as String?
                val focused: BooleanState<*>? = state as SettableValue<*>?
                arg1 as BoxContentScope
                val composer = arg2 as Composer
                val changedFlags = arg3 as Int
                val shouldRender = (changedFlags and 0x11) != 16
                val skipFlag = changedFlags and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                    val center: BoxAlignment = Alignments.CENTER
                    // The outer box centres whichever of the three layouts below is chosen.
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                    val boxPolicy: MeasurePolicy = BoxLayout.measurePolicy(center, false)
                    val boxKeyHash = composerImpl.compoundKeyHash
                    val boxLocals: LocalValueMap = composerImpl.currentLocals()
                    val boxModifier: UiModifier = Modifiers.materialize(fillMaxSize, composerImpl)
                    val constructor: NodeFactory = NodeOperations.CONSTRUCTOR
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy: NodeSetter = NodeOperations.SET_MEASURE_POLICY
                    RuntimeEffects.setProperty(setMeasurePolicy, boxPolicy, composerImpl)
                    val setLocals: NodeSetter = NodeOperations.SET_LOCALS
                    RuntimeEffects.setProperty(setLocals, boxLocals, composerImpl)
                    val setKeyHash: NodeSetter = NodeOperations.SET_KEY_HASH
                    if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                        ComposeHelpers.updateKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    val setModifier: NodeSetter = NodeOperations.SET_MODIFIER
                    RuntimeEffects.setProperty(setModifier, boxModifier, composerImpl)
                    // Three layouts are possible. Icon plus non-empty label gives a row with a
                    // 20-unit icon. Icon with an empty label gives a lone 22-unit icon. No icon
                    // gives the label alone in title weight. Whenever this branch runs, the label
                    // must be non-null, because it is force-unwrapped in both the condition and
                    // the last case.
                    if (icon != null && label!!.length > 0) {
                        composerImpl.startReplaceGroup(-1604235536)
                        val centerVertically: VerticalAlignment = Alignments.CENTER_VERTICALLY
                        val rowPolicy: RowMeasurePolicy = RowLayout.measurePolicy(Arrangements.START, centerVertically, composerImpl, 48)
                        val rowKeyHash = composerImpl.compoundKeyHash
                        val rowLocals: LocalValueMap = composerImpl.currentLocals()
                        val rowModifier: UiModifier = Modifiers.materialize(modifierRoot, composerImpl)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor)
                        } else {
                            composerImpl.useNode()
                        }
                        RuntimeEffects.setProperty(setMeasurePolicy, rowPolicy, composerImpl)
                        RuntimeEffects.setProperty(setLocals, rowLocals, composerImpl)
                        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                            ComposeHelpers.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        RuntimeEffects.setProperty(setModifier, rowModifier, composerImpl)
                        // The icon and the label switch together to the accent color while the
                        // focus state is true, and are white otherwise.
                        val tint = if (focused!!.value as Boolean) AppColors.ACCENT else ColorValue.WHITE
                        IconKt.Icon_ww6aTOc_3(icon, contentDescription, androidx.compose.foundation.layout.d_2.n(modifierRoot, 20f), tint,
                                composerImpl, 384, 0)
                        // A 6-unit spacer separates the icon from its label.
                        Spacers.spacer(androidx.compose.foundation.layout.d_2.r(modifierRoot, 6f), composerImpl)
                        val fontSize = Units.sp(14)
                        val weight: FontWeightValue = FontWeightValue.LABEL
                        TextKt.Text__4IGK_g(label, null,
                                if (focused.value as Boolean) AppColors.ACCENT else ColorValue.WHITE, fontSize, null, weight, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131026)
                        // The row node is closed first and then the replace group, which is the
                        // reverse of the order they were opened.
                        composerImpl.end(true)
                        composerImpl.end(false)
                    } else if (icon != null) {
                        // This branch is reached only when the icon is present and the label is
                        // empty. The icon is drawn slightly larger here because no text shares the
                        // space with it.
                        composerImpl.startReplaceGroup(-1603756896)
                        val tint = if (focused!!.value as Boolean) AppColors.ACCENT else ColorValue.WHITE
                        IconKt.Icon_ww6aTOc_3(icon, contentDescription, androidx.compose.foundation.layout.d_2.n(modifierRoot, 22f), tint,
                                composerImpl, 384, 0)
                        composerImpl.end(false)
                    } else {
                        // Here the icon is null, so the label carries the button alone. It uses
                        // title weight instead of the label weight used next to an icon.
                        composerImpl.startReplaceGroup(-1603588411)
                        val fontSize = Units.sp(14)
                        val weight: FontWeightValue = FontWeightValue.TITLE
                        TextKt.Text__4IGK_g(label!!, null,
                                if (focused!!.value as Boolean) AppColors.ACCENT else ColorValue.WHITE, fontSize, null, weight, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131026)
                        composerImpl.end(false)
                    }
                    // This closes the outer box node opened at the top of this branch.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return unit
            }
        }
    }

    /**
     * In this constructor the state comes first and the selector last. Callers must match this
     * argument order, which differs from the other two constructors.
     */
    constructor(state: Any?, context: Any?, flow: Any?, extra: Any?, selector: Int) {
        this.selector = selector
        this.state = state
        this.context = context
        this.flow = flow
        this.extra = extra
    }

    /**
     * In this constructor the selector comes first and state is typed as a settable value, while
     * the other three slots stay untyped.
     */
    constructor(selector: Int, context: Any?, flow: Any?, extra: Any?, state: SettableValue<*>?) {
        this.selector = selector
        this.context = context
        this.flow = flow
        this.extra = extra
        this.state = state
    }
}
