/*
 * Provides standalone helpers: character classification and casing, C-style escaping of byte
 * sequences, span styling for text sizes, colors and locales, Compose helpers for navigation and
 * layout containers, text-layout hit testing, reflection helpers for callables, and a few lazily
 * built caches. Most functions are pure and independent of each other. Shared state lives in the
 * top-level mutable fields and in the ProfileUtils caches, which getArrowBackIcon,
 * setSuppressLayout and createBitmapPattern read and write. Several helpers share one Long layout
 * for pairs, with the first value in the high 32 bits and the second in the low 32; packPoint and
 * createBitmapPattern write it, and findLineForPosition and getBoundingRange read it back.
 */
package app.util

import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

import app.di.StartupActionFactory
import app.errors.StreamUtils
import app.media2.PlaylistSource
import app.player.TrackSignsFilter
import app.profile.ProfileUtils
import app.xtream.XtreamUrls

import com.google.android.gms.cast.framework.media.internal.ResourceProvider
import com.google.android.gms.internal.cast.y4_2
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R

import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.compose.withSentryObservableEffect

import java.io.File
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.Locale
import java.util.Objects

import k6.x

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.ceil
import kotlin.reflect.KCallable
import kotlin.reflect.KParameter
import kotlin.reflect.jvm.internal.asKCallableImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import l6.m_2

import pa.h_2
import pa.i_2
import pa.j_2

const val ZERO_INDEX: Int = 0

/**
 * The fallback getResourceId returns when the lookup fails or yields null.
 */
const val ZERO = 0

/**
 * Read and cleared only by setSuppressLayout. Nothing shown sets it back to true, so once cleared
 * it stays false for the life of the process.
 */
@JvmField
var useSuppressLayoutFallback = true

/**
 * Null until the first getArrowBackIcon call, which stores the built icon here and returns it on
 * every later call.
 */
@JvmField
var arrowBackIconCache: v1.f_2? = null

@JvmField
var unusedIconCacheE: v1.f_2? = null

@JvmField
var unusedIconCacheF: v1.f_2? = null

@JvmField
var unusedIconCacheG: v1.f_2? = null

@JvmField
var unusedIconCacheH: v1.f_2? = null

/**
 * Drops the instance and extension receiver parameters and keeps the rest in declaration order, so
 * index 0 is the first parameter written inside the parentheses at a call site.
 */
fun KCallable<*>.valueParameters(): List<KParameter> =
    parameters.filter { it.kind == KParameter.Kind.VALUE }

/**
 * Works on a full code point, not a Char, so punctuation outside the Basic Multilingual Plane is
 * recognized as well. Symbol categories such as currency or math signs give false.
 */
fun isPunctuation(codePoint: Int): Boolean =
    when (Character.getType(codePoint)) {
        Character.CONNECTOR_PUNCTUATION.toInt(),
        Character.DASH_PUNCTUATION.toInt(),
        Character.START_PUNCTUATION.toInt(),
        Character.END_PUNCTUATION.toInt(),
        Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
        Character.FINAL_QUOTE_PUNCTUATION.toInt(),
        Character.OTHER_PUNCTUATION.toInt() -> true
        else -> false
    }



/**
 * isSpaceChar adds Unicode space separators such as the no-break space, which isWhitespace leaves
 * out.
 */
fun Char.isWhitespaceChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

// 160 is the no-break space
fun isWhitespaceOrNbsp(value: Int): Boolean =
    Character.isWhitespace(value) || value == 160

/**
 * Accepts horizontal spacing only. For example, 32 and 160 give true, while 10 gives false even
 * though it is whitespace.
 */
fun isSpaceSeparator(c: Int): Boolean {
    // '\t' and '\r' count, while '\n' and the line and paragraph separators do not.
    if (!isWhitespaceOrNbsp(c)) return false
    val category = Character.getType(c)
    // The newline is tested by value because its category is CONTROL, not a separator, so the two
    // category checks alone would let it through.
    return category != Character.PARAGRAPH_SEPARATOR.toInt() &&
        category != Character.LINE_SEPARATOR.toInt() &&
        c != 0x000a
}

/**
 * Instances of j_2 or i_2 come back unchanged, so calling this twice never wraps twice. Anything
 * else is wrapped in i_2 when it is Serializable and in j_2 otherwise.
 */
fun asSerializableWrapper(wrapper: h_2): h_2 = when (wrapper) {
    is j_2, is i_2 -> wrapper
    is Serializable -> i_2(wrapper)
    else -> j_2(wrapper)
}

