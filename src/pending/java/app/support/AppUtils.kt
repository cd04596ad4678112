/*
 * Collects standalone helpers: list builders and index checks, binary searches, a reader that
 * finds emoji metadata in a font buffer, builders that assemble format parts, Compose list and
 * grid wrappers, JSON stream decoding, and vector icons built once and cached. The functions share
 * no state except top-level vars, and only getAddIcon and getThumbUpIcon write theirs. Some
 * helpers call others: checkRangeBounds guards both binary searches, and badPositionIndex supplies
 * messages to the position checks. buildCountedExpression is built on buildRepetitionRange, which
 * uses newListBuilder and freezeList. Each addXBlock helper appends to the list returned by
 * builder.appendable().
 */
package app.support

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.ViewParent
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import androidx.work.impl.WorkDatabase_Impl
import app.common.formatMessage
import app.common.lazyList
import app.config.LegacySerializer
import app.emoji.MetadataTable
import app.format2.AlternativesParsing
import app.format.ChannelCategory
import app.format2.ConstantFormatStructure
import app.format2.FormatStructureView
import app.format.TextFormatPart
import app.format.builder.FormatHelpers_jvmKt
import app.serialization.Deserializer
import app.format.parser.FieldSetter
import app.format2.FormatPart
import app.format.parser.LiteralPart
import app.format.parser.NumberSpanPart
import app.format.util.concatParsers
import app.input.PointerSample
import app.media2.Pref
import app.media2.Row
import app.media2.StreamCategory
import app.media2.StreamTypes
import app.room.live.QueryLiveData
import app.runtime.createQueryObservable
import app.ui.layout.StackMeasurePolicy
import app.ui.widgets.ToggleWrapper
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao
import com.evvatra.brariren.data.database.model.ProfileCategoryPreference
import com.evvatra.brariren.tv.R
import kotlinx.serialization.json.DecodeSequenceMode
import java.io.IOException
import java.io.InputStream
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Calendar
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Callable
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.max

var appContext: Context? = null

var cachedFlag: Boolean? = null

@Volatile
var isInitialized: Boolean = false

const val DEFAULT_MODE = 0

const val DEFAULT_FLAGS = 0

/**
 * Starts null; getAddIcon fills it on its first call and returns it on later calls.
 */
var addIconCache: ImageVector? = null

var spareIcon: ImageVector? = null

var reserveIcon: ImageVector? = null

/**
 * Starts null; getThumbUpIcon fills it on its first call and returns it on later calls.
 */
var thumbUpIconCache: ImageVector? = null

var auxiliaryIcon: ImageVector? = null

fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

/**
 * With at least one element, asList wraps the vararg array rather than copying it; with none, the
 * shared empty list is returned.
 */
fun <T> listOfElements(vararg elements: T): List<T> =
    if (elements.size > 0) elements.asList() else emptyList()

/**
 * Drops null entries and keeps the order of the rest, so listOfNonNull(a, null, b) gives [a, b] in
 * a new mutable ArrayList.
 */
fun <T : Any> listOfNonNull(vararg elements: T?): ArrayList<T> = elements.filterNotNullTo(ArrayList())

fun <T : Any> listOfNullable(element: T?): List<T> =
    if (element != null) singletonListOf(element) else emptyList()

/**
 * Returns a new Typeface only when the system reports a real weight adjustment. Otherwise it
 * returns null and the caller must keep its original typeface.
 */
fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
    // On API 31+, Int.MAX_VALUE is the framework's marker for an undefined adjustment, and 0 means
    // no change, so neither case creates a typeface.
    if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE &&
        configuration.fontWeightAdjustment != 0 && typeface != null
    ) {
        val weight = typeface.weight
        // The adjusted weight is clamped to 1..1000. For example, weight 400 with adjustment +300
        // gives 700, while weight 900 with +300 is capped at 1000. Italic style is kept.
        return Typeface.create(
            typeface,
            (configuration.fontWeightAdjustment + weight).coerceIn(1, 1000),
            typeface.isItalic
        )
    }
    return null
}

