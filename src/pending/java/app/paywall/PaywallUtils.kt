package app.paywall

import a0.c1_2
import a0.x
import a0.z0_2
import actions.CheckAccessClick
import android.app.Activity
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.View
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.p_2
import billing.PricePlan
import com.evvatra.brariren.tv.R
import components.ButtonVariant
import components.Buttons
import d.n_2
import hg.k0_2
import i1.r_2
import io.sentry.android.core.SentryLogcatAdapter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.math.max
import kotlin.math.min
import mf.d0_2
import navigation.BackActions
import readonlycollections.u_2
import p1.q_2
import p1.t0_2
import pg.c0_2
import pg.f0_2
import s2.m0_2
import s2.n0
import screens.PaywallContentRestart
import t0.d2_2
import t0.i1_2
import theme.AppColors
import theme.ThemeLocals
import app.settings2.e1_2
import app.settings2.k1_2
import app.iptv.q0
import app.slots.o_2
import app.slots.y0_2
import app.text.t_2

object PaywallUtils {

    var cachedIcon: v1.f_2? = null

    /** Cache for [scheduleIcon]. */
    var scheduleIconCache: v1.f_2? = null

    /**
     * Wraps an a3.d_2 built from text, style, density and the resolver in s2.a_2, together with
     * maxLines, a fixed 1 and the constraints; flags is accepted but not passed to either call.
     */
    fun createStyledText(
        text: String,
        style: n0,
        constraints: Long,
        density: e3.c_2,
        fontFamilyResolver: w2.i_2,
        maxLines: Int,
        flags: Int,
    ): s2.a_2 {
        // The same empty collection instance fills both list positions of a3.d_2.
        val emptyList = u_2.c
        return s2.a_2(
            a3.d_2(
                text,
                style,
                emptyList,
                emptyList,
                fontFamilyResolver,
                density,
            ),
            maxLines,
            1,
            constraints,
        )
    }

    @Throws(IOException::class)
    fun copyStream(readFrom: InputStream, writeTo: OutputStream) {
        // Copies in chunks of up to 8192 bytes. The loop ends on the first negative read result,
        // and a zero-byte read writes nothing and simply reads again. Neither stream is flushed or
        // closed here, so the caller still owns both.
        val buffer: ByteArray = ByteArray(8192)
        var bytesRead = readFrom.read(buffer)
        while (bytesRead >= 0) {
            writeTo.write(buffer, 0, bytesRead)
            bytesRead = readFrom.read(buffer)
        }
    }

    /**
     * Walks from the given view up through the parents returned by e9.a_2.x and returns the first
     * tag stored under the saved-state registry owner id that is a y5.f_2.
     */
    fun findSavedStateOwner(view: View): y5.f_2? {
        var viewIterator: View? = view
        while (viewIterator != null) {
            // The safe cast means a tag of another type is passed over rather than throwing, and
            // the search goes on to the parent.
            val parentSavedRegistryOwner: y5.f_2? =
                viewIterator.getTag(
                    R.id.view_tree_saved_state_registry_owner,
                ) as? y5.f_2
            if (parentSavedRegistryOwner != null) return parentSavedRegistryOwner
            val parent = e9.a_2.x(viewIterator)
            // A parent that is not a View ends the walk, and the method then returns null.
            viewIterator = if (parent is View) parent else null
        }
        return null
    }

