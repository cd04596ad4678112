/*
 * Runs one tween animation on the given animator, with variant choosing the target and timing.
 * Variant 0 grows to 1.08 and variant 1 returns to 1.0, both over 600 ms with standard easing.
 * Variant 2 shrinks to 0.3 over 500 ms with decelerating easing.
 */
package app.compose.screens

import t.AnimationSpecs
import t.Animator
import t.Easing

internal class ScaleAnimationTask(
    private val animator: Animator,
    private val variant: Int
) {
    suspend fun run() {
        // Any other variant, including negative values, falls to the else branch, which returns to
        // 1.0 over a shorter 500 ms.
        when (variant) {
            0 -> Animator.animate(
                target = animator,
                targetValue = 1.08f,
                animationSpec = AnimationSpecs.tween(
                    durationMillis = 600,
                    easing = Easing.Standard
                )
            )
            1 -> Animator.animate(
                target = animator,
                targetValue = 1.0f,
                animationSpec = AnimationSpecs.tween(
                    durationMillis = 600,
                    easing = Easing.Standard
                )
            )
            2 -> Animator.animate(
                target = animator,
                targetValue = 0.3f,
                animationSpec = AnimationSpecs.tween(
                    durationMillis = 500,
                    easing = Easing.Decelerate
                )
            )
            else -> Animator.animate(
                target = animator,
                targetValue = 1.0f,
                animationSpec = AnimationSpecs.tween(
                    durationMillis = 500,
                    easing = Easing.Standard
                )
            )
        }
    }
}
