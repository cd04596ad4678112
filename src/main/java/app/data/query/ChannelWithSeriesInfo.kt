/*
 * Room flattens Channel's columns into this row, plus an optional seriesName.
 */
package app.data.query

import com.evvatra.brariren.data.database.model.Channel

data class ChannelWithSeriesInfo(
    @androidx.room.Embedded val channel: Channel,
    val seriesName: String?,
)