fun filterKeysByPredicate(
    map: Map<String, LegacySerializer?>,
    predicate: (String) -> Boolean
): ArrayList<String> {
    // The first pass keeps entries that are neither removed nor hidden, and the LinkedHashMap
    // preserves the input map's iteration order. A null serializer or a null isRemoved throws
    // NullPointerException through the !! operators.
    val serializers = LinkedHashMap<String, LegacySerializer?>()
    for ((key, value) in map) {
        if (!value!!.isRemoved!! && !value.isHidden) {
            serializers[key] = value
        }
    }
    // The second pass applies the predicate only to the surviving keys, so the result is in the
    // same order as the input map.
    val keys = ArrayList<String>()
    val iterator = serializers.keys.iterator()
    while (iterator.hasNext()) {
        val key = iterator.next()
        if (predicate(key)) {
            keys.add(key)
        }
    }
    return keys
}

fun <T> mutableListOfElements(vararg elements: T): ArrayList<T> {
    // Unlike listOfElements, this always copies into a new ArrayList, so the result can be changed
    // without touching the vararg array.
    if (elements.size == 0) return ArrayList()
    return ArrayList(elements.asList())
}

/**
 * A one-element list is replaced by a singleton list holding that element. A list of two or more
 * is returned as the same instance, not a copy.
 */
fun <T> simplifyList(components: List<T>): List<T> {
    return when (components.size) {
        0 -> emptyList()
        1 -> singletonListOf(components[0])
        else -> components
    }
}

/**
 * Checks the range [0, toIndex) against size; the start index is always taken as 0. toIndex equal
 * to size passes, so the whole list is allowed.
 */
