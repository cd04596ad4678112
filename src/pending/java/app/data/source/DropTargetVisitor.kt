/*
 * Traversal callback whose behaviour is chosen by mode, with flag shared with the caller as an
 * in-out result. Mode 0, used by DragDropNode.searchDropTargets, clears flag and cancels the walk
 * at the first node already dragging. Mode 1 skips detached subtrees and expects each attached e_2
 * to start with f null. Any other mode folds z0_2.c into flag.
 */
package app.data.source

import h2.b2_2
import h2.c2_2
import app.core.a1_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import l1.e_2
import epg.z0_2

class DropTargetVisitor : Lambda<Any?>, (Any?) -> Any? {
    val mode: Int
    val flag: Ref.BooleanRef

    /**
     * owner and node are accepted but not stored; this constructor always selects mode 1.
     */
    constructor(owner: a1_2, node: e_2, flag: Ref.BooleanRef) : super(1) {
        mode = 1
        this.flag = flag
    }

    constructor(flag: Ref.BooleanRef, mode: Int) : super(1) {
        this.mode = mode
        this.flag = flag
    }

    override fun invoke(obj: Any?): Any {
        val action: b2_2
        when (mode) {
            0 -> {
                if ((obj as DragDropNode).dragInProgress) {
                    flag.element = false
                    action = b2_2.CancelTraversal
                } else {
                    action = b2_2.ContinueTraversal
                }
                return action
            }
            1 -> {
                val node: e_2 = obj as e_2
                if (!node.isAttached()) {
                    action = b2_2.SkipSubtreeAndContinueTraversal
                } else {
                    // A non-null f is passed to e2.a_2.b with the message below, then f is reset
                    // to null either way.
                    if (node.f != null) {
                        e2.a_2.b("DragAndDropTarget self reference must be null at the start of a drag and drop session".toString())
                    }
                    node.f = null
                    val current = flag.element
                    flag.element = current
                    action = b2_2.ContinueTraversal
                }
                return action
            }
            else -> {
                val node: c2_2 = obj as c2_2
                val found = flag.element
                var result = found
                // Once flag is true it stays true; while false it takes z0_2.c. For nodes with c
                // false, false, true, the returns are true, true, false, and after that every node
                // returns false without c being read.
                if (!found) {
                    result = (node as z0_2).c
                }
                flag.element = result
                return !result
            }
        }
    }
}
