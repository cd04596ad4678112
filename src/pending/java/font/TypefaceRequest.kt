/*
 * Key for one typeface lookup, used as the cache key in CacheUpdateAction. Equality and hashing
 * cover all five fields, so two requests that match in family, weight, style, synthesis and loader
 * key address the same cache entry.
 */
package font

class TypefaceRequest(
    @JvmField val fontFamily: FontFamily?,
    @JvmField val fontWeight: FontWeight,
    @JvmField val fontStyle: Int,
    @JvmField val fontSynthesis: Int,
    @JvmField val resourceLoaderCacheKey: Any?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false
        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier hash, in which a null family or a null cache key
        // contributes 0.
        var result: Int = fontFamily?.hashCode()?:0
        result = 31 * result + fontWeight.hashCode()
        result = 31 * result + fontStyle.hashCode()
        result = 31 * result + fontSynthesis.hashCode()
        result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TypefaceRequest(fontFamily=" + fontFamily + ", " +
                "fontWeight=" + fontWeight + ", fontStyle=" + when (fontStyle) {
            0 -> "Normal"
            1 -> "Italic"
            else -> "Invalid"
        } + ", " +
                "fontSynthesis=" + when (fontSynthesis) {
            0 -> "None"
            1 -> "Weight"
            2 -> "Style"
            65535 -> "All"
            else -> "Invalid"
        } + ", " +
                "resourceLoaderCacheKey=" + resourceLoaderCacheKey + ')'
    }
}