    /**
     * Measures the text bounds, taking spans which affect metrics into account.
     */
    fun measureTextBounds(
        paint: TextPaint,
        text: CharSequence,
        start: Int,
        end: Int,
    ): Rect {
        // Only spanned text that has a MetricAffectingSpan boundary inside the range is measured
        // run by run; all other text is measured once with the given paint.
        if (text is Spanned) {
            // If span transitions, switch to compute multiple bounding boxes.
            val transition: Int =
                (text.nextSpanTransition(
                    (start - 1),
                    end,
                    MetricAffectingSpan::class.java,
                ))
            // Searching from start - 1 also catches a span that begins exactly at start. For
            // example, with a span on [0,1), start 0 and end 2, the transition is 0, not 2, so the
            // text is split into runs [0,1) and [1,2).
            if (transition != end) {

                // The union starts at an all-zero rectangle, so top can only move up from 0,
                // bottom can only move down from 0, and left stays 0.
                val bounds: Rect = Rect()
                val tmp: Rect = Rect()
                var spanStart: Int = (start)
                // One scratch paint is reset from the caller's paint before each run, so one run's
                // span changes never carry into the next run.
                val tmpPaint: TextPaint = TextPaint()
                while (spanStart < end) {
                    val spanEnd: Int =
                        (text.nextSpanTransition(
                            spanStart,
                            end,
                            MetricAffectingSpan::class.java,
                        ))
                    val spans: Array<MetricAffectingSpan> =
                        (text.getSpans(
                            spanStart,
                            spanEnd,
                            MetricAffectingSpan::class.java,
                        ))
                    tmpPaint.set(paint)
                    for (span in spans) {
                        // Zero-length spans are skipped, so they never change the measuring paint.
                        if ((text.getSpanStart(span) != text.getSpanEnd(span))) {
                            span.updateMeasureState(tmpPaint)
                        }
                    }
                    // From API 29 the CharSequence overload is used. Older releases get the String
                    // form, which drops spans, but their metric effects have already been applied
                    // to tmpPaint.
                    if ((Build.VERSION.SDK_INT >= 29)) {
                        tmpPaint.getTextBounds(
                            text,
                            spanStart,
                            spanEnd,
                            tmp,
                        )
                    } else {
                        tmpPaint.getTextBounds(
                            text.toString(),
                            spanStart,
                            spanEnd,
                            tmp,
                        )
                    }
                    // Runs are treated as laid side by side: right grows by each run's width,
                    // while each run's own left offset is ignored.
                    bounds.right += tmp.width()
                    bounds.top = min(bounds.top, tmp.top)
                    bounds.bottom = max(bounds.bottom, tmp.bottom)
                    spanStart = spanEnd
                }
                return bounds
            }
        }
        val bounds: Rect = Rect()
        // Plain text, or spanned text with no boundary inside the range, is measured in one call
        // with the original paint.
        if ((Build.VERSION.SDK_INT >= 29)) {
            paint.getTextBounds(
                text,
                start,
                end,
                bounds,
            )
            return bounds
        }
        paint.getTextBounds(
            text.toString(),
            start,
            end,
            bounds,
        )
        return bounds
    }

