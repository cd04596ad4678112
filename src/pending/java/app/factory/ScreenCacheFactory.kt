/*
 * Builds a square RoundRect2 from the longer screen side in pixels, and treats two factories as
 * equal when they hold the same Context.
 */
package app.factory

import android.content.Context
import kotlin.math.max

class ScreenCacheFactory(val context: Context) : CacheFactory {
    override suspend fun create(): RoundRect2 {
        val metrics = context.resources.displayMetrics
        // A 1080x1920 display gives 1920 for both sides, so the result is the same in either
        // orientation.
        val size = RoundRect(max(metrics.widthPixels, metrics.heightPixels))
        return RoundRect2(size, size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenCacheFactory) return false
        return context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
