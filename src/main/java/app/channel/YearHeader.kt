package app.channel

/**
 * Holds a year label under the ChannelListItem base.
 */
data class YearHeader(
    val year: String,
) : ChannelListItem()
