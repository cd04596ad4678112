/*
 * Wraps a font weight with value semantics. The constructor rejects anything outside 1 to 1000,
 * while ordering and equality compare only the number. The companion offers the common weights
 * from 100 to 900.
 */
package font

import app.sync.Checks
import util.Preconditions

class FontWeight(/**
* The weight of the font. The values [1, 1000] are valid.
*/
@JvmField val weight:Int) : Comparable<FontWeight> {
    init {
        // Both bounds are inclusive: 1 and 1000 pass, and 0 and 1001 go to Preconditions.fail.
        if (!(1 <= weight && weight < 1001)) {
            Preconditions.fail("Font weight can be in range [1, 1000]. Current value: " + weight)
        }
    }

    override fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        val c:Int = other.weight
        if (this.weight != c) return false
        return true
    }
    override fun hashCode(): Int {
        // The weight itself is the hash, which matches equals comparing only the weight.
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }
    companion object{
        @JvmField val Normal = FontWeight(400)
        @JvmField val Medium = FontWeight(500)
        @JvmField val SemiBold = FontWeight(600)
        /**
         * Same instance as SemiBold, so the two are both equal and identical.
         */
        @JvmField val SemiBoldAlias = SemiBold
        @JvmField val Bold = FontWeight(700)
        @JvmField val ExtraBold = FontWeight(800)
        @JvmField val Black = FontWeight(900)
        /**
         * Nine weights in ascending order, 100 through 900, with 400 to 900 reusing the named
         * constants.
         */
        @JvmField val AllWeights = Checks.listOf(arrayOf(
            FontWeight(100),
            FontWeight(200),
            FontWeight(300),
            Normal,
            Medium,
            SemiBold,
            Bold,
            ExtraBold,
            Black
        ))
    }
}