fun checkRangeBounds(size: Int, toIndex: Int) {
    if (toIndex < 0) {
        throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
    }
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/** Locates the emoji metadata inside the font's 'meta' table and opens its root table. */
fun readMetadataTable(buffer: MappedByteBuffer): MetadataTable {
    // Works on a duplicate so the caller's position and byte order stay untouched. The table
    // directory that follows is read big-endian, as OpenType requires.
    val data = buffer.duplicate()
    data.order(ByteOrder.BIG_ENDIAN)
    // Skips the 4-byte version and reads the unsigned 16-bit table count. More than 100 tables is
    // rejected before any record is read.
    data.position(data.position() + 4)
    val tableCount = data.getShort().toInt() and 0xffff
    if (tableCount > 100) {
        throw IOException("Cannot read metadata.")
    }
    // Skips the three 16-bit search fields. Each 16-byte table record is then read as tag, skipped
    // checksum, unsigned offset and skipped length.
    data.position(data.position() + 6)
    var metaOffset = -1L
    for (index in 0 until tableCount) {
        val tag = data.getInt()
        data.position(data.position() + 4)
        val offset = data.getInt().toLong() and 0xffffffffL
        data.position(data.position() + 4)
        // 'meta'
        if (tag == 1835365473) {
            metaOffset = offset
            break
        }
    }
    if (metaOffset != -1L) {
        // The skip is relative to the current position, so the buffer ends up at the absolute
        // metaOffset, where the meta header begins.
        val skip = (metaOffset - data.position()).toInt()
        data.position(data.position() + skip)
        // Skips the first 12 bytes of the meta header and reads the unsigned count of data maps.
        // Each map is a tag, an offset from the start of the meta table, and a length that is read
        // and discarded.
        data.position(data.position() + 12)
        val mapCount = data.getInt().toLong() and 0xffffffffL
        var index = 0
        while (index < mapCount) {
            val tag = data.getInt()
            val dataOffset = data.getInt().toLong() and 0xffffffffL
            data.getInt()
            // 'Emji' or 'emji'
            if (tag != 1164798569 && tag != 1701669481) {
                index++
                continue
            }
            // Moves to the map's data, found by adding the map offset to metaOffset. From here the
            // content is a FlatBuffers root, so the byte order switches to little-endian.
            data.position((dataOffset + metaOffset).toInt())
            val table = MetadataTable()
            data.order(ByteOrder.LITTLE_ENDIAN)
            // The FlatBuffers root is reached by adding the uoffset stored at the current
            // position. Its vtable lies at the root minus the signed offset stored at the root,
            // and the vtable's first short gives its size.
            val rootOffset = data.getInt(data.position())
            val rootPosition = data.position() + rootOffset
            table.buffer = data
            table.position = rootPosition
            table.vtableStart = rootPosition - data.getInt(rootPosition)
            table.vtableSize = data.getShort(table.vtableStart).toInt()
            return table
        }
    }
    // Reached when there is no meta table or when no map carries one of the two accepted tags.
    throw IOException("Cannot read metadata.")
}

/**
 * Builds a parser part for a number whose character count lies between minCount and maxCount. It
 * accepts leading spaces down to a total width of actualMax, where actualMax comes from offset.
 */
fun buildCountedExpression(
    minExclusive: Int?,
    maxExclusive: Int?,
    offset: Int?,
    formatNode: FieldSetter,
    contentType: String,
    hasDigit: Boolean
): FormatPart {
    // When hasDigit is set, the "-" that buildRepetitionRange emits takes one character, so both
    // bounds grow by one. A null maxExclusive means no upper bound.
    var minCount = minExclusive ?: 1
    if (hasDigit) minCount += 1

    val maxCount = if (maxExclusive != null) {
        if (hasDigit) maxExclusive + 1 else maxExclusive
    } else {
        Int.MAX_VALUE
    }

    val actualMax = offset ?: 0
    val loopMax = minOf(maxCount, actualMax)

    // If there is no room to pad, a single range from minCount to maxCount is returned. For
    // example, minCount 1 with offset null makes loopMax 0, so the range 1..maxCount is used.
    if (minCount >= loopMax) {
        return buildRepetitionRange(hasDigit, formatNode, contentType, minCount, maxCount)
    }

    // Each loop step wraps the result in a FormatPart with an empty first list and two options:
    // exactly i characters, or a space followed by the previous options. With minCount 1 and
    // loopMax 3 this gives [3 chars, " " + [2 chars, " " + 1 char]].
    var result = buildRepetitionRange(hasDigit, formatNode, contentType, minCount, minCount)
    var i = minCount
    while (i < loopMax) {
        i++
        result = FormatPart(
            emptyList(),
            listOf(
                buildRepetitionRange(hasDigit, formatNode, contentType, i, i),
                concatParsers(
                    listOf(
                        FormatPart(listOf(LiteralPart(" ")), emptyList()),
                        result
                    )
                )
            )
        )
    }

    // If the padded width is larger than the longest number, the surplus is fixed leading spaces.
    // For example, actualMax 5 and maxCount 3 gives the literal "  " before the nested options.
    if (actualMax > maxCount) {
        return concatParsers(
            listOf(
                FormatPart(listOf(LiteralPart(" ".repeat(actualMax - maxCount))), emptyList()),
                result
            )
        )
    }
    if (actualMax == maxCount) {
        return result
    }
    // If longer numbers are still allowed, an extra option accepts lengths actualMax+1 through
    // maxCount with no padding.
    return FormatPart(
        emptyList(),
        listOf(
            buildRepetitionRange(hasDigit, formatNode, contentType, actualMax + 1, maxCount),
            result
        )
    )
}

fun buildRepetitionRange(
    hasDigit: Boolean,
    formatNode: FieldSetter,
    contentType: String,
    minimum: Int,
    maximum: Int
): FormatPart {
    // maximum must leave at least one character for the number itself, plus one more when a "-"
    // literal is added.
    check(maximum >= (if (hasDigit) 1 else 0) + 1)
    val components = newListBuilder()
    if (hasDigit) {
        components.add(LiteralPart("-"))
    }
    components.add(
        NumberSpanPart(
            listOf(
                Deserializer(
                    minimum - (if (hasDigit) 1 else 0),
                    maximum - (if (hasDigit) 1 else 0),
                    formatNode,
                    contentType,
                    hasDigit
                )
            )
        )
    )
    // The list comes fresh from newListBuilder and is not kept anywhere else, so the read-only
    // view from freezeList is the only way to reach it.
    return FormatPart(freezeList(components), emptyList())
}

fun throwCountOverflow() {
    throw ArithmeticException("Count overflow has happened.")
}

fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

/**
 * Rounds to one decimal place by scaling by 10, truncating, and adding one when the dropped
 * fraction is at least 0.5. For example, 2.345 becomes 23.45, then 23, then 2.3, while 2.35
 * becomes 2.4.
 */
fun formatOneDecimal(value: Float): String {
    if (value.isNaN()) {
        return "NaN"
    }
    if (value.isInfinite()) {
        if (value < 0.0f) {
            return "-Infinity"
        }
        return "Infinity"
    }
    // decimals is always 1, so the branch that returns an integer string is never taken.
    val decimals = max(1, 0)
    val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
    val scaled = value * factor
    val truncated = scaled.toInt()
    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
    if (decimals > 0) {
        return rounded.toString()
    }
    return rounded.toInt().toString()
}

/**
 * Passes for 0 <= index < size. For a non-negative index with a negative size, it throws
 * IllegalArgumentException instead of IndexOutOfBoundsException.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message = if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        formatMessage("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        formatMessage("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * Unlike checkElementIndex, index == size is accepted, as it marks a position between elements.
 * For example, index 3 with size 3 passes.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index >= 0 && index <= size) {
        return
    }
    throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    // The message follows the first failing check: start out of range, then end out of range, then
    // end before start. For example, start 5, end 3, size 10 gives "end index (3) must not be less
    // than start index (5)".
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    formatMessage("end index (%s) must not be less than start index (%s)", end, start)
                } else {
                    badPositionIndex(end, size, "end index")
                }
            } else {
                badPositionIndex(start, size, "start index")
            }
        )
    }
}

/**
 * A negative index is reported first. Otherwise the index must be above size, and a negative size
 * throws IllegalArgumentException instead of returning a message.
 */
fun badPositionIndex(index: Int, size: Int, description: String): String {
    if (index < 0) {
        return formatMessage("%s (%s) must not be negative", description, index)
    }
    if (size >= 0) {
        return formatMessage("%s (%s) must not be greater than size (%s)", description, index, size)
    }
    throw IllegalArgumentException("negative size: $size")
}

@Composable
fun VerticalItemList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    content: LazyListScope.() -> Unit
) {
    // Passes true as the fourth argument and fills horizontalAlignment and verticalArrangement,
    // leaving the other pair null. HorizontalItemList passes false and fills the opposite pair.
    lazyList(
        modifier,
        state,
        contentPadding,
        true,
        flingBehavior,
        userScrollEnabled,
        overscrollEffect,
        horizontalAlignment,
        verticalArrangement,
        null,
        null,
        content
    )
}

