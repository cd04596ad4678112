/*
 * Builds a suspend block that, once launched in a coroutine scope, drives the given Animatable to
 * a scale picked by variant: 1.08 or 1.0 over 600 ms, 0.3 over 500 ms, and 1.0 over 500 ms for any
 * other value.
 */
package app.di

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/** Animates [scaleAnim] to one of the fixed scale targets chosen by [variant]. */
fun pressScaleAnimation(
    scaleAnim: Animatable<Float, AnimationVector1D>,
    variant: Int,
): suspend CoroutineScope.() -> Unit = {
    when (variant) {
        0 -> scaleAnim.animateTo(1.08f, tween(600, easing = t.w_2.a))
        1 -> scaleAnim.animateTo(1.0f, tween(600, easing = t.w_2.a))
        2 -> scaleAnim.animateTo(0.3f, tween(500, easing = t.w_2.b))
        else -> scaleAnim.animateTo(1.0f, tween(500, easing = t.w_2.a))
    }
}
