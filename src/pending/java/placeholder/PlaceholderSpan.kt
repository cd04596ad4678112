/*
 * Reserves space in laid-out text without painting: getSize records the paint's font metrics,
 * marks the span laid out and writes line metrics back into fm, while draw is empty. height is
 * guarded by laidOut until getSize runs.
 */
package placeholder

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import y2.a_2

class PlaceholderSpan : ReplacementSpan() {

    var width: Int = 0

    var height: Int = 0
        get() {
            if (!laidOut) {

                a_2.b("PlaceholderSpan is not laid out yet.")
            }
            return field
        }

    lateinit var fontMetrics: FontMetricsInt

    var laidOut: Boolean = false

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: FontMetricsInt?
    ): Int {
        laidOut = true
        paint.textSize
        fontMetrics = paint.fontMetricsInt
        if (fontMetrics.descent <= fontMetrics.ascent) {

            a_2.a("Invalid fontMetrics: line height can not be negative.")
        }

        // Both sizes are zero, so the span takes no horizontal room.
        width = ceil(0.0f).toInt()
        height = ceil(0.0f).toInt()
        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading

            val adjustedLE = -height
            // Ascent is capped at minus the height; with height 0 an ascent of -20 is already
            // below 0 and stays -20.
            if (fm.ascent > adjustedLE) {
                fm.ascent = adjustedLE
            }
            // top and bottom widen to cover the possibly raised ascent and the descent.
            fm.top = min(fontMetrics.top, fm.ascent)
            fm.bottom = max(fontMetrics.bottom, fm.descent)
        }
        if (!laidOut) {

            a_2.b("PlaceholderSpan is not laid out yet.")
        }

        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
    }
}
