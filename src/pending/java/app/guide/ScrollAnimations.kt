package app.guide

import animation.animateTo
import animation.animatedValueStateOf
import animation.copyWithValue
import app.livetv.ui.ListAnimateScrollScope
import app.livetv.ui.ListScrollState
import preconditions.Preconditions
import units.ScreenDensity
import kotlin.math.abs
import kotlin.math.max

/**
 * Constants and utilities for animated scrolling to an item.
 */
object ScrollAnimations {
    /** Distance in dp that a pass aims for while the target item is far away. */
    const val FAST_SCROLL_VELOCITY = 2500f

    /** Distance in dp past which a pass may jump closer to the target item. */
    const val SLOW_SCROLL_VELOCITY = 1500f

    /** Smallest distance in dp that a pass aims for. */
    const val SCROLL_THRESHOLD = 50f

    /**
     * Whether the list has scrolled past [index] and [offset] in the scroll direction.
     */
    fun isScrollBeyondTarget(
        scrollForwards: Boolean,
        scope: ListAnimateScrollScope,
        index: Int,
        offset: Int
    ): Boolean {
        // Casting to ListScrollState gives access to the scroll offset, which the scope does not
        // expose.
        val state = scope.state as ListScrollState
        return if (scrollForwards) {
            // Going forwards, the list is past the target if a later item is first, or if the
            // target is first and scrolled further than offset.
            scope.firstVisibleItemIndex() > index ||
                scope.firstVisibleItemIndex() == index &&
                state.scrollPosition.scrollOffsetState.intValue > offset
        } else {
            scope.firstVisibleItemIndex() < index ||
                scope.firstVisibleItemIndex() == index &&
                state.scrollPosition.scrollOffsetState.intValue < offset
        }
    }

