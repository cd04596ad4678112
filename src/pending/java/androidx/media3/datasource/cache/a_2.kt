/*
 * Orders two values by one of nine rules picked by the kind passed at construction. Each branch
 * casts both arguments to the type its rule expects and either hands them to an existing compare
 * helper or compares one numeric field. The last branch, taken by kind 8 and any other unlisted
 * kind, orders byte arrays.
 */
package androidx.media3.datasource.cache

import androidx.compose.ui.node.LayoutNode
import androidx.media3.extractor.metadata.mp4.SlowMotionData
import app.guide.IndexedItem
import io.sentry.android.core.anr.AggregatedStackTrace
import io.sentry.android.core.anr.AnrCulpritIdentifier
import mf.n_2
import app.slots.OrderedItem

/** Comparator whose ordering is chosen by [kind]. */
class a_2(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(objA: Any?, objB: Any?): Int {
        return when (kind) {
            0 -> LeastRecentlyUsedCacheEvictor.a(objA as CacheSpan, objB as CacheSpan)
            1 -> SlowMotionData.Segment.a(objA as SlowMotionData.Segment, objB as SlowMotionData.Segment)
            2 -> (objA as IndexedItem).index.compareTo((objB as IndexedItem).index)
            3 -> {
                val node = objA as LayoutNode
                val node1 = objB as LayoutNode
                // Equal z-order falls back to placement order.
                if (node.J() == node1.J()) node.F().compareTo(node1.F()) else node.J().compareTo(node1.J())
            }
            4 -> AnrCulpritIdentifier.a(objA as AggregatedStackTrace, objB as AggregatedStackTrace)
            5 -> {
                val entry = objA as Map.Entry<*, *>
                val entry1 = objB as Map.Entry<*, *>
                (entry.key as Comparable<Any?>).compareTo(entry1.key)
            }
            6 -> {
                val pair1 = objA as n_2
                val pair2 = objB as n_2
                ((pair1.f as Number).toInt() - (pair1.c as Number).toInt()) - ((pair2.f as Number).toInt() - (pair2.c as Number).toInt())
            }
            7 -> (objA as OrderedItem).order.compareTo((objB as OrderedItem).order)
            else -> {
                val arr1 = objA as ByteArray
                val arr2 = objB as ByteArray
                // Length decides first, so any shorter array sorts before a longer one whatever
                // its contents.
                if (arr1.size == arr2.size) {
                    for (i in arr1.indices) {
                        if (arr1[i] != arr2[i]) {
                            // The signed difference of the first unequal bytes decides; [1, 5]
                            // against [1, 9] gives 5 - 9 = -4.
                            return arr1[i] - arr2[i]
                        }
                    }
                    0
                } else {
                    arr1.size - arr2.size
                }
            }
        }
    }
}
