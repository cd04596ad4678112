/*
 * Holds a catch-up recording's channel, time range and programme title.
 */
package com.evvatra.brariren.data.service

data class CatchUp (
    val channelId: Int,
    val startMs: Long,
    val endMs: Long,
    val programmeTitle: String,
) : ChannelEpisode() {
    override fun channelId() = channelId
}
