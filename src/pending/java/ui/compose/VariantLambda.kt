/*
 * Packs several unrelated three-argument callbacks into one function type and picks the branch
 * with variant. The two captured values, first and second, have a different meaning in each
 * branch. Variant 0 applies a resolved typeface span, 3 measures layout content, and the last
 * branch forwards drag deltas. Variants 1, 2, 4 and 5 are composable bodies that take the composer
 * as p2: they read remembered slots in a fixed order and rebuild a slot only when its key changed.
 * Because the slots are read by position, each recomposition must read them in the same sequence
 * and must close any replace group it opens.
 */
package ui.compose

import android.graphics.Typeface
import android.support.v4.media.session.TypefaceTracker
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.room.SuspendBlock
import animation.AnimatedValue
import animation.AnimationTransition
import channels.ChannelFactory
import checks.Requirements
import drag.DragDelta
import drag.DragNode
import drag.ListenForEventsBlock
import dropdown.DropdownItems
import dropdown.ItemCollector
import dropdown.ItemScope
import font.FamilyResolver
import font.ImmutableResolution
import font.Weight
import foundation.ContentLambda
import foundation.LabelLambda
import foundation.PlaceLambda
import geometry.PackedOffset
import gestures.PressGestureHandler
import interaction.InteractionTracker
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.MeasurableItem
import layout.MeasuringScope
import modifier.EmptyModifier
import modifier.UiModifier
import paragraph.ResolverOwner
import paragraph.TextIntrinsics
import pointer.EffectLambda
import pointer.PointerChange
import pointer.PointerInputs
import runtime.ComposeContextImpl
import runtime.ComposeDefaults
import runtime.DerivedValue
import runtime.MutableValue
import runtime.RuntimeFunctions
import selection.MagnifierDefaults
import selection.ValueReader
import spans.FontSpan
import text.TextSpanStyle
import tracking.VelocityTracking
import unit.LayoutConstraints
import velocity.VelocityRecorder

/**
 * Three-argument lambda whose behaviour is selected by [variant];
 * [first] and [second] hold the values captured for that variant.
 */
class VariantLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val variant: Int,
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    /**
     * Variant 4: a dropdown item built from the label and the click action.
     */
    constructor(label: LabelLambda, onClick: () -> Any?) : this(label, onClick, 4)

    /**
     * Variant 3: a layout that hides its size during lookahead when the visibility check fails for
     * the target state.
     */
    constructor(isVisible: (Any?) -> Any?, transition: AnimationTransition) : this(isVisible, transition, 3)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                // Resolves the span's typeface and applies it to the given range
                val span = p1 as TextSpanStyle
                // p2 and p3 are the span's start and end, given as numbers.
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val spannable = first as Spannable
                val owner = second as ResolverOwner
                val family = span.fontFamily
                // Missing weight, style and synthesis fall back to Normal, 0 and 65535 before
                // resolution.
                val weight = span.fontWeight ?: Weight.Normal
                val slant = span.fontStyle?.value ?: 0
                val synthesis = span.fontSynthesis?.value ?: 65535
                val intrinsics = owner.intrinsics as TextIntrinsics
                val result = (intrinsics.fontFamilyResolver as FamilyResolver).resolve(family, weight, slant, synthesis)
                val typeface: Typeface
                // A non-immutable result is wrapped in a TypefaceTracker that chains the
                // previously stored value and is stored back on the intrinsics. An immutable
                // result is used directly.
                if (result !is ImmutableResolution) {
                    val previous = intrinsics.resolvedTypefaces
                    val tracker = TypefaceTracker(result, previous)
                    intrinsics.resolvedTypefaces = tracker
                    typeface = tracker.typeface as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                spannable.setSpan(FontSpan(typeface, 1), start, end, 33)
                return Unit
            }
            1 -> {
                // Modifier factory that installs a press-tracking pointer input
                val interactions = second as InteractionTracker
                // The replace group opened here must be closed by composer.end before returning.
                val composer = p2 as ComposeContextImpl
                composer.startReplaceGroup(-102778667)
                var scopeValue = composer.rememberedValue()
                val empty = ComposeDefaults.Empty
                if (scopeValue === empty) {
                    scopeValue = RuntimeFunctions.rememberScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val coroutineScope = scopeValue as CoroutineScope
                var pressValue = composer.rememberedValue()
                if (pressValue === empty) {
                    pressValue = RuntimeFunctions.stateOf(null)
                    composer.updateRememberedValue(pressValue)
                }
                val press = pressValue as MutableValue
                // rememberUpdated keeps the latest click callback available without rebuilding the
                // handler each time the lambda instance changes.
                val onClickState = RuntimeFunctions.rememberUpdated(first as (Any?) -> Any?, composer)
                val keyChanged = composer.changed(interactions)
                var disposeEffect = composer.rememberedValue()
                // The dispose effect is rebuilt when the interaction tracker changes, so it always
                // refers to the current tracker.
                if (keyChanged || disposeEffect === empty) {
                    disposeEffect = EffectLambda(press, interactions, 16)
                    composer.updateRememberedValue(disposeEffect)
                }
                RuntimeFunctions.disposableEffect(interactions, disposeEffect as (Any?) -> Any?, composer)
                // Bitwise or is used so every changed() call runs and records its slot, rather
                // than stopping at the first true.
                val changed = composer.changedInstance(coroutineScope) or composer.changed(interactions) or composer.changed(onClickState)
                var handlerValue = composer.rememberedValue()
                if (changed || handlerValue === empty) {
                    handlerValue = PressGestureHandler(coroutineScope, press, interactions, onClickState)
                    composer.updateRememberedValue(handlerValue)
                }
                val handler = handlerValue as PointerInputEventHandler
                val result = PointerInputs.pointerInput(EmptyModifier, interactions, handler)
                composer.end(false)
                return result
            }
            2 -> {
                // Modifier factory that animates towards a derived offset
                val composer = p2 as ComposeContextImpl
                composer.startReplaceGroup(759876635)
                // The target calculation runs inside a derived value that is created once and
                // reused.
                val targetCalculation = first as () -> Any?
                var derivedValue = composer.rememberedValue()
                val empty = ComposeDefaults.Empty
                if (derivedValue === empty) {
                    derivedValue = RuntimeFunctions.derived(targetCalculation)
                    composer.updateRememberedValue(derivedValue)
                }
                val target = derivedValue as DerivedValue
                // The animatable starts at the derived target's current offset, is created once
                // and then only animated.
                var animatableValue = composer.rememberedValue()
                if (animatableValue === empty) {
                    val initial = target.value as PackedOffset
                    val converter = MagnifierDefaults.offsetConverter
                    val threshold = MagnifierDefaults.visibilityThreshold
                    animatableValue = AnimatedValue(initial, converter, threshold, 8)
                    composer.updateRememberedValue(animatableValue)
                }
                val animatable = animatableValue as AnimatedValue
                val instanceChanged = composer.changedInstance(animatable)
                var effect = composer.rememberedValue()
                // Keyed on Unit, so the launched effect runs once per composition. The block is
                // rebuilt only if the animatable instance changes.
                if (instanceChanged || effect === empty) {
                    effect = SuspendBlock(target, animatable, null, 20)
                    composer.updateRememberedValue(effect)
                }
                RuntimeFunctions.launchedEffect(effect as (Any?, Any?) -> Any?, Unit, composer)
                val state = animatable.internalState
                val modifierFactory = second as (Any?) -> Any?
                val stateChanged = composer.changed(state)
                var reader = composer.rememberedValue()
                if (stateChanged || reader === empty) {
                    reader = ValueReader(state, 0)
                    composer.updateRememberedValue(reader)
                }
                // second receives a reader lambda over the animation state, not the value itself,
                // and returns the modifier.
                val result = modifierFactory.invoke(reader as () -> Any?) as UiModifier
                composer.end(false)
                return result
            }
            3 -> {
                // Measures the content, reporting zero size while looking ahead at a hidden target
                val scope = p1 as MeasuringScope
                // The child is always measured, even when the reported size will be zero.
                val placeable = (p2 as MeasurableItem).measure(p3 as LayoutConstraints)
                val size: Long
                if (scope.isLookingAhead && !((first as (Any?) -> Any?).invoke((second as AnimationTransition).targetState.value) as Boolean)) {
                    size = 0L
                } else {
                    // Width goes in the high 32 bits and height in the low 32 bits. Width 100 and
                    // height 50 pack to (100 shl 32) or 50 and unpack back to 100 and 50.
                    size = (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL)
                }
                val width = (size shr 32).toInt()
                val height = (0xffffffffL and size).toInt()
                val placement = PlaceLambda(placeable, 12)
                return scope.layout(width, height, emptyMap(), placement)
            }
            4 -> {
                // Composable item with a label that must not be blank
                val scope = p1 as ItemScope
                // p3 carries change bits. If bits 1 and 2 are unset, they are filled with 4 when
                // the scope changed and with 2 otherwise.
                val composer = p2 as ComposeContextImpl
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // The body runs unless the masked bits equal 18. For example, changed = 2 masks to
                // 2, so the body runs.
                val dirty = (changed and 0x13) != 18
                val skipBit = changed and 1
                if (composer.shouldExecute(skipBit, dirty)) {
                    val label = (first as LabelLambda).invoke(composer, 0) as String
                    if (label.isBlank()) {
                        Requirements.fail("Label must not be blank")
                    }
                    // Shifting left by 6 and masking with 0x380 moves the scope's change bits into
                    // the slot that the item call expects.
                    DropdownItems.item(label, scope, second as () -> Any?, composer, (changed shl 6) and 0x380)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                // Collects the items from the content lambda and renders them
                val composer = p2 as ComposeContextImpl
                val changed = (p3 as Number).toInt()
                // The same skip test as variant 4, using mask 0x11 against 16.
                val dirty = (changed and 0x11) != 16
                val skipBit = changed and 1
                if (composer.shouldExecute(skipBit, dirty)) {
                    var collectorValue = composer.rememberedValue()
                    if (collectorValue === ComposeDefaults.Empty) {
                        collectorValue = ItemCollector()
                        composer.updateRememberedValue(collectorValue)
                    }
                    val collector = collectorValue as ItemCollector
                    val content = first as ContentLambda
                    val scope = second as ItemScope
                    // The remembered collector is reused across compositions, so it is emptied
                    // before content refills it; otherwise items would pile up.
                    collector.items.clear()
                    content.invoke(collector)
                    collector.render(scope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Forwards drag movement to the node's event channel
                val change = p1 as PointerChange
                // p2 is the previous pointer change and p3 is the drag amount, as a packed offset.
                val previous = p2 as PointerChange
                val dragAmount = p3 as PackedOffset
                val node = first as DragNode
                // Nothing is recorded or sent unless canDrag accepts the change.
                if (node.canDrag.invoke(change) as Boolean) {
                    // The listener coroutine starts at most once per node, guarded by
                    // isListeningForEvents. The channel is created lazily with Int.MAX_VALUE
                    // capacity.
                    if (!node.isListeningForEvents) {
                        if (node.channel == null) {
                            node.channel = ChannelFactory.create(Int.MAX_VALUE, 6, null)
                        }
                        node.isListeningForEvents = true
                        node.coroutineScope.launch(block = ListenForEventsBlock(node, null))
                    }
                    VelocityTracking.addPointerChange(second as VelocityRecorder, change)
                    // The delta sent is the previous position minus the drag amount.
                    val delta = previous.position.minus(dragAmount)
                    val channel = node.channel
                    if (channel != null) {
                        // trySend does not suspend; if the channel is null, the delta is skipped.
                        channel.trySend(DragDelta(delta))
                    }
                }
                return Unit
            }
        }
    }
}