@Composable
fun GridItemLayout(
    modifier: Modifier,
    state: d0.x,
    slots: d0.c_2,
    contentPadding: a0.u0_2,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    overscrollEffect: OverscrollEffect?,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    content: LazyGridScope.() -> Unit
) {
    // rememberUpdatedState lets the derived states read the latest content lambda without
    // rebuilding itemProvider on every recomposition. itemProvider is recreated only when state
    // changes.
    val latestContent = rememberUpdatedState(content)
    val itemProvider = remember(state) {
        val intervalContentState = derivedStateOf(w0.s0_2.n, c0.k(latestContent, 1))
        val itemProviderState = derivedStateOf(w0.s0_2.n, b2.d_2(intervalContentState, state, 1))
        itemProviderState::value
    }
    val semanticState = remember(state, false) { d0.z_2(state) }
    val coroutineScope = rememberCoroutineScope()
    val graphicsContext = i2.h1_2.g.current
    val stickyHeaders = if (!i2.h1_2.v.current) e0.f1_2.a else null
    // The measure policy is rebuilt only when one of these keys changes. The constants false and
    // true stay fixed and never cause a rebuild.
    val measurePolicy = remember(
        state,
        slots,
        contentPadding,
        false,
        true,
        horizontalArrangement,
        verticalArrangement,
        graphicsContext
    ) {
        d0.n_2(
            state,
            contentPadding,
            itemProvider,
            slots,
            verticalArrangement,
            horizontalArrangement,
            coroutineScope,
            graphicsContext,
            stickyHeaders
        )
    }
    val orientation = Orientation.Vertical
    // The extra modifier built from beyondBoundsState is added only when user scrolling is
    // enabled; otherwise a plain Modifier takes its place.
    val beyondBoundsModifier = if (userScrollEnabled) {
        val beyondBoundsState = remember(state) { d0.d_2(state) }
        androidx.compose.foundation.lazy.layout.a_2.a(beyondBoundsState, state.n, orientation)
    } else {
        Modifier
    }
    // The modifier chain is built from modifier, state.k and state.l, then the result of
    // layout.a_2.b, the beyond-bounds modifier and state.m.i. That chain goes through
    // foundation.a_2.m with the vertical orientation, the fling behavior and overscrollEffect.
    e0.c0_2.a(
        itemProvider,
        androidx.compose.foundation.a_2.m(
            androidx.compose.foundation.lazy.layout.a_2.b(
                modifier.then(state.k).then(state.l),
                itemProvider,
                semanticState,
                orientation,
                userScrollEnabled
            ).then(beyondBoundsModifier).then(state.m.i),
            state,
            orientation,
            userScrollEnabled,
            flingBehavior,
            state.f,
            false,
            overscrollEffect
        ),
        state.o,
        measurePolicy,
        currentComposer,
        0
    )
}