    /** The drawable resource ID */
    fun getIconResId(icon: Any): Int =
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and above the value comes from d4.i_2.f. Below that, getResId is looked up
            // by reflection on the icon's runtime class.
            d4.i_2.f(icon)
        } else {
            try {
                val method: Method = icon.javaClass.getMethod("getResId")
                (method.invoke(icon) as Int)
            } catch (e: IllegalAccessException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon resource",
                    e,
                )
                // Each of the three caught reflection failures is logged under the IconCompat tag
                // and yields 0. Other exceptions, including a failed cast of the result, are not
                // caught.
                0
            } catch (e: InvocationTargetException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon resource",
                    e,
                )
                0
            } catch (e: NoSuchMethodException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon resource",
                    e,
                )
                0
            }

        }

    /** The package for a resource-based icon. */
    fun getIconResPackage(icon: Any): String? =
        if (Build.VERSION.SDK_INT >= 28) {
            // Same API 28 split as getIconResId, delegating to d4.i_2.g on newer releases and
            // calling getResPackage by reflection on older ones.
            d4.i_2.g(icon)
        } else {
            try {
                val method: Method = icon.javaClass.getMethod("getResPackage")
                method.invoke(icon)
                        as String?
            } catch (e: IllegalAccessException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon package",
                    e,
                )
                // Any of the three caught reflection failures is logged and yields null, so a null
                // result does not tell a failure apart from a real null package.
                null
            } catch (e: InvocationTargetException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon package",
                    e,
                )
                null
            } catch (e: NoSuchMethodException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon package",
                    e,
                )
                null
            }
        }

    /** Rounded "Schedule" icon, built once and cached. */
    val scheduleIcon: v1.f_2
        get() {
            // Reads after the first return the stored instance without building the path again.
            val cached = scheduleIconCache
            if (cached != null) {
                return cached
            }
            val builder = v1.e_2("Rounded.Schedule", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = t0_2(q_2.b)
            val path = l0.f_2.f(11.99f, 2.0f)
            path.j(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.r(4.47f, 10.0f, 9.99f, 10.0f)
            path.j(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
            path.q(17.52f, 2.0f, 11.99f, 2.0f)
            path.i()
            path.p(12.0f, 20.0f)
            path.k(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
            path.r(3.58f, -8.0f, 8.0f, -8.0f)
            path.r(8.0f, 3.58f, 8.0f, 8.0f)
            path.r(-3.58f, 8.0f, -8.0f, 8.0f)
            path.i()
            path.p(11.78f, 7.0f)
            path.m(-0.06f)
            path.k(-0.4f, 0.0f, -0.72f, 0.32f, -0.72f, 0.72f)
            path.u(4.72f)
            path.k(0.0f, 0.35f, 0.18f, 0.68f, 0.49f, 0.86f)
            path.o(4.15f, 2.49f)
            path.k(0.34f, 0.2f, 0.78f, 0.1f, 0.98f, -0.24f)
            path.k(0.21f, -0.34f, 0.1f, -0.79f, -0.25f, -0.99f)
            path.o(-3.87f, -2.3f)
            path.n(12.5f, 7.72f)
            path.k(0.0f, -0.4f, -0.32f, -0.72f, -0.72f, -0.72f)
            path.i()
            // The finished path is added to the builder with the fill made from q_2.b. The built
            // result is then stored in scheduleIconCache before being returned.
            v1.e_2.a(builder, path.a, 0, fill)
            val icon = builder.b()
            scheduleIconCache = icon
            return icon
        }

    /**
     * Returns the part of the text between m0_2.e(selection) and m0_2.d(selection), where
     * selection is the packed Long taken from the field value.
     */
    fun getSelectedText(textFieldValue: x2.v_2): s2.g_2 {
        val t: s2.g_2 = (textFieldValue.a)
        val selection: Long = (textFieldValue.b)
        return t.subSequence(
            m0_2.e(selection),
            m0_2.d(selection),
        )
    }

    /**
     * Takes up to maxChars characters starting at m0_2.d(selection), with the end capped at the
     * length of textFieldValue.a.f. For example, with length 10, d = 7 and maxChars 5, the end is
     * min(12, 10) = 10, so 3 characters come back.
     */
    fun getTextAfter(textFieldValue: x2.v_2, maxChars: Int): s2.g_2 {
        val t: s2.g_2 = (textFieldValue.a)
        val selection: Long = (textFieldValue.b)
        return t.subSequence(
            m0_2.d(selection),
            min(
                a = (m0_2.d(selection) + maxChars),
                b = textFieldValue.a.f.length,
            ),
        )
    }

    /**
     * Takes up to maxChars characters ending at m0_2.e(selection), with the start clamped at 0.
     * For example, with e = 3 and maxChars 5, the start is max(0, -2) = 0, so 3 characters come
     * back.
     */
    fun getTextBefore(textFieldValue: x2.v_2, maxChars: Int): s2.g_2 {
        val t: s2.g_2 = (textFieldValue.a)
        val selection: Long = (textFieldValue.b)
        return t.subSequence(
            max(
                a = 0,
                b = (m0_2.e(selection) - maxChars),
            ),
            m0_2.e(selection),
        )
    }

    fun getIconType(icon: Any): Int =
        if (Build.VERSION.SDK_INT >= 28) {
            // Same API 28 split, delegating to d4.i_2.m or calling getType by reflection on older
            // releases.
            d4.i_2.m(icon)
        } else {
            try {
                val method: Method = icon.javaClass.getMethod("getType")
                (method.invoke(icon) as Int)
            } catch (e: IllegalAccessException) {
                // A caught reflection failure is logged, with the icon's string form added to the
                // message, and the method returns -1.
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon type " + icon,
                    e,
                )
                -1
            } catch (e: InvocationTargetException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon type " + icon,
                    e,
                )
                -1
            } catch (e: NoSuchMethodException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon type " + icon,
                    e,
                )
                -1
            }
        }


    /** Returns null when the URI can't be read from the icon. */
    fun getIconUri(icon: Any): Uri? =
        if (Build.VERSION.SDK_INT >= 28) {
            // Same API 28 split, delegating to d4.i_2.n or calling getUri by reflection on older
            // releases.
            d4.i_2.n(icon)
        } else {
            try {
                val method: Method = icon.javaClass.getMethod("getUri")
                method.invoke(icon) as Uri?
            } catch (e: IllegalAccessException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon uri",
                    e,
                )
                // Each caught reflection failure is logged and yields null.
                null
            } catch (e: InvocationTargetException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon uri",
                    e,
                )
                null
            } catch (e: NoSuchMethodException) {
                SentryLogcatAdapter.e(
                    "IconCompat",
                    "Unable to get icon uri",
                    e,
                )
                null
            }
        }


    /**
     * Alternates characters, starting with str1. For example, "ace" and "bd" give "abcde".
     */
    fun interleave(str1: String, str2: String): String? {
        val compareLength: Int = str1.length - str2.length
        // str1 must be the same length as str2 or exactly one longer. Anything else, for example
        // "ab" with "abc" (difference -1), is reported through h6.m_2.i and gives null.
        if (compareLength < 0 || compareLength > 1) {
            h6.m_2.i("Invalid input received")
            return null
        } else {
            val builder: StringBuilder = StringBuilder(str1.length + str2.length)
            for (index in str1.indices) {
                builder.append(str1[index])
                // When str1 is one longer, its last character has no partner and is appended
                // alone.
                if (str2.length > index) {
                    builder.append(str2[index])
                }
            }
            return builder.toString()
        }
    }


    private const val Cache_Control = "Cache-Control"
    private const val Pragma = "Pragma"
    fun parseCacheControl(headers: uh.q_2): uh.c_2 {
        val size: Int = headers.size
        var canUseHeaderValue: Boolean = true
        var headerValue: String? = null
        var noCache: Boolean = false
        var noStore: Boolean = false
        // -1 marks a numeric directive that was not seen.
        var maxAgeSeconds: Int = -1
        var sMaxAgeSeconds: Int = -1
        var isPrivate: Boolean = false
        var isPublic: Boolean = false
        var mustRevalidate: Boolean = false
        var maxStaleSeconds: Int = -1
        var minFreshSeconds: Int = -1
        var onlyIfCached: Boolean = false
        var noTransform: Boolean = false
        var immutable: Boolean = false

        for (index in 0 until size) {
            val name: String = headers.c(index)
            val value: String = headers.g(index)

            if (mg.w_2.m0(name, Cache_Control, true)) {
                if (headerValue == null) {
                    headerValue = value
                } else {
                    canUseHeaderValue = false
                }
            } else {
                if (!mg.w_2.m0(name, Pragma, true)) {
                    continue
                }
                canUseHeaderValue = false
            }
            // Each pass of this loop reads one directive, made of a name and an optional value,
            // and leaves pos after its delimiter.
            var pos: Int = 0
            while (pos < value.length) {
                // Find the end of the directive name.
                var tokenEnd: Int = pos
                val length: Int = value.length
                // The name ends at the first '=', ',' or ';', or at the end of the value.
                while (true) {
                    if (tokenEnd >= length) {
                        tokenEnd = value.length
                        break
                    }
                    if (mg.p_2.A0("=,;", value[tokenEnd])) {
                        break
                    }
                    tokenEnd++
                }
                val parameterName: String = mg.p_2.v1(value.substring(pos, tokenEnd)).toString()

                // A value is read only when the name stopped at '='. Otherwise the directive has
                // no value and the delimiter is stepped over.
                val parameterValue: String?
                if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                    tokenEnd++
                    // Skip whitespace after '='.
                    val valueLength: Int = value.length
                    while (true) {
                        if (tokenEnd >= valueLength) {
                            tokenEnd = value.length
                            break
                        }
                        val c: Char = value[tokenEnd]
                        if (c != ' ' && c != '\t') {
                            break
                        }
                        tokenEnd++
                    }
                    // For example, with max-age="60" the quotes are stripped and the value is 60.
                    if (tokenEnd < value.length && value[tokenEnd] == '"') { // Quoted string.
                        tokenEnd++ // Skip '"'.
                        val closingQuote: Int = mg.p_2.K0(value, '"', tokenEnd, 4).let { if (it < 0) value.length else it }
                        // If the closing quote is missing, the value runs to the end and pos goes
                        // past the length, which ends the loop. If the quote is found, pos points
                        // at the next ',', which then gives an empty name that matches no
                        // directive and is stepped over.
                        parameterValue = value.substring(tokenEnd, closingQuote)
                        pos = closingQuote + 1 // Skip '"'.
                    } else { // Unquoted string.
                        // An unquoted value runs to the next ',' or ';'. For example, max-age=60
                        // ends its name at index 7, starts its value at index 8, and gives 60.
                        val unquotedLength: Int = value.length
                        pos = tokenEnd
                        while (true) {
                            if (pos >= unquotedLength) {
                                pos = value.length
                                break
                            }
                            if (mg.p_2.A0(",;", value[pos])) {
                                break
                            }
                            pos++
                        }
                        parameterValue = mg.p_2.v1(value.substring(tokenEnd, pos)).toString()
                    }
                } else {
                    // Steps past the ',' or ';' that ended the name; at the end of the string this
                    // pushes pos past the length and ends the loop.
                    tokenEnd++
                    pos = tokenEnd
                    parameterValue = null // No value for this directive.
                }

                // Names are compared ignoring case, unknown names are ignored, and a repeated
                // numeric directive overwrites the earlier value.
                if ("no-cache".equals(parameterName, ignoreCase = true)) {
                    noCache = true
                } else if ("no-store".equals(parameterName, ignoreCase = true)) {
                    noStore = true
                } else if ("max-age".equals(parameterName, ignoreCase = true)) {
                    maxAgeSeconds = vh.b_2.y(-1, parameterValue)
                } else if ("s-maxage".equals(parameterName, ignoreCase = true)) {
                    sMaxAgeSeconds = vh.b_2.y(-1, parameterValue)
                } else if ("private".equals(parameterName, ignoreCase = true)) {
                    isPrivate = true
                } else if ("public".equals(parameterName, ignoreCase = true)) {
                    isPublic = true
                } else if ("must-revalidate".equals(parameterName, ignoreCase = true)) {
                    mustRevalidate = true
                } else if ("max-stale".equals(parameterName, ignoreCase = true)) {
                    // Unlike the other numeric directives, max-stale passes Int.MAX_VALUE rather
                    // than -1 as the first argument to vh.b_2.y.
                    maxStaleSeconds = vh.b_2.y(Int.MAX_VALUE, parameterValue)
                } else if ("min-fresh".equals(parameterName, ignoreCase = true)) {
                    minFreshSeconds = vh.b_2.y(-1, parameterValue)
                } else if ("only-if-cached".equals(parameterName, ignoreCase = true)) {
                    onlyIfCached = true
                } else if ("no-transform".equals(parameterName, ignoreCase = true)) {
                    noTransform = true
                } else if ("immutable".equals(parameterName, ignoreCase = true)) {
                    immutable = true
                }
            }
        }

        // The raw header value is passed only when canUseHeaderValue survived every header;
        // otherwise null is passed.
        return uh.c_2(
            noCache,
            noStore,
            maxAgeSeconds,
            sMaxAgeSeconds,
            isPrivate,
            isPublic,
            mustRevalidate,
            maxStaleSeconds,
            minFreshSeconds,
            onlyIfCached,
            noTransform,
            immutable,
            if (canUseHeaderValue) headerValue else null,
        )
    }

    /**
     * Bit 0 of defaults replaces the given initial value with 0.
     */
    fun rememberScrollState(initial: Int, composerParam: w0.l_2?, defaults: Int): k1_2 {
        var initialValue = initial
        if ((defaults and 1) != 0) {
            initialValue = 0
        }
        val inputs = arrayOfNulls<Any>(0)
        val saver = k1_2.i
        // composerParam must be an o_2, or both casts throw. e(initialValue) reports whether the
        // initial value differs from the previous composition.
        val initialChanged = (composerParam as o_2).e(initialValue)
        val composer = composerParam as o_2
        var factory = composer.M()
        // The remembered e1_2 is reused unless the initial value changed or the slot still holds
        // w0.k.a. In either of those cases a new e1_2 is built from the current initial value and
        // stored through j0.
        if (initialChanged || factory === w0.k.a) {
            factory = e1_2(initialValue)
            composer.j0(factory)
        }
        // k0_2.N gets no inputs, the k1_2.i saver and the remembered factory, and its result is
        // cast to k1_2.
        return k0_2.N(inputs, saver, factory as ag.a_2, composer, 0, 4) as k1_2
    }

    fun runBlocking(block: ag.n_2): Any? {
        // Clears the calling thread's interrupt flag before the block is wrapped in p_2 and handed
        // to f0_2.H with qf.i_2.c.
        Thread.interrupted()
        val task = p_2(block, null)
        return f0_2.H(qf.i_2.c, task)
    }

    /**
     * Chains two modifiers that share the same state: the a_2.m element, given the matching q0
     * orientation and state.c, and then a ScrollingLayoutElement built with the same orientation
     * flag.
     */
    fun scroll(modifier: r_2, state: k1_2, isVertical: Boolean): r_2 =
        androidx.compose.foundation.a_2.m(
            modifier,
            state,
            if (isVertical) q0.Vertical else q0.Horizontal,
            true,
            null,
            state.c,
            true,
            null,
        ).then(ScrollingLayoutElement(state, isVertical))

    /**
     * Shorthand for scroll with isVertical set to true.
     */
    fun verticalScroll(modifier: r_2, state: k1_2): r_2 = scroll(modifier, state, true)

}
