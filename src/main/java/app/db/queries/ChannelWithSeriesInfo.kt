package app.db.queries

import com.evvatra.brariren.data.database.model.Channel

/**
 * Channel with optional series information
 */
data class ChannelWithSeriesInfo(
    @androidx.room.Embedded
    val channel: Channel,
    @androidx.room.ColumnInfo(name = "series_name")
    val seriesName: String?
)