@Composable
fun HorizontalItemList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    content: LazyListScope.() -> Unit
) {
    // The horizontal counterpart of VerticalItemList: false as the fourth argument, with
    // verticalAlignment and horizontalArrangement filled. contentPadding has no default here.
    lazyList(
        modifier,
        state,
        contentPadding,
        false,
        flingBehavior,
        userScrollEnabled,
        overscrollEffect,
        null,
        null,
        verticalAlignment,
        horizontalArrangement,
        content
    )
}

@Composable
fun ToggleContent(enabled: Boolean, content: @Composable () -> Unit) {
    ToggleWrapper(enabled, content)
}

@Composable
fun LayeredBox(modifier: Modifier, content: @Composable () -> Unit) {
    // Every child is measured and placed by StackMeasurePolicy, so the layout depends wholly on
    // that policy.
    Layout(content = content, modifier = modifier, measurePolicy = StackMeasurePolicy)
}

/**
 * The first float's raw bits go in the high 32 bits and the second's in the low 32. The mask is
 * needed because a negative raw int widens with its sign, so without it packFloats(1f, -2f) would
 * overwrite the high half with 1s.
 */
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

fun addGroupBlock(
    builder: FormatHelpers_jvmKt,
    vararg predicates: (FormatHelpers_jvmKt) -> Unit,
    block: (FormatHelpers_jvmKt) -> Unit
) {
    // Each predicate fills its own builder from createEmpty, in vararg order, and the parts it
    // collects become one child view. block is run last and becomes the main format of the
    // AlternativesParsing.
    val children = ArrayList<FormatStructureView>(predicates.size)
    for (predicate in predicates) {
        val nested = builder.createEmpty()
        predicate(nested)
        val parts = nested.appendable()
        children.add(FormatStructureView(parts.parts))
    }
    val nested = builder.createEmpty()
    block(nested)
    val parts = nested.appendable()
    val nextFormat = FormatStructureView(parts.parts)
    builder.appendable().add(AlternativesParsing(nextFormat, children))
}

