package app.channels3

import com.evvatra.brariren.data.database.model.Channel

/**
 * Builds the row items for a channel list: a resume entry for [current], if there is one,
 * followed by at most eight of the given channels.
 */
class ChannelFlowLambda(
    val mode: Int,
    private val owner: ChannelListViewModel2,
) : suspend (List<Channel>, Channel?) -> List<RowItem> {

    /**
     * The resume entry, if any, always comes first; a null current adds nothing. At most eight
     * channel items follow.
     */
    override suspend fun invoke(channels: List<Channel>, current: Channel?): List<RowItem> =
        listOfNotNull(
            current?.let { ResumeRowItem(it, owner.episodeLookup.lookupUrl(it.url)) },
            *channels.map { ChannelRowItem(it) }.take(8).toTypedArray(),
        )
}
