/*
 * Adapts one object to many callback and factory interfaces and adds static helpers for fonts,
 * gradients, content categories and condition operators. Profile-install results are logged by
 * severity, and JSON numbers are read as the narrowest type that parses. Named typefaces pick a
 * weight-suffixed family before falling back to the plain one, and every typeface request goes
 * through createTypefaceWithStyle. All gradient builders except ListQuery pass through Bundle,
 * which splits colour/stop pairs into parallel lists. The instance methods read or change no
 * fields, so calls need no set order.
 */
package app.core

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import cast.BundleReporter
import app.tools.ContentCategory
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.JsonParseException
import com.google.gson.ToNumberStrategy
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import files.DataFile
import files.FileMode
import flags.ConditionOperator
import app.analytics.queue.ScopeBuilder
import app.text.FontWeightHelpers
import font.GenericFamily
import font.TypefaceProvider
import font.TypefaceResolver
import graphics.ColorGradient
import graphics.ColorHelpers
import io.sentry.android.core.SentryLogcatAdapter
import profile.InstallCallback
import storage.FileOpener
import storage.FileSystems
import storage.LocalDataFile
import text.TypefaceStyles
import java.io.File

class AppUtils() : FontLoader, ScopeBuilder, InstallCallback, OnSuccessListener<Any?>, ToNumberStrategy,
    TypefaceProvider, TypefaceResolver, FileOpener {

    /**
     * The argument is ignored; this builds the same object as the no-argument constructor.
     */
    constructor(value: Any?) : this()

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes without a name here, such as 0 or 9, produce an empty message but are still logged.
     */
    override fun onResult(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only the baseline-not-found, IO and parse results go to Sentry as errors, with data cast
        // to a Throwable (or null) as the cause; every other code is a debug log line.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
            return
        }
        SentryLogcatAdapter.e("ProfileInstaller", message, data as Throwable?)
    }

    /** Reads a number as an Int, falling back to Long and then Double. */
    @Throws(MalformedJsonException::class)
    override fun readNumber(reader: JsonReader): Number {
        // The token is read as text so the same string can be tried as Int, then Long, then
        // Double.
        val value = reader.nextString()
        try {
            // For example "42" gives Int 42, "3000000000" overflows Int and gives Long, and "1.5"
            // fails both and gives Double 1.5.
            return value.toInt()
        } catch (e: NumberFormatException) {
            val number: Number
            try {
                number = value.toLong()
            } catch (e1: NumberFormatException) {
                val parsed: Double
                try {
                    parsed = value.toDouble()
                    // Text such as "NaN" or "Infinity" parses as a Double, but it is accepted only
                    // when the reader is lenient.
                    if ((parsed.isInfinite() || parsed.isNaN()) && !reader.isLenient) {
                        throw MalformedJsonException(
                            "JSON forbids NaN and infinities: " + parsed + "; at path " + reader.previousPath
                        )
                    }
                } catch (e2: NumberFormatException) {
                    // Text that no numeric type accepts is reported with the reader's path, and
                    // the parse failure is kept as the cause.
                    throw JsonParseException("Cannot parse " + value + "; at path " + reader.previousPath, e2)
                }
                return parsed
            }
            return number
        }
    }

    /** Tries a weight-specific variant of the family name before falling back to the plain family. */
    override fun createNamedTypeface(family: GenericFamily, weight: FontWeightHelpers, style: Int): Typeface {
        var name = family.name
        // Weights map to suffixes by hundreds: 100 gives bucket 1 and "-thin", 300 gives "-light",
        // 500 gives "-medium", and 800 to 1099 give "-black". Buckets 4, 6 and 7 (for example 400
        // or 700) keep the plain name.
        val bucket = weight.weight / 100
        if (bucket >= 0 && bucket < 2) {
            name = name + "-thin"
        } else if (2 <= bucket && bucket < 4) {
            name = name + "-light"
        } else if (bucket != 4) {
            if (bucket == 5) {
                name = name + "-medium"
            } else if ((6 > bucket || bucket >= 8) && 8 <= bucket && bucket < 11) {
                name = name + "-black"
            }
        }
        var typeface: Typeface? = null
        // An empty family name with no suffix would only repeat the plain fallback, so no
        // candidate is tried.
        if (name.length != 0) {
            val candidate = createTypefaceWithStyle(name, weight, style)
            // If the suffixed family is not installed, Typeface.create falls back to a default
            // face. A candidate equal to either default therefore counts as not found.
            if (candidate != Typeface.create(Typeface.DEFAULT, TypefaceStyles.androidStyle(style, weight))
                && candidate != createTypefaceWithStyle(null, weight, style)
            ) {
                typeface = candidate
            }
        }
        // When no distinct weighted face was found, the unsuffixed family is used with the same
        // weight and style.
        if (typeface == null) {
            return createTypefaceWithStyle(family.name, weight, style)
        }
        return typeface
    }

    override fun onError(error: String) {
    }

    override fun onEvent(event: ChangeEvent) {
    }

    /**
     * The path is opened as a local file with the requested mode.
     */
    override fun open(path: String, mode: FileMode): DataFile {
        val file = File(path)
        val defaults = FileSystems.defaults
        return LocalDataFile(file, mode)
    }

    /**
     * With no family name, this gives Typeface.DEFAULT for plain normal text, or otherwise the
     * system default for the mapped style.
     */
    override fun createTypefaceForWeight(style: Int, weight: FontWeightHelpers): Typeface {
        return createTypefaceWithStyle(null, weight, style)
    }

    /**
     * PackageManager throws NameNotFoundException when no package has this name, and the returned
     * signatures array may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, 64).signatures
    }

    /**
     * The success result is expected to be a Bundle or null, and it is reported under the cast
     * status-code mapping key.
     */
    override fun onSuccess(result: Any?) {
        BundleReporter.report(
            "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES",
            result as Bundle?
        )
    }

    companion object {
        @JvmStatic
        fun createTypefaceWithStyle(familyName: String?, weight: FontWeightHelpers, style: Int): Typeface {
            // Style 0, normal weight and no family name short-circuit to the shared default
            // typeface.
            if (style == 0 && weight == FontWeightHelpers.NORMAL && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            val androidStyle = TypefaceStyles.androidStyle(style, weight)
            if (familyName != null && familyName.length != 0) {
                return Typeface.create(familyName, androidStyle)
            }
            return Typeface.defaultFromStyle(androidStyle)
        }

        /** Returns the first category, other than OTHER, with a pattern found in the source. */
        @JvmStatic
        fun StringListQuery(source: String): ContentCategory {
            // Categories are checked in declaration order, so when patterns from several
            // categories match, the earliest one wins. OTHER is skipped while matching and
            // returned only as the fallback.
            for (category in ContentCategory.values()) {
                if (category != ContentCategory.OTHER && category.patterns.any { it.containsMatchIn(source) }) {
                    return category
                }
            }
            return ContentCategory.OTHER
        }

        @JvmStatic
        fun parseOperator(operatorStr: String?): ConditionOperator? {
            // Null input gives null, while any non-null string that is not matched exactly
            // (case-sensitive) gives UNKNOWN.
            if (operatorStr != null) {
                return when (operatorStr) {
                    "not_ends_with" -> ConditionOperator.NOT_ENDS_WITH
                    "semver_gte" -> ConditionOperator.SEMVER_GTE
                    "semver_lte" -> ConditionOperator.SEMVER_LTE
                    "semver_neq" -> ConditionOperator.SEMVER_NEQ
                    "ends_with" -> ConditionOperator.ENDS_WITH
                    "not_icontains" -> ConditionOperator.NOT_ICONTAINS
                    "icontains" -> ConditionOperator.ICONTAINS
                    "is_not" -> ConditionOperator.IS_NOT
                    "is_set" -> ConditionOperator.IS_SET
                    "is_date_after" -> ConditionOperator.IS_DATE_AFTER
                    "semver_caret" -> ConditionOperator.SEMVER_CARET
                    "semver_tilde" -> ConditionOperator.SEMVER_TILDE
                    "starts_with" -> ConditionOperator.STARTS_WITH
                    "flag_evaluates_to" -> ConditionOperator.FLAG_EVALUATES_TO
                    "is_date_before" -> ConditionOperator.IS_DATE_BEFORE
                    "is_not_set" -> ConditionOperator.IS_NOT_SET
                    "semver_wildcard" -> ConditionOperator.SEMVER_WILDCARD
                    "semver_eq" -> ConditionOperator.SEMVER_EQ
                    "semver_gt" -> ConditionOperator.SEMVER_GT
                    "semver_lt" -> ConditionOperator.SEMVER_LT
                    "gt" -> ConditionOperator.GT
                    "in" -> ConditionOperator.IN
                    "lt" -> ConditionOperator.LT
                    "gte" -> ConditionOperator.GTE
                    "lte" -> ConditionOperator.LTE
                    "exact" -> ConditionOperator.EXACT
                    "regex" -> ConditionOperator.REGEX
                    "not_starts_with" -> ConditionOperator.NOT_STARTS_WITH
                    "not_regex" -> ConditionOperator.NOT_REGEX
                    else -> ConditionOperator.UNKNOWN
                }
            }
            return null
        }

        /** Gradient from (0, 0) to (infinity, 0); offsets are packed as x in the high and y in the low bits. */
        @JvmStatic
        fun StringLongQuery(vararg points: Pair<ColorHelpers, Float>): ColorGradient {
            // Each offset packs x's float bits into the high 32 bits and y's into the low 32 bits.
            // The mask stops sign extension of the low half from overwriting the high half. The
            // copy gives Bundle its own array.
            return Bundle(
                points.copyOf(),
                (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                (Float.POSITIVE_INFINITY.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            )
        }

        @JvmStatic
        fun Bundle(
            vectors: Array<out Pair<ColorHelpers, Float>>,
            start: Long,
            end: Long
        ): ColorGradient {
            // Colours and stops are split into two lists in the same order, so index i of both
            // comes from the same pair.
            val n = vectors.size
            val points = ArrayList<ColorHelpers>(n)
            for (i in 0 until n) {
                points.add(vectors[i].first)
            }
            val m = vectors.size
            val parameters = ArrayList<Float>(m)
            for (i in 0 until m) {
                parameters.add(vectors[i].second)
            }
            return ColorGradient(points, parameters, start, end)
        }

        /** Gradient from (0, 0) to (0, infinity). */
        @JvmStatic
        fun ListQuery(points: List<ColorHelpers>): ColorGradient {
            // Here infinity sits in the low half (y), so the gradient runs vertically. Stops are
            // passed as null instead of a list.
            val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            val end = (0.0f.toRawBits().toLong() shl 32) or
                (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
            return ColorGradient(points, null, start, end)
        }

        /** Gradient from (0, 0) to (0, infinity). */
        @JvmStatic
        fun StringList(vararg vectors: Pair<ColorHelpers, Float>): ColorGradient {
            // The layout matches ListQuery, but explicit stops from the pairs are passed through
            // Bundle.
            return Bundle(
                vectors.copyOf(),
                (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                (0.0f.toRawBits().toLong() shl 32) or (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
            )
        }
    }
}
