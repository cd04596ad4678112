/*
 * Wraps a layout call as a three-argument function: the first two arguments are an integer width
 * and height, and the third is a callback passed on to the layout. Each size is shifted by its
 * captured offset and clamped against the captured packed constraints. The sizes then go with
 * EmptyValues.map to the host's measureScope.layout, whose result is returned.
 */
package app.ui.lambdas

import defaults.EmptyValues
import foundation.MeasureHost
import functions.OneArgFunction
import functions.ThreeArgFunction
import kotlin.jvm.internal.Lambda
import units.ConstraintMath

/**
 * Lays out with the given size, offset by the captured amounts and clamped to the captured constraints.
 */
class OffsetLambda(
    val capturedMeasure: MeasureHost,
    val capturedMeasure2: Long,
    val capturedMeasure3: Int,
    val capturedMeasure4: Int,
    val capturedLayout: Int,
) : Lambda<Any?>(3), ThreeArgFunction {
    /**
     * p1 and p2 may be any Number; toInt truncates fractions, so 10.7 becomes 10 before the offset
     * is added.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Both branches compute the same layout, so the value of capturedLayout does not change
        // the result.
        return when (capturedLayout) {
            0 -> {
                val x = (p1 as Number).toInt()
                val y = (p2 as Number).toInt()
                val z = p3 as OneArgFunction
                // The offset is added before clamping, so a width of 100 with capturedMeasure3 of
                // 20 asks clampWidth for 120 within the constraints in capturedMeasure2.
                val pos1 = ConstraintMath.clampWidth(x + capturedMeasure3, capturedMeasure2)
                val pos2 = ConstraintMath.clampHeight(y + capturedMeasure4, capturedMeasure2)
                capturedMeasure.measureScope.layout(pos1, pos2, EmptyValues.map, z)
            }
            else -> {
                val x = (p1 as Number).toInt()
                val y = (p2 as Number).toInt()
                val z = p3 as OneArgFunction
                val pos1 = ConstraintMath.clampWidth(x + capturedMeasure3, capturedMeasure2)
                val pos2 = ConstraintMath.clampHeight(y + capturedMeasure4, capturedMeasure2)
                capturedMeasure.measureScope.layout(pos1, pos2, EmptyValues.map, z)
            }
        }
    }
}
