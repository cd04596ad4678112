package format.structure

import lf.a_2
import lf.c_2
import mf.r_2
import oe.k0_2

open class ConcatenatedFormatStructure(
    val formats: List<FormatPart>
) : FormatStructure {

    override fun a(): c_2 {
        val formatObjects = formats.map(FormatPart::a)
        // With exactly one part, its format object is returned as is. With zero or several parts,
        // a_2 joins them all.
        return if (formatObjects.size == 1) {
            formatObjects.single()
        } else {
            a_2(formatObjects)
        }
    }

    override fun b(): r_2 {
        val parsers = formats.map(FormatPart::b)
        return k0_2.o(parsers)
    }

    /**
     * Equality and hashCode depend only on formats, so they stay consistent. Making them final
     * stops subclasses from breaking that.
     */
    final override fun equals(other: Any?): Boolean {
        if (other is ConcatenatedFormatStructure) {
            return formats == other.formats
        }
        return false
    }

    final override fun hashCode(): Int {
        return formats.hashCode()
    }

    final override fun toString(): String {
        val formatsString = formats.joinToString(", ")
        return "ConcatenatedFormatStructure($formatsString)"
    }
}
