/*
 * Gathers static helpers for a media app in the companion of an abstract ScopeContract base whose
 * subclasses only have to draw. The track helpers form one chain: audioCodecDescription and
 * subtitleCodecName name the codec, trackLanguageKey and buildTrackOptions turn a Media3 Format
 * into a key or a display title, and buildTrackOptions then numbers duplicate titles and sorts the
 * list. The bitmap helpers share isBitmapValid as their guard. Three icon builders fill companion
 * cache fields on their first call. The remaining helpers stand alone: lenient message formatting,
 * handwriting edit commands, copy-on-write pair arrays, preference-store migrations and edits,
 * navigation registration, and constraint packing.
 */
package app.media.util

import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.util.Base64OutputStream
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.HandwritingGesture
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Format
import chars.CodePoints
import com.google.android.gms.internal.cast.i4_2
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import content.ScreenContent
import contract.ScopeContract
import handwriting.CompoundEditCommand
import input.CommitCommand
import input.DeleteAroundCommand
import input.SelectCommand
import input.TextEdit
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import layout.ConstraintsPacking
import migrations.CleanUpCollector
import model.HomeSectionType
import model.SourceType
import model.SourceTypes
import navigation.GraphBuilder
import navigation.NamedArgument
import options.TrackOption
import options.TrackSortStep
import paint.Colors
import paint.SolidFill
import path.PathCommands
import prefs.EditBlock
import ranges.RangePacking
import render.RenderTarget
import res.ResourceLookup
import runtime.ComposeContext
import screens.ScreenDestinationBuilder
import screens.ScreenNavigator
import store.PreferenceStore
import store.StoreInitializer
import text.StyledText
import text.TextSpan
import textinput.EditCommandSink
import tracks.LanguageNames
import tracks.PreferredLanguageOrder
import tracks.TrackEntry
import tracks.TrackLabels
import vector.VectorIcon
import vector.VectorIconBuilder

/**
 * Subclasses must implement draw. The kind value, fixed at construction, decides whether hashCode
 * and toString use the class name or the Object defaults. start and stop from ScopeContract are
 * empty here, so a subclass overrides only the ones it needs.
 */
abstract class MediaHelpers(@JvmField val kind: Int) : ScopeContract {
    override fun start() {}
    override fun stop() {}

    /**
     * For kind 21 the hash comes from the class simple name, so all kind-21 instances of one class
     * share it.
     */
    override fun hashCode(): Int = when (kind) {
        // Because the hash is derived from toString, any change to the kind-21 branch of toString
        // also changes the hash.
        21 -> toString().hashCode()
        else -> super.hashCode()
    }

    override fun toString(): String = when (kind) {
        // simpleName is null for anonymous classes, so this throws there; kind 21 needs a named
        // subclass.
        21 -> this::class.simpleName!!
        else -> super.toString()
    }

    /**
     * This is the only abstract member, and the class provides no default for it.
     */
    abstract fun draw(target: RenderTarget, x: Float, y: Float)

