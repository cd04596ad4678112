/*
 * Describes fixed literal text in a format. b() splits text into a leading run of characters
 * matching jf.b_2.a, a middle, and a trailing matching run, turning each non-empty piece into a
 * directive for r_2. Equality and hashing depend on text alone.
 */
package format.structure

import lf.a_2
import lf.c_2
import mf.r_2

class ConstantFormatStructure(
    val text: String
) : FormatPart {

    override fun a(): c_2 {
        return a_2()
    }

    override fun b(): r_2 {
        // Empty text yields no directives.
        val directives = if (text.isEmpty()) {
            emptyList()
        } else {
            buildList {
                var middleText = text

                if (jf.b_2.a(text[0])) {
                    val firstNonWhitespaceIndex = text.indexOfFirst { !jf.b_2.a(it) }
                    // Index -1 means every character matches, so all of text is the leading run
                    // and middleText trims to empty.
                    val whitespace = if (firstNonWhitespaceIndex == -1) text else text.substring(0, firstNonWhitespaceIndex)
                    val whitespaceMatcher = mf.b_2(whitespace)
                    val matchers = listOf(whitespaceMatcher)
                    add(mf.j(matchers))
                    middleText = middleText.trimStart { jf.b_2.a(it) }
                }

                if (middleText.isNotEmpty()) {
                    // For example, "ab  " yields middle "ab" via mf.t_2 and trailing "  " via
                    // mf.b_2 in mf.j.
                    if (jf.b_2.a(middleText[middleText.length - 1])) {
                        val i = middleText.indexOfLast { !jf.b_2.a(it) }
                        val middle = if (i == -1) "" else middleText.substring(0, i + 1)
                        add(mf.t_2(middle))

                        val trailing = if (i == -1) middleText else middleText.substring(i + 1)
                        val trailingMatcher = mf.b_2(trailing)
                        val matchers = listOf(trailingMatcher)
                        add(mf.j(matchers))
                    } else {
                        add(mf.t_2(middleText))
                    }
                }
            }
        }

        return r_2(directives, emptyList())
    }

    override fun equals(other: Any?): Boolean {
        if (other is ConstantFormatStructure) {
            return text == other.text
        }
        return false
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "ConstantFormatStructure($text)"
    }
}
