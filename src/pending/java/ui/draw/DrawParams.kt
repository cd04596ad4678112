/*
 * Holds the density, layout direction, canvas and packed size that a draw scope draws with. equals
 * compares all four, checking size through Size.isEqual. The lateinit fields must be assigned
 * before equals, hashCode or toString reads them, or the read throws.
 */
package ui.draw

import ui.geometry.Size
import ui.graphics.ChannelCountUpdate
import ui.metrics.Density
import ui.metrics.LayoutDirection

class DrawParams {
    lateinit var density: Density
    lateinit var layoutDirection: LayoutDirection
    lateinit var canvas: ChannelCountUpdate
    var size: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawParams) return false
        if (density != other.density) return false; if (layoutDirection != other.layoutDirection) return false; if (canvas != other.canvas) return false; if (!Size.isEqual(size, other.size)) return false; return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + canvas.hashCode()
        // The raw Long's hash is used here, while equals compares sizes through Size.isEqual.
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrawParams(density=$density, layoutDirection=$layoutDirection, canvas=$canvas, size=${Size.format(size)})"
    }
}
