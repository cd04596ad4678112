/*
 * Returns a square size whose two sides are the screen's longer side in pixels; the request
 * argument is not used.
 */
package app.memory

import android.content.Context
import app.image.SizeRequest
import kotlin.math.max

class MemoryCacheFactory(
    val context: Context
) : UpdateUrlsAction {
    override fun create(listener: SizeRequest): Any {
        val dm = context.resources.displayMetrics
        // For example, a 1080 by 2400 display gives 2400 for both sides.
        val devicePixels = max(dm.widthPixels, dm.heightPixels)
        val dimension = Dimension(devicePixels)
        return Size(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is MemoryCacheFactory && context == other.context)
    }

    override fun hashCode(): Int = context.hashCode()
}