    /**
     * Animate scrolling to a specific index.
     *
     * The scroll is done in passes of bounded distance until the item is in view;
     * the remaining distance to the item plus [offset] is then animated in one go.
     *
     * @param scope The scroll scope of the list
     * @param index The target index to scroll to
     * @param offset Additional pixel offset after reaching the index
     * @param jumpItemCount How many items before the target a pass may jump to
     * @param density Density used for dp to pixel conversions
     */
    suspend fun animateScrollToIndex(
        scope: ListAnimateScrollScope,
        index: Int,
        offset: Int,
        jumpItemCount: Int,
        density: ScreenDensity
    ) {
        // A negative index is rejected before any scrolling starts.
        if (index < 0) {
            Preconditions.throwIllegalArgument("Index should be non-negative")
        }

        try {
            val fastScrollVelocity = density.dpToPx(FAST_SCROLL_VELOCITY)
            val slowScrollVelocity = density.dpToPx(SLOW_SCROLL_VELOCITY)
            val scrollThreshold = density.dpToPx(SCROLL_THRESHOLD)
            var keepScrolling = true
            var animationState = animatedValueStateOf(0f)

            // Throwing here skips the pass loop, so only the final animation in the catch block
            // runs.
            if (isIndexInViewport(scope, index)) {
                // Already visible: animate directly to its position
                throw TargetItemFoundException(
                    ListAnimateScrollScope.calculateDistanceTo(scope, index),
                    animationState
                )
            }
            // The direction is fixed once, so passes never reverse.
            val scrollForwards = index > scope.firstVisibleItemIndex()

            var animationNumber = 1

            while (keepScrolling &&
                (scope.state as ListScrollState).layoutInfo().totalItemsCount > 0 // hold on until the state is initialized
            ) {
                val delta =
                    ListAnimateScrollScope.calculateDistanceTo(scope, index) + offset
                // A near target is aimed at directly but never below the threshold: with 30 px
                // left and a 100 px threshold, the pass still aims at 100 px.
                val velocityPxPerSecond = if (abs(delta) < fastScrollVelocity) {
                    val distance = max(abs(delta.toFloat()), scrollThreshold)
                    if (scrollForwards) distance else -distance
                } else {
                    if (scrollForwards) fastScrollVelocity else -fastScrollVelocity
                }
                // Each pass starts from 0 and keeps the velocity, so the target is the distance
                // for this pass alone.
                animationState = animationState.copyWithValue(0f)
                var previousValue = 0f
                // An animation counts as sequential when it starts with a nonzero carried
                // velocity.
                val sequential = (animationState.converter.fromVector(animationState.velocityVector) as Number)
                    .toFloat() != 0f
                animationState.animateTo(velocityPxPerSecond, sequentialAnimation = sequential) {
                    if (!isIndexInViewport(scope, index)) {
                        // Scroll by how far the animation moved, never past this pass's target
                        val bounded = if (scrollForwards) {
                            value.coerceAtMost(velocityPxPerSecond)
                        } else {
                            value.coerceAtLeast(velocityPxPerSecond)
                        }
                        // Only the change since the last frame is scrolled, and previousValue
                        // advances by what the list consumed.
                        val step = bounded - previousValue
                        val consumed = scope.scrollBy(step)
                        previousValue += consumed
                        if (step != consumed) {
                            // The list can't move any closer to the item
                            keepScrolling = false
                            cancelAnimation()
                            return@animateTo
                        }
                        // After the first pass, jump closer when the item is still far away
                        if (animationNumber >= 2 &&
                            abs(ListAnimateScrollScope.calculateDistanceTo(scope, index)) > slowScrollVelocity
                        ) {
                            // For example, with index 40 and jumpItemCount 5 going forwards, the
                            // list snaps to item 35.
                            val jumpIndex =
                                if (scrollForwards) index - jumpItemCount else index + jumpItemCount
                            val jumpsAhead = if (scrollForwards) {
                                jumpIndex > scope.firstVisibleItemIndex()
                            } else {
                                jumpIndex < scope.firstVisibleItemIndex()
                            }
                            // A snap happens only when it moves ahead of the current first item,
                            // never back.
                            if (jumpsAhead) {
                                (scope.state as ListScrollState).snapToItem(max(jumpIndex, 0), 0)
                            }
                        }
                    }
                    // On overshoot, the list snaps exactly to the target and the loop ends.
                    if (isScrollBeyondTarget(scrollForwards, scope, index, offset)) {
                        (scope.state as ListScrollState).snapToItem(index, offset)
                        keepScrolling = false
                        cancelAnimation()
                    } else if (isIndexInViewport(scope, index)) {
                        // The exception unwinds both the animation and the loop into the catch
                        // block.
                        throw TargetItemFoundException(
                            ListAnimateScrollScope.calculateDistanceTo(scope, index),
                            animationState
                        )
                    }
                }
                animationNumber++
            }
        } catch (found: TargetItemFoundException) {
            // The item is in view: animate the remaining distance, then settle exactly on it
            val finalState = found.animationState.copyWithValue(0f)
            // The final distance includes offset, so the list settles offset pixels past the
            // item's start.
            val target = (found.distance + offset).toFloat()
            var previousValue = 0f
            val sequential = (finalState.converter.fromVector(finalState.velocityVector) as Number)
                .toFloat() != 0f
            finalState.animateTo(target, sequentialAnimation = sequential) {
                val bounded = when {
                    target > 0f -> value.coerceAtMost(target)
                    target < 0f -> value.coerceAtLeast(target)
                    else -> 0f
                }
                val step = bounded - previousValue
                val consumed = scope.scrollBy(step)
                // The animation stops once the list can't move any further or the value passes the
                // target.
                if (step != consumed || bounded != value) {
                    cancelAnimation()
                }
                // This advances by the requested step rather than by the consumed amount, unlike
                // the pass loop.
                previousValue += step
            }
            (scope.state as ListScrollState).snapToItem(index, offset)
        }
    }

    /**
     * Check if the target index is currently visible in the viewport.
     */
    fun isIndexInViewport(scope: ListAnimateScrollScope, index: Int): Boolean =
        index <= scope.lastVisibleItemIndex() && scope.firstVisibleItemIndex() <= index
}
