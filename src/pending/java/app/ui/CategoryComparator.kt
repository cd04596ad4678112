/*
 * Sorts pairs by the String in their first slot, using a fixed five-level rank: a special first
 * entry, then the preferred name, a case-insensitive match, the alternate name, and everything
 * else. mode chooses whether the special first entry is the literal "original" or a null name.
 */
package app.ui

import java.util.Comparator

/**
 * preferredLower is compared against the ROOT-locale lowercase form of each name, so it only
 * matches when it is itself lowercase.
 */
class CategoryComparator(
    val mode: Int,
    val preferred: String,
    val preferredLower: String,
    val alternate: String
) : Comparator<Any?> {

    /**
     * In mode 0 the ranks are: "original" 0, preferred 1, lowercase match 2, alternate 3, anything
     * else 4. With preferred "en" and preferredLower "eng", the order is "original" < "en" < "ENG"
     * < others.
     */
    override fun compare(o: Any?, o1: Any?): Int {
        when (this.mode) {
            0 -> {
                var integer = 4
                var integer1 = 3
                var integer2 = 2
                var integer3 = 1
                var integer4 = 0
                // Elements must be Pairs whose first value is a String; anything else fails the
                // cast.
                val c = (o as Pair<*, *>).first as String
                val a = c == "original"
                val n = this.alternate
                val i = this.preferredLower
                val f = this.preferred
                val integer5: Int
                if (a) {
                    integer5 = integer4
                } else if (c == f) {
                    integer5 = integer3
                } else {
                    val s = c.toLowerCase(java.util.Locale.ROOT)
                    integer5 = if (s == i) integer2 else if (c == n) integer1 else integer
                }
                val c1 = (o1 as Pair<*, *>).first as String
                if (c1 == "original") {
                    integer = integer4
                } else if (c1 == f) {
                    integer = integer3
                } else {
                    val s = c1.toLowerCase(java.util.Locale.ROOT)
                    if (s == i) {
                        integer = integer2
                    } else if (c1 == n) {
                        integer = integer1
                    }
                }
                // Lower ranks sort first. Equal ranks return 0, so a stable sort keeps their
                // existing order.
                return compareValues(integer5, integer)
            }
            else -> {
                var integer = 4
                var integer1 = 3
                var integer2 = 2
                var integer3 = 1
                var integer4 = 0
                // Any mode other than 0 lands here. A null name takes rank 0, and "original" ranks
                // like any other string.
                val c = (o as Pair<*, *>).first as String?
                val n = this.alternate
                val i = this.preferredLower
                val f = this.preferred
                val integer5: Int
                if (c == null) {
                    integer5 = integer4
                } else if (c == f) {
                    integer5 = integer3
                } else {
                    val s = c.toLowerCase(java.util.Locale.ROOT)
                    integer5 = if (s == i) integer2 else if (c == n) integer1 else integer
                }
                val c1 = (o1 as Pair<*, *>).first as String?
                if (c1 == null) {
                    integer = integer4
                } else if (c1 == f) {
                    integer = integer3
                } else {
                    val s = c1.toLowerCase(java.util.Locale.ROOT)
                    if (s == i) {
                        integer = integer2
                    } else if (c1 == n) {
                        integer = integer1
                    }
                }
                return compareValues(integer5, integer)
            }
        }
    }
}
