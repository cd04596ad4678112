/*
 * Sits between a source and a downstream collector and, depending on the variant, either drops M3U
 * entries by id or removes blocked names from a list and reorders it before passing it on.
 */
package app.playlist

import app.playback.SortComparator
import kotlinx.coroutines.flow.FlowCollector

class ChannelFilter(
    private val variant: Int,
    private val downstream: FlowCollector<Any?>,
    private val blockedIds: List<String>,
    private val allowedNames: List<String>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                val entry = value as M3uEntry
                val channelId = entry.tvgId
                // An entry without a tvgId is checked by URL against blockedIds; an entry with one
                // is dropped when that id is in allowedNames.
                val passes = if (channelId.isBlank()) {
                    entry.url !in blockedIds
                } else {
                    channelId !in allowedNames
                }
                if (passes) downstream.emit(entry)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val voucherNames = value as List<String>
                val cleanedNames = voucherNames.filterNot { it in blockedIds }
                val sortedNames = cleanedNames.sortedWith(SortComparator(allowedNames, 8))
                downstream.emit(sortedNames)
            }
        }
    }
}
