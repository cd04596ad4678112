/*
 * Holds the inputs for one of three callbacks and runs the matching one when invoked. Mode 0 calls
 * popBackStackEntry on a NavigationController. Mode 1 adds a run of items to a lazy list scope.
 * Mode 2 sets scale, alpha and pivot on a graphics layer. Each constructor fixes mode and fills
 * flag plus four captured slots, and invoke casts those slots back to that constructor's types, so
 * each mode only works with the arguments its own constructor stored.
 */
package app.navigation

import composable.ComposableBlock

import core.VoidResult

import functions.Callback
import functions.ContentBlock

import graphics.PivotPoint
import graphics.ReusableLayerScope

import keys.ListItemKey

import kotlin.jvm.internal.a0_2

import lazylist.ItemScope

import listing.EntryDeque

import navcore.StackEntry

import screens.ItemRenderer

import state.MutableValueState
import state.ValueState

import transition.AnimatedValue
import transition.TransitionState

import ui.ItemOptions

class ActionHandler : Callback {
    @JvmField
    val mode: Int

    @JvmField
    val flag: Boolean

    @JvmField
    val captured1: Any?

    @JvmField
    val captured2: Any?

    @JvmField
    val captured3: Any?

    @JvmField
    val captured4: Any?

    constructor(p1: List<*>, p2: ItemOptions, p3: Boolean, p4: List<*>, p5: ContentBlock) {
        mode = 1
        captured1 = p1
        captured2 = p2
        flag = p3
        captured3 = p4
        captured4 = p5
    }

    constructor(p1: a0_2, p2: a0_2, p3: NavigationController, p4: Boolean, p5: EntryDeque) {
        mode = 0
        captured1 = p1
        captured2 = p2
        captured3 = p3
        flag = p4
        captured4 = p5
    }

    constructor(p1: Boolean, p2: TransitionState, p3: MutableValueState, p4: AnimatedValue, p5: AnimatedValue) {
        mode = 2
        flag = p1
        captured1 = p2
        captured2 = p3
        captured3 = p4
        captured4 = p5
    }

    /**
     * Every branch returns VoidResult.INSTANCE. Any mode other than 0 and 1 takes the layer
     * branch, and only the third constructor sets that mode up.
     */
    override fun invoke(obj: Any?): Any? {
        when (mode) {
            0 -> {
                val first = captured1 as a0_2
                val second = captured2 as a0_2
                val controller = captured3 as NavigationController
                val entries = captured4 as EntryDeque
                val entry = obj as StackEntry
                // Both a0_2 objects already have c set to true by the time popBackStackEntry runs.
                first.c = true
                second.c = true
                controller.popBackStackEntry(entry, flag, entries)
            }

            1 -> {
                val list = captured1 as List<*>
                // Adds one item per element of the first list, keyed through ListItemKey(list, 0).
                // Each item comes from a ComposableBlock around an ItemRenderer, which is given
                // the options, flag, second list and content block captured at construction.
                ItemScope.addItems(obj as ItemScope, list.size, ListItemKey(list, 0), ComposableBlock(1975045271, ItemRenderer(list, captured2 as ItemOptions, flag, captured3 as List<*>, captured4 as ContentBlock, 1), true), 4)
            }

            else -> {
                val visible = (captured1 as TransitionState).visibleState
                val origin = captured2 as MutableValueState
                val scale = captured3 as ValueState
                val alpha = captured4 as ValueState
                val layer = obj as ReusableLayerScope
                // while flag is set the layer follows the visibility state instead of the animated values
                layer.setScaleX(if (!flag) (scale.value as Number).toFloat() else if (visible.value as Boolean) 1.0f else 0.8f)
                layer.setScaleY(if (!flag) (scale.value as Number).toFloat() else if (visible.value as Boolean) 1.0f else 0.8f)
                layer.setAlpha(if (!flag) (alpha.value as Number).toFloat() else if (visible.value as Boolean) 1.0f else 0.0f)
                layer.setTransformOrigin((origin.value as PivotPoint).packedValue)
            }
        }
        return VoidResult.INSTANCE
    }
}
