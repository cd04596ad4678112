/*
 * Plain value linking a channel id to a series key and group.
 */
package com.evvatra.brariren.data.database.model

data class SeriesRepresentative(
    val channelId: Int,
    val seriesKey: String,
    val group: String,
)
