/*
 * Combines static helpers with instance members, many of them empty overrides. The helpers map
 * flags, build typefaces, parse target kinds and delete text around the cursor. Both typeface
 * overrides delegate to createTypeface. Of the instance members, only toString reads flags, which
 * is fixed at 16 by the ClientOptions constructor or passed in directly.
 */
package app.core

import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import app.analytics.queue.ScopeBuilder
import app.analytics.queue.TargetKind
import app.telemetry.ClientOptions
import app.text.FontWeightHelpers
import app.text.NamedFontFamily
import app.text.TypefaceFactory
import app.util.RememberFactory
import media.route.MarkedText
import kotlin.math.max
import kotlin.math.min

open class PlatformHelper : UiReceiver, o5.b_2, p1.r0_2, qf.g_2, ScopeBuilder, TypefaceFactory, ze.u1_2 {
    companion object {

        @JvmField
        var instance: PlatformHelper? = null

        /** Adds 0x40 whenever bit 0x2 is set. */
        @JvmStatic
        fun mapFlags(flags1: Int): Int {
            // For example, 3 becomes 67 and 2 becomes 66, while 1 stays 1. Values that already
            // have 0x40 set are unchanged.
            return if (flags1 and 2 != 0) flags1 or 0x40 else flags1
        }

        @JvmStatic
        fun createTypeface(name: String?, weight: FontWeightHelpers, style: Int): Typeface {
            // The shared default is returned only for style 0 with normal weight and no name. A
            // null or empty name alone is not enough.
            if (style == 0 && weight == FontWeightHelpers.Normal && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            // Only style 1 turns on italic, so any other style, such as 2, gives an upright face.
            // An empty but non-null name still goes through Typeface.create(name, 0).
            return Typeface.create(
                if (name == null) Typeface.DEFAULT else Typeface.create(name, 0),
                weight.weight,
                style == 1,
            )
        }

        /** Maps "flag" and "cohort" to their kinds; any other non-null value is a person. */
        @JvmStatic
        fun parseTargetKind(value: String?): TargetKind? {
            // Matching is case-sensitive, so "Flag" or "COHORT" fall through to PERSON.
            if (value == null) return null
            return when (value) {
                "flag" -> TargetKind.FLAG
                "cohort" -> TargetKind.COHORT
                else -> TargetKind.PERSON
            }
        }

        /**
         * Deletes the text around a collapsed selection, widening the range to cover any
         * [p4.u_2] spans it touches. Returns true when something was deleted.
         */
        @JvmStatic
        fun deleteSurroundingText(
            inputConnection: r4.b_2,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean,
        ): Boolean {
            if (editable == null || beforeLength < 0 || afterLength < 0) return false
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled; any real selection makes the method return false
            // without touching the text.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false

            var start = -1
            var end = -1
            if (inCodePoints) {
                // Walk back by code points; an unpaired surrogate makes the range invalid.
                run {
                    // Negative lengths were already rejected above, so the max only repeats that
                    // guard.
                    var remaining = max(beforeLength, 0)
                    val length = editable.length
                    var index = selectionStart
                    if (index < 0 || length < index || remaining < 0) return@run
                    var waitingHigh = false
                    while (true) {
                        if (remaining == 0) {
                            start = index
                            return@run
                        }
                        index--
                        if (index < 0) {
                            // The text ran out while a low surrogate still lacked its high half,
                            // so that low surrogate is unpaired and the walk fails.
                            if (waitingHigh) return@run
                            // Fewer characters exist than requested, so the range is clamped to
                            // the start of the text.
                            start = 0
                            return@run
                        }
                        val ch = editable[index]
                        if (waitingHigh) {
                            if (!Character.isHighSurrogate(ch)) return@run
                            // A high followed by a low counts as one code point. For example, a
                            // cursor at 3 in "a" plus an emoji at indices 1 and 2, with
                            // beforeLength 1, gives start 1.
                            remaining--
                            waitingHigh = false
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--
                        } else if (Character.isHighSurrogate(ch)) {
                            // Walking backwards, a high surrogate seen without a preceding low is
                            // unpaired, so the walk fails.
                            return@run
                        } else {
                            waitingHigh = true
                        }
                    }
                }
                // Walk forward by code points.
                run {
                    var remaining = max(afterLength, 0)
                    val length = editable.length
                    var index = selectionEnd
                    if (index < 0 || length < index || remaining < 0) return@run
                    var waitingLow = false
                    while (true) {
                        if (remaining == 0) {
                            end = index
                            return@run
                        }
                        // Reaching the end clamps to the text length, unless a high surrogate is
                        // still waiting for its low half.
                        if (index >= length) {
                            if (waitingLow) return@run
                            end = length
                            return@run
                        }
                        val ch = editable[index]
                        if (waitingLow) {
                            if (!Character.isLowSurrogate(ch)) return@run
                            remaining--
                            index++
                            waitingLow = false
                        } else if (!Character.isSurrogate(ch)) {
                            remaining--
                            index++
                        } else if (Character.isLowSurrogate(ch)) {
                            // A low surrogate met first has no high half before it, so the forward
                            // walk fails.
                            return@run
                        } else {
                            index++
                            waitingLow = true
                        }
                    }
                }
                // If either walk failed, the method returns false and deletes nothing.
                if (start == -1 || end == -1) return false
            } else {
                // In this mode lengths count UTF-16 units, clamped to the range from 0 to the text
                // length, so a surrogate pair may be split.
                start = max(selectionStart - beforeLength, 0)
                end = min(selectionEnd + afterLength, editable.length)
            }

            val spans = editable.getSpans(start, end, p4.u_2::class.java)
            // Deletion happens only when at least one span of this type overlaps the range. With
            // none, the method returns false and the text stays as it was.
            if (spans != null && spans.size > 0) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    start = min(spanStart, start)
                    // Each span widens the range to its own bounds. For example, a range from 5 to
                    // 7 with a span from 3 to 9 becomes 3 to 9.
                    end = max(spanEnd, end)
                }
                // Span bounds are clamped back into the text so that delete gets valid indices.
                val deleteStart = max(start, 0)
                val deleteEnd = min(end, editable.length)
                // The begin and end calls wrap the delete as one batch on the input connection.
                inputConnection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                inputConnection.endBatchEdit()
                return true
            }
            return false
        }
    }

    fun isMarkedText(text: CharSequence?) = text is MarkedText

    val flags: Int

    constructor(options: ClientOptions) {
        // The options argument is not read, and flags is always 16 here.
        flags = 16
    }

    constructor(flags: Int) {
        this.flags = flags
    }

    override fun createNamed(
        otherFont: NamedFontFamily,
        weight: FontWeightHelpers,
        style: Int,
    ): Typeface = createTypeface(otherFont.name, weight, style)

    override fun b(index: Int, value: Any?) {}

    override fun e(message: String?) {}

    override fun f() {}

    override fun g(name: String?, options: ye.h_2): ye.i_2 {
        return ze.c1_2.f(name, options)
    }

    /**
     * Layout direction and density are ignored, so the result depends only on size.
     */
    override fun h(size: Long, layoutDirection: e3.n_2, density: e3.c_2): p1.i0_2 {
        return p1.g0_2(hg.k0_2.b(0L, size))
    }

    override fun a() {}

    override fun i() {}

    override fun createDefault(
        style: Int,
        weight: FontWeightHelpers,
    ): Typeface = createTypeface(null, weight, style)

    override fun toString(): String {
        // Only 9 and 24 have their own text. Every other value, including the 16 set by the
        // ClientOptions constructor, uses the inherited toString.
        return when (flags) {
            9 -> "RectangleShape"

            24 -> {
                val builder = RememberFactory.builderOf("ConfigRenderOptions(", "json,", "showEnvVariableValues,")
                // Drop the trailing separator before closing.
                if (builder[builder.length - 1] == ',') {
                    builder.setLength(builder.length - 1)
                }
                builder.append(")").toString()
            }

            else -> super.toString()
        }

    }
}