fun addNamedBlock(builder: FormatHelpers_jvmKt, name: String, block: (FormatHelpers_jvmKt) -> Unit) {
    // target is fetched from the outer builder before block runs, and block writes only into
    // nested. The named ConstantFormatStructure is then appended to the outer list.
    val target = builder.appendable()
    val nested = builder.createEmpty()
    block(nested)
    val result = nested.appendable()
    target.add(ConstantFormatStructure(name, FormatStructureView(result.parts)))
}

fun <T> arrayListOfElements(vararg elements: T): ArrayList<T> {
    if (elements.size == 0) return ArrayList()
    return ArrayList(elements.asList())
}

/**
 * predicate compares an element with the target: a negative result searches to the right, a
 * positive one to the left. Only indices below toIndex are searched. A miss returns -(insertion
 * point + 1); for example, [1, 3, 5] with a predicate comparing against 4 checks 3 and then 5 and
 * returns -3.
 */
fun <T> binarySearchByPredicate(toIndex: Int, predicate: (T) -> Int, list: List<T>): Int {
    checkRangeBounds(list.size, toIndex)
    var low = 0
    var high = toIndex - 1

    while (low <= high) {
        // ushr(1) halves the sum as unsigned, so the midpoint stays correct even if low + high
        // goes past Int.MAX_VALUE.
        val mid = (low + high).ushr(1)
        val comparison = predicate(list[mid])

        if (comparison < 0)
            low = mid + 1
        else if (comparison > 0)
            high = mid - 1
        else
            return mid
    }
    return -(low + 1)
}

/**
 * Searches the whole list with compareValues, which orders null before any non-null value, so the
 * list must be sorted in that order. Calling checkRangeBounds with the list's own size can never
 * throw.
 */
fun <T : Comparable<*>> binarySearchList(components: ArrayList<T?>, key: T?): Int {
    val endIndex = components.size
    checkRangeBounds(components.size, endIndex)

    var low = 0
    var high = endIndex - 1

    while (low <= high) {
        val mid = (low + high).ushr(1)
        val cmp = compareValues(components[mid], key)

        if (cmp < 0)
            low = mid + 1
        else if (cmp > 0)
            high = mid - 1
        else
            return mid
    }
    return -(low + 1)
}

fun buildFromBuilder(builder: FormatHelpers_jvmKt): ChannelCategory {
    // Objects.requireNonNull throws NullPointerException if the builder's parts are null.
    return ChannelCategory(Objects.requireNonNull(builder.appendable().parts))
}

/**
 * A non-empty list is wrapped in a read-only view that still shows later changes to the list. An
 * empty list is swapped for the shared empty list.
 */
fun freezeList(list: List<Any?>): List<Any?> {
    if (list.size > 0) {
        return Collections.unmodifiableList(list)
    }
    return emptyList()
}

/** True when the summed horizontal travel between consecutive samples exceeds the vertical travel. */
fun isSpanAscending(components: ArrayList<PointerSample>): Boolean {
    // Fewer than two samples gives true. Otherwise the absolute x and y steps between neighbouring
    // samples are summed, unpacking x from the high 32 bits and y from the low 32 bits, the same
    // layout packFloats uses.
    if (components.size >= 2) {
        val spans = components.zipWithNext { previous, current ->
            val dx = abs(
                Float.fromBits((previous.offset().packed() shr 32).toInt()) -
                    Float.fromBits((current.offset().packed() shr 32).toInt())
            )
            val dy = abs(
                Float.fromBits((previous.offset().packed() and 0xffffffffL).toInt()) -
                    Float.fromBits((current.offset().packed() and 0xffffffffL).toInt())
            )
            Offset(dx, dy)
        }
        val span = spans.reduce { sum, element -> sum + element }
        // A tie counts as not ascending. For example, samples (0,0), (3,1), (5,5) sum to dx 5 and
        // dy 5, so the result is false.
        if (!(span.y < span.x)) {
            return false
        }
    }
    return true
}

