/*
 * Turns a channel list into display items, or picks one of two ranked entries; the kind given to
 * the constructor decides which job invoke runs. Kinds 0 and 1 cast the arguments to a channel
 * list and a group and call group, while any other kind compares entries with owner as the ranking
 * context.
 */
package app.channels

import com.evvatra.brariren.data.database.model.Channel
import ranking.RankedEntry
import ranking.Ranking
import ranking.RankingContext

class ChannelGrouping(
    private val owner: Any,
    private val kind: Int,
) : suspend (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0, 1 -> group(first as List<Channel>, second as ChannelGroup)
        else -> compare(first as RankedEntry, second as RankedEntry, owner as RankingContext)
    }

    fun group(
        list: List<Channel>,
        group: ChannelGroup,
    ): List<Any> = if (group == ChannelGroup.YEAR) {
        if (list.isEmpty()) emptyList()
        else ArrayList<Any>().apply {
            // Starting at -1 makes the first channel always count as a year change, because year
            // is only ever null or positive.
            var lastYear: Int? = -1
            for (ch in list) {
                val year = ch.xtreamYear?.takeIf { it > 0 }
                // Example: years 2020, 2020, null, 2021 give header 2020, two cards, a card with
                // no header (null adds no header but still resets lastYear), then header 2021 and
                // its card.
                if (year != lastYear) {
                    year?.toString()?.let { add(YearHeader(it)) }
                    lastYear = year
                }
                add(ChannelCard(ch))
            }
        }
    } else {
        // Every other grouping yields plain cards with no headers.
        list.map { ChannelCard(it) }
    }

    // Keeps the entry with the higher priority; on a tie the context decides
    fun compare(current: RankedEntry, candidate: RankedEntry, context: RankingContext): RankedEntry =
        if (candidate.priority > current.priority ||
            (candidate.priority == current.priority && Ranking.prefers(candidate.value, current.value, context))
        ) candidate else current
}
