/*
 * Adapts values from one upstream flow for a downstream FlowCollector, choosing the mapping by the
 * branch number fixed at construction. Branches 0 and 1 turn a Compose Size or Constraints into a
 * k7.g_2 built from a width and a height, or emit nothing. Branch 2 looks up a Catalog entry by
 * position. Branches 3, 4, 5 and 7 emit a playlist's category list, or an empty list. Branch 6 and
 * the default pass the value through only when it passes a check.
 */
package app.flow.mapping

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import app.data.playlist.categoriesOf
import app.data.store.Catalog
import app.model.ProgrammeRange
import com.evvatra.brariren.data.database.model.Playlist
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector whose behaviour is picked by [branch]: each branch maps or filters
 * the incoming value before passing it to [downstream].
 */
class BranchFlowCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val branch: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(item: Any?) {
        when (branch) {
            0 -> {
                val value = item as Size
                // An unspecified size maps to the original size; sizes under half a pixel are skipped.
                val translated = if (value == Size.Unspecified) k7.g_2.c else {
                    // A Size below 0.5 in either dimension yields null, so nothing is emitted
                    // downstream.
                    if (value.width >= 0.5 && value.height >= 0.5) {
                        val x = value.width
                        // A finite width is rounded, so 12.6 becomes k7.a_2(13); infinite or NaN
                        // widths map to k7.b_2.s.
                        val width: k6.a_2 = if (x.isInfinite() || x.isNaN()) k7.b_2.s else k7.a_2(x.roundToInt())
                        val y = value.height
                        val height: k6.a_2 = if (y.isInfinite() || y.isNaN()) k7.b_2.s else k7.a_2(y.roundToInt())
                        k7.g_2(width, height)
                    } else null
                }
                if (translated != null) downstream.emit(translated)
            }
            1 -> {
                val value = item as Constraints
                // Zero constraints are dropped; an unbounded side maps to k7.b_2.s instead of its
                // max value.
                val translated = if (value.isZero) null else {
                    val width: k6.a_2 = if (value.hasBoundedWidth) k7.a_2(value.maxWidth) else k7.b_2.s
                    val height: k6.a_2 = if (value.hasBoundedHeight) k7.a_2(value.maxHeight) else k7.b_2.s
                    k7.g_2(width, height)
                }
                if (translated != null) downstream.emit(translated)
            }
            2 -> {
                val value = (item as Number).toInt()
                // An index outside Catalog.entries throws rather than being skipped.
                downstream.emit(Catalog.entries[value])
            }
            3 -> {
                // The safe cast means a null or non-Playlist item emits an empty list.
                val value = item as? Playlist
                // Unlike branches 4, 5 and 7, this branch emits pinnedCategories instead of
                // categoriesOf().
                downstream.emit(value?.pinnedCategories ?: kotlin.collections.emptyList<String>())
            }
            4 -> {
                val value = item as? Playlist
                downstream.emit(value?.categoriesOf() ?: kotlin.collections.emptyList<String>())
            }
            5 -> {
                val value = item as? Playlist
                downstream.emit(value?.categoriesOf() ?: kotlin.collections.emptyList<String>())
            }
            6 -> {
                val value = item as ProgrammeRange
                // The range is forwarded only when both start and end are non-zero.
                if (value.start != 0L && value.end != 0L) downstream.emit(value)
            }
            7 -> {
                val value = item as? Playlist
                downstream.emit(value?.categoriesOf() ?: kotlin.collections.emptyList<String>())
            }
            else -> {
                // Null items are dropped; any other item is forwarded unchanged.
                if (item != null) downstream.emit(item)
            }
        }
    }
}