fun addTextBlock(builder: FormatHelpers_jvmKt, text: String) {
    builder.appendable().add(TextFormatPart(text))
}

fun observeQuery(
    database: WorkDatabase_Impl,
    inTransaction: Boolean,
    tableNames: Array<String>,
    callable: Callable<*>
): QueryLiveData {
    // The callable is wrapped in a lambda, so it runs only when the observable evaluates the
    // query, and any exception it throws comes out of that evaluation.
    return createQueryObservable(database, inTransaction, tableNames) { callable.call() }
}

/**
 * Starts with room for 10 elements; buildRepetitionRange adds one or two, then freezes the list.
 */
fun newListBuilder(): MutableList<Any?> = ArrayList(10)

fun decodeFromStream(json: qh.s_2, deserializer: lh.b_2, stream: InputStream): Any? {
    val reader = p8.a0_2(stream)
    // reader.y() is in finally, so it runs whether decoding returns or throws.
    try {
        return rh.u_2.i(json, deserializer, reader)
    } finally {
        reader.y()
    }
}

fun decodeStreamAsSequence(
    json: qh.d_2,
    stream: InputStream,
    deserializer: lh.b_2,
    format: DecodeSequenceMode
): Sequence<Any?> {
    val reader = p8.a0_2(stream)
    // The lexer reads the stream through a 16384-char buffer. Any token it consumes while choosing
    // the mode is gone before the element iterator starts.
    val lexer = rh.c0_2(reader, CharArray(16384))
    var mode = DecodeSequenceMode.WHITESPACE_SEPARATED
    when (format) {
        DecodeSequenceMode.WHITESPACE_SEPARATED -> {}
        DecodeSequenceMode.ARRAY_WRAPPED -> {
            // ARRAY_WRAPPED requires the next token to be 8. If it is not, the message quotes the
            // character before the lexer position, or "EOF" when no character is available.
            if (lexer.v() != 8.toByte()) {
                val expected = rh.u_2.t(8.toByte())
                val position = lexer.a
                val previousIndex = position - 1
                val source = lexer.h
                val found = if (position != source.f && previousIndex >= 0) {
                    source.c[previousIndex].toString()
                } else {
                    "EOF"
                }
                rh.a_2.q(lexer, "Expected $expected, but had '$found' instead", previousIndex, null, 4)
                throw NullPointerException()
            }
            lexer.g(8.toByte())
            mode = DecodeSequenceMode.ARRAY_WRAPPED
        }
        DecodeSequenceMode.AUTO_DETECT -> {
            // AUTO_DETECT consumes token 8 and switches to ARRAY_WRAPPED only when that token
            // comes first. Otherwise it keeps WHITESPACE_SEPARATED.
            if (lexer.v() == 8.toByte()) {
                lexer.g(8.toByte())
                mode = DecodeSequenceMode.ARRAY_WRAPPED
            }
        }
    }
    // mode is only ever set to WHITESPACE_SEPARATED or ARRAY_WRAPPED, so the AUTO_DETECT branch
    // cannot be reached from this function.
    val iterator: Iterator<Any?> = when (mode) {
        DecodeSequenceMode.WHITESPACE_SEPARATED -> rh.t_2(json, lexer, deserializer)
        DecodeSequenceMode.ARRAY_WRAPPED -> rh.s_2(json, lexer, deserializer)
        DecodeSequenceMode.AUTO_DETECT ->
            throw IllegalStateException("AbstractJsonLexer.determineFormat must be called beforehand.")
    }
    return iterator.asSequence()
}

/**
 * Builds the vector on the first call and stores it in addIconCache, so later calls return the
 * same instance.
 */
