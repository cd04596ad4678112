/*
 * Holds the text-layer values and gives them value equality; equals and hashCode read the same
 * fourteen fields, so two instances with equal fields match as map or set keys.
 */
package app.ui.text

class TextLayerData(
    val name: String,
    val shapes: List<*>,
    val tracking: Int,
    val fillColor: p1.m_2?,
    val fillOpacity: Float,
    val strokeColor: p1.m_2?,
    val strokeWidthValue: Float,
    val lineHeight: Float,
    val justifyType: Int,
    val fontWeight: Int,
    val ascent: Float,
    val descent: Float,
    val baseline: Float,
    val scale: Float,
) : h0_2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a TextLayerData,
        // keeping equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as TextLayerData

        if (name != other.name) return false
        if (fillColor != other.fillColor) return false
        if (fillOpacity != other.fillOpacity) return false
        if (strokeColor != other.strokeColor) return false
        if (strokeWidthValue != other.strokeWidthValue) return false
        if (lineHeight != other.lineHeight) return false
        if (justifyType != other.justifyType) return false
        if (fontWeight != other.fontWeight) return false
        if (ascent != other.ascent) return false
        if (descent != other.descent) return false
        if (baseline != other.baseline) return false
        if (scale != other.scale) return false
        if (tracking != other.tracking) return false
        // shapes is compared with List equality, element by element in order.
        if (shapes != other.shapes) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash; a null color contributes 0
        // and Int fields add their own value.
        var result = name.hashCode()
        result = 31 * result + shapes.hashCode()
        result = 31 * result + (fillColor?.hashCode() ?: 0)
        result = 31 * result + fillOpacity.hashCode()
        result = 31 * result + (strokeColor?.hashCode() ?: 0)
        result = 31 * result + strokeWidthValue.hashCode()
        result = 31 * result + lineHeight.hashCode()
        // Example: with result 10 and justifyType 2, this step gives 31 * 10 + 2 = 312.
        result = 31 * result + justifyType
        result = 31 * result + fontWeight
        result = 31 * result + ascent.hashCode()
        result = 31 * result + descent.hashCode()
        result = 31 * result + baseline.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + tracking
        return result
    }
}
