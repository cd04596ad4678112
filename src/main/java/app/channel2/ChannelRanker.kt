package app.channel2

import app.epg3.ChannelNameNormalizer
import com.evvatra.brariren.data.database.model.Channel

/** How well another playlist's live channel stands in for the one playing. */
object ChannelRanker {
    /** 0: the same EPG relation id; 1: the same normalized title; null: no match. */
    fun classifyLiveMatch(candidate: Channel, relationId: String?, normalizedTitle: String): Int? = when {
        // Checked first, so a channel matching both ways ranks 0.
        relationId != null && candidate.relationId == relationId -> 0
        // An empty normalized title never matches, so untitled channels can't pair up.
        normalizedTitle.isNotEmpty() && ChannelNameNormalizer.normalizeName(candidate.title) == normalizedTitle -> 1
        else -> null
    }
}
