package app.playlist3

import app.playlist.m3u.M3UData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector with two modes: mode 0 drops excluded M3U items, any other mode removes the
 * excluded entries from a list of strings and sorts the rest before passing it on.
 */
class FilteringCollector(
    val downstream: FlowCollector<Any?>,
    val excludedIds: List<String>,
    val excludedNames: List<String>,
    val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects M3UData only; any other value throws ClassCastException.
                val item = value as M3UData
                val epgId = item.id
                // An item without an EPG id is matched by URL against excludedIds. An item with an
                // id is matched against excludedNames instead.
                val keep = if (epgId.isBlank()) {
                    item.url !in excludedIds
                } else {
                    epgId !in excludedNames
                }
                if (keep) {
                    downstream.emit(item)
                }
            }
            else -> {
                // The cast is unchecked, so a list with non-String elements fails only when an
                // element is used.
                @Suppress("UNCHECKED_CAST")
                val list = value as List<String>
                val filtered = list
                    .filter { it !in excludedIds }
                    .sortedByDescending { it in excludedNames }
                downstream.emit(filtered)
            }
        }
    }
}
