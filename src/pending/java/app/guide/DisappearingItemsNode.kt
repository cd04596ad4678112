package app.guide

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import failures.Failures
import modifier.ModifierNode
import node.DrawNode
import ui.draw.ContentDrawScope

/**
 * A draw node that holds a lazy layout item animator and draws the layout content.
 */
class DisappearingItemsNode : ModifierNode(), DrawNode {

    /**
     * This must be set before draw, hashCode, equals or onDetach run, or the lateinit access
     * throws.
     */
    lateinit var animator: LazyLayoutItemAnimator<*>

    /**
     * Draws the content; disappearing items can't be drawn by this node.
     */
    override fun draw(scope: ContentDrawScope) {
        val disappearingItems = animator.disappearingItems
        // If any items are disappearing, draw ends in an exception and no content is drawn.
        if (disappearingItems.size > 0) {
            Failures.unreachable(disappearingItems[0])
            throw NullPointerException()
        }

        // Draw the current content
        scope.drawContent()
    }

    /**
     * Equality and hash depend only on animator, so two nodes sharing one animator are equal.
     */
    override fun hashCode(): Int {
        return animator.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is DisappearingItemsNode) {
            return false
        } else if (animator != other.animator) {
            return false
        }

        return true
    }

    /**
     * Called when the modifier node is attached to the UI hierarchy.
     */
    override fun onAttach() {
        // Nothing to set up on attach.
    }

    /**
     * Called when the modifier node is detached from the UI hierarchy.
     */
    override fun onDetach() {
        // On detach the animator is reset and its displayingNode reference is cleared.
        animator.reset()
        animator.displayingNode = null
    }

    override fun toString(): String {
        return "DisplayingDisappearingItemsNode(animator=$animator)"
    }
}