fun getAddIcon(): ImageVector {
    val cached = addIconCache
    if (cached != null) {
        return cached
    }
    return ImageVector.Builder(
        name = "Filled.Add",
        defaultWidth = 24.0f.dp,
        defaultHeight = 24.0f.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    ).apply {
        // The path traces a cross outline: a bar from x 5 to 19 spanning y 11 to 13, and a bar
        // from y 5 to 19 spanning x 11 to 13.
        path(fill = SolidColor(Color.Black)) {
            moveTo(19.0f, 13.0f)
            horizontalLineToRelative(-6.0f)
            verticalLineToRelative(6.0f)
            horizontalLineToRelative(-2.0f)
            verticalLineToRelative(-6.0f)
            horizontalLineTo(5.0f)
            verticalLineToRelative(-2.0f)
            horizontalLineToRelative(6.0f)
            verticalLineTo(5.0f)
            horizontalLineToRelative(2.0f)
            verticalLineToRelative(6.0f)
            horizontalLineToRelative(6.0f)
            verticalLineToRelative(2.0f)
            close()
        }
    }.build().also {
        addIconCache = it
    }
}

/**
 * For an empty collection this gives 0..-1, an empty range, so a loop over it runs zero times.
 */
fun indicesOf(collection: Collection<*>): IntRange = 0..collection.size - 1

/**
 * Returns -1 for an empty list, so check it before using the result as an index.
 */
fun lastIndex(list: List<*>): Int = list.size - 1

/**
 * Prefers the real parent. If there is none, it uses the view's tag under
 * R.id.view_tree_disjoint_parent, but only when that tag is a ViewParent; anything else gives
 * null.
 */
fun getParentOrDisjoint(view: View): ViewParent? {
    val parent = view.parent
    if (parent != null) {
        return parent
    }
    val tag = view.getTag(R.id.view_tree_disjoint_parent)
    if (tag is ViewParent) {
        return tag
    }
    return null
}

/**
 * Caches in thumbUpIconCache the same way getAddIcon does.
 */
fun getThumbUpIcon(): ImageVector {
    val cached = thumbUpIconCache
    if (cached != null) {
        return cached
    }
    return ImageVector.Builder(
        name = "Filled.ThumbUp",
        defaultWidth = 24.0f.dp,
        defaultHeight = 24.0f.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    ).apply {
        // The first subpath closes the rectangle from x 1 to 5 and y 9 to 21. The second, starting
        // at (23, 10), outlines the larger shape beside it.
        path(fill = SolidColor(Color.Black)) {
            moveTo(1.0f, 21.0f)
            horizontalLineToRelative(4.0f)
            lineTo(5.0f, 9.0f)
            lineTo(1.0f, 9.0f)
            verticalLineToRelative(12.0f)
            close()
            moveTo(23.0f, 10.0f)
            curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            horizontalLineToRelative(-6.31f)
            lineToRelative(0.95f, -4.57f)
            lineToRelative(0.03f, -0.32f)
            curveToRelative(0.0f, -0.41f, -0.17f, -0.79f, -0.44f, -1.06f)
            lineTo(14.17f, 1.0f)
            lineTo(7.59f, 7.59f)
            curveTo(7.22f, 7.95f, 7.0f, 8.45f, 7.0f, 9.0f)
            verticalLineToRelative(10.0f)
            curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            horizontalLineToRelative(9.0f)
            curveToRelative(0.83f, 0.0f, 1.54f, -0.5f, 1.84f, -1.22f)
            lineToRelative(3.02f, -7.05f)
            curveToRelative(0.09f, -0.23f, 0.14f, -0.47f, 0.14f, -0.73f)
            verticalLineToRelative(-2.0f)
            close()
        }
    }.build().also {
        thumbUpIconCache = it
    }
}

/**
 * Uses the standard library iterator builder, so block runs lazily, only as far as the caller
 * advances the iterator.
 */
fun buildIterator(block: suspend SequenceScope<Any?>.() -> Unit): Iterator<Any?> = iterator(block)
