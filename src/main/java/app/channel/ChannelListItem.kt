package app.channel

/** A row of the channel column (`app/ui/channels/ChannelListContent`): a year header or a channel card. */
sealed class ChannelListItem
