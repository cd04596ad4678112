/*
 * Keeps a source path and a trimmed copy, and passes the trimmed path with fill and stroke
 * settings to box.p in a. Dirty flags order the work: listDirty first passes items and
 * originalPath to b_2.d and then re-trims, pathDirty only re-trims, and dashDirty rebuilds the
 * cached stroke value.
 */
package app.ui.text

import android.graphics.Path.FillType
import android.graphics.PathMeasure

class TrimPathContent : c0_2() {
    
    var listDirty: Boolean = true

    val originalPath = p1.i_2.a()
    /**
     * Points at originalPath itself when no trim applies, and is given its own path object
     * otherwise.
     */
    var trimmedPath: p1.g_2 = originalPath
    var pathDirty: Boolean = false

    var items: List<*> = emptyList<Any?>()

    var backgroundShape: p1.m_2? = null
    var foregroundShape: p1.m_2? = null

    var opacity: Float = 1.0f

    var strokeAlpha: Float = 1.0f
    var strokeWidth: Float = 0.0f
    var capType: Int = 0
    var joinType: Int = 0
    var miterLimit: Float = 4.0f

    var dashPattern: r1.i_2? = null
    var dashDirty = true

    var trimStart: Float = 0.0f
    var trimEnd: Float = 1.0f
    var trimOffset: Float = 0.0f


    val measureHolder = lazy(LazyThreadSafetyMode.NONE) {
        p1.h_2(PathMeasure())
    }

    fun updatePath() {

        val start = trimStart
        val end = trimEnd
        val offset = trimOffset
        val newPath = originalPath

        if (start == 0f && end == 1f) {

            trimmedPath = newPath

            return
        }
        // A separate path is needed before trimming so the trimmed output never overwrites
        // originalPath; a reused one is rewound keeping its fill type.
        if (trimmedPath == newPath) {
            trimmedPath = p1.i_2.a()

        } else {
            val wasEvenOdd = trimmedPath.a.fillType == FillType.EVEN_ODD
            trimmedPath.a.rewind()
            trimmedPath.a.fillType = if (wasEvenOdd) {
                FillType.EVEN_ODD
            } else {
                FillType.WINDING
            }
        }

        measureHolder.value.a.setPath(newPath.a, false)
        val length = measureHolder.value.a.length

        val shapeLength = length

        // Example: start 0.5, end 0.9, offset 0.3 on a length of 100 give 80 and 20, so the wrap
        // branch below runs.
        val trimStart = (start + offset) % 1.0f * shapeLength
        val trimEnd = (end + offset) % 1.0f * shapeLength


            if (trimStart > trimEnd) {

                // The trimmed segment wraps past the end of the path, so it is taken in two parts.
                measureHolder.value.a(trimStart, shapeLength, trimmedPath)

                measureHolder.value.a(0f, trimEnd, trimmedPath)

            } else {

                measureHolder.value.a(trimStart, trimEnd, trimmedPath)

            }
        }


    override fun a(box: r1.e_2) {

        if (listDirty) {
            b_2.d(items, originalPath)
            updatePath()

        } else if (pathDirty) {
            
            updatePath()
        }

        // Flags are cleared only after the path work, so a later change to the trim values needs
        // pathDirty set again to take effect.
        listDirty = false
        pathDirty = false

        if (backgroundShape != null) {
            box.p(
                trimmedPath,
                backgroundShape!!,
                opacity,
            )
        }

        if (foregroundShape != null) {

            var dashPattern2 = dashPattern

            // The cached stroke value depends on capType, joinType, strokeWidth and miterLimit, so
            // changing any of them needs dashDirty set.
            if (dashDirty || dashPattern2 == null) {

                dashPattern2 = r1.i_2(
                    capType,
                    joinType,
                    strokeWidth,
                    miterLimit,
                )
                dashPattern = dashPattern2
                dashDirty = false
            }

            box.p(
                trimmedPath,
                foregroundShape!!,
                strokeAlpha,
                dashPattern2,

            )
        }
    }

    override fun toString(): String {
        return originalPath.toString()
    }
}