/**
 * Moves the WorkManager database and its side files from the app's database directory into
 * noBackupFilesDir, keeping each file name. After a full move, later calls do nothing because of
 * the early return below.
 */
fun migrateWorkDatabase(context: Context) {
    val legacyDb = context.getDatabasePath("androidx.work.workdb")
    // Once the legacy file has moved, it no longer exists here, so later calls return at once.
    if (!legacyDb.exists()) return

    val oldDbPath = context.getDatabasePath("androidx.work.workdb")
    val newDbPath = File(Objects.requireNonNull(context.noBackupFilesDir), "androidx.work.workdb")
    // Each entry of m_2.b is appended as a suffix to both the old and the new path, pairing up
    // each side file with its target.
    val migrations = m_2.b

    // Side files first, the database file itself last
    val files = mutableMapOf<File, File>().apply {
        migrations.forEach { suffix ->
            put(
                File(oldDbPath.path + suffix),
                File(newDbPath.path + suffix)
            )
        }
        put(oldDbPath, newDbPath)
    }.toMap()

    // mutableMapOf and toMap both keep insertion order, so this loop renames files in the order
    // they were put. A source that does not exist is skipped without any log.
    files.forEach { (originValue, targetValue) ->
        if (originValue.exists()) {
            // An existing target is overwritten, and this is only logged.
            if (targetValue.exists()) {
                x.c().e(m_2.a, "Over-writing contents of $targetValue")
            }
            originValue.renameTo(targetValue)
        }
    }
}

/**
 * Every call builds a new CoroutineScope on Dispatchers.IO. The SupervisorJob keeps one failing
 * child from cancelling the others in that scope.
 */
fun createLoggerForName(tag: String): n4.b_2 =
    n4.b_2(tag, n4.a_2.c, CoroutineScope(Dispatchers.IO + SupervisorJob()))

/**
 * Registers the Compose and dialog navigators on every controller, then the extra destinations
 * passed in, and attaches the Sentry observable effect to the returned controller. Through
 * rememberSaveable and the saver below, the back stack is kept across configuration changes and
 * process recreation.
 */
@Composable
fun rememberCustomNavigationTracker(vararg destinations: Navigator<out NavDestination>): NavHostController {
    val context = LocalContext.current

    // save writes the controller's state into a Bundle with saveState. restore builds a fresh
    // controller from the current context rather than reusing the old one.
    val saver = Saver<NavHostController, Bundle>(
        save = { it.saveState() },
        restore = { state ->
            NavHostController(context).apply {
                // The restored controller needs the same navigators registered before
                // restoreState, matching the creation path below.
                navigatorProvider.addNavigator(ComposeNavigator())
                navigatorProvider.addNavigator(DialogNavigator())
                restoreState(state)
            }
        }
    )

    // The destinations act as keys, so changing them creates a new controller.
    return rememberSaveable(*destinations, saver = saver) {
        // This factory runs only when rememberSaveable has no saved Bundle for the current keys.
        NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
        }
    }
        .apply {
            // This runs on every composition and registers the extra navigators on a controller
            // that was either freshly created or restored.
            for (destination in destinations) {
                navigatorProvider.addNavigator(destination)
            }
        }
        .withSentryObservableEffect()
}

/**
 * Must be called from composition, since it reads LocalContext and a string resource.
 */
@Composable
fun rememberTrackSignsFilter(): TrackSignsFilter {
    val context = LocalContext.current

    val label = stringResource(R.string.ui_track_signs_only)

    // The filter is rebuilt when the label or context changes, for example after a locale change.
    return remember(label, context) {
        TrackSignsFilter(label, StartupActionFactory(context, 1))
    }
}

// 4294967296L is the sp unit type, 8589934592L the em unit type
fun resolveTextSizePx(type: Long, fontScale: Float, density: e3.c_2): Float {
    // The unit is read with e3.p_2.b(type) and compared using e3.q_2.a, so only the two unit
    // constants below are recognized.
    val rawType = e3.p_2.b(type)
    val scale: Float
    // For an sp value, when density.W() is at or below 1.05 the value is converted directly by
    // density.C. Above that, it is divided by density.n(fontScale) and then multiplied by
    // fontScale.
    if (e3.q_2.a(rawType, 4294967296L)) {
        if (!(density.W() > 1.05)) {
            // In this branch fontScale plays no part, because the result comes straight from
            // density.C(type).
            return density.C(type)
        }
        val pxPerSp = density.n(fontScale)
        // scale is the ratio of e3.p_2.c for type to e3.p_2.c for pxPerSp, and the final return
        // multiplies it by fontScale.
        scale = e3.p_2.c(type) / e3.p_2.c(pxPerSp)
    } else {
        // Any type other than sp or em yields NaN. For an em value of 1.5 with fontScale 16f, the
        // result is 24f.
        if (!e3.q_2.a(rawType, 8589934592L)) {
            return Float.NaN
        }
        scale = e3.p_2.c(type)
    }
    return scale * fontScale
}

