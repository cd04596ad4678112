/*
 * Abstract node that tracks a drag from pointer events and reports a drop target through
 * onDropTargetChanged. k reacts to main-pass changes whose type passes hasDropType: type 4 starts
 * a drag and runs searchDropTargets, and type 5 runs cancelDrag. searchDropTargets dispatches only
 * when no visited node is already dragging. cancelDrag, also reached from O and onDetach, clears
 * the flag and hands reporting to the node found through k8.e_2.J, or reports null.
 */
package app.data.source

import app.data.source.a_2
import app.data.source.m_2
import app.data.source.n_2
import app.data.source.r_2
import app.data.source.u_2
import h2.a2_2
import h2.c2_2
import h2.k_2
import h2.l_2
import h2.w1_2
import i1.t_2
import kotlin.jvm.internal.Ref

/**
 * target is the value reported when no other DragDropNode supplies one; bounds, when set, feeds H.
 */
abstract class DragDropNode(
    var target: a_2?,
    var bounds: l_2?
) : t_2(), c2_2, w1_2, h2.h_2 {
    /**
     * Set by a type 4 event and cleared by cancelDrag; DropTargetVisitor mode 0 reads it on each
     * visited node.
     */
    var dragInProgress = false

    abstract fun hasDropType(dropTypes: Int): Boolean

    abstract fun onDropTargetChanged(dropTarget: r_2?)

    override fun H(): Long {
        // With no bounds H returns a2_2.a; otherwise each of the four bounds fields goes through
        // density.y before p8.g_2.u packs them.
        val current: l_2? = this.bounds
        if (current != null) {
            val density = k_2.l(this).J
            return p8.g_2.u(density.y(current.a), density.y(current.b), density.y(current.c), density.y(current.d))
        }
        return a2_2.a
    }

    override fun O() {
        cancelDrag()
    }

    fun dispatchDropEvent() {
        val nodeRef = kotlin.jvm.internal.g0_2(0)
        // k8.e_2.J fills nodeRef.c; if that holds a DragDropNode with a non-null target, its
        // target is reported instead of this node's own.
        k8.e_2.J(this, a2.i_2(nodeRef, 1))

        val ancestor = nodeRef.c as DragDropNode?
        if (ancestor != null && ancestor.target != null) {
            onDropTargetChanged(ancestor.target)
        } else {
            onDropTargetChanged(this.target)
        }
    }

    fun searchDropTargets() {
        val proceed = Ref.BooleanRef()
        proceed.element = true
        // The visitor clears proceed at the first visited node with dragInProgress set, so
        // dispatchDropEvent runs only when none was found.
        k8.e_2.K(this, DropTargetVisitor(proceed, 0))
        if (proceed.element) {
            dispatchDropEvent()
        }
    }

    override fun k(event: m_2, pass: n_2, packedSize: Long) {
        if (pass == n_2.Main) {
            val changes = event.a as List<*>
            val size = changes.size
            // Only the first change whose type passes hasDropType decides, because every branch
            // after a match returns; later changes are never examined.
            for (i in 0 until size) {
                if (hasDropType((changes[i] as u_2).i)) {
                    // 4 starts a drag, 5 ends it
                    val type = event.d
                    if (type == 4) {
                        this.dragInProgress = true
                        searchDropTargets()
                        return
                    }
                    if (type == 5) {
                        cancelDrag()
                        return
                    }
                    return
                }
            }
        }
    }

    fun cancelDrag() {
        // Without a drag this returns at once, so repeated calls from O, onDetach or type 5 events
        // have no further effect.
        if (!this.dragInProgress) {
            return
        }

        // The flag is cleared before the attach check, so a detached node still leaves the drag
        // state.
        this.dragInProgress = false

        if (!isAttached()) {
            return
        }

        val nodeRef = kotlin.jvm.internal.g0_2(0)
        k8.e_2.J(this, a2.i_2(nodeRef, 1))
        val ancestor = nodeRef.c as DragDropNode?
        if (ancestor != null) {
            ancestor.dispatchDropEvent()
        } else {
            onDropTargetChanged(null)
        }
    }

    override fun onDetach() {
        cancelDrag()
        super.onDetach()
    }
}