    companion object {
        // Three distinct codes in ascending order, 0 to 2.
        const val STATE_IDLE       = 0
        const val STATE_ACTIVE     = 1
        const val STATE_DONE       = 2

        // Each field starts null. closeIcon, replayIcon and warningIcon each fill their own field
        // on their first call. Setting one of those fields back to null makes the next call build
        // a fresh icon.
        @JvmField var closeIconCache:   VectorIcon? = null
        @JvmField var cachedIcon:       VectorIcon? = null
        @JvmField var replayIconCache:  VectorIcon? = null
        @JvmField var warningIconCache: VectorIcon? = null
        @JvmField var extraIconCache:   VectorIcon? = null

        // Each "%s" takes the next argument in turn. Extra arguments are appended in brackets, so
        // "a %s" with (1, 2) gives "a 1 [2]". Surplus placeholders stay as a literal "%s", and
        // null prints as "null".
        @JvmStatic
        fun formatMessage(template: String, vararg args: Any?): String {
            // The arguments are replaced in place by their string forms.
            @Suppress("UNCHECKED_CAST")
            val safeArgs = args as Array<Any?>
            // Every argument is turned into a string before the template is scanned, so the scan
            // below only ever appends finished strings.
            for (index in safeArgs.indices) {
                val arg = safeArgs[index]
                safeArgs[index] = when {
                    // null is checked before toString is called, so a null argument never reaches
                    // the try block.
                    arg == null -> "null"
                    else -> try {
                        arg.toString()
                    } catch (e: Exception) {
                        // An argument whose toString throws an Exception is logged and shown as
                        // <class@hash threw ExceptionClass>, so that exception does not escape the
                        // formatting.
                        val classNameAndHashCode =
                            "${arg.javaClass.name}@${Integer.toHexString(System.identityHashCode(arg))}"
                        // The logger name is a fixed string, not this class. The warning carries
                        // the exception, so its stack trace is kept.
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $classNameAndHashCode", e)
                        "<$classNameAndHashCode threw ${e.javaClass.name}>"
                    }
                }
            }

            // Capacity guess: the template length plus 16 characters per argument.
            val builder = StringBuilder(template.length + 16 * safeArgs.size)
            // templateStart marks the first template character not yet copied, and i counts the
            // arguments already placed.
            var templateStart = 0
            var i = 0

            // The loop ends when either the arguments or the placeholders run out. For example,
            // "%s and %s" with the single argument "x" appends "" then "x", moves templateStart to
            // 2, and stops with i = 1, giving "x and %s".
            while (i < safeArgs.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) break

                // The template text between the previous placeholder and this one is copied as is.
                builder.append(template, templateStart, placeholderStart)
                builder.append(safeArgs[i])
                // The scan resumes after the two placeholder characters, so "%s%s" takes two
                // arguments back to back.
                templateStart = placeholderStart + 2
                i++
            }

            // The rest of the template, including any unfilled "%s", is copied unchanged.
            builder.append(template, templateStart, template.length)

            // This is true only when the arguments outnumbered the placeholders. The leftovers are
            // joined with ", " inside one pair of brackets.
            if (i < safeArgs.size) {
                builder.append(" [")
                builder.append(safeArgs[i])
                for (j in i + 1 until safeArgs.size) {
                    builder.append(", ")
                    builder.append(safeArgs[j])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        // The method returns at once when there is no connection or when the EditorInfo already
        // has hint text. Otherwise it climbs view.parent until it reaches a parent that is not a
        // View. It returns nothing and changes no state.
        @JvmStatic
        fun walkViewParents(info: EditorInfo, connection: InputConnection?, view: TextView) {
            if (connection == null) return
            if (info.hintText != null) return
            var node = view.parent
            while (node is View) {
                node = node.parent
            }
        }

        // Deletes the packed range, with start in the high 32 bits and end in the low 32. With
        // adjustRange, whitespace left beside punctuation is swallowed too. In "foo bar." deleting
        // "bar" (4..7) finds a space before and '.' after, so start walks back to 3 and "foo."
        // remains.
        @JvmStatic
        fun applyHandwritingDeletion(range: Long, source: StyledText, adjustRange: Boolean, consumer: EditCommandSink) {
            // finalRange keeps the caller's range unless one of the two whitespace adjustments
            // below applies.
            var finalRange = range
            if (adjustRange) {
                // The start comes from the high 32 bits and the end from the low 32, the same
                // layout RangePacking.pack writes back.
                var start = (finalRange shr 32).toInt()
                var end = (finalRange and 0xffffffffL).toInt()
                // 10 ('\n') stands in for the text edges.
                var before = if (start > 0) Character.codePointBefore(source, start) else 10
                var after = 10
                // When the range ends at the text end, after keeps the edge value 10.
                if (end < source.text.length) {
                    after = Character.codePointAt(source, end)
                }
                // Only one branch can run. This one takes whitespace before the range with
                // punctuation or a separator after it and grows the range to the left.
                // Character.charCount moves start by a whole code point, so a surrogate pair is
                // never split.
                if (CodePoints.isWhitespace(before) && (CodePoints.isPunctuation(after) || CodePoints.isSeparator(after))) {
                    do {
                        start -= Character.charCount(before)
                        // Stops at the text start so codePointBefore is never asked for index 0.
                        if (start == 0) break
                        before = Character.codePointBefore(source, start)
                    } while (CodePoints.isWhitespace(before))
                    finalRange = RangePacking.pack(start, end)
                } else if (CodePoints.isWhitespace(after) && (CodePoints.isPunctuation(before) || CodePoints.isSeparator(before))) {
                    while (true) {
                        end += Character.charCount(after)
                        // The end check comes before codePointAt, so the walk stops at the text
                        // length and never reads past it.
                        if (end != source.text.length) {
                            after = Character.codePointAt(source, end)
                            if (CodePoints.isWhitespace(after)) continue
                        }
                        // The end now sits on the first non-whitespace code point or at the text
                        // end. The start is unchanged.
                        finalRange = RangePacking.pack(start, end)
                        break
                    }
                }
            }
            // The selection is collapsed to the range end and the delete is given the range
            // length, so exactly the adjusted range is removed.
            val cursor = (finalRange and 0xffffffffL).toInt()
            val commands = arrayOf<TextEdit>(SelectCommand(cursor, cursor), DeleteAroundCommand(TextSpan.length(finalRange), 0))
            // The select and the delete are passed to the sink together as one
            // CompoundEditCommand, not as two separate calls.
            consumer.invoke(CompoundEditCommand(commands))
        }

        @JvmStatic
        fun trackLanguageKey(format: Format, isSubtitle: Boolean): String {
            // A missing language is treated as "und". Locale.ROOT keeps the lower-casing
            // independent of the device locale.
            val language = format.language?.lowercase(Locale.ROOT) ?: "und"
            if (language != "und") {
                // When a readable name is found, the codec is ignored: two English tracks with
                // different codecs both give "English".
                val displayName = LanguageNames.displayLanguage(language)
                // A display name equal to the upper-cased code means no readable name was found,
                // so the code is kept and a codec suffix added.
                if (displayName != language.uppercase(Locale.ROOT)) {
                    return displayName
                }
            }
            // The suffix is only built when the language is "und" or has no readable display name.
            val suffix = if (isSubtitle) {
                // Subtitle codec names are lower-cased, so "WebVTT" gives "webvtt". An unknown
                // subtitle format falls back to "sub".
                subtitleCodecName(format.sampleMimeType, format.codecs)?.lowercase(Locale.ROOT) ?: "sub"
            } else {
                val description = audioCodecDescription(format.channelCount, format.codecs)
                if (description != null) {
                    // Only the first word is kept: "AAC 5.1" gives "aac", "Stereo" gives "stereo".
                    description.split(" ").firstOrNull()?.lowercase(Locale.ROOT) ?: "audio"
                } else {
                    "audio"
                }
            }
            // For example, no language with AAC 5.1 audio gives "und.aac", and a subtitle with
            // nothing known gives "und.sub".
            return "$language.$suffix"
        }

        // args are spread as format arguments into Resources.getString.
        @JvmStatic
        fun formatString(id: Int, args: Array<Any?>, composer: ComposeContext): String =
            ResourceLookup.resources(composer).getString(id, *args)

        // Resources are looked up again through the composer on each call; nothing is cached here.
        @JvmStatic
        fun getString(composer: ComposeContext, id: Int): String =
            ResourceLookup.resources(composer).getString(id)

        @JvmStatic
        fun sourceTypeOf(name: String): SourceType? {
            // The match is exact and case-sensitive, so "M3U" or " m3u" does not match and the
            // method returns null.
            when (name) {
                "xtream" -> return SourceTypes.xtream
                "epg" -> return SourceTypes.epg
                "m3u" -> return SourceTypes.m3u
                "emby" -> return SourceTypes.emby
                "dropbox" -> return SourceTypes.dropbox
            }
            io.netty.buffer.a_2.a()
            return null
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun packageVersionCode(info: PackageInfo): Long {
            // longVersionCode, available from API 28, also carries the major version in its high
            // 32 bits; older releases only have the int versionCode.
            if (Build.VERSION.SDK_INT >= 28) {
                // This value is read only when the device reports API 28 or later.
                return info.longVersionCode
            }
            // The int versionCode is widened to Long unchanged on older releases.
            return info.versionCode.toLong()
        }

        // Returns null for a recycled or zero-sized bitmap. Otherwise returns a
        // "data:image/webp;base64," URI, compressed at quality 30.
        @JvmStatic
        @Throws(IOException::class)
        @Suppress("DEPRECATION")
        fun bitmapToDataUri(bitmap: Bitmap): String? {
            // The check runs before any buffer is allocated, so a recycled or empty bitmap costs
            // nothing.
            if (!isBitmapValid(bitmap)) return null
            val sdk = Build.VERSION.SDK_INT
            // WEBP_LOSSY exists only from API 30; older releases use the deprecated WEBP, hence
            // the suppression.
            val format = if (sdk >= 30) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
            if (!isBitmapValid(bitmap)) return null
            val lossyWebp = if (sdk >= 30) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
            val losslessWebp = if (sdk >= 30) Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.WEBP
            // format is always one of the WebP formats chosen above, so ext always resolves to
            // "webp". On API 30 and later this happens through the else branch's comparison with
            // lossyWebp.
            val ext = when (format) {
                Bitmap.CompressFormat.JPEG -> "jpeg"
                Bitmap.CompressFormat.PNG -> "png"
                Bitmap.CompressFormat.WEBP -> "webp"
                else -> if (format == lossyWebp || format == losslessWebp) "webp" else "jpeg"
            }
            // Initial buffer guess of one byte per 12 pixels, at least 4096; 1920x1080 gives
            // 172800. The Long product cannot overflow Int.
            val estimatedBytes = (bitmap.width.toLong() * bitmap.height / 12L).let {
                if (it < 4096L) 4096L else it
            }
            // The data URI prefix is written first, so the Base64 text that follows lands directly
            // behind it in the same buffer.
            return ByteArrayOutputStream(estimatedBytes.toInt()).use { buffer ->
                buffer.write("data:image/$ext;base64,".toByteArray())
                // NO_CLOSE lets closing the Base64 stream flush its last block and padding without
                // closing buffer. That close has to finish before buffer.toString reads the bytes.
                Base64OutputStream(buffer, Base64.NO_CLOSE).use { base64Out ->
                    bitmap.compress(format, 30, base64Out)
                }
                // The prefix and the Base64 text are pure ASCII, so decoding them as US-ASCII
                // loses nothing.
                buffer.toString("US-ASCII")
            }
        }

        // Loops only while the field still holds expect, compared by identity, so a compareAndSet
        // failure without a visible change is retried. Returns false once another value is read.
        @JvmStatic
        fun casWithRetry(updater: AtomicReferenceFieldUpdater<i4_2, Any?>, target: i4_2, expect: Any?, update: Any?): Boolean {
            // When expect never matches the field, the first compareAndSet fails, get returns some
            // other value, and the method returns false after a single attempt.
            do {
                if (updater.compareAndSet(target, expect, update)) return true
            } while (updater.get(target) === expect)
            return false
        }

        // A leading int flag of 0 means null, and nothing more is read. Any other value means the
        // creator reads the object that follows.
        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        // The array holds alternating keys and values. Returns a new array two longer, with key at
        // index and value at index+1, and leaves the input unchanged. [a, 1] with index 0 gives
        // [key, value, a, 1], and index equal to the size appends.
        @JvmStatic
        fun insertPair(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
            // index must be between 0 and array.size. For example, [a, 1, b, 2] with index 2 gives
            // [a, 1, key, value, b, 2].
            val result = arrayOfNulls<Any?>(array.size + 2)
            // The slots before index are copied to the same positions.
            array.copyInto(result, 0, 0, index)
            // The slots from index onward are shifted right by two, leaving index and index+1 free
            // for the new pair.
            array.copyInto(result, index + 2, index, array.size)
            result[index] = key
            result[index + 1] = value
            return result
        }

        // Drops the slots at index and index+1 into a new array two shorter; index must leave room
        // for both.
        @JvmStatic
        fun removePair(array: Array<Any?>, index: Int): Array<Any?> {
            // [a, 1, b, 2] with index 0 gives [b, 2]. On an array shorter than two, the negative
            // size makes arrayOfNulls throw.
            val result = arrayOfNulls<Any?>(array.size - 2)
            array.copyInto(result, 0, 0, index)
            // Everything after the removed pair shifts left by two to close the gap.
            array.copyInto(result, index, index + 2, array.size)
            return result
        }

        // Returns a new array one shorter without the slot at index; the input is left as is.
        @JvmStatic
        fun removeElement(array: Array<Any?>, index: Int): Array<Any?> {
            // [x, y, z] with index 1 gives [x, z]. On an empty array, the size -1 makes
            // arrayOfNulls throw.
            val result = arrayOfNulls<Any?>(array.size - 1)
            array.copyInto(result, 0, 0, index)
            array.copyInto(result, index, index + 1, array.size)
            return result
        }

        // Every collected clean-up runs even after one fails. The first throwable is rethrown with
        // later ones attached as suppressed. With no failures, or no clean-ups, it returns
        // normally.
        @JvmStatic
        suspend fun runMigrations(migrations: List<*>, initializer: StoreInitializer) {
            // The list is filled by CleanUpCollector during the transform, in the order the
            // clean-ups are registered.
            val cleanUps = ArrayList<suspend () -> Unit>()
            // Clean-ups are gathered while the transform runs and are executed only after it
            // returns.
            initializer.transform(CleanUpCollector(migrations, cleanUps, null))
            // Only the first failure is kept as the primary exception. Every later failure is
            // attached to it.
            var failure: Throwable? = null
            for (cleanUp in cleanUps) {
                // Catching Throwable means a CancellationException from one clean-up is collected
                // like any other failure, and the remaining clean-ups still run.
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            if (failure != null) {
                // The throw happens only after every clean-up has been attempted.
                throw failure
            }
        }

        // The navigator is fetched from the builder's provider by class, and a destination is
        // created for the route and content. Each NamedArgument is stored under its name, and the
        // built destination is added to the graph. With the default empty list, no arguments are
        // registered.
        @JvmStatic
        fun addScreen(
            builder: GraphBuilder,
            route: String,
            arguments: List<NamedArgument> = emptyList(),
            content: ScreenContent
        ) {
            val navigator = builder.provider.getNavigator(ScreenNavigator::class)
            val destination = ScreenDestinationBuilder(navigator, route, content)
            for (argument in arguments) {
                destination.arguments[argument.name] = argument.argument
            }
            builder.destinations.add(destination.build())
        }


        // Thread.getId is deprecated on newer Java releases, which is why the suppression is
        // there. The value identifies the calling thread.
        @JvmStatic
        @Suppress("DEPRECATION")
        fun currentThreadId(): Long = Thread.currentThread().id

        // The block is wrapped in an EditBlock and handed to updateData. The method returns
        // whatever updateData returns.
        @JvmStatic
        suspend fun editStore(store: PreferenceStore, block: suspend (Any?) -> Unit): Any? =
            store.updateData(EditBlock(block, null, 2))

        // Without fallback text nothing is committed and 3 is returned; otherwise the text is
        // committed and 5 is returned.
        @JvmStatic
        fun performFallback(gesture: HandwritingGesture, consumer: EditCommandSink): Int {
            // HandwritingGesture exists from API 34. Only the gesture's fallback text is used; the
            // gesture itself is not applied.
            val fallbackText = gesture.fallbackText ?: return 3
            consumer.invoke(CommitCommand(fallbackText, 1))
            return 5
        }

        // The width limit shrinks as the height needs more bits.
        @JvmStatic
        fun packBufferSizes(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // Both height bounds are cut to 262142 unless the max height is unbounded.
            var maxSize = 262142
            val clampedMinHeight = Math.min(minHeight, 262142)
            val clampedMaxHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxHeight, 262142)
            // An unbounded max height falls back to the min height when choosing the bucket.
            val heightSize = if (clampedMaxHeight == Int.MAX_VALUE) clampedMinHeight else clampedMaxHeight
            // Worked buckets: a height of 5000 leaves widths up to 262142, 10000 caps them at
            // 65534, 40000 at 32766 and 100000 at 8190.
            if (heightSize >= 8191) {
                // For example, packBufferSizes(0, 100000, 0, 20000) picks 65534 here, because
                // 20000 is at least 8191 and below 32767. The max width then becomes 65534.
                if (heightSize < 32767) {
                    maxSize = 65534
                } else if (heightSize < 65535) {
                    maxSize = 32766
                } else {
                    if (heightSize >= 262143) {
                        ConstraintsPacking.invalidSize(heightSize)
                        kotlin.reflect.jvm.internal.a_2.n()
                        return 0L
                    }
                    maxSize = 8190
                }
            }
            // An unbounded max width stays Int.MAX_VALUE; otherwise both width bounds are cut to
            // the bucket limit.
            val clampedMaxWidth = if (maxWidth != Int.MAX_VALUE) Math.min(maxSize, maxWidth) else Int.MAX_VALUE
            // The min width is cut to the same bucket limit, so a min width of 70000 with a
            // 10000-high constraint becomes 65534.
            return ConstraintsPacking.pack(Math.min(maxSize, minWidth), clampedMaxWidth, clampedMinHeight, clampedMaxHeight)
        }

        // The height limit shrinks as the width needs more bits.
        @JvmStatic
        fun packBufferSizesReversed(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // Both width bounds are cut to 262142 unless the max width is unbounded. The heights
            // are limited only by the bucket chosen below.
            var maxSize = 262142
            val clampedMinWidth = Math.min(minWidth, 262142)
            val clampedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
            // Same bucketing as packBufferSizes with the axes swapped: the width picks the cap
            // applied to the heights.
            val widthSize = if (clampedMaxWidth == Int.MAX_VALUE) clampedMinWidth else clampedMaxWidth
            if (widthSize >= 8191) {
                if (widthSize < 32767) {
                    // For example, a max width of 50000 falls into the next bucket and caps both
                    // heights at 32766. A width below 8191 leaves them at up to 262142.
                    maxSize = 65534
                } else if (widthSize < 65535) {
                    maxSize = 32766
                } else {
                    if (widthSize >= 262143) {
                        ConstraintsPacking.invalidSize(widthSize)
                        kotlin.reflect.jvm.internal.a_2.n()
                        return 0L
                    }
                    maxSize = 8190
                }
            }
            val clampedMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(maxSize, maxHeight) else Int.MAX_VALUE
            // The min height gets the same cap as the max height, but an unbounded max height
            // stays Int.MAX_VALUE.
            return ConstraintsPacking.pack(clampedMinWidth, clampedMaxWidth, Math.min(maxSize, minHeight), clampedMaxHeight)
        }

        // Throws IllegalStateException for a recycled bitmap instead of returning a size.
        @JvmStatic
        fun getBitmapByteSize(bitmap: Bitmap): Int = when {
            bitmap.isRecycled -> throw IllegalStateException(
                "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
            )
            else -> try {
                // allocationByteCount reports the whole allocation, which can exceed width times
                // height times bytes per pixel when a larger buffer was reused.
                bitmap.allocationByteCount
            } catch (e: Exception) {
                // Fallback from bytes per pixel: 100x100 RGB_565 gives 20000, and a null config
                // counts as 4 bytes.
                when (bitmap.config) {
                    // A 1920x1080 ARGB_8888 bitmap reaches the else branch and gives 4 * 1920 *
                    // 1080 = 8294400.
                    Bitmap.Config.ALPHA_8                                              -> 1
                    Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444                    -> 2
                    Bitmap.Config.RGBA_F16                                             -> 8
                    else                                                               -> 4
                } * bitmap.width * bitmap.height
            }
        }

        // codecs is matched by prefix, so "mp4a.40.2" counts as AAC. Returns "AAC 5.1" when both
        // parts are known, one part alone when only that one is, and null when neither is.
        @JvmStatic
        fun audioCodecDescription(channelCount: Int, codecs: String?): String? {
            // The prefix match is case-sensitive, so "MP4A" or a codecs string with a leading
            // space gives no codec name.
            val codec = when {
                codecs == null                                                              -> null
                codecs.startsWith("mp4a")                                                   -> "AAC"
                codecs.startsWith("ac-3")                                                   -> "AC-3"
                codecs.startsWith("ec-3")                                                   -> "EAC3"
                codecs.startsWith("opus")                                                   -> "Opus"
                codecs.startsWith("vorbis")                                                 -> "Vorbis"
                codecs.startsWith("flac")                                                   -> "FLAC"
                // Only these three DTS prefixes are recognised; any other DTS variant falls
                // through to null.
                codecs.startsWith("dtsc") || codecs.startsWith("dtsh") || codecs.startsWith("dtse") -> "DTS"
                else                                                                        -> null
            }
            // 8 or more channels read as 7.1, and 6 or 7 as 5.1. Counts of 3 to 5 become e.g.
            // "3ch", and zero or negative adds nothing.
            val channels = when {
                channelCount >= 8  -> "7.1"
                channelCount >= 6  -> "5.1"
                channelCount == 2  -> "Stereo"
                channelCount == 1  -> "Mono"
                channelCount > 0   -> "${channelCount}ch"
                else               -> null
            }
            // For example, "opus" with 2 channels gives "Opus Stereo", null codecs with 6 channels
            // give "5.1", and an unknown codec with 0 channels gives null.
            if (codec != null && channels != null) {
                return "$codec $channels"
            }
            return codec ?: channels
        }

        // Built on the first call and cached; later calls return the same instance.
        @JvmStatic
        fun closeIcon(): VectorIcon {
            // The icon has a 24 by 24 viewport and one path of straight segments, closed and
            // filled with the default icon color.
            val cached = closeIconCache
            if (cached != null) return cached
            val builder = VectorIconBuilder("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, mirrored = false)
            val fill = SolidFill(Colors.defaultIconColor)
            val path = PathCommands(5, false)
            path.moveTo(19.0f, 6.41f)
            path.lineTo(17.59f, 5.0f)
            path.lineTo(12.0f, 10.59f)
            path.lineTo(6.41f, 5.0f)
            path.lineTo(5.0f, 6.41f)
            path.lineTo(10.59f, 12.0f)
            path.lineTo(5.0f, 17.59f)
            path.lineTo(6.41f, 19.0f)
            path.lineTo(12.0f, 13.41f)
            path.lineTo(17.59f, 19.0f)
            path.lineTo(19.0f, 17.59f)
            path.lineTo(13.41f, 12.0f)
            path.close()
            // The path is added with the fill at index 0, so it is the only layer the icon has.
            VectorIconBuilder.addPath(builder, path.commands, 0, fill)
            val icon = builder.build()
            closeIconCache = icon
            return icon
        }

        @JvmStatic
        fun replayIcon(): VectorIcon {
            // The relative commands are measured from the current point. Each reflective curve
            // mirrors the previous control point, so the arc continues smoothly.
            val cached = replayIconCache
            if (cached != null) return cached
            val builder = VectorIconBuilder("Filled.Replay", 24.0f, 24.0f, 24.0f, 24.0f, mirrored = false)
            val fill = SolidFill(Colors.defaultIconColor)
            val path = PathCommands(5, false)
            path.moveTo(12.0f, 5.0f)
            path.verticalLineTo(1.0f)
            path.lineTo(7.0f, 6.0f)
            path.lineToRelative(5.0f, 5.0f)
            path.verticalLineTo(7.0f)
            path.curveToRelative(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f)
            path.reflectiveCurveToRelative(-2.69f, 6.0f, -6.0f, 6.0f)
            path.reflectiveCurveToRelative(-6.0f, -2.69f, -6.0f, -6.0f)
            // The absolute horizontal line to x = 4 connects the end of the first arc to the start
            // of the second.
            path.horizontalLineTo(4.0f)
            path.curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
            path.reflectiveCurveToRelative(8.0f, -3.58f, 8.0f, -8.0f)
            path.reflectiveCurveToRelative(-3.58f, -8.0f, -8.0f, -8.0f)
            path.close()
            VectorIconBuilder.addPath(builder, path.commands, 0, fill)
            val icon = builder.build()
            replayIconCache = icon
            return icon
        }

        // Both inputs are lower-cased and the first match wins. An unrecognised non-blank codecs
        // string comes back upper-cased ("pgs" gives "PGS"). Blank or null codecs with an unknown
        // mime type give null.
        @JvmStatic
        fun subtitleCodecName(mimeType: String?, codecs: String?): String? {
            // orEmpty turns a null input into "", so the contains checks below never see null.
            val mime  = mimeType?.lowercase(Locale.ROOT).orEmpty()
            val codec = codecs?.lowercase(Locale.ROOT).orEmpty()
            // The order matters because several tests can match one input. For example, "wvtt"
            // contains "vtt" and gives "WebVTT", and "stpp.ttml.im1t" gives "TTML".
            return when {
                mime.contains("subrip") || codec.contains("subrip") || codec == "srt"        -> "SRT"
                mime.contains("ass")    || codec.contains("ass")    || codec.contains("ssa") -> "ASS"
                mime.contains("webvtt") || codec.contains("vtt")    || codec.contains("webvtt") -> "WebVTT"
                mime.contains("ttml")   || codec.contains("ttml")   || codec.contains("stpp") -> "TTML"
                mime.contains("cea")    || codec.contains("cea")                              -> "CEA-608"
                mime.contains("tx3g")   || codec.contains("tx3g")                             -> "3GPP"
                // This branch is reached only when nothing above matched. Whitespace-only codecs
                // count as blank and give null.
                codec.isBlank()                                                                -> null
                else                                                                           -> codec.uppercase(Locale.ROOT)
            }
        }

        @JvmStatic
        fun warningIcon(): VectorIcon {
            // The icon is built from three closed subpaths: the outer triangle and two 2-unit-wide
            // rectangles. All three use the same fill.
            val cached = warningIconCache
            if (cached != null) return cached
            val builder = VectorIconBuilder("Filled.Warning", 24.0f, 24.0f, 24.0f, 24.0f, mirrored = false)
            val fill = SolidFill(Colors.defaultIconColor)
            val path = PathCommands(5, false)
            path.moveTo(1.0f, 21.0f)
            path.horizontalLineToRelative(22.0f)
            path.lineTo(12.0f, 2.0f)
            path.lineTo(1.0f, 21.0f)
            path.close()
            path.moveTo(13.0f, 18.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(2.0f)
            path.close()
            path.moveTo(13.0f, 14.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(-4.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(4.0f)
            path.close()
            VectorIconBuilder.addPath(builder, path.commands, 0, fill)
            val icon = builder.build()
            warningIconCache = icon
            return icon
        }

        // Reads a 5-bit field starting at bit: value 736 with bit 5 gives 23.
        @JvmStatic
        fun extractBits(value: Int, bit: Int): Int = (value shr bit) and 0x1F

        // bitmapToDataUri relies on this check, so a recycled or zero-sized bitmap never reaches
        // compress.
        @JvmStatic
        fun isBitmapValid(bitmap: Bitmap): Boolean =
            !bitmap.isRecycled && bitmap.width > 0 && bitmap.height > 0

        @JvmStatic
        fun buildTrackOptions(
            formats: List<Format>,
            preferredLanguages: List<String>,
            isSubtitle: Boolean,
            labels: TrackLabels
        ): List<TrackOption> {
            // index is the position in formats. It feeds the default name, the fallback track id
            // and the entry itself.
            val entries = formats.mapIndexed { index, format ->
                val label = format.label?.trim()
                // Name priority: a known label with its first letter title-cased, then the
                // language's display name, then a label longer than two characters. Otherwise
                // labels.defaultName is used with the 1-based position.
                val name: String = run {
                    // Only a non-blank label is checked against the known labels, after trimming
                    // and lower-casing.
                    if (label != null && !label.isBlank()) {
                        if (LanguageNames.knownLabels.value.contains(label.lowercase(Locale.ROOT).trim())) {
                            return@run if (label.length > 0) {
                                CodePoints.titlecaseChar(label[0], Locale.getDefault()) + label.substring(1)
                            } else {
                                label
                            }
                        }
                    }
                    val language = format.language
                    // "und" and blank languages skip the display-name lookup.
                    if (language != null && !language.isBlank() && language != "und") {
                        val displayName = LanguageNames.displayLanguage(language)
                        if (displayName != language.uppercase(Locale.ROOT)) {
                            return@run displayName
                        }
                    }
                    // Labels of one or two characters, such as "en", give way to the default name.
                    // The third format with no usable label or language gets
                    // labels.defaultName(3).
                    if (label == null || label.isBlank() || label.length <= 2) {
                        labels.defaultName(index + 1)
                    } else {
                        label
                    }
                }
                // The codec part uses the same helpers as trackLanguageKey, so both report the
                // same codec naming.
                val codec = if (isSubtitle) {
                    subtitleCodecName(format.sampleMimeType, format.codecs)
                } else {
                    audioCodecDescription(format.channelCount, format.codecs)
                }
                // A track counts as forced if its label contains "FORCED" in any case or it
                // carries the forced selection flag.
                val forced = format.label?.uppercase(Locale.ROOT)?.contains("FORCED") == true ||
                    (C.SELECTION_FLAG_FORCED and format.selectionFlags) != 0
                // The forced suffix comes after the codec part, so it also affects which titles
                // count as duplicates.
                val suffix = if (forced) " (${labels.forcedLabel})" else ""
                // For example "English (AAC 5.1)", with the forced label appended in parentheses
                // when forced.
                val title = if (codec != null) "$name ($codec)$suffix" else name + suffix
                TrackEntry(format, title, name, codec, index, forced)
            }

            // Grouping uses the full title, forced suffix included, so a forced track and an
            // unforced one with the same name are not numbered together.
            val byTitle = entries.groupBy { it.title }
            // Titles shared by several tracks get a running number.
            val counters = LinkedHashMap<String, Int>()
            val options = entries.map { entry ->
                var title = entry.title
                val format = entry.format
                // Two tracks titled "English (AAC Stereo)" become "English (AAC Stereo) 1" and
                // "English (AAC Stereo) 2" in input order; unique titles are left unchanged.
                if ((byTitle[title]?.size ?: 0) > 1) {
                    // Each duplicated title keeps its own counter, starting at 1 and following the
                    // order of entries.
                    val number = (counters[title] ?: 0) + 1
                    counters[title] = number
                    title = "$title $number"
                }
                // A format without an id gets "track_" plus its index, e.g. track_0; a missing
                // language becomes "".
                TrackOption(16, format.id ?: "track_${entry.index}", format.language ?: "", title, entry.codec)
            }

            // Preferred languages are compared lower-cased and trimmed.
            val preferred = preferredLanguages.map { it.lowercase(Locale.ROOT).trim() }.toSet()
            val order = PreferredLanguageOrder(TrackSortStep(labels, 3), preferred, 0)
            // sortedWith is stable, so options the comparator ranks equal keep their numbered
            // input order.
            return options.sortedWith(TrackSortStep(order, 4))
        }
    }
}