fun applyForegroundColor(
    spanText: Spannable,
    color: Long,
    start: Int,
    end: Int
) {
    // 16L is the unspecified color
    if (color != 16L) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted exactly at start or end outside the span.
        // The other span helpers here use the same flag.
        spanText.setSpan(
            ForegroundColorSpan(p1.n0.C(color)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

fun setFitsSystemWindows(window: Window, fits: Boolean) {
    val sdk = Build.VERSION.SDK_INT
    // API 35 and up, then 30 to 34, each go through a different d4.d1_2 call. Only older releases
    // touch the decor view flags directly.
    if (sdk >= 35) {
        d4.d1_2.d(window, fits)
        return
    }
    if (sdk >= 30) {
        d4.d1_2.c(window, fits)
        return
    }
    val decorView = window.decorView
    // Only the three flag bits change, and all other bits are kept. For example, flags 0x704 with
    // fits true become 0x004, and flags 0x004 with fits false become 0x704.
    val flags = decorView.systemUiVisibility
    // Layout-stable, hide-navigation and fullscreen layout flags
    decorView.systemUiVisibility = if (fits) flags and 0x700.inv() else flags or 0x700
}

fun applyFontSizeSpan(
    spanText: Spannable,
    type: Long,
    density: e3.c_2,
    start: Int,
    end: Int
) {
    val rawType = e3.p_2.b(type)
    if (e3.q_2.a(rawType, 4294967296L)) {
        // The false flag means the size is in pixels, not dips. An sp value becomes an absolute
        // pixel size, and an em value becomes a multiplier.
        spanText.setSpan(
            AbsoluteSizeSpan(cg.a_2.K(density.C(type)), false),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return
    }
    // An em value of 1.5 makes the text 1.5 times its surrounding size. A type that is neither sp
    // nor em adds no span at all.
    if (e3.q_2.a(rawType, 8589934592L)) {
        spanText.setSpan(
            RelativeSizeSpan(e3.p_2.c(type)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

fun applyLocaleSpan(
    spanText: Spannable,
    localeKey: z2.b_2?,
    start: Int,
    end: Int
) {
    // A null key returns without adding any span.
    val locales = localeKey ?: return

    // Each element's a goes into the array in the same order, and LocaleList keeps that order, so
    // the first element is the preferred locale.
    val localeList = locales.map { it.a }.toTypedArray()

    spanText.setSpan(
        LocaleSpan(LocaleList(*localeList)),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun applyElevationOverlay(v: View, insets: ka.g_2) {
    // Returns early when insets.c.b is null or its a flag is false, leaving insets.c.l unchanged.
    val motionConfig = insets.c.b ?: return
    if (!motionConfig.a) return
    var parentValue: ViewParent? = v.parent
    var elevation = 0.0f
    // Adds d4.m0_2.e of each View ancestor. The walk stops at the first parent that is not a View,
    // such as the view root.
    while (parentValue is View) {
        elevation += d4.m0_2.e(parentValue)
        parentValue = parentValue.parent
    }
    val currentInsets = insets.c
    // insets.m() runs only when the summed elevation of all View ancestors has changed.
    if (currentInsets.l != elevation) {
        currentInsets.l = elevation
        insets.m()
    }
}

fun ViewGroup.setSuppressLayout(suppress: Boolean) {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
            // On Q and later the call is made directly, and the flag is neither read nor changed.
            h6.x.b(this, suppress)
        }
        // Below Q the call is attempted until the first NoSuchMethodError. After that the flag
        // turns it off for the rest of the process, and the call becomes a no-op.
        useSuppressLayoutFallback -> {
            try {
                h6.x.b(this, suppress)
            } catch (e: NoSuchMethodError) {
                useSuppressLayoutFallback = false
            }
        }
    }
}

fun Char.capitalizeChar(locale: Locale): String {
    val uppercaseText = toString().uppercase(locale)
    if (uppercaseText.length > 1) {
        return if (this != '\u0149') {
            uppercaseText[ZERO_INDEX] + uppercaseText.substring(1).lowercase(Locale.ROOT)
        } else {
            uppercaseText
        }
    }

    val rootUppercaseText = toString().uppercase(Locale.ROOT)
    // When the locale's uppercase matches the root locale's, titlecase is used. When they differ,
    // the locale form wins: Turkish 'i' gives "İ", not "I".
    if (uppercaseText == rootUppercaseText) {
        // For example, 'ǆ' uppercases to 'Ǆ' in both locales, so titlecaseChar gives 'ǅ', with
        // only the first letter capital.
        return titlecaseChar().toString()
    }
    return uppercaseText
}

/**
 * Every branch is a snapshot. The empty and singleton results do not follow later changes to the
 * receiver either.
 */
fun <T> ArrayList<T>.toUnmodifiableList(): List<T> {
    when (size) {
        0 -> {
            return emptyList()
        }
        1 -> {
            return Collections.singletonList(first())
        }
        else -> {
            // The list is copied, so later changes to the receiver do not show through the
            // returned list.
            return Collections.unmodifiableList(ArrayList(this))
        }
    }
}

/**
 * The LinkedHashMap copy for larger maps keeps the receiver's iteration order. Every result is a
 * snapshot that does not follow later changes to the receiver.
 */
fun Map<*, *>.toUnmodifiableMap(): Map<*, *> {
    when (size) {
        0 -> return emptyMap<Any?, Any?>()
        1 -> return this.entries.first().let { Collections.singletonMap(it.key, it.value) }
        else -> return Collections.unmodifiableMap(LinkedHashMap(this))
    }
}

fun normalizeChannel(channel: Channel): Channel {
    // Only the exact string "UNKNOWN" is replaced by StreamUtils.classifyUrl(channel.url). Any
    // other stored type is kept as it is.
    val resolvedType = if (channel.contentType == "UNKNOWN") {
        StreamUtils.classifyUrl(channel.url)
    } else {
        channel.contentType
    }
    // A seriesKey is derived only when it is missing and the URL classifies as SERIES, whatever
    // contentType says. Otherwise it stays null.
    val resolvedSeriesKey = channel.seriesKey ?: if (StreamUtils.classifyUrl(channel.url) == "SERIES") {
        // For example, a channel stored with contentType "UNKNOWN", no seriesKey and a URL that
        // classifies as SERIES comes back with contentType SERIES and a seriesKey from
        // cacheKey(title, relationId).
        StreamUtils.cacheKey(channel.title, channel.relationId)
    } else {
        channel.seriesKey
    }
    // titleNorm is filled only when absent. An existing value is never recomputed.
    val resolvedNorm = channel.titleNorm ?: StreamUtils.normalizeSpaces(channel.title)

    // copy leaves every other field as it was and does not change the input channel.
    return channel.copy(
        contentType = resolvedType,
        seriesKey = resolvedSeriesKey,
        titleNorm = resolvedNorm
    )
}

/**
 * Looks up the static method findResourceByName on ResourceProvider by reflection and invokes it
 * with a null receiver. A null result or any of the four caught exceptions gives ZERO, and other
 * exceptions propagate to the caller.
 */
fun getResourceId(name: String): Int =
    try {
        ResourceProvider::class.java
            .getMethod("findResourceByName", String::class.java)
            .invoke(null, name) as Int?
            ?: ZERO
    } catch (e: ClassNotFoundException) {
        ZERO
    } catch (e: NoSuchMethodException) {
        ZERO
    } catch (e: IllegalAccessException) {
        ZERO
    } catch (e: InvocationTargetException) {
        ZERO
    }

fun escapeCastBytes(bytes: y4_2): String {
    // The capacity is only the byte count. The builder grows whenever escapes make the text
    // longer.
    val escaped = StringBuilder(bytes.c())

    // The loop runs i from 0 below bytes.c() and switches on bytes.a(i), so the output follows
    // input order. A value of 65 is appended as A, and a value of 10 as \n.
    for (i in 0 until bytes.c()) {
        val byte = bytes.a(i).toInt()
        when (byte) {
            '\"'.code -> escaped.append("\\\"")
            '\''.code -> escaped.append("\\'")
            '\\'.code -> escaped.append("\\\\")
            7 -> escaped.append("\\a")
            8 -> escaped.append("\\b")
            '\t'.code -> escaped.append("\\t")
            '\n'.code -> escaped.append("\\n")
            11 -> escaped.append("\\v")
            12 -> escaped.append("\\f")
            '\r'.code -> escaped.append("\\r")
            else -> {
                // 32 to 126 is the printable ASCII range. 127 and every control value without a
                // named escape fall through to the octal form.
                if (byte >= 32 && byte <= 126) {
                    escaped.append(byte.toChar())
                } else {
                    // Octal escape
                    escaped.append('\\')
                    // Byte.toInt() sign-extends, so every negative byte lands here. The masks keep
                    // three octal digits: byte -1 gives "\377" and byte 0 gives "\000".
                    escaped.append('0' + (byte ushr 6 and 3))
                    // For byte -128 the three digits are 2, 0 and 0, giving "\200".
                    escaped.append('0' + (byte ushr 3 and 7))
                    escaped.append('0' + (byte and 7))
                }
            }
        }
    }

    return escaped.toString()
}

fun defaultDensity(): e3.d_2 = e3.d_2(1.0f, 1.0f)

@Composable
fun ToggleContainer(
    state: m0.k,
    alignment: i1.e_2,
    childContent: @Composable () -> Unit
) {
    // remember is keyed on alignment and state, so m0.j_2 is rebuilt only when one of them
    // changes.
    val mixer = remember(alignment, state) { m0.j_2(alignment, state) }

    i3.j_2.a(
        mixer,
        null,
        i3.v_2(false, i3.w_2.Inherit, false),
        childContent
    )
}

@Composable
fun DirectionalContainer(
    alignment: m0.k,
    isStart: Boolean,
    layoutDirection: d3.j_2,
    handlesCrossed: Boolean,
    // 9205357640488583168L is the unspecified size
    composition: Long = 9205357640488583168L,
    modifier: Float,
    content: i1.r_2
) {
    // The cast throws ClassCastException if the current value of i2.h1_2.s is not an i2.v2_2.
    val v2Params = i2.h1_2.s.current as i2.v2_2
    // This is true for left-to-right without crossing, or right-to-left with crossing. isStart
    // then flips the result for the end side.
    val rtlMirror = layoutDirection == d3.j_2.Ltr && !handlesCrossed ||
        layoutDirection == d3.j_2.Rtl && handlesCrossed
    // For example, Ltr with no crossing gives rtlMirror true, so a start handle gets alignment1
    // true and alignment2 i1.a_2.b. Rtl with no crossing gives a start handle alignment1 false and
    // i1.a_2.a.
    val alignment1 = if (isStart) rtlMirror else !rtlMirror

    val alignment2 = if (alignment1) i1.a_2.b else i1.a_2.a
    val directionalAlignment =
        remember(alignment, isStart, alignment1) {
            m0.e_2(alignment, isStart, alignment1)
        }
    val mixer = p2.l_2.a(content, false, directionalAlignment)

    // alignment fills ToggleContainer's state parameter, and alignment2 fills its alignment
    // parameter.
    ToggleContainer(alignment, alignment2) {
        // The composable lambda built by m0.c_2 is invoked directly, with currentComposer and 0 as
        // its extra arguments.
        m0.c_2(v2Params, composition, alignment1, mixer, alignment).invoke(currentComposer, 0)
    }
}

@Composable
fun PaddedBox(modifier: i1.r_2, bg: ag.a_2, align: Boolean) {
    // Nothing here is remembered, so m0.h_2 is built anew on every composition.
    val mixer = m0.h_2(align, bg)
    val mixer1 = androidx.compose.foundation.layout.d_2.o(modifier, m0.x.a, m0.x.b)
    a0.c_2.b(i1.a_2.a(mixer1, mixer))
}

fun i0.b1_2.getOffsetAtPosition(
    position: Long,
    density: i2.v2_2?
): Int {
    // Returns -1 when d() is null, when c() is null, or when findLineForPosition finds no line, so
    // callers must treat -1 as no offset.
    val layoutInput = d() ?: return -1
    val layout = layoutInput.a.b
    val coordinates = c() ?: return -1
    // The position is converted through coordinates.A before the line lookup, and the same
    // converted point goes into the final offset lookup.
    val localOffset = coordinates.A(position)
    val lineNumber = layout.findLineForPosition(localOffset, density)
    if (lineNumber == -1) return -1

    val lineLeft = layout.f(lineNumber)
    val lineRight = layout.b(lineNumber)

    // f and b are the bounds findLineForPosition tests y against. Their midpoint is passed along
    // with the local offset to pick the character offset.
    return layout.g(
        o1.b_2.a(
            1,
            localOffset,
            (lineRight + lineLeft) / 2f
        )
    )
}

fun i0.b1_2.getBoundingRange(
    start: o1.c_2,
    end: o1.c_2,
    direction: Int
): Long {
    val startOffset = getVisibleOffsetRange(this, start, direction)
    // If either side cannot be resolved, the whole range is s2.m0_2.b.
    if (s2.m0_2.b(startOffset)) return s2.m0_2.b

    val endOffset = getVisibleOffsetRange(this, end, direction)
    if (s2.m0_2.b(endOffset)) return s2.m0_2.b

    // The range runs from the lower of the two lookups' starts (high 32 bits) to the higher of
    // their ends (low 32 bits), so it covers both whichever comes first.
    val startValue = minOf((startOffset shr 32).toInt(), (endOffset shr 32).toInt())
    val endValue = maxOf((startOffset and 0xffffffffL).toInt(), (endOffset and 0xffffffffL).toInt())
    // For example, a start lookup of 3..5 and an end lookup of 1..4 give 1..5.
    return b9.b_2.b(startValue, endValue)
}

fun s2.j0_2.isCursorBoundary(offset: Int): Boolean {
    val lineNumber = b.d(offset)
    val currentAdvance = a(offset)

    return when {
        // At offset f(lineNumber) or b.c(lineNumber, false), g(offset) is compared with a(offset).
        // Anywhere else, a(offset) is compared with a(offset - 1). The result is true when the
        // compared values differ.
        offset == f(lineNumber) || offset == b.c(lineNumber, false) -> g(offset) != currentAdvance
        else -> currentAdvance != a(offset - 1)
    }
}

/**
 * X goes in the high 32 bits and y in the low 32. The mask on y matters: -1f has raw bits
 * 0xBF800000, which become 0xFFFFFFFFBF800000 as a Long, and without the mask those upper ones
 * would overwrite x.
 */
fun packPoint(point: PointF): Long {
    val xBits = point.x.toRawBits().toLong()
    val yBits = point.y.toRawBits().toLong()
    // For example, x 1f has bits 0x3F800000 and y 2f has bits 0x40000000, so the result is
    // 0x3F80000040000000.
    return (xBits shl 32) or (yBits and 0xffffffffL)
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
suspend fun KCallable<*>.callSuspendWithDefaults(argumentMap: Map<KParameter, Any?>): Any? {
    if (!isSuspend) {
        // A non-suspend callable goes through callBy, which applies the defaults for parameters
        // missing from the map.
        return callBy(argumentMap)
    }
    // A callable not backed by KCallableImpl cannot take the default-arguments path, and the
    // function ends by returning null after the call below.
    val kCallableImpl = asKCallableImpl(this)
    if (kCallableImpl == null) {
        io.netty.channel.unix.a_2.x(this, "This callable does not support a default call: ")
        return null
    }
    // The continuation is handed to callDefaultMethod, so the call may suspend. A suspended call
    // yields the COROUTINE_SUSPENDED marker, which makes this function suspend in turn.
    val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        kCallableImpl.callDefaultMethod(argumentMap, continuation)
    }
    // A non-null Unit return type always yields Unit, whatever value the raw call produced.
    return if (returnType.classifier == Unit::class && !returnType.isMarkedNullable) {
        Unit
    } else {
        result
    }
}

fun Int.checkRadix() {
    // This matches the radix range accepted by Character.digit: 2 through 36.
    if (this in 2..36) return
    kotlin.reflect.jvm.internal.a_2.l(l0.f_2.w(this, "radix ", " was not in valid range "), gg.g_2(2, 36, 1))
}

/**
 * Only 1 gives ka.d_2(15). 0 and every other value give ka.i_2(15).
 */
fun createPlaceholderIcon(arrangement: Int): q8.e_2 = when (arrangement) {
    0 -> ka.i_2(15)
    1 -> ka.d_2(15)
    else -> ka.i_2(15)
}

fun createBitmapPattern(
    color: m1.d_2,
    with: Float
): p1.a0_2 {
    // The side is twice the rounded-up width, so 3.2f gives an 8x8 bitmap. An existing bitmap is
    // kept whenever it is at least this large, so the bitmap may be bigger than asked for.
    val bitmapSize = ceil(with).toInt() * 2
    var cachedDrawable = ProfileUtils.cachedDrawable
    var cachedState = ProfileUtils.cachedState
    var cachedResources = ProfileUtils.cachedResources

    // The bitmap is rebuilt when anything is missing or it is too small in either dimension. For
    // example, after an 8x8 bitmap for 3.2f, a call with 5.5f needs 12 and replaces it with a
    // 12x12 one, and a later call with 2f reuses that.
    if (
        cachedDrawable == null ||
        cachedState == null ||
        bitmapSize > cachedDrawable.a.width ||
        bitmapSize > cachedDrawable.a.height
    ) {
        cachedDrawable = p1.n0.g(bitmapSize, bitmapSize, 1)
        ProfileUtils.cachedDrawable = cachedDrawable
        // cachedState is always recreated together with cachedDrawable, because it is made from
        // that bitmap. An old state would otherwise stay paired with a replaced bitmap.
        cachedState = p1.n0.a(cachedDrawable)
        ProfileUtils.cachedState = cachedState
    }

    // cachedResources is created once and never replaced here, even when the bitmap is.
    if (cachedResources == null) {
        cachedResources = r1.b_2()
        ProfileUtils.cachedResources = cachedResources
    }

    val drawConfig = cachedResources.c
    val layoutDirection = color.c.getLayoutDirection()

    val bitmap = cachedDrawable.a
    // The drawing size comes from the cached bitmap's real size, not from bitmapSize. Both floats
    // are packed the same way as packPoint.
    val drawingBounds = (bitmap.width.toFloat().toRawBits().toLong() shl 32) or
        (bitmap.height.toFloat().toRawBits().toLong() and 0xffffffffL)

    // The four drawConfig fields are saved here and restored after drawing, so the shared cached
    // draw state is left unchanged for other callers.
    val originalDensity = drawConfig.a
    val originalLayoutDirection = drawConfig.b
    val originalCanvas = drawConfig.c
    val originalSize = drawConfig.d

    drawConfig.a = color
    drawConfig.b = layoutDirection
    drawConfig.c = cachedState
    drawConfig.d = drawingBounds

    // The three draw calls run between cachedState.p() and cachedState.l(), while drawConfig still
    // holds the values set above.
    cachedState.p()
    r1.e_2.s(cachedResources, p1.q_2.b, 0L, cachedResources.a(), 0.0f, null, 58)

    // The same value goes into both halves, giving a square with by with.
    val cornerSize = (with.toRawBits().toLong() shl 32) or (with.toRawBits().toLong() and 0xffffffffL)
    r1.e_2.s(cachedResources, p1.n0.e(4278190080L), 0L, cornerSize, 0.0f, null, 120)
    r1.e_2.S(cachedResources, p1.n0.e(4278190080L), with, cornerSize, null, 120)

    cachedState.l()
    drawConfig.a = originalDensity
    drawConfig.b = originalLayoutDirection
    drawConfig.c = originalCanvas
    drawConfig.d = originalSize

    // Callers receive the shared cached bitmap, which the next call draws over again.
    return cachedDrawable
}

/**
 * With ignoreCase false, only exact equality counts. For example, the Kelvin sign uppercases to
 * itself while 'k' uppercases to 'K', so they match only through the lowercase comparison, where
 * both become 'k'.
 */
fun Char.charsEqualIgnoreCase(other: Char, ignoreCase: Boolean): Boolean =
    if (this == other) {
        true
    } else if (!ignoreCase) {
        false
    } else {
        val uppercaseChar = uppercaseChar()
        val otherUppercase = other.uppercaseChar()
        // Both cases are compared, because some characters only match after converting to lower
        // case as well.
        uppercaseChar == otherUppercase || uppercaseChar.lowercaseChar() == otherUppercase.lowercaseChar()
    }

/**
 * Uses the same escape table as escapeCastBytes, looping below size() and switching on a(i), so
 * equal byte sequences give equal text.
 */
fun androidx.datastore.preferences.protobuf.f_2.escapeProtoBytes(): String {
    val escaped = StringBuilder(size())

    for (i in 0..<size()) {
        val byte = a(i).toInt()
        when (byte) {
            '\"'.code -> escaped.append("\\\"")
            '\''.code -> escaped.append("\\'")
            '\\'.code -> escaped.append("\\\\")
            7 -> escaped.append("\\a")
            8 -> escaped.append("\\b")
            '\t'.code -> escaped.append("\\t")
            '\n'.code -> escaped.append("\\n")
            11 -> escaped.append("\\v")
            12 -> escaped.append("\\f")
            '\r'.code -> escaped.append("\\r")
            else -> {
                if (byte >= 32 && byte <= 126) {
                    escaped.append(byte.toChar())
                } else {
                    // Octal escape
                    escaped.append('\\')
                    // The same octal rule applies here: a negative byte is masked to three digits,
                    // so -1 becomes "\377".
                    escaped.append('0' + (byte ushr 6 and 3))
                    escaped.append('0' + (byte ushr 3 and 7))
                    escaped.append('0' + (byte and 7))
                }
            }
        }
    }

    return escaped.toString()
}

fun getArrowBackIcon(): v1.f_2 {
    // The icon is built on the first call and reused afterwards.
    arrowBackIconCache?.let { return it }
    val builder = v1.e_2("AutoMirrored.Rounded.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
    val fill = p1.t0_2(p1.q_2.b)
    val path = ch.c_2(5, false).apply {
        p(19.0f, 11.0f)
        l(7.83f)
        o(4.88f, -4.88f)
        k(0.39f, -0.39f, 0.39f, -1.03f, 0.0f, -1.42f)
        k(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
        o(-6.59f, 6.59f)
        k(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
        o(6.59f, 6.59f)
        k(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
        k(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
        n(7.83f, 13.0f)
        l(19.0f)
        k(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
        r(-0.45f, -1.0f, -1.0f, -1.0f)
        i()
    }
    // path.a is added with fill, and builder.b() produces the icon that is then cached.
    v1.e_2.a(builder, path.a, 0, fill)
    val icon = builder.b()
    arrowBackIconCache = icon
    return icon
}

/**
 * A null displayName falls back to title. A non-null displayName is always used.
 */
val Playlist.displayNameOrTitle: String
    get() = displayName ?: title

// Only a single extension receiver counts; none or several give null
fun KCallable<*>.getExtensionReceiverParam(): KParameter? =
    parameters.singleOrNull { it.kind == KParameter.Kind.EXTENSION_RECEIVER }

/**
 * Only keyCode is passed on, so action, meta state and repeat count do not affect the result.
 */
fun KeyEvent.toComposeKey(): Long =
    r0.a_2.a(keyCode)

fun s2.q_2.findLineForPosition(
    position: Long,
    density: i2.v2_2?
): Int {
    val viewportHeight = density?.g() ?: 0f
    // The low 32 bits hold y and the high 32 hold x, the same layout packPoint writes.
    val yPos = Float.fromBits((position and 0xffffffffL).toInt())
    // The line from e(yPos) is returned only if the point also passes both bounds checks below.
    val line = e(yPos)

    // A point may lie up to density.g() outside the line's vertical bounds and outside 0..d
    // horizontally and still count. With a null density the margin is 0, so the point must fall
    // inside.
    if (!(yPos < f(line) - viewportHeight) && !(yPos > b(line) + viewportHeight)) {
        val xPos = Float.fromBits((position shr 32).toInt())
        // For example, with a margin of 4 and d of 100, x -3 passes and x 105 fails.
        if (!(xPos < -viewportHeight) && !(xPos > d + viewportHeight)) {
            return line
        }
    }
    return -1
}

fun p2.j_2.getModifierValue(key: p2.u_2): Any? = c.g(key)

fun getVisibleOffsetRange(
    layout: i0.b1_2,
    position: o1.c_2,
    direction: Int
): Long {
    // Returns s2.m0_2.b when either the layout or the coordinates are missing, the same value
    // getBoundingRange tests for.
    val textLayout = layout.d()?.a?.b
    val coordinates = layout.c()

    if (textLayout != null && coordinates != null) {
        // 0L is the packed point (0f, 0f) in the packPoint layout, since both zero floats have
        // all-zero bits.
        return textLayout.h(position.h(coordinates.A(0L)), direction, s2.h0_2.b)
    }
    return s2.m0_2.b
}

fun isRemotePlaylist(playlist: Playlist): Boolean {
    // XTREAM and REMOTE give true whatever the URL. Sources other than these three always give
    // false.
    val source = playlist.source
    // && binds tighter than ||, so the "imported" and local-scheme checks apply only to M3U
    // playlists.
    return source == PlaylistSource.XTREAM || source == PlaylistSource.REMOTE ||
        source == PlaylistSource.M3U &&
        playlist.url != "imported" &&
        !r0.g_2.j(playlist.url, arrayOf("file://", "content://"))
}

fun KeyEvent.getKeyActionKind(): Int =
    when (action) {
        // Down maps to 2, up to 1, and any other action to 0.
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
